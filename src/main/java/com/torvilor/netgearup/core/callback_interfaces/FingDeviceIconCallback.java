package com.torvilor.netgearup.core.callback_interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Told the device icon the user selected and the one selected before.
 */
public interface FingDeviceIconCallback {
    void onFingDeviceIconSelected(@Nullable String deviceIcon, @NonNull String prevSelectedDeviceIconName);
}
