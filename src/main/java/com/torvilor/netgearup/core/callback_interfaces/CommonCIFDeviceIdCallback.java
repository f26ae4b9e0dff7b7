package com.torvilor.netgearup.core.callback_interfaces;

import androidx.annotation.Nullable;

/**
 * Told whether the common CIF step succeeded and the device id it gave.
 */
public interface CommonCIFDeviceIdCallback {
    void cifCallBack(boolean isStatus, @Nullable String deviceId);
}
