package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * The router admin password and remember-me choice the older login screen reads and writes: those the
 * app keeps for the device class of the router in hand, as AdminLoginActivity and the wizards' login do.
 */
public class AdminCredentials {

    private final LocalStorageModel localStorageModel;
    private final RouterStatusModel routerStatusModel;

    @Inject
    public AdminCredentials(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
    }

    public boolean hasRememberMe() {
        return localStorageModel.getRememberMe(routerStatusModel.getDeviceClass());
    }

    @NonNull
    public String getSavedPassword() {
        return localStorageModel.getPassword(routerStatusModel.getDeviceClass());
    }

    public void savePassword(@Nullable String password) {
        localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
    }
}
