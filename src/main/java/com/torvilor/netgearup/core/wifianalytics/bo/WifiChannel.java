package com.torvilor.netgearup.core.wifianalytics.bo;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torvilor.netgearup.R;

/**
 * A Wi-Fi channel and the number of networks the scan found on it. Two entries are equal when
 * they name the same channel. The status (clear, busy, crowded) follows from that number.
 */
public class WifiChannel {

    /** Up to this many networks a channel counts as clear. */
    private static final int CLEAR_MAX = 2;
    /** Up to this many networks a channel counts as busy; more is crowded. */
    private static final int BUSY_MAX = 5;

    private int channel;
    private int devicenumber = 1;

    public static WifiChannel createInstacnce() {
        return new WifiChannel();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getDevicenumber() {
        return devicenumber;
    }

    public void setDevicenumber(int devicenumber) {
        this.devicenumber = devicenumber;
    }

    @StringRes
    public int getChannelStatusString() {
        if (devicenumber <= CLEAR_MAX) {
            return R.string.wifi_analy_channel_clear;
        } else if (devicenumber <= BUSY_MAX) {
            return R.string.wifi_analy_channel_busy;
        }
        return R.string.wifi_analy_channel_crowded;
    }

    public int getChannelStatusColor() {
        if (devicenumber <= CLEAR_MAX) {
            return Color.rgb(0x2E, 0x9E, 0x44);
        } else if (devicenumber <= BUSY_MAX) {
            return Color.rgb(0xF2, 0xA1, 0x00);
        }
        return Color.rgb(0xD9, 0x30, 0x25);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof WifiChannel && channel == ((WifiChannel) o).channel;
    }

    @Override
    public int hashCode() {
        return channel;
    }
}
