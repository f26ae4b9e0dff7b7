/*
 * Turns connectivity-change broadcasts into sticky WifiEvent posts on the default EventBus.
 * onReceive hands each matching intent to wifiIsClose, which reads the active network, rewrites
 * the shared wifitype and bssid fields, and posts an event unless the state is WIFI with no BSSID
 * change. A static field holds one shared instance: createInstance builds it lazily, and any
 * constructor call replaces it. The getters return what wifiIsClose last stored or refresh it from
 * WifiManager.
 */
package com.torvilor.netgearup.core.wifianalytics.common.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.common.eventbus.WifiEvent;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonContext;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;

import org.greenrobot.eventbus.EventBus;

/**
 * This class is responsible for keeping track of the wifi connectivity.
 */

public class WifiConnectivityChangeReceiver extends BroadcastReceiver {

	/**
	 * Compared with the intent action in onReceive; broadcasts with any other action are ignored.
	 */
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * Last classified connection state; starts as CLOSE and is rewritten by each wifiIsClose run.
	 */
	private WifiType wifitype;
	/**
	 * BSSID of the last reported access point, or empty when none; compared with the current one
	 * to decide whether a change is flagged.
	 */
	private String bssid;
	private WifiManager wifiManager;
	private WifiInfo wifiInfo;
	@Nullable
	private static WifiConnectivityChangeReceiver wifireceiver = null;
	@Nullable
	private Context context;

	public enum WifiType {
		CLOSE,
		MOBILE,
		WIFI,
		ETHERNET
	}

	/**
	 * Assigns itself to the static field, so the most recently constructed instance is the one
	 * createInstance returns afterwards.
	 */
	public WifiConnectivityChangeReceiver () {
		bssid = "";
		wifitype = WifiType.CLOSE;
		context = CommonContext.getInstance();
		wifireceiver = this;
	}

	@NonNull
	public static WifiConnectivityChangeReceiver createInstance() {
		if (wifireceiver == null) {
			wifireceiver = new WifiConnectivityChangeReceiver();
		}

		return wifireceiver;
	}

	/**
	 * The Context argument is not used; the service lookups go through the context field set in
	 * the constructor.
	 */
	@Override
	public void onReceive(@Nullable Context context, @Nullable Intent intent) {
		if (intent != null && intent.getAction().equals(CONNECTIVITY_CHANGE_ACTION)) {
			wifiIsClose();
		}
	}

	/**
	 * Classifies the active network: none gives CLOSE, TYPE_MOBILE stays MOBILE unless the
	 * connected check passes, and every other type is treated as WIFI. A change is flagged when
	 * the BSSID from WifiManager is non-empty and differs from the stored one; a second broadcast
	 * for the same access point on the non-mobile path leaves ischange false, so nothing is
	 * posted.
	 */
	private void wifiIsClose () {
		WifiEvent event = new WifiEvent();
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					wifitype = WifiType.MOBILE;
					bssid = "";
					wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					wifiInfo = wifiManager.getConnectionInfo();
					if (info.isConnected()) {
						if (!CommonString.isNotWifiSSID(wifiInfo.getBSSID())) {
							wifitype = WifiType.WIFI;
							if (!CommonString.isEmpty(wifiInfo.getBSSID())) {
								if (!bssid.equals(wifiInfo.getBSSID())) {
									bssid = wifiInfo.getBSSID();
									event.setIschange(true);
								}
							}
						}
					}
				}else {
					wifitype = WifiType.WIFI;
					wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					wifiInfo = wifiManager.getConnectionInfo();
					if (!CommonString.isEmpty(wifiInfo.getBSSID())) {
						if (!bssid.equals(wifiInfo.getBSSID())) {
							bssid = wifiInfo.getBSSID();
							event.setIschange(true);
						}
					}
				}
			} else {
				wifitype = WifiType.CLOSE;
				bssid = "";
			}
		} catch (Exception e) {
			// A failure is only logged; the finally block still runs and posts from whatever state
			// the fields hold.
			NtgrLogger.ntgrLog("WifiConnectivityChangeReceiver","wifiIsClose -> Exception" + e.getMessage(), e);
		}finally{
			// Suppresses repeats for an unchanged Wi-Fi access point, while CLOSE and MOBILE
			// states are posted on every broadcast.
			if (WifiType.WIFI != wifitype || event.ischange()) {
				event.setSSID(bssid);
				event.setWifitype(wifitype);
				eventBusPost(event);
			}
		}
	}

	/**
	 * Returns false when the connectivity service is missing or there is no active network;
	 * otherwise reports NetworkInfo.isAvailable.
	 */
	public boolean isNetworkAvailable() {
		Context context = this.context.getApplicationContext();
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null){
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null) && (info.isAvailable());
	}

	@NonNull
	public WifiType getWifitype() {
		return wifitype;
	}

	/**
	 * Refreshes the cached WifiInfo only once a WifiManager has been obtained by wifiIsClose or
	 * getWifiManager; before that it returns the cached value, which starts as null.
	 */
	@Nullable
	public WifiInfo getWifiInfo() {
		try {
			if (wifiManager != null) {
				wifiInfo = wifiManager.getConnectionInfo();
			}
		}catch (Exception e){
			NtgrLogger.ntgrLog("WifiConnectivityChangeReceiver","getWifiInfo -> Exception" + e.getMessage(), e);
		}
		return wifiInfo;
	}

	@Nullable
	public WifiManager getWifiManager() {
		try{
			wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		}catch (Exception e){
			NtgrLogger.ntgrLog("WifiConnectivityChangeReceiver","getWifiManager -> Exception" + e.getMessage(), e);
		}
		return wifiManager;
	}

	/**
	 * Sticky posting keeps the latest event in EventBus, so subscribers registered later still
	 * receive the current state.
	 */
	private void eventBusPost(WifiEvent event) {
		EventBus.getDefault().postSticky(event);
	}

	public void onDestroy() {
		EventBus.getDefault().unregister(this);
	}
}
