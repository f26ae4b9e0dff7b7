package com.torvilor.netgearup.core.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.glassbox.GlassboxWrapper;

/**
 * EU data collection: the router's R&A (analytics) enable flag, which needs the user's consent
 * in EU countries. Asked only when the router supports the opt-in and the account is in the EU.
 */
public class EuDataHandler implements DeviceAPIController.EuDataCallBackHandler {
    private static final String TAG = "EuDataHandler";
    private static final String CALLBACK_KEY = "com.torvilor.netgearup.core.handler.EuDataHandler";

    @NonNull
    private final Context context;
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final NavController navController;
    @NonNull
    private final RouterStatusModel routerStatusModel;
    @NonNull
    private final LocalStorageModel localStorageModel;
    /** Whether the account was in an EU country when last looked at; null before the first look. */
    @Nullable
    private Boolean lastEuCountry;

    public EuDataHandler(@NonNull Context context, @NonNull DeviceAPIController deviceAPIController,
                         @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel,
                         @NonNull LocalStorageModel localStorageModel) {
        this.context = context;
        this.deviceAPIController = deviceAPIController;
        this.navController = navController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
    }

    /** Stores the user's choice: analytics are sent only after an opt-in. */
    public static void setRaOptInOut(int enableRa, @NonNull Context context, @NonNull LocalStorageModel localStorageModel) {
        NtgrLogger.ntgrLog(TAG, "setRaOptInOut() enableRa " + enableRa);
        GlassboxWrapper.get().saveDataAnalyticsOptOut(enableRa != 1, context);
        NtgrEventManager.isEuDataOptEnabled = enableRa == 1;
    }

    private boolean isRaOptInSupported() {
        return FeatureListHelper.isRaOptinOutputSupported(routerStatusModel.getFeatureList().getRaOptinOutputSupported());
    }

    /** Reads the router's R&A flag when the router supports the opt-in and the account is in the EU. */
    public void getRaEnableIfEuCountry() {
        boolean euCountry = CamWrapper.get().isEuCountry();
        lastEuCountry = euCountry;
        NtgrLogger.ntgrLog(TAG, "getRaEnableIfEuCountry() euCountry " + euCountry);
        if (euCountry && isRaOptInSupported()) {
            deviceAPIController.registerEuDataCallBackHandler(this, CALLBACK_KEY);
            deviceAPIController.getRaEnableStatus();
        }
    }

    /**
     * When the account's country moved into the EU, the router's flag is read again; when it moved
     * out of the EU, no consent is needed and R&A is enabled on the router.
     */
    public void setRaEnableOnCountryChange() {
        boolean euCountry = CamWrapper.get().isEuCountry();
        Boolean previous = lastEuCountry;
        lastEuCountry = euCountry;
        if (previous == null || previous == euCountry || !isRaOptInSupported()) {
            return;
        }
        NtgrLogger.ntgrLog(TAG, "setRaEnableOnCountryChange() euCountry " + euCountry);
        if (euCountry) {
            getRaEnableIfEuCountry();
        } else {
            deviceAPIController.registerEuDataCallBackHandler(this, CALLBACK_KEY);
            deviceAPIController.setRaEnableStatus(1);
        }
    }

    @Override
    public void getEnableStatus(boolean success, @NonNull String responseCode, int enableRa) {
        NtgrLogger.ntgrLog(TAG, "getEnableStatus() success " + success + " responseCode " + responseCode + " enableRa " + enableRa);
        deviceAPIController.unRegisterEuDataCallBackHandler(CALLBACK_KEY);
        if (success) {
            setRaOptInOut(enableRa, context, localStorageModel);
        }
    }

    @Override
    public void setEnableStatus(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "setEnableStatus() success " + success + " responseCode " + responseCode);
        deviceAPIController.unRegisterEuDataCallBackHandler(CALLBACK_KEY);
        if (success) {
            setRaOptInOut(1, context, localStorageModel);
        }
    }
}
