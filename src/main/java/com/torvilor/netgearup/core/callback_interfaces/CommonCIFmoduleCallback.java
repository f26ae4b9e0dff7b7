package com.torvilor.netgearup.core.callback_interfaces;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.CIFResponseModel;

/**
 * Told by CIFEngine the CIF response of the common CIF module.
 */
public interface CommonCIFmoduleCallback {
    void getCifResponse(@Nullable CIFResponseModel cifResponseModel);
}
