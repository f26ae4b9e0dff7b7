/*
 * Performs a factory reset of the router as a one-shot SOAP request whose answer arrives as a
 * broadcast. startFactoryReset stops other router traffic, registers resetReceiver and starts the
 * request. The receiver unregisters itself and hands the success flag to factoryResetResult. On
 * success the stored admin password is cleared and, after the configured reboot delay, the
 * searching screen is shown and connectToRouter runs; on failure only an error toast appears.
 */
package com.torvilor.netgearup.core.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterResetToFactoryDefaultSoapService;
import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * Resets the router to its factory defaults, then waits for it to restart and looks for it again.
 */
public class FactoryResetHandler extends BaseHandler {
    private static final String TAG_MODULE = "FactoryResetHandler";
    /**
     * The extra name the receiver reads for the outcome; it has to match the key under which the
     * reset service puts its result.
     */
    private static final String EXTRA_FACTORY_RESET_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_CONFIG_FACOTRY_RESET_SUCCESS";

    @NonNull
    private final ContentModel contentModel;

    public FactoryResetHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                               @NonNull ConnectivityController connectivityController,
                               @NonNull Context appContext,
                               @NonNull UpController upController,
                               @NonNull DeviceAPIController deviceAPIController,
                               @NonNull NavController navController,
                               @NonNull RouterStatusModel routerStatusModel,
                               @NonNull ContentModel contentModel,
                               @NonNull LocalStorageModel localStorageModel) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.contentModel = contentModel;
    }

    /** Sends the reset with the router's admin password; polling and other screens' callbacks stop first. */
    public void startFactoryReset(@NonNull String adminPassword) {
        NtgrLogger.ntgrLog(TAG_MODULE, "startFactoryReset()");
        // The wizard, every callback handler and the update task are stopped before the reset.
        // This keeps other requests from reaching the router while it resets and keeps their
        // answers from arriving afterwards.
        applicationLifecycleHandler.unRegisterWizardController();
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        IntentFilter filter = new IntentFilter(RouterResetToFactoryDefaultSoapService.RESPONSE_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered before the request starts, so even an immediate answer is received.
        appContext.registerReceiver(resetReceiver, filter);
        // The request carries the admin password given by the caller plus the serial number and
        // SOAP port of the current router, with the timeout from the config.
        RouterResetToFactoryDefaultSoapService.startResetToFactoryDefault(appContext, adminPassword, routerStatusModel.serialNumber,
                routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout());
    }

    private void factoryResetResult(boolean success) {
        NtgrLogger.ntgrLog(TAG_MODULE, "factoryResetResult() " + success);
        // A false or absent result ends here; the stored password and the current connection are
        // left as they were.
        if (!success) {
            navController.showErrorToast();
            return;
        }
        // The router forgets its admin password; the stored one no longer works.
        localStorageModel.clearAdminPassword(routerStatusModel.deviceClass);
        // Posted to the main looper because showing the search screen is UI work. The reboot delay
        // from the config gives the router time to come back before searching starts.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            navController.showSearchingNetwork();
            connectToRouter();
        }, getConfigModel().getRebootDelay());
    }

    @NonNull
    private final BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            // Unregisters first, so each registration handles exactly one answer.
            appContext.unregisterReceiver(this);
            // The default is false, so an answer without the extra is handled as a failed reset.
            factoryResetResult(intent.getBooleanExtra(EXTRA_FACTORY_RESET_SUCCESS, false));
        }
    };
}
