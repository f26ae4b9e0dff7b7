/*
 * Holds the settings of one virtual network as integer flags and strings, and lets it cross
 * Android process or component boundaries as a Parcelable. writeToParcel writes all eleven fields
 * in a fixed order, and CREATOR reads them back in that same order into a fresh instance. The
 * getters return the raw stored values; only isSupported turns an int flag into a boolean.
 */
package com.torvilor.netgearup.core.iot.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VirtualNetwork implements Parcelable {
    private int networkID;
    private int supported;
    private int enabled;
    private String name;
    private String vAPs;
    private int smartConnectSupported;
    private String smartConnectEnabled;
    private int bridge;
    /**
     * Starts as an empty string rather than null, so a newly built instance meets the NonNull mark
     * on getSchedule.
     */
    private String schedule = "";
    private int wPSEnabled;
    private String supportedRadioList;

    @Nullable
    public String getSupportedRadioList() {
        return supportedRadioList;
    }

    public void setSupportedRadioList(@NonNull String supportedRadioList) {
        this.supportedRadioList = supportedRadioList;
    }

    public int getNetworkID() {
        return networkID;
    }

    public void setNetworkID(int networkID) {
        this.networkID = networkID;
    }

    public int getSupported() {
        return supported;
    }

    public void setSupported(int supported) {
        this.supported = supported;
    }

    /**
     * Only the exact value 1 counts as supported; 0, 2 or -1 all give false.
     */
    public boolean isSupported() {
        return this.supported == 1;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @Nullable
    public String getVAPs() {
        return vAPs;
    }

    public void setVAPs(@NonNull String vAPs) {
        this.vAPs = vAPs;
    }

    public int getSmartConnectSupported() {
        return smartConnectSupported;
    }

    public void setSmartConnectSupported(int smartConnectSupported) {
        this.smartConnectSupported = smartConnectSupported;
    }

    @Nullable
    public String getSmartConnectEnabled() {
        return smartConnectEnabled;
    }

    public void setSmartConnectEnabled(@NonNull String smartConnectEnabled) {
        this.smartConnectEnabled = smartConnectEnabled;
    }

    public int getBridge() {
        return bridge;
    }

    public void setBridge(int bridge) {
        this.bridge = bridge;
    }

    @NonNull
    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(@NonNull String schedule) {
        this.schedule = schedule;
    }

    public int getWPSEnabled() {
        return wPSEnabled;
    }

    public void setWPSEnabled(int wPSEnabled) {
        this.wPSEnabled = wPSEnabled;
    }

    @NonNull
    @Override
    public String toString() {
        // name, vAPs and smartConnectEnabled are printed in quotes, while schedule and
        // supportedRadioList are not.
        return "VirtualNetwork{" +
                "networkID=" + networkID +
                ", supported=" + supported +
                ", enabled=" + enabled +
                ", name='" + name + '\'' +
                ", vAPs='" + vAPs + '\'' +
                ", smartConnectSupported=" + smartConnectSupported +
                ", smartConnectEnabled='" + smartConnectEnabled + '\'' +
                ", bridge=" + bridge +
                ", schedule=" + schedule +
                ", wPSEnabled=" + wPSEnabled +
                ", supportedRadioList=" + supportedRadioList +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order is a contract with createFromParcel, which reads by position rather than
        // by name. A field added, removed or moved on one side only shifts every later value into
        // the wrong field, for example name being read into vAPs.
        dest.writeInt(networkID);
        dest.writeInt(supported);
        dest.writeInt(enabled);
        dest.writeString(name);
        dest.writeString(vAPs);
        dest.writeInt(smartConnectSupported);
        dest.writeString(smartConnectEnabled);
        dest.writeInt(bridge);
        dest.writeString(schedule);
        dest.writeInt(wPSEnabled);
        dest.writeString(supportedRadioList);
    }

    /**
     * Parcel looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and final.
     */
    public static final Creator<VirtualNetwork> CREATOR = new Creator<VirtualNetwork>() {
        @Override
        public VirtualNetwork createFromParcel(Parcel in) {
            // Fields are assigned directly because the anonymous creator sits inside the class,
            // which gives it access to the private fields.
            VirtualNetwork network = new VirtualNetwork();
            network.networkID = in.readInt();
            network.supported = in.readInt();
            network.enabled = in.readInt();
            network.name = in.readString();
            network.vAPs = in.readString();
            network.smartConnectSupported = in.readInt();
            network.smartConnectEnabled = in.readString();
            network.bridge = in.readInt();
            // Replaces the empty-string default with whatever string was written for schedule.
            network.schedule = in.readString();
            network.wPSEnabled = in.readInt();
            network.supportedRadioList = in.readString();
            return network;
        }

        @Override
        public VirtualNetwork[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for Parcel to fill when it
            // reads arrays of this type.
            return new VirtualNetwork[size];
        }
    };
}
