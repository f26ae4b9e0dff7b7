/*
 * Gson maps the kid device list response; getKidDevicesList returns the "kidDevicesList" array, or
 * null when the key is missing.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.responses.BaseResModel;

import java.util.List;

/**
 * KidDevicesResponse
 */
public class KidDevicesResponse extends BaseResModel {

    @SerializedName("kidDevicesList")
    private @Nullable List<KidDevices> kidDevicesList;

    public @Nullable List<KidDevices> getKidDevicesList() {
        return kidDevicesList;
    }
}
