package com.torvilor.netgearup.core.wifianalytics.data;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * Refreshes the WiFi data held by {@link WifiInfoManager} whenever a broadcast is received.
 */
public class WifiReceiver extends BroadcastReceiver
{
    private static WifiReceiver wifireceiver;
    private final Context appContext;
    private WifiBroadcastInterface wifiBroadcastInterface = null;

    /**
     * @param activity activity used to obtain the system services
     */
    public WifiReceiver(@NonNull Activity activity)
    {
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Create single instance of the WifiReceiver
     *
     * @param activity object of the app activity
     * @return instance of the WifiReceiver
     */
    @NonNull
    public static WifiReceiver createInstance(@NonNull Activity activity)
    {
        // Only the first call builds the receiver. Later calls return that same instance and
        // ignore the activity passed in.
        if (wifireceiver == null) {
            wifireceiver = new WifiReceiver(activity);
        }
        return wifireceiver;
    }

    /**
     * Gets the wifi broadcast interface {@link WifiBroadcastInterface}
     *
     * @return Wifi Broadcast interface callback
     */
    @Nullable
    public WifiBroadcastInterface getWifiBroadcastInterface() {
        return wifiBroadcastInterface;
    }

    /**
     * Sets the Wifi Broadcast listener
     *
     * @param wifiBroadcastInterface the wifi broadcast interface{@link WifiBroadcastInterface}
     */
    public void setWifiBroadcastInterface(@NonNull WifiBroadcastInterface wifiBroadcastInterface) {
        this.wifiBroadcastInterface = wifiBroadcastInterface;
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        try {
            // The refresh runs only when WifiInfoManager already holds a context. Otherwise
            // control falls through to onFailed below.
            if (WifiInfoManager.getInstance().getContext() != null) {
                // System services come from the stored application context, not from the broadcast
                // context, which may be null.
                WifiInfoManager.getInstance().setmConnectivityManager((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE));
                if (WifiInfoManager.getInstance().getmConnectivityManager() != null) {
                    WifiInfoManager.getInstance().setNetInfo(WifiInfoManager.getInstance().getmConnectivityManager().getActiveNetworkInfo());
                }
                WifiInfoManager.getInstance().setWifiManager((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE));
                WifiDataUtils.createInstance().initData();
                // Success requires a listener registered on WifiInfoManager. That listener
                // receives -1, and the early return skips onFailed.
                if (WifiInfoManager.getInstance().getWifiBroadcastInterface() != null) {
                    WifiInfoManager.getInstance().getWifiBroadcastInterface().onSuccess(-1);
                    return;
                }
            }
        } catch (Exception e){
            NtgrLogger.ntgrLog(WifiReceiver.class.getSimpleName(), "onReceive -> Exception" + e.getMessage(), e);
        }
        // Reached when there is no context, no WifiInfoManager listener, or an exception. It
        // notifies the listener set on this receiver, not the one on WifiInfoManager.
        if (getWifiBroadcastInterface() != null) {
            getWifiBroadcastInterface().onFailed();
        }
    }
}
