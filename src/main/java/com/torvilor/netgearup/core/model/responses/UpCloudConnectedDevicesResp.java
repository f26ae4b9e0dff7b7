/*
 * Adds the cdl list of AttachedDevice entries to the base fields. A missing cdl key leaves getCdl
 * returning null.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;

import java.util.List;

/**
 * UpCloudConnectedDevicesResp
 */
public class UpCloudConnectedDevicesResp extends BaseResModel {

    @SerializedName("cdl")
    private @Nullable List<AttachedDevice> cdl;

    public @Nullable List<AttachedDevice> getCdl() {
        return cdl;
    }
}
