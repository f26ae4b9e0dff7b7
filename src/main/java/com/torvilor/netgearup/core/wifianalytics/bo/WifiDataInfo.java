package com.torvilor.netgearup.core.wifianalytics.bo;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.wifianalytics.data.WifiDataTools;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the last Wi-Fi scan found, shared by the analytics screens: the networks, the channels
 * with the number of networks on each, the connected network's signal and its channel.
 */
public final class WifiDataInfo {

    public enum FilterSSID {
        ALL, WIFI_2_GHZ, WIFI_5_GHZ, WIFI_6_GHZ
    }

    /** The channels that do not overlap, the ones a router is best moved to. */
    private static final int[] CHANNELS_24_GHZ = {1, 6, 11};
    private static final int[] CHANNELS_5_GHZ = {36, 40, 44, 48, 149, 153, 157, 161};

    private static WifiDataInfo wifiDataInfo;

    private int rssi;
    private int singal;
    private boolean issupport5G;
    private int currertcolorindex;
    @NonNull
    private final Map<String, Integer> colorkey = new HashMap<>();
    @NonNull
    private final List<WifiChannel> wifiChannels = new CopyOnWriteArrayList<>();
    /** Replaced whole by each scan, so a screen reading it while a scan is read sees the last list, never a part. */
    @NonNull
    private volatile List<NetworkstatusInfo> wifilist = new CopyOnWriteArrayList<>();
    @NonNull
    private final WifiChannel currentChannel = WifiChannel.createInstacnce();

    @NonNull
    public static synchronized WifiDataInfo createInstacnce() {
        if (wifiDataInfo == null) {
            wifiDataInfo = new WifiDataInfo();
        }
        return wifiDataInfo;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getSingal() {
        return singal;
    }

    public void setSingal(int singal) {
        this.singal = singal;
    }

    public boolean issupport5G() {
        return issupport5G;
    }

    public void setIssupport5G(boolean issupport5G) {
        this.issupport5G = issupport5G;
    }

    @NonNull
    public Map<String, Integer> getColorkey() {
        return colorkey;
    }

    public int getCurrertcolorindex() {
        return currertcolorindex;
    }

    /** Moves to the next colour of the palette, starting over after the last. */
    public void setCurrertcolorindex() {
        currertcolorindex = (currertcolorindex + 1) % WifiColor.getColor().length;
    }

    @NonNull
    public String getCurrertbssid() {
        return WifiInfoManager.getInstance().getWifiBSSID();
    }

    @NonNull
    public String getCurrertssid() {
        return WifiInfoManager.getInstance().getWifiSSID();
    }

    @NonNull
    public List<WifiChannel> getWifiChannels() {
        return wifiChannels;
    }

    @NonNull
    public WifiChannel getCurrentChannel() {
        return currentChannel;
    }

    /** Takes the number of networks on the connected network's channel from the scan's channels. */
    public void setCurrentChannel() {
        int index = wifiChannels.indexOf(currentChannel);
        currentChannel.setDevicenumber(index == -1 ? 0 : wifiChannels.get(index).getDevicenumber());
    }

    /** All networks the scan counted on all channels. */
    public int getMacdevicenumber() {
        int count = 0;
        for (WifiChannel channel : wifiChannels) {
            count += channel.getDevicenumber();
        }
        return count;
    }

    /**
     * The least used channel among those that do not overlap, on 2.4 GHz and, when a 5 GHz
     * network was seen, on 5 GHz too; for example "6, 149".
     */
    @NonNull
    public String getRecomChannel() {
        String recommended = String.valueOf(leastUsed(CHANNELS_24_GHZ));
        if (issupport5G) {
            recommended += ", " + leastUsed(CHANNELS_5_GHZ);
        }
        return recommended;
    }

    private int leastUsed(int[] candidates) {
        int best = candidates[0];
        int bestCount = Integer.MAX_VALUE;
        for (int candidate : candidates) {
            WifiChannel key = WifiChannel.createInstacnce();
            key.setChannel(candidate);
            int index = wifiChannels.indexOf(key);
            int count = index == -1 ? 0 : wifiChannels.get(index).getDevicenumber();
            if (count < bestCount) {
                best = candidate;
                bestCount = count;
            }
        }
        return best;
    }

    public void setWifilist(@NonNull List<NetworkstatusInfo> list) {
        wifilist = new CopyOnWriteArrayList<>(list);
    }

    /** The networks of the last scan on the band asked for (all of them for ALL). */
    @NonNull
    public List<NetworkstatusInfo> getWifilist(@NonNull FilterSSID filter) {
        List<NetworkstatusInfo> result = new ArrayList<>();
        for (NetworkstatusInfo info : wifilist) {
            if (filter == FilterSSID.ALL
                    || (filter == FilterSSID.WIFI_2_GHZ && info.getWifiBand() == WifiDataTools.WIFI_BAND_24_GHZ)
                    || (filter == FilterSSID.WIFI_5_GHZ && info.getWifiBand() == WifiDataTools.WIFI_BAND_5_GHZ)
                    || (filter == FilterSSID.WIFI_6_GHZ && info.getWifiBand() == WifiDataTools.WIFI_BAND_6_GHZ)) {
                result.add(info);
            }
        }
        return result;
    }
}
