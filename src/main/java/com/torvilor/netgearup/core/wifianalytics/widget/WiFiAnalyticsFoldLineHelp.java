package com.torvilor.netgearup.core.wifianalytics.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One network as the graphs draw it: its name and colour, the levels (dBm) of its successive
 * scans for the signal graph, and its channel and level for the channel graph.
 */
public class WiFiAnalyticsFoldLineHelp {

    @Nullable
    public String bssid;
    @Nullable
    public String ssid;
    public int level;
    public int color;
    public int channel;
    /** Whether the channel graph draws this network. */
    public boolean visible = true;
    /** The level the channel graph's hill starts from at its edges. */
    public int baseLevel = -100;
    /** The channel the hill is centred on. */
    public int centerChannel;
    @NonNull
    public List<Integer> pts;

    public WiFiAnalyticsFoldLineHelp(@NonNull List<Integer> pts, @Nullable String bssid, @Nullable String ssid,
                                     int level, int color, int channel) {
        this.pts = pts;
        this.bssid = bssid;
        this.ssid = ssid;
        this.level = level;
        this.color = color;
        this.channel = channel;
        this.centerChannel = channel;
    }

    public WiFiAnalyticsFoldLineHelp(@Nullable String bssid, @Nullable String ssid, int level, int color,
                                     int channel, boolean visible, int baseLevel, int centerChannel) {
        this(new ArrayList<>(), bssid, ssid, level, color, channel);
        this.visible = visible;
        this.baseLevel = baseLevel;
        this.centerChannel = centerChannel;
    }

    /** Adds the level of one more scan. */
    public void addPTS(int level) {
        pts.add(level);
        this.level = level;
    }

    public void setChannel(int channel) {
        this.channel = channel;
        this.centerChannel = channel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof WiFiAnalyticsFoldLineHelp)) {
            return false;
        }
        WiFiAnalyticsFoldLineHelp other = (WiFiAnalyticsFoldLineHelp) o;
        return color == other.color && channel == other.channel && level == other.level
                && (ssid == null ? other.ssid == null : ssid.equals(other.ssid));
    }

    @Override
    public int hashCode() {
        return ssid == null ? 0 : ssid.hashCode();
    }
}
