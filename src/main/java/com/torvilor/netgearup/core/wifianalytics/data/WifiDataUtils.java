/*
 * Fills the shared WifiDataInfo model from the device's Wi-Fi state on a background thread.
 * initData starts a thread that, while holding the instance lock, stores the connection RSSI and
 * signal percentage when Wi-Fi is enabled and then rebuilds the scanned network list, grouping
 * access points by SSID, keeping one color per BSSID and counting networks per channel. Every
 * reading goes through WifiInfoManager's WifiManager, so nothing is read while that manager is
 * null. createInstance returns a lazily built shared instance, though the constructor is public.
 */
package com.torvilor.netgearup.core.wifianalytics.data;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.bo.NetworkstatusInfo;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiChannel;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiColor;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WifiDataUtils {

	private static WifiDataUtils wifiDataUtils = null;
	/**
	 * Lock object; each initData thread holds it for its whole run, so overlapping refreshes run
	 * one after another instead of interleaving writes to WifiDataInfo.
	 */
	private Object object;

	@NonNull
	public static WifiDataUtils createInstance() {
		if (wifiDataUtils == null) {
			wifiDataUtils = new WifiDataUtils();
		}

		return wifiDataUtils;
	}

	public WifiDataUtils() {
		object = new Object();
	}

	/**
	 * Returns at once; results appear in WifiDataInfo only after the background thread finishes.
	 */
	public void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (object) {
					if (WifiInfoManager.getInstance().isWifiEnabled()) {
						getWifiRSSILevel();
						getWifiRSSIPercentage();
					}
					// Runs even when Wi-Fi is disabled, using whatever scan results the manager
					// still returns.
					getWiFiInfoList();
				}
			}
		}).start();
	}

	/**
	 * Stores the raw RSSI in dBm of the current connection.
	 */
	private void getWifiRSSILevel() {
		try {
			if (WifiInfoManager.getInstance().getWifiManager() != null) {
				WifiInfo wifiInfo = WifiInfoManager.getInstance().getWifiManager().getConnectionInfo();
				int rssi = wifiInfo.getRssi();
				WifiDataInfo.createInstacnce().setRssi(rssi);
			}
		} catch (Exception e) {
			NtgrLogger.ntgrLog("WifiDataUtils", "getWifiRSSI -> Exception" + e.getMessage(), e);
		}
	}

	private void getWifiRSSIPercentage() {
		try {
			if (WifiInfoManager.getInstance().getWifiManager() != null) {
				WifiInfo wifiInfo = WifiInfoManager.getInstance().getWifiManager().getConnectionInfo();
				int rssi = wifiInfo.getRssi();
				int signalLevel = 0;
				// Starts from the connection's own RSSI mapped to 0 to 100, which stays the result
				// if no scan entry matches.
				int sign = WifiManager.calculateSignalLevel(rssi, 101);
				String ssid = WifiInfoManager.getInstance().getWifiSSID();
				// Prefers the level of the scan result whose BSSID equals the connected one.
				// If results exist but none matches, the connection's own reading is used.
				if (!WifiInfoManager.getInstance().getWifiManager().getScanResults().isEmpty()) {
					for (ScanResult result : WifiInfoManager.getInstance().getWifiManager().getScanResults()) {
						if (result.BSSID != null && result.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())) {
							signalLevel = result.level;
							sign = WifiManager.calculateSignalLevel(signalLevel, 101);
							break;
						}
					}
				} else {
					sign = WifiManager.calculateSignalLevel(rssi, 101);
				}
				WifiDataInfo.createInstacnce().setSingal(sign);
			}
		} catch (Exception e) {
			NtgrLogger.ntgrLog("WifiDataUtils", "getWifiRSSIPer -> Exception" + e.getMessage(), e);
		}
	}

	/**
	 * Get Wi-Fi AP list
	 */
	private void getWiFiInfoList() {
		try {
			if (WifiInfoManager.getInstance().getWifiManager() != null) {
				List<ScanResult> list = WifiInfoManager.getInstance().getWifiManager().getScanResults();
				// A null or empty scan leaves the previous list and channel counts in place; they
				// are cleared and replaced only when results exist.
				if (list != null) {
					if (!list.isEmpty()) {
						WifiDataInfo.createInstacnce().getWifiChannels().clear();
						List<NetworkstatusInfo> wifilist = new ArrayList<>();
						for (ScanResult result : list) {
							NtgrLogger.ntgrLog("WifiDataUtils", "Scanned Network : " + result.toString());
							// Entries whose SSID CommonString.isEmpty2 flags are skipped and
							// counted in no channel.
							if (CommonString.isEmpty2(result.SSID)) {
								continue;
							}
							issupport5G(result.frequency);
							NetworkstatusInfo wifidata = NetworkstatusInfo.createInstacnce();
							wifidata.setSsid(result.SSID);
							wifidata.setBssid(result.BSSID);
							wifidata.setRssi(result.level);
							wifidata.setSingal(WifiDataTools.getSignalLevel(result.level));
							wifidata.setMac(result.BSSID.toUpperCase(Locale.US));
							wifidata.setWpamode(WifiDataTools.getEncryptionMethod(result.capabilities));
							wifidata.setChannel(WifiDataTools.analysisChannelByFrequency(result.frequency));
							wifidata.setWifiBand(WifiDataTools.getWifiBand(result.frequency));
							// The first time a BSSID is seen it takes the next palette color and
							// advances the index; later scans reuse the stored color, so each
							// access point keeps one color across refreshes.
							if (!WifiDataInfo.createInstacnce().getColorkey().containsKey(wifidata.getBssid())) {
								wifidata.setColor(WifiColor.getColor()[WifiDataInfo.createInstacnce().getCurrertcolorindex()]);
								WifiDataInfo.createInstacnce().getColorkey()
										.put(wifidata.getBssid(), wifidata.getColor());
								WifiDataInfo.createInstacnce().setCurrertcolorindex();
							} else {
								Integer color = WifiDataInfo.createInstacnce().getColorkey().get(wifidata.getBssid());
								if (color != null) {
									wifidata.setColor(color);
								}
							}
							// The scan entry for the connected BSSID also sets the current channel
							// and is marked as the current network.
							if (result.BSSID.equalsIgnoreCase(WifiDataInfo.createInstacnce().getCurrertbssid())) {
								WifiDataInfo.createInstacnce().getCurrentChannel().setChannel(wifidata.getChannel());
								wifidata.setCurrertssid(true);
							}
							// Collects every scan result with the same SSID, this one included;
							// the list is attached only when more than one access point shares the
							// name, for example a router broadcasting on both 2.4 and 5 GHz.
							List<NetworkstatusInfo> lista = new ArrayList<>();
							for (ScanResult subresult : list) {
								if (wifidata.getSsid().equals(subresult.SSID)) {
									NetworkstatusInfo subwifidata = NetworkstatusInfo.createInstacnce();
									subwifidata.setSsid(subresult.SSID);
									subwifidata.setRssi(subresult.level);
									subwifidata.setSingal(WifiDataTools.getSignalLevel(subresult.level));
									subwifidata.setMac(subresult.BSSID.toUpperCase(Locale.US));
									subwifidata.setWpamode(WifiDataTools.getEncryptionMethod(subresult.capabilities));
									subwifidata.setChannel(WifiDataTools.analysisChannelByFrequency(subresult.frequency));
									subwifidata.setWifiBand(WifiDataTools.getWifiBand(subresult.frequency));
									lista.add(subwifidata);
								}
							}
							// Whether a later entry with the same SSID counts as already present
							// depends on NetworkstatusInfo.equals.
							if (!wifilist.contains(wifidata)) {
								if (lista.size() > 1) {
									wifidata.setSubwifilist(lista);
								}
								wifilist.add(wifidata);
							}
							// Counted for every non-skipped result, including ones not added to
							// the list above.
							getAllChannels(wifidata.getChannel());
						}
						WifiDataInfo.createInstacnce().setCurrentChannel();
						WifiDataInfo.createInstacnce().setWifilist(wifilist);
					}
				}
			}
		} catch (Exception e) {
			NtgrLogger.ntgrLog("WifiDataUtils", "getWiFiInfoList -> Exception" + e.getMessage(), e);
		}
	}

	/**
	 * Sets the 5 GHz flag once any frequency from 4100 MHz up appears: 2437 / 100 = 24 leaves it
	 * unset, while 5180 / 100 = 51 sets it. Nothing here clears it again.
	 */
	private void issupport5G(int frequency) {
		if (!WifiDataInfo.createInstacnce().issupport5G()) {
			if (frequency / 100 > 40) {
				WifiDataInfo.createInstacnce().setIssupport5G(true);
			}
		}
	}

	/**
	 * Adds a channel entry the first time a channel appears and otherwise increments its device
	 * count; matching relies on WifiChannel.equals, so three networks on channel 6 give one entry
	 * that is incremented twice.
	 */
	private void getAllChannels(int channel) {
		WifiChannel channelinfo = WifiChannel.createInstacnce();
		channelinfo.setChannel(channel);
		int index = WifiDataInfo.createInstacnce().getWifiChannels().indexOf(channelinfo);
		if (index == -1) {
			WifiDataInfo.createInstacnce().getWifiChannels().add(channelinfo);
		} else {
			WifiChannel channel1 = WifiDataInfo.createInstacnce().getWifiChannels().get(index);
			channel1.setDevicenumber(channel1.getDevicenumber() + 1);
		}
	}
}
