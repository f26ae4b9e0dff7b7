package com.torvilor.netgearup.core.callback_interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.CIFResponseModel;

/**
 * Told by CIFEngine, once, the device id and the CIF response after an armor auto activation start.
 */
public interface ArmorAutoActivationCallback {
    void getCIFCallBack(@NonNull String mDeviceId, @Nullable CIFResponseModel cifResponseModel);
}
