/*
 * Registers one broadcast receiver on the application context for two answers: the cable status
 * the router returns and the result of the test download. A status answer that succeeds and
 * carries a text is stored in the shared router status model's cableStatus. Either answer is then
 * passed to the cable wizard screen if navController holds one at that moment. The registered flag
 * pairs register and unregister calls, so the receiver is added once and is removed only after it
 * was added.
 */
package com.torvilor.netgearup.orbi.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.core.service.routersoap.cable_orbi.CableOrbiSoapService;
import com.torvilor.netgearup.core.service.routerhttp.RouterTestDownloadService;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;

/**
 * Cable Orbi setup: keeps the cable modem status the router reports while the cable wizard polls
 * it, and refreshes the wizard screen with it and with the internet check polled beside it.
 */
public class CableOrbiHandler extends BaseHandler {
    private static final String TAG = "CableOrbiHandler";

    @NonNull
    private final RouterWizardController routerWizardController;
    @NonNull
    private final ContentModel contentModel;
    @NonNull
    private final OrbiWizardController orbiWizardController;
    /**
     * True between a register and the next unregister; it keeps the receiver from being registered
     * twice, which would deliver each answer twice, and from being unregistered when it is not
     * registered, which Android rejects with an exception.
     */
    private boolean registered;

    public CableOrbiHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull ConnectivityController connectivityController,
                            @NonNull Context context, @NonNull UpController upController, @NonNull DeviceAPIController deviceAPIController,
                            @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel,
                            @NonNull RouterWizardController routerWizardController, @NonNull ContentModel contentModel,
                            @NonNull LocalStorageModel localStorageModel, @NonNull OrbiWizardController orbiWizardController) {
        super(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.routerWizardController = routerWizardController;
        this.contentModel = contentModel;
        this.orbiWizardController = orbiWizardController;
    }

    public void registerCableOrbiCallBackHandler() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(CableOrbiSoapService.RESPONSE_ACTION_GET_CABLE_STATUS);
        filter.addAction(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE); // the internet check polled beside it
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        appContext.registerReceiver(cableReceiver, filter);
        registered = true;
    }

    public void unRegisterCableOrbiCallBackHandler() {
        if (registered) {
            appContext.unregisterReceiver(cableReceiver);
            registered = false;
        }
    }

    @NonNull
    private final BroadcastReceiver cableReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            // The download result is checked first and returns, so every other intent this
            // receiver gets falls through to the status handling below; given the filter, that is
            // the cable status answer.
            if (RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE.equals(intent.getAction())) {
                if (navController.currentCableOrbiWizardActivity != null) {
                    // Only the download's success flag comes from the intent, and a missing flag
                    // counts as failure; the host address is read from the router status model
                    // when the answer arrives.
                    navController.currentCableOrbiWizardActivity.cableOrbiInternetConnResult(new InternetCheckResult(
                            intent.getBooleanExtra(RouterTestDownloadService.EXTRA_RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS, false), "", "", 0L, routerStatusModel.getHostAddress()));
                }
                return;
            }
            boolean success = intent.getBooleanExtra(CableOrbiSoapService.EXTRA_ACTION_CABLE_ORBI_SUCCESS, false);
            String status = intent.getStringExtra(CableOrbiSoapService.EXTRA_RESPONSE_GET_CABLE_STATUS);
            NtgrLogger.ntgrLog(TAG, "cable status " + success + " " + status);
            // A failed poll or a missing status leaves the last stored cableStatus in place, so
            // the model keeps the most recent good reading; for example, success true with a null
            // status changes nothing.
            if (success && status != null) {
                routerStatusModel.cableStatus = status;
            }
            if (navController.currentCableOrbiWizardActivity != null) { // the activation's status line
                String responseCode = intent.getStringExtra(CableOrbiSoapService.EXTRA_ACTION_CABLE_ORBI_RESPONSE_CODE);
                // The screen is told success only when the status was also stored, and it gets an
                // empty code rather than null when the router sent none.
                navController.currentCableOrbiWizardActivity.cableStatusResult(success && status != null, responseCode == null ? "" : responseCode);
            }
        }
    };
}
