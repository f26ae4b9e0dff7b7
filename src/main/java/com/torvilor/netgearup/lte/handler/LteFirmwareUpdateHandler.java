/*
 * Runs a cellular-modem firmware check and update through DeviceAPIController, and changes the
 * wizard screens to match each result. A check or an update starts by registering this handler for
 * device callbacks and sending a request. lteFirmwareCheckResults and lteUpdateFirmwareResult then
 * deliver outcomes to the caller's LteFWUpdateAvailableCallback or to NavController screens. Final
 * outcomes unregister the handler, while progress codes keep it registered for later results.
 * routerStatusModel.upgradeInformation carries the version pair from the check into the update
 * result. After an install, a Handler timer waits the longer of the reported reboot time and the
 * configured delay, then shows success or, after a failure in remote mode, asks for router info
 * again.
 */
package com.torvilor.netgearup.lte.handler;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the public entry point for starting a check or an update, and as the callback target
 * that DeviceAPIController calls with the results.
 */
public class LteFirmwareUpdateHandler extends BaseHandler implements DeviceAPIController.LteFirmwareUpdateCallbackHandler {
    protected final ContentModel contentModel;
    /**
     * Receives check outcomes. Each checkForLteFWUpdate call sets it, so a later call replaces the
     * earlier receiver.
     */
    private LteFWUpdateAvailableCallback lteFWUpdateAvailableCallback;

    /**
     * Timer and pending task for the post-install wait. They are kept so restartWithDelay can
     * cancel a pending wait before it posts a new one.
     */
    private Handler delayHandler;

    private Runnable delayedRunnable;

    private ConnectivityController connectivityController;

    /**
     * Created on first use by getLteFwUpdateExp and reused after that.
     */
    private LteFwUpdateExp lteFwUpdateExp;

