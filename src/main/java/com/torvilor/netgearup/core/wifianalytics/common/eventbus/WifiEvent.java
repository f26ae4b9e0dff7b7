package com.torvilor.netgearup.core.wifianalytics.common.eventbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.wifianalytics.common.wifi.WifiConnectivityChangeReceiver;

/**
 * Posted on the event bus when the phone's network changes: its kind, the access point (BSSID)
 * and whether that access point is a new one.
 */
public class WifiEvent {

    private boolean ischange;
    @NonNull
    private String SSID = "";
    @NonNull
    private WifiConnectivityChangeReceiver.WifiType wifitype = WifiConnectivityChangeReceiver.WifiType.CLOSE;

    public boolean ischange() {
        return ischange;
    }

    public void setIschange(boolean ischange) {
        this.ischange = ischange;
    }

    @NonNull
    public String getSSID() {
        return SSID;
    }

    public void setSSID(@Nullable String SSID) {
        this.SSID = SSID == null ? "" : SSID;
    }

    @NonNull
    public WifiConnectivityChangeReceiver.WifiType getWifitype() {
        return wifitype;
    }

    public void setWifitype(@NonNull WifiConnectivityChangeReceiver.WifiType wifitype) {
        this.wifitype = wifitype;
    }
}
