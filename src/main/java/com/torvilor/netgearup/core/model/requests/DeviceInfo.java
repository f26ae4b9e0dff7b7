package com.torvilor.netgearup.core.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * The registered device in a cloud answer; only its id is read.
 */
public class DeviceInfo {

    @SerializedName("deviceId")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
