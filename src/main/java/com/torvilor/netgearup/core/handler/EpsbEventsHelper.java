/*
 * Bundles seven collaborators needed by EPSB event handling into one object. The context, device
 * API controller, storage and router models, billing handler, CIF engine and navigation controller
 * are each passed once to the constructor and kept in a final, non-null field, so the references
 * never change for the life of an instance.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

/**
 * Holds what the EPSB (security bundle) events need; the application component hands out one
 * instance.
 */
public class EpsbEventsHelper {
    @NonNull
    private final Context context;
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final LocalStorageModel localStorageModel;
    @NonNull
    private final RouterStatusModel routerStatusModel;
    @NonNull
    private final BillingSdkHandler billingSdkHandler;
    @NonNull
    private final CIFEngine cifEngine;
    @NonNull
    private final NavController navController;

    public EpsbEventsHelper(@NonNull Context context, @NonNull DeviceAPIController deviceAPIController,
                            @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel,
                            @NonNull BillingSdkHandler billingSdkHandler, @NonNull CIFEngine cifEngine,
                            @NonNull NavController navController) {
        this.context = context;
        this.deviceAPIController = deviceAPIController;
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
        this.billingSdkHandler = billingSdkHandler;
        this.cifEngine = cifEngine;
        this.navController = navController;
    }
}
