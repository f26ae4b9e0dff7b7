package com.torvilor.netgearup.core.view.armormodule.nativearmorsdk;

import androidx.annotation.NonNull;

import com.lantavia.csdklib.DataError;

/**
 * Answers of the anti-theft calls on a protected phone or computer: its capabilities, sound,
 * lock, erase and location.
 */
public interface NativeArmorAntiTheftInterface {
    void getDeviceCapabilityI(@NonNull Object response);

    void onDeviceCapabilityErrorI(@NonNull DataError dataError);

    void devicePlaySoundI(@NonNull Object response);

    void lockDeviceI(@NonNull Object response);

    void eraseDeviceI(@NonNull Object response);

    void locateI(@NonNull Object response);

    void getDeviceLastKnownLocationI(@NonNull Object response);
}
