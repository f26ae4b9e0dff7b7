package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * Drives the Orbi setup wizard. It marks WizardStatusModel steps completed and calls
 * checkOrbiWizardProgress to move to the next screen. It also receives Orbi and parental-control
 * callbacks from DeviceAPIController.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler,
        DeviceAPIController.ParentalControlCallbackHandler {
    public boolean handlingScanningResults;
    public boolean isDeferWiFIResetEnabled;
    private NetgearUpApp netgearUpApp;
    public boolean setupInitiated;
    public boolean detectAgain = false;
    @NonNull
    public String currentSSID = "";
    public boolean handlingProviderSetupAutoReconnect = false;
    protected boolean wifiDelayComplete = false;
    protected boolean autoConnectionInProgress = false;
    public boolean onBoarding = false;
    public boolean isRouterDetected = false;
    private boolean qrAutoReconnectFail = false;
    private boolean firmwareUpdateInProgress = false;
    private boolean isVoiceSupported = false;
    @Nullable
    private Handler providerSetupAutoReconnHandler = null;
    @Nullable
    private Runnable providerSetupAutoReconnRunnable = null;
    private boolean needToCallWizardProgress = false;
    private boolean isRouterStatusModelClearedInOnboarding = false;
    Context appContext;
    @NonNull
    protected NavController navController;
    @NonNull
    protected ApplicationLifecycleHandler applicationLifecycleHandler;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    private ConnectivityController connectivityController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected ContentModel contentModel;
    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;

    /**
     * Resets per-detection state only. onBoarding, setupInitiated and detectAgain are reset
     * separately by settingInitializeVariables.
     */
    public void clearGlobalVariables() {
        firmwareUpdateInProgress = false;
        // Reset to an empty string, not null, because the field and getCurrentSSID are declared
        // non-null.
        currentSSID = "";
        handlingProviderSetupAutoReconnect = false;
        handlingScanningResults = false;
        qrAutoReconnectFail = false;
        routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.NONE;
        isVoiceSupported = false;
        routerStatusModel.isModelOfOrbiWithNoModelName = false;
        routerStatusModel.setScannedModel("");
        routerStatusModel.setEthernetCheckCompleted(false);
    }

    protected void handleConnectFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
        NtgrLog.log("OrbiWizardController", "handleConnectFailure");
        TransitionTracker.get().begin();
        finishEducationalSliderActivity();
        // The slider CTA state is cleared only when the slider is enabled and visible, before
        // switching to the detection screen.
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)
                && navController.isAbstractSliderActivityVisible()) {
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NONE);
        }
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        connectivityController.showTroubleshootingManualConnectScreen(detectionResponseError);
    }

    protected void finishEducationalSliderActivity() {
        navController.finishEducationalSliderActivity(true);
    }

    protected void handleConnectSuccess() {
        NtgrLog.log("OrbiWizardController", "handleConnectSuccess, handlingProviderSetupAutoReconnect: "
                + handlingProviderSetupAutoReconnect + ", " + "handlingScanningResults: " + handlingScanningResults
                + ", " + "firmwareUpdateInProgress: " + firmwareUpdateInProgress);
        // registering OrbiCallBackHandler
        deviceAPIController.registerOrbiCallBackHandler(this,
                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
        applicationLifecycleHandler.registerWizardController(this);

        // Cleared on every successful connect, so a later reconnect does not see stale
        // auto-connection state.
        wifiDelayComplete = false;
        autoConnectionInProgress = false;

        // Only the first true flag in this chain is handled, in this priority: provider-setup
        // reconnect, scanning results, firmware update, then the normal path. Each handled flag
        // except firmwareUpdateInProgress is cleared here, so the next reconnect falls through to
        // a later branch.
        if (handlingProviderSetupAutoReconnect) {
            finishEducationalSliderActivity();
            handlingProviderSetupAutoReconnect = false;
        } else if (handlingScanningResults) {
            wizardStatusModel.stepDetectOrbi.setCompleted(true);
            handlingScanningResults = false;
            // The detect step is marked completed before this runs, so the progress check 5000 ms
            // later on the main thread moves past detection instead of repeating it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                finishEducationalSliderActivity();
                checkOrbiWizardProgress();
            }, 5000);
        } else if (firmwareUpdateInProgress) {
            TransitionTracker.get().begin();
            finishEducationalSliderActivity();
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
            wizardStatusModel.newFirmwareCheck.setCompleted(true);
            checkOrbiWizardProgress();
        } else {
            TransitionTracker.get().begin("Screen_SearchingNetwork");
            finishEducationalSliderActivity();

            //notify band steering that pending changes have been completed
            routerStatusModel.band2GStatus.pendingChangesComplete();

            // Once configuration has finished, mark the auto reconnect after personalization step as completed.
            if (wizardStatusModel.stepFinishConfig.isCompleted()) {
                // The auto-reconnect-after-personalization step is only marked once configuration
                // has finished; an earlier reconnect leaves it untouched.
                wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            }
            setupInitiated = true;

            // When the user is interacting with the visible slider after configuration has
            // finished, the wizard is not advanced here. The slider CTA is switched to the
            // personalise state instead, and progress continues only from the other branch.
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel) && navController.isAbstractSliderActivityVisible() && navController.getAbstractSliderActivity() != null && navController.getAbstractSliderActivity().isUserInteraction() && wizardStatusModel.stepFinishConfig.isCompleted()) {
                SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.ORBI_ONBOARDING_PERSONALISE);
            } else {
                checkOrbiWizardProgress();
            }
        }
    }

    public boolean isHandlingScanningResults() {
        return handlingScanningResults;
    }

    public void setHandlingScanningResults(boolean handlingScanningResults) {
        this.handlingScanningResults = handlingScanningResults;
    }

    public boolean isQrAutoReconnectFail() {
        return qrAutoReconnectFail;
    }

    public boolean isVoiceSupported() {
        return isVoiceSupported;
    }

    public void setVoiceSupported(boolean voiceSupported) {
        isVoiceSupported = voiceSupported;
    }

    @NonNull
    public String getCurrentSSID() {
        return currentSSID;
    }

    @Nullable
    public Handler getProviderSetupAutoReconnHandler() {
        return providerSetupAutoReconnHandler;
    }

    @Nullable
    public Runnable getProviderSetupAutoReconnRunnable() {
        return providerSetupAutoReconnRunnable;
    }

    public void setNeedToCallWizardProgress(boolean callWizardProgress) {
        needToCallWizardProgress = callWizardProgress;
    }

    private void sendGetRemoteDevices() {
        NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices started");
        // All three outcomes mark the remote-claim step completed and advance the wizard, so this
        // check never blocks setup. Progress is routed through the UI-thread variant because it is
        // started from an API callback.
        RemoteHelper.sendGetRemoteDevices(localStorageModel, routerStatusModel, getConfigModel(), new RemoteHelper.RemoteDeviceListAPICallback() {
            /**
             *  This method is called after sendGetRemoteDevices API success.
             */
            @Override
            public void success() {
                NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices success");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkOrbiWizardProgressRunUIThread(OrbiWizardController.this);
            }

            @Override
            public void failure() {
                // We don't interrupt the user flow, the failure is only logged
                NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkOrbiWizardProgressRunUIThread(OrbiWizardController.this);
            }

            @Override
            public void ssoFailure() {
                // We don't interrupt the user flow, the failure is only logged
                NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices SSO failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkOrbiWizardProgressRunUIThread(OrbiWizardController.this);
            }
        });
    }

    /**
     * validate the product type selected and the detected device.
     * Orbi LTE router + Non-LTE product = not allowed
     * Orbi Non-LTE router + LTE product = not allowed.
     * Also @link ProductTypeUtils#isLteLanSetupSelected(RouterStatusModel)
     *
     * @param detectionResponse - detected device
     * @return true if selection is valid, otherwise false.
     */
    public boolean validateProductSelected(@NonNull DetectionResponse detectionResponse) {
        // Valid exactly when "LTE chosen" matches detectionResponse.lteSupport, where "LTE chosen"
        // means the LTE product type or the LTE LAN setup is selected. For example, LTE LAN setup
        // with lteSupport false is rejected, and neither selection with lteSupport true is
        // rejected.
        return (!((ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)
                || ProductTypeUtils.isLteLanSetupSelected(routerStatusModel)) && !detectionResponse.lteSupport) &&
                !(!ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)
                        && !ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && detectionResponse.lteSupport));
    }

    /**
     * Method to show instruction for failure cases.
     */
    public void showInstructionForFailureCases() {
        NtgrLog.log("OrbiWizardController", "showInstructionForFailureCases()");
        setDetectionFailCase(true);
        showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
    }

    private boolean isDetectionFailCase = false;

    public boolean isDetectionFailCase() {
        return isDetectionFailCase;
    }

    public void setDetectionFailCase(final boolean detectionFailCase) {
        isDetectionFailCase = detectionFailCase;
    }

    /**
     * Restarts the flow as onboarding for Ethernet setup. The wizard model and flags are reset
     * first, then the steps before real detection are skipped.
     */
    public void reRunEthSetup() {
        settingInitializeVariables(true);
        //we also don't care what happened. We just need to navigate to real detection.
        wizardStatusModel.stepDetectRouter.setCompleted(true);
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        wizardStatusModel.stepCheckTimeZone.setCompleted(true);
        wizardStatusModel.stepConfigAPMode.setCompleted(true);
        //now, we go to real detection.
        checkOrbiWizardProgress();
    }

    /**
     * Method to show ethernet educational screen
     */
    private void showEducationScreen() {
        if (ProductTypeUtils.isLteLanSetupSelected(routerStatusModel)) {
            showConnectLteOrbiEthernet();
        } else {
            showConnectOrbiEthernet();
        }
    }

    /**
     * Resets callbacks, wizard flags and the wizard model for a new run; onBoard selects which
     * model initialisation is used.
     */
    private void settingInitializeVariables(boolean onBoard) {
        // appContext must be a NetgearUpApp instance, otherwise this cast throws
        // ClassCastException.
        netgearUpApp = (NetgearUpApp) appContext;
        // Unregister everything before registering the parental control handler; doing it the
        // other way round would drop that handler. The Orbi callback handler is registered only
        // later, in handleConnectSuccess.
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        //registering ParentalControlCallbackHandler
        deviceAPIController.registerParentalControlCallBackHandler(this,
                "com.torvilor.netgearup.router.control.ParentalControlController");
        applicationLifecycleHandler.registerWizardController(this);
        this.onBoarding = onBoard;
        this.isRouterDetected = false;
        setupInitiated = false;
        detectAgain = false;

        initializeWizardModel(onBoard);

        //reset the firmware download booleans.
        firmwareUpdateInProgress = false;
        temporarilyLeftApp = false;
        leftApp = false;
        wifiDelayComplete = false;
        autoConnectionInProgress = false;

        isRouterStatusModelClearedInOnboarding = false;
        setCheckEthernetCableVisible(false);
        setCheckInternetStatusVisible(false);

    }

    /**
     * Shows the educational slider when it is enabled, otherwise the older detect-again screen.
     */
    private void showEducationalSliders() {
        NtgrLog.log("OrbiWizardController", "showEducationalSliders");
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            NtgrLog.log("OrbiWizardController", "showEducationalSliders : starting Educational slider");
            String runningSubtitle = com.torvilor.netgearup.core.utils.SliderHelper.getSliderProgressBarSubTitle(appContext, routerStatusModel);

            // Treated as having satellites if either the reported count or the satellite list is
            // non-zero.
            boolean isSatellite = routerStatusModel.getNumSatellites() > 0 || routerStatusModel.getAllSatellites().size() > 0;
            SliderClassContentModel sliderClassContentModel = new SliderClassContentModel();
            sliderClassContentModel.setTitle(com.torvilor.netgearup.core.utils.SliderHelper.getEducationalSliderTitle(appContext, routerStatusModel));
            sliderClassContentModel.setProgressBarVisible(true);
            // 300000 ms gives the slider progress bar a five-minute run.
            sliderClassContentModel.setProgressBarTime(300000);
            sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
            sliderClassContentModel.setProgressBarRunningSubtitle(runningSubtitle);
            sliderClassContentModel.setAutoScrollEnabled(true);
            sliderClassContentModel.setSliderFragmentContentModels(com.torvilor.netgearup.core.utils.SliderHelper.getSliderFragmentsListOnboarding(appContext, routerStatusModel, isSatellite));
            // numFragments is set only when the fragment list is non-null; otherwise it keeps its
            // default.
            if (sliderClassContentModel.getSliderFragmentContentModels() != null) {
                sliderClassContentModel.setNumFragments(sliderClassContentModel.getSliderFragmentContentModels().size());
            }

            sliderClassContentModel.setButtonVisibility(true);
            sliderClassContentModel.setButtonText(appContext.getString(R.string.continue_label));
            navController.showSliderScreen(sliderClassContentModel);
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "started");
        } else {
            NtgrLog.log("OrbiWizardController", "showEducationalSliders : starting old searching screen");
            navController.showOrbiWizardContent(contentModel.orbiDetectRouterAgainContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING_AGAIN);
        }
    }

    /**
     * Always clears the four detection-related steps, plus any steps the caller passes, so the
     * next progress check redoes detection. With no arguments, only those four are reset.
     */
    private void handleConnectionLost(WizardStep... steps) {
        TransitionTracker.get().begin();
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
        for (WizardStep step : steps) {
            step.setCompleted(false);
        }
        navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL,
                DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
    }

    /**
     * This method will update the firmware check screen description based on
     * the pending check time in minutes.
     */
    public void updateCheckForNewFirmwareDes() {
        NtgrLog.log("OrbiWizardController", "updateCheckForNewFirmwareDes");
        // Pending minutes 1 to 4 pick the matching countdown text; 0, negative or larger values
        // use the text without a time.
        switch (FirmwareUpdateHandler.getFWCheckPendingTimeInMinute()) {
            case 1:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_1_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_1_mnt));
                break;
            case 2:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_2_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_2_mnt));
                break;
            case 3:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_3_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_3_mnt));
                break;
            case 4:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_4_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_4_mnt));
                break;
            default:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes));
                break;
        }
    }

    /** Defer Wi-Fi flow was over
     *
     */
    public void deferWiFiFlowDone() {
        NtgrLog.log("OrbiWizardController", "deferWiFiFlowDone");
        isDeferWiFIResetEnabled = false;
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepStartConfig.setCompleted(true);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
        wizardStatusModel.stepFinishConfig.setCompleted(true);
        // Set the update firmware content before showing the reboot screen.
        contentModel.updatingFirmwareContentOrbi.setTitle(appContext.getString(R.string.updating_firmware));
        contentModel.updatingFirmwareContentOrbi.setDescription(ProductTypeUtils.isNighthawk() ?
                appContext.getString(R.string.please_wait_while_router_firmware_update) :
                appContext.getString(R.string.please_wait_while_orbi_firmware_update));
        navController.showOrbiWizardContent(contentModel.rebootingOrbiContent, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.REBOOT_ORBI);
        startAutoConnectAfterFwUpdate();
    }

    /**
     * APS api fail/unsupported fallback
     * marks the next step as completed
     */
    public void apsSkuNotSupports() {
        NtgrLog.log("OrbiWizardController", "apsSkuNotSupports");
        wizardStatusModel.stepFetchCountry.setCompleted(true);

    }

    /**
     * APS api fail/success, mark complete and move on to next step
     */
    public void apsSkuNextStep() {
        NtgrLog.log("OrbiWizardController", "apsSkuNextStep");
        wizardStatusModel.stepFetchCountry.setCompleted(true);
        checkOrbiWizardProgress();
    }

    public void launchAutoConnectAfterSatDefer() {
        NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer");
        if (routerStatusModel.scanSuccesful) {
            // Auto-connect runs only for a successful scan whose SKU is non-empty and contains no
            // "CB", or for an Orbi with no model name. Every other case gets the manual Wi-Fi
            // instructions.
            if ((routerStatusModel.scannedSKU != null && !routerStatusModel.scannedSKU.isEmpty() && !routerStatusModel.scannedSKU.contains("CB")) || routerStatusModel.isModelOfOrbiWithNoModelName) {
                NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer, call initialize");
                initialize(true, "");
            } else {
                NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer, showInstruction");
                showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
            }
        } else {
            NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer, showInstruction");
            showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
        }
        // Reached on every path, so the satellite step is marked completed whether or not
        // auto-connect was started.
        wizardStatusModel.stepGetSatellites.setCompleted(true);
    }

    public void showOnboardingSurvey() {
        navController.setOrbiStateAndContinueLegacyFlow(OrbiWizardActivity.OrbiWizardActivityState.POS_SATELLITE_SCREEN);
    }

    public boolean getLeftApp() {
        NtgrLog.log("OrbiWizardController", "getLeftApp = " + leftApp);
        return leftApp;
    }

    public void setLeftApp() {
        NtgrLog.log("OrbiWizardController", "setLeftApp isInForeground = " + ApplicationLifecycleHandler.isInForeground);
        // Only clears the left-app flags while the app is in the foreground; otherwise both flags
        // keep their values.
        if (ApplicationLifecycleHandler.isInForeground) {
            leftApp = false;
            temporarilyLeftApp = false;
        }
    }
}
