/*
 * Parcelable holder of three nullable strings for one device (id, name and icon) that Android can
 * flatten into a Parcel and rebuild through CREATOR. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and the nested Comparators class sorts instances by name.
 */
package com.torvilor.netgearup.core.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;

public class FingDeviceIconModel implements Parcelable {
    /**
     * No initializers, so these and deviceName are all null after the no-argument constructor.
     */
    private String deviceId, deviceIcon;
    /**
     * Protected, unlike the other two fields, so subclasses can use it without the accessors.
     */
    @Nullable
    protected String deviceName;

    public FingDeviceIconModel() {
    }

    /**
     * Reads id, then name, then icon, the order writeToParcel writes them; reordering one side
     * alone would put each value into the wrong field.
     */
    protected FingDeviceIconModel(@NonNull Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        deviceIcon = in.readString();
    }

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(@Nullable String deviceName) {
        this.deviceName = deviceName;
    }

    @Nullable
    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(@Nullable String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel carries no file descriptors, only strings.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceIcon);
    }

    public static final Creator<FingDeviceIconModel> CREATOR = new Creator<FingDeviceIconModel>() {
        @Override
        public FingDeviceIconModel createFromParcel(Parcel in) {
            return new FingDeviceIconModel(in);
        }

        @Override
        public FingDeviceIconModel[] newArray(int size) {
            // Returns an array of the requested size holding only nulls.
            return new FingDeviceIconModel[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "FingDeviceIconModel{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceIcon='" + deviceIcon + '\'' +
                '}';
    }

    public static final class Comparators {
        // Orders by device name ignoring case; missing names sort first
        @NonNull
        public static final Comparator<FingDeviceIconModel> NAME = (o1, o2) -> {
            // A null element is treated like an element with a null name. Example: names "router"
            // and "Printer" compare positive, so "Printer" sorts first.
            String n1 = o1 == null ? null : o1.getDeviceName();
            String n2 = o2 == null ? null : o2.getDeviceName();
            if (n1 == null && n2 == null) return 0;
            if (n1 == null) return -1;
            if (n2 == null) return 1;
            return n1.compareToIgnoreCase(n2);
        };
    }
}
