package com.torvilor.netgearup.core.view.armormodule.nativearmorsdk;

import androidx.annotation.NonNull;

import com.lantavia.csdklib.DataError;

/**
 * Answer of one security cloud call made for a caller that waits on it.
 */
public interface NativeArmorSDKInterface {
    void onSuccess(@NonNull Object object);

    void onError(@NonNull DataError dataError);
}
