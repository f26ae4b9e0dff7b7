/*
 * Holds one process-wide WifiManager, taken from the application context, plus a listener for scan
 * outcomes, and wraps the manager's calls so that a missing manager or a thrown exception yields a
 * default value instead of an error. The three factory methods share one static instance, and
 * whichever runs first decides the context. getInstance and getInstance2 take it from
 * WifiAnalyticsMainActivity.getInstance(); if that is null, the manager stays null until
 * setWifiManager is called. Other code reaches the manager through getWifiManager.
 */
package com.torvilor.netgearup.core.wifianalytics.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.WifiAnalyticsMainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class WifiInfoManager {
    private static WifiInfoManager wifiInfoManager = null;
    /**
     * Weak so that the singleton does not keep an activity context alive; getContext may return
     * null once it is collected.
     */
    private WeakReference<Context> weakContext;
    private WifiManager wifiManager;
    private NetworkInfo netInfo;
    private ConnectivityManager mConnectivityManager;
    private WifiBroadcastInterface wifiBroadcastInterface;

    /**
     * With a null context, wifiManager stays null and the query methods return false, an empty
     * string or an empty list.
     */
    private WifiInfoManager(Context context){
        weakContext = new WeakReference<>(context);
        try {
            Context ctx = weakContext.get();
            if (ctx != null) {
                wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            }
        }catch (Exception e){
            NtgrLogger.ntgrLog("WifiInfoManager","WifiInfoManager -> Exception" + e.getMessage(), e);
        }
    }

    @NonNull
    public static WifiInfoManager getInstance() {
        if (wifiInfoManager == null) {
            if (WifiAnalyticsMainActivity.getInstance() != null) {
                wifiInfoManager = new WifiInfoManager(WifiAnalyticsMainActivity.getInstance());
            } else {
                wifiInfoManager = new WifiInfoManager(null);
            }
        }
        return wifiInfoManager;
    }

    /**
     * Replaces the listener on every call, even when the instance already exists.
     */
    @NonNull
    public static WifiInfoManager getInstance2(@NonNull WifiBroadcastInterface wifiBroadcastInterface) {
        if (wifiInfoManager == null) {
            if (WifiAnalyticsMainActivity.getInstance() != null) {
                wifiInfoManager = new WifiInfoManager(WifiAnalyticsMainActivity.getInstance());
            } else {
                wifiInfoManager = new WifiInfoManager(null);
            }
        }
        wifiInfoManager.wifiBroadcastInterface = wifiBroadcastInterface;
        return wifiInfoManager;
    }


    /**
     * The context is used only if no instance exists yet; later calls return the existing instance
     * unchanged.
     */
    @NonNull
    public static WifiInfoManager createInstance(@NonNull Context context) {
        if (wifiInfoManager == null) {
            wifiInfoManager = new WifiInfoManager(context);
        }
        return wifiInfoManager;
    }

    /**
     * open wifi scan
     */
    public void startScan() {
        // A null manager also counts as disabled; in that case no scan is requested, and the
        // listener, if set, is told at once through onFailed.
        if (isWifiEnabled()) {
            wifiManager.startScan();
        } else {
            // wifi is disabled, notify the listener
            if (wifiBroadcastInterface != null) {
                wifiBroadcastInterface.onFailed();
            }
        }
    }

    public @Nullable WifiBroadcastInterface getWifiBroadcastInterface() {
        return wifiBroadcastInterface;
    }

    public void setWifiBroadcastInterface(@NonNull WifiBroadcastInterface wifiBroadcastInterface) {
        this.wifiBroadcastInterface = wifiBroadcastInterface;
    }

    /**
     * Falls back to an empty list when there is no manager or the call throws.
     */
    @NonNull
    public List<ScanResult> getWifiList() {
        List<ScanResult> result = new ArrayList<>();
        try {
            if (wifiManager!=null) {
                result = wifiManager.getScanResults();
            }
        }catch (Exception e){
            NtgrLogger.ntgrLog("WifiInfoManager","getWifiList -> Exception" + e.getMessage(), e);
        }
        return result;
    }

    public boolean isWifiEnabled() {
        boolean isWifiEnabled = false;
        try {
            if (wifiManager!=null) {
                isWifiEnabled = wifiManager.isWifiEnabled();
            }
        }catch (Exception e){
            NtgrLogger.ntgrLog("WifiInfoManager","isWifiEnabled -> Exception" + e.getMessage(), e);
        }
        return isWifiEnabled;
    }

    @NonNull
    public String getWifiBSSID() {
        // Stays empty when there is no manager; otherwise holds whatever the connection info
        // reports.
        String mac = "";
        try {
            if (wifiManager!=null) {
                mac = wifiManager.getConnectionInfo().getBSSID();
            }
        }catch (Exception e){
            NtgrLogger.ntgrLog("WifiInfoManager","getWifiBSSID -> Exception" + e.getMessage(), e);
        }
        return mac;
    }

    @NonNull
    public String getWifiSSID() {
        // Returns an empty string when Wi-Fi is disabled or there is no manager.
        String ssid = "";
        try {
            if (wifiManager!=null && wifiManager.isWifiEnabled()) {
                ssid = wifiManager.getConnectionInfo().getSSID();
                // Android reports UTF-8 SSIDs wrapped in double quotes; replace removes every
                // quote character, so "\"Home\"" becomes Home.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.replace("\"", "");
                }
            }
        }catch (Exception e){
            NtgrLogger.ntgrLog("WifiInfoManager","getWifiSSID -> Exception" + e.getMessage(), e);
        }
        return ssid;
    }

    /**
     * netInfo and mConnectivityManager are only stored and returned here; nothing in this class
     * fills them in.
     */
    public @Nullable NetworkInfo getNetInfo() {
        return netInfo;
    }

    public void setNetInfo(@Nullable NetworkInfo netInfo) {
        this.netInfo = netInfo;
    }

    public  @Nullable ConnectivityManager getmConnectivityManager() {
        return mConnectivityManager;
    }

    public void setmConnectivityManager(@NonNull ConnectivityManager mConnectivityManager) {
        this.mConnectivityManager = mConnectivityManager;
    }

    public  @Nullable WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * Replaces the manager used by every query and by startScan.
     */
    public void setWifiManager(@NonNull WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public @Nullable  Context getContext() {
        return weakContext.get();
    }

    public void setContext(@NonNull Context context) {
        this.weakContext = new WeakReference<>(context);
    }
}
