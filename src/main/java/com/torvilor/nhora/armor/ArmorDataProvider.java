package com.torvilor.nhora.armor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.RouterStatusModel;

/**
 * What the security use cases read about the current router: its security contract and expiry,
 * whether security and in-app security billing are on, and the router model itself.
 */
public interface ArmorDataProvider {
    long getExpirationTime();

    boolean isArmorEnabled();

    boolean isNativeArmorBillingEnabled();

    @Nullable
    ArmorContract getContract();

    @NonNull
    RouterStatusModel getCurrentRouterStatusModel();
}
