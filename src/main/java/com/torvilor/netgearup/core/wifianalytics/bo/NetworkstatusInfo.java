/*
 * A mutable record of one scanned network: its names and address, signal figures, channel and
 * band, drawing colour, whether it is the connected network, its encryption kind, and the access
 * points grouped under it. The SSID and BSSID setters turn null into the empty string, so those
 * getters never return null and equals and hashCode never dereference null. Because identity rests
 * on the SSID alone, hash-based collections and List.indexOf treat entries with the same name as
 * one, whatever their BSSID or channel.
 */
package com.torvilor.netgearup.core.wifianalytics.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One network of a Wi-Fi scan as the analytics screens show it. Two entries are equal when they
 * carry the same SSID, so the list holds each name once; the access points sharing it are in
 * the sub-list.
 */
public class NetworkstatusInfo {

    public enum Encryption {
        NONE, WEP, WPA, WPA2, WPA3
    }

    @NonNull
    private String ssid = "";
    @NonNull
    private String bssid = "";
    @NonNull
    private String mac = "";
    private int rssi;
    /**
     * Stored as given; nothing in this class derives it from rssi.
     */
    private int singal;
    private int channel;
    private int wifiBand;
    private int color;
    private boolean currertssid;
    @NonNull
    private Encryption wpamode = Encryption.NONE;
    @NonNull
    private List<NetworkstatusInfo> subwifilist = new ArrayList<>();

    @NonNull
    public static NetworkstatusInfo createInstacnce() {
        // Every field starts at its default: empty strings, zero numbers, not current, NONE, and
        // an empty sub-list.
        return new NetworkstatusInfo();
    }

    @NonNull
    public String getSsid() {
        return ssid;
    }

    public void setSsid(@Nullable String ssid) {
        // Keeps ssid non-null, which equals and hashCode depend on.
        this.ssid = ssid == null ? "" : ssid;
    }

    @NonNull
    public String getBssid() {
        return bssid;
    }

    public void setBssid(@Nullable String bssid) {
        this.bssid = bssid == null ? "" : bssid;
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public void setMac(@NonNull String mac) {
        this.mac = mac;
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

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getWifiBand() {
        return wifiBand;
    }

    public void setWifiBand(int wifiBand) {
        this.wifiBand = wifiBand;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isCurrertssid() {
        return currertssid;
    }

    public void setCurrertssid(boolean currertssid) {
        this.currertssid = currertssid;
    }

    @NonNull
    public Encryption getWpamode() {
        return wpamode;
    }

    public void setWpamode(@NonNull Encryption wpamode) {
        this.wpamode = wpamode;
    }

    @NonNull
    public List<NetworkstatusInfo> getSubwifilist() {
        return subwifilist;
    }

    public void setSubwifilist(@NonNull List<NetworkstatusInfo> subwifilist) {
        this.subwifilist = subwifilist;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // BSSID, channel and signal are ignored, so two access points of one network compare
        // equal; a null argument fails instanceof and gives false.
        return o instanceof NetworkstatusInfo && ssid.equals(((NetworkstatusInfo) o).ssid);
    }

    @Override
    public int hashCode() {
        // Matches equals; changing the SSID of an entry already held as a key in a HashSet or
        // HashMap makes that entry impossible to find.
        return ssid.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // For channel 6 at -55 dBm this reads "<ssid> <bssid> ch 6 -55 dBm".
        return ssid + " " + bssid + " ch " + channel + " " + rssi + " dBm";
    }
}
