/*
 * Reboots the router through a fixed SOAP sequence and then either reconnects locally or runs a
 * countdown in remote mode. startReboot takes over all callbacks and sends start-config. Its
 * result triggers the reboot call, whose response carries the reboot time and leads to
 * finish-config. After that, a delayed task searches for the network and reconnects, or
 * rebootCountdown resumes polling. The rebootTime and powerUpHelper fields are shared across these
 * steps to compute the wait.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;

/**
 * This class is responsible for rebooting the router
 * it stores reference of powerUpHelper class
 * and send Reboot API to router
 */
public class RebootHandler extends BaseHandler implements DeviceAPIController.RebootCallbackHandler {
    private static final String TAG_MODULE = "RebootHandler";
    /**
     * Set by either startReboot overload. It must be non-null before getRebootTime runs for a
     * non-extender device.
     */
    private PowerUpHelper powerUpHelper;
    /**
     * Reboot duration in milliseconds, taken from the reboot response. It is reset to 0 at the
     * start of each reboot.
     */
    public int rebootTime = 0;
    public RebootHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                         @NonNull ConnectivityController connectivityController,
                         @NonNull Context appContext,
                         @NonNull UpController upController,
                         @NonNull DeviceAPIController deviceAPIController,
                         @NonNull NavController navController,
                         @NonNull RouterStatusModel routerStatusModel,
                         @NonNull LocalStorageModel localStorageModel) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
    }


    /**
     * Uses the activity's PowerUpHelper for delay calculation, then starts the sequence.
     */
    public void startReboot(@NonNull BaseActivity activity) {
        powerUpHelper = activity.getPowerUpHelper();
        initialize();
    }

    public void startReboot(@NonNull PowerUpHelper powerUpHelper) {
        this.powerUpHelper = powerUpHelper;
        initialize();
    }

    /**
     * Handlers are removed before this one is registered, so during the reboot only RebootHandler
     * receives router results.
     */
    private void initialize() {
        rebootTime = 0;

        // Disable WizardController so that its messages don't reach other screens during reboot.
        applicationLifecycleHandler.unRegisterWizardController();

        // Remove all callbacks and stop SOAP polling.
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();

        // Save control to RebootHandler from this moment on.
        deviceAPIController.registerRebootCallBackHandler(this, "com.torvilor.netgearup.core.handler.RebootHandler");
        // Starts the chain: start-config result, then reboot, then finish-config.
        deviceAPIController.sendStartConfig();
    }

    @Override
    public void handleRebootResult(final boolean rebootResult, @NonNull final String resp) {
        // The response is read as seconds. For example, "120" becomes 120000 ms, and an unparsable
        // value becomes 0.
        rebootTime = StringUtils.parseInt(resp, 0) * 1000;

        if (rebootResult) {
            NtgrLogger.ntgrLog(TAG_MODULE, "Reboot API successful: sending ConfigFinished, RebootTime: " + resp);

            deviceAPIController.sendFinishConfig();
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "Reboot API Failed");
            // Outside remote mode the app waits out the reboot and reconnects even though the
            // reboot call failed. Remote mode only runs the countdown.
            if(!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                // new Handler() binds to the calling thread's Looper, so this callback must arrive
                // on a thread that has one.
                new Handler().postDelayed(() -> {
                    navController.showSearchingNetwork();
                    connectToRouter();
                }, getRebootTime());
            }else{
                rebootCountdown();
            }
        }
        // Shown on both success and failure, after the follow-up action has been scheduled.
        navController.showRebooting(routerStatusModel);
    }

    /**
     * For an extender, returns the larger of the configured delay and rebootTime. For example, a
     * configured delay of 90000 and a response of "60" (60000) gives 90000, while "120" gives
     * 120000. Any other device uses the PowerUpHelper delay and ignores rebootTime.
     */
    public int getRebootTime() {
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            if (getConfigModel().getRebootDelay() > rebootTime) {
                NtgrLogger.ntgrLog(TAG_MODULE, "getRebootTime(): time used from config.json file.: " + getConfigModel().getRebootDelay());
                return getConfigModel().getRebootDelay();
            }
            NtgrLogger.ntgrLog(TAG_MODULE, "getRebootTime(): Reboot time used from Reboot SOAP api.: " + rebootTime);
            return rebootTime;
        } else {
            return powerUpHelper.getDelay(routerStatusModel);
        }
    }

    @Override
    public void startConfigResults(final boolean startConfigResult) {
        if (startConfigResult) {
            NtgrLogger.ntgrLog(TAG_MODULE, "StartConfig successful: sending Reboot API");

            // The reboot is sent only after start-config succeeds. Its response arrives in
            // handleRebootResult.
            deviceAPIController.sendReboot();
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "Reboot API Failed");

            // On failure the sequence stops here: no reboot is sent, and this handler unregisters
            // itself.
            showErrorToast();
        }
    }

    @Override
    public void configFinishedResults(final boolean finishedResult) {
        // Unregistered first, because finish-config is the last result this handler expects.
        deviceAPIController.unRegisterRebootCallBackHandler("com.torvilor.netgearup.core.handler.RebootHandler");

        if (finishedResult) {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED", NtgrLogger.LogType.V);
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "Failed RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED", NtgrLogger.LogType.V);
        }
        if(!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            new Handler().postDelayed(() -> {
                navController.showSearchingNetwork();
                connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.DASHBOARD_REBOOT);
                connectToRouter();
            }, (long) getRebootTime() - routerStatusModel.getRestartWifiDelay());
        }
        else{
            rebootCountdown();
        }
    }

    private void showErrorToast() {
        navController.showErrorToast();
        deviceAPIController.unRegisterRebootCallBackHandler("com.torvilor.netgearup.core.handler.RebootHandler");
    }

    /**
     * Used in remote mode. The countdown and the delayed resume both read getRebootTime, so
     * polling resumes when the countdown ends.
     */
    private void rebootCountdown() {
        // Start countdown timer.
        navController.startCountdown(getRebootTime());
        // Apply reboot time
        new Handler().postDelayed(() -> {
            NtgrEventManager.sendPollingDebug("SoapPollingResumed", "RebootHandler", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
            deviceAPIController.resumePolling();
            navController.showOverview(routerStatusModel.deviceClass);
        }, getRebootTime());
    }
}