    @Inject
    public LteFirmwareUpdateHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                                    @NonNull Context appContext,
                                    @NonNull UpController upController,
                                    @NonNull DeviceAPIController deviceAPIController,
                                    @NonNull NavController navController,
                                    @NonNull TrackingController trackingController,
                                    @NonNull ConnectivityController connectivityController,
                                    @NonNull ContentModel contentModel,
                                    @NonNull RouterStatusModel routerStatusModel,
                                    @NonNull LocalStorageModel localStorageModel) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel,
                deviceAPIController, navController, routerStatusModel, upController);
        this.connectivityController = connectivityController;
        this.contentModel = contentModel;
    }

    /**
     * Outcomes of a check. readyToUpdateFW and fWUpdateUpToDate end a successful check and
     * checkingFWFailed ends a failed one. fWDownloading and checkingFW report progress while the
     * check goes on.
     */
    public interface LteFWUpdateAvailableCallback {
        void fWDownloading();
        void fWUpdateUpToDate();
        void checkingFWFailed();
        void checkingFW();
        void readyToUpdateFW();
    }

    public void checkForLteFWUpdate(@NonNull LteFWUpdateAvailableCallback lteFWUpdateAvailableCallback) {
        // The receiver is stored before registering and sending, so results for this request can
        // reach it.
        this.lteFWUpdateAvailableCallback = lteFWUpdateAvailableCallback;
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "CheckAndDownloadLteFW");
        registerLteFirmwareUpdateHandlerCallbacks();
        deviceAPIController.sendCheckAndDownloadNewLteFW();
    }

    /**
     * Starts installing the new firmware, and the answer arrives in lteUpdateFirmwareResult. It
     * leaves the stored check receiver unchanged.
     */
    public void updateLteFW() {
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "updateLteFW");
        registerLteFirmwareUpdateHandlerCallbacks();
        deviceAPIController.sendUpdateNewLteFW();
    }
    private void registerLteFirmwareUpdateHandlerCallbacks() {
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "Register callback");
        // Registers under the class name as the key, and unregistering uses the same key to remove
        // it.
        deviceAPIController.registerLteFWUpdateCallBackHandler(this, LteFirmwareUpdateHandler.class.getName());

    }

    private void unRegisterLteFirmwareUpdateHandlerCallbacks() {
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "Unregister callback");
        deviceAPIController.unregisterLteFWUpdateCallBackHandler(LteFirmwareUpdateHandler.class.getName());
    }

    @Override
    public void lteFirmwareCheckResults(boolean success, @NonNull String currentLteVersion, @NonNull String newLteVersion, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFirmwareCheckResults() " + success + ", " + currentLteVersion + ", " + newLteVersion + ", " + responseCode);
        // Recorded for every result whatever the outcome, so lteUpdateFirmwareResult can later
        // read the new version from it. The first argument is always false here.
        routerStatusModel.upgradeInformation = new UpgradeInformation(false, routerStatusModel.serialNumber, currentLteVersion, newLteVersion);
        if (success) {
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFirmwareCheckResults(): SUCCESS");
            // Uses exact string equality, not version ordering. For example, current and new both
            // equal gives up to date, and any difference counts as an available update.
            if (!currentLteVersion.equals(newLteVersion)) {
                lteFWUpdateAvailableCallback.readyToUpdateFW();
            } else {
                lteFWUpdateAvailableCallback.fWUpdateUpToDate();
            }
            // A successful check is final, so the handler stops listening.
            unRegisterLteFirmwareUpdateHandlerCallbacks();
        } else if (responseCode.equals("001") ||
                responseCode.equals("002") ||
                responseCode.equals("003") ||
                responseCode.equals("004")) {
            // Response codes 001 through 004 are treated as a failed check and end the listening.
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFirmwareCheckResults(): FAIL");
            lteFWUpdateAvailableCallback.checkingFWFailed();
            unRegisterLteFirmwareUpdateHandlerCallbacks();
        } else if (responseCode.equals("005")) {
            // Progress only: the handler stays registered so the next result still arrives.
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFirmwareCheckResults(): DOWNLOAD");
            lteFWUpdateAvailableCallback.fWDownloading();
        } else if (responseCode.equals("006")) {
            // Progress only, like code 005. Registration is kept.
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFirmwareCheckResults(): CHECKING");
            lteFWUpdateAvailableCallback.checkingFW();
        } else {
            // Any other code, including an empty string, is treated as a failure.
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFirmwareCheckResults(): Unhandled response");
            lteFWUpdateAvailableCallback.checkingFWFailed();
            unRegisterLteFirmwareUpdateHandlerCallbacks();
        }
    }

    @Override
    public void lteUpdateFirmwareResult(boolean success, @NonNull String rebootTime) {
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "firmwareUpdateResults(): " + success + ", reboot time: " + rebootTime);
        if (success) {
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteUpdateFirmwareResult(): SUCCESS");
            // Reads the version that the earlier check saved. This must happen before
            // waitForFirmwareInstallAndReboot clears upgradeInformation.
            routerStatusModel.getBroadbandInfo().setNewModemSWVersion(routerStatusModel.upgradeInformation.getNewLteVersion());
            waitForFirmwareInstallAndReboot(rebootTime, false);
        } else if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            // In remote mode the version is checked again after the reboot delay
            waitForFirmwareInstallAndReboot(rebootTime, true);
        }  else {
            // Outside remote mode, a failed update ends at a failure screen and the handler stops
            // listening.
            firmwareCheckOrUpdateProblem();
        }
    }

    public void hitCheckLteFwUpdate(@NotNull BaseActivity activity) {
        // Overload that takes the wizard model from the activity.
        hitCheckLteFwUpdate(activity.wizardStatusModel);
    }
    public void hitCheckLteFwUpdate(@NotNull WizardStatusModel wizardStatusModel){
        // Shows the checking progress screen first. The callbacks below replace it when a final
        // result arrives.
        navController.showProgressWizardContent(
                contentModel.checkForNewFirmWareContent,
                wizardStatusModel.stepOrbiApplyConfig,
                ProgressActivity.ProgressWizardActivityState.CHECKING_FIRMWARE);
        checkForLteFWUpdate(new LteFWUpdateAvailableCallback() {
            @Override
            public void fWDownloading() {
                // Progress only, so the progress screen stays shown.
                NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "LteFWUpdateAvailableCallback -> fWDownloading()");
            }

            @Override
            public void fWUpdateUpToDate() {
                NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "LteFWUpdateAvailableCallback -> fWUpdateUpToDate()");
                navController.showProgressWizardContent(
                        contentModel.orbiFirmwareUpToDate,
                        wizardStatusModel.stepOrbiApplyConfig,
                        ProgressActivity.ProgressWizardActivityState.FIRMWARE_UP_TO_DATE);
            }

            @Override
            public void checkingFWFailed() {
                NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "LteFWUpdateAvailableCallback -> checkingFWFailed()");

                navController.showProgressWizardContent(
                        contentModel.checkingFirmwareFailedContent,
                        wizardStatusModel.stepOrbiApplyConfig,
                        ProgressActivity.ProgressWizardActivityState.CHECK_FIRMWARE_FAIL);
            }

            @Override
            public void checkingFW() {
                // Progress only, so the progress screen stays shown.
                NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "LteFWUpdateAvailableCallback -> checkingFW()");

            }

            @Override
            public void readyToUpdateFW() {
                NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "LteFWUpdateAvailableCallback -> readyToUpdateFW()");
                // Closes the progress screen first, then opens the update confirmation screen.
                navController.finishProgressactivity();
                navController.showFirmwareConfirmationFromDashboard(true);
            }

        });
    }

    public void userAcceptLteFirmwareUpdate(){
        // Stops the running update task and clears every registered handler. This handler must
        // then register again, because the clearing removes it too.
        deviceAPIController.stopUpdateTask();
        deviceAPIController.unRegisterAllCallbackHandlers();

        registerLteFirmwareUpdateHandlerCallbacks();
        // Any deviceClass other than this exact string goes to the router wizard.
        if (routerStatusModel.deviceClass.equals("Orbi")){
            navController.showOrbiWizardContent(contentModel.updatingFirmwareContentOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        } else {
            // also used by Router
            navController.showRouterWizardContent(contentModel.downloadFirmware);
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_DOWNLOAD);
        }
        // Sends the install request after the screen is set, so the result lands on the download
        // state.
        updateLteFW();
    }

    private void waitForFirmwareInstallAndReboot(String mRebootTime, boolean remoteMode) {
        // Cleared because lteUpdateFirmwareResult has already used the version pair.
        routerStatusModel.upgradeInformation = null;

        // Set the firmware install step timer
        contentModel.installFirmwareStep.setProgressDuration(getLteFwUpdateRecoveryMaxTime(mRebootTime));

        // "Router" and any unknown deviceClass share the install state. Only "Orbi" gets the
        // reboot screen and the isLteFwUpdate flag.
        switch (routerStatusModel.deviceClass){
            case "Router":
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_INSTALL);
                break;
            case "Orbi":
                OrbiWizardActivity.isLteFwUpdate = true;
                navController.showOrbiWizardContent(contentModel.rebootingOrbiContent,
                        OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
                break;
            default:
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_INSTALL);
                break;
        }

        // Same duration as the one set on installFirmwareStep above, so the progress bar and the
        // timer run for equal lengths.
        restartWithDelay(getLteFwUpdateRecoveryMaxTime(mRebootTime), remoteMode);
    }

    private void firmwareCheckOrUpdateProblem() {
        // Stops listening before showing the failure screen.
        unRegisterLteFirmwareUpdateHandlerCallbacks();
        if (routerStatusModel.deviceClass.equals("Orbi")) {
            navController.showOrbiWizardContent(contentModel.checkingFirmwareFailedContent,
                    OrbiWizardActivity.OrbiWizardActivityState.CHECK_FIRMWARE_FAIL_DASHBOARD);
        } else {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_FAIL_DASHBOARD);
        }
    }

    private void restartWithDelay(final int mRebootTime, boolean isRemoteMode) {
        // Cancels any wait still pending from an earlier call, so only one delayed action is
        // queued at a time.
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
        // The no-argument Handler binds to the calling thread's Looper, and the delayed action
        // later runs on that thread.
        delayHandler = new Handler();

        // In remote mode the timer re-reads router info instead of declaring success. Otherwise it
        // shows success.
        delayedRunnable = isRemoteMode ?
                this::validateFirmwareVersion : this::showSuccess;

        // The delay is in milliseconds, as postDelayed expects. For example, 240000 waits four
        // minutes.
        delayHandler.postDelayed(delayedRunnable, mRebootTime);
    }

    private void validateFirmwareVersion(){
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "validateFirmwareVersion");
        // Requests router info from the device once the wait has passed.
        deviceAPIController.getRouterInfo(false);
    }

    /**
     * Method used to show firmware update success
     */
    private void showSuccess() {
        NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "showSuccess");
        // Drops this handler and then every other registered handler, so no device callbacks
        // remain active.
        unRegisterLteFirmwareUpdateHandlerCallbacks();
        deviceAPIController.unRegisterAllCallbackHandlers();
        // "Router" and any unknown deviceClass share the success state. Only "Orbi" shows its own
        // success content.
        switch (routerStatusModel.deviceClass) {
            case "Router":
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_SUCCESS_DASHBOARD);
                break;
            case "Orbi":
                navController.showOrbiWizardContent(contentModel.updatingFirmwareSuccesfulContent,
                        OrbiWizardActivity.OrbiWizardActivityState.CHECK_FIRMWARE_SUCCESS);
                break;
            default:
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_SUCCESS_DASHBOARD);
        }

        connectivityController.setCheckFWStatusForAppSee(true);

        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.DASHBOARD_FWUPDT);
    }
    @NonNull
    public LteFwUpdateExp getLteFwUpdateExp() {
        // Built once with a fixed experiment key, and the same instance is returned afterwards.
        if (lteFwUpdateExp == null) {
            lteFwUpdateExp = new LteFwUpdateExp("app_isltefwupdatedsupported");
        }
        return lteFwUpdateExp;
    }

    public int getLteFwUpdateRecoveryMaxTime(@NonNull String mRebootTime){
        // The reported reboot time is taken as seconds and converted to milliseconds. Its 0
        // argument is the fallback given to StringUtils.parseInt. Example: "180" becomes 180000. A
        // configured delay of 240000 returns 240000, and a configured delay of 120000 returns
        // 180000.
        int rebootTime = StringUtils.parseInt(mRebootTime, 0) * 1000;
        // The configured delay wins when it is longer than the reported reboot time
        if(getConfigModel().getLteFwUpdateRebootDelay() > rebootTime) {
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "lteFwUpdateRebootDelay time used from config.json file.: " + getConfigModel().getLteFwUpdateRebootDelay());
            return getConfigModel().getLteFwUpdateRebootDelay();
        } else {
            NtgrLogger.ntgrLog("LteFirmwareUpdateHandler", "reboot Time: " + rebootTime);
            return rebootTime;
        }
    }

    /**
     * Feature-flag wrapper around an experiment key. The flag value itself comes from
     * OptimizelyHelper.
     */
    public static class LteFwUpdateExp extends OptimizelyExp {

        private boolean isFeatureEnabled = false;

        public LteFwUpdateExp(@NonNull String expKey) {
            super(expKey);
        }

        public boolean isFeatureEnabled() {
            // Reads the helper again on every call, so the field only holds the last answer.
            isFeatureEnabled = OptimizelyHelper.isLteFwUpdateSupportedEnabled();
            return isFeatureEnabled;
        }

        public void setFeatureEnabledFalse() {
            // Clears the stored field. The next isFeatureEnabled call reads the helper again and
            // overwrites it.
            isFeatureEnabled = false;
        }
    }
}
