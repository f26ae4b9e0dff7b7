package com.torvilor.netgearup.router.control;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    protected boolean leftApp;
    /**
     * Null until settingInitializeVariables or handleConnectSuccess sets it.
     */
    private Boolean setupNewRouterInitiated;
    public boolean isFromCOB = false;
    public boolean onBoarding = false;
    public boolean isRouterDetected = false;
    private boolean showDetectRouterUI = true;
    /**
     * Also sets shouldCancel to FALSE when the object is built.
     */
    private Boolean setupComplete = shouldCancel = Boolean.FALSE;
    private boolean showPersonalize = false;
    private boolean showUpdate = false;
    private boolean firmwareUpdateInProgress = false;
    private boolean firmwareUpdateAutoConnect = false;
    protected boolean wifiDelayComplete = false;
    protected boolean autoConnectionInProgress = false;
    private boolean qrCodeScanned = false;
    private boolean isSetBlankStateInProgress = false;
    private boolean isScanQrPopUpAlreadyShown = false;
    private boolean isScanQrPopUpInProgress = false;
    public boolean skipPhysicalSetup = false;
    private boolean isRouterStatusModelClearedInOnboarding = false;
    public boolean skipPowerUpCycle = false;
    Context appContext;
    protected final NavController navController;
    protected final ApplicationLifecycleHandler applicationLifecycleHandler;
    protected final DeviceAPIController deviceAPIController;
    private final ConnectivityController connectivityController;
    protected final WizardStatusModel wizardStatusModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;

    @Override
    public void resumeAppAfterLeaving() {
        NtgrLog.log("RouterWizardController", "resumeAppAfterLeaving");
        // Registered again because autoConnect removes all callback handlers.
        deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
        temporarilyLeftApp = false;
        leftApp = false;
        // The wizard is re-run only when setup is complete and no blank-state change, touch
        // registration or QR pop-up is in progress. A null setupComplete counts as not complete.
        if (!isSetBlankStateInProgress && Boolean.TRUE.equals(setupComplete) && !navController.isTouchRegisterInProgress() && !isScanQrPopUpInProgress) {
            checkWizardProgress();
        }
    }

    @Override
    public void leavingApp() {
        // During a firmware update the handler is registered before leaving, so results can still
        // reach this controller.
        if (firmwareUpdateInProgress) {
            deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
        }
        leftApp = true;
    }

    /**
     * Keeps the current step as false
     *
     */
    public void rebootModemBackPressed() {
        // Only router detection is reset before product selection is shown.
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        navController.showProductSelection(true);
    }

    /**
     * Keeps the current step as false
     *
     */
    public void changeAdminBackPressed() {
        // Only admin and WLAN configuration steps are reset. Detection and authentication keep
        // their state.
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        showPersonalize = false;
        showUpdate = false;

        checkWizardProgress();
    }

    /**
     * Keeps the current step as false
     *
     */
    public void personalizeBackPressed() {
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        showPersonalize = false;
        showUpdate = false;

        // APS SKU routers go back to the country step. Others go back to the router-active check.
        if (CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
            wizardStatusModel.stepFetchCountry.setCompleted(false);
        } else {
            wizardStatusModel.stepCheckRouterActive.setCompleted(false);
        }

        checkWizardProgress();
    }
    /**
     * Keeps the current step as false
     *
     */
    public void countrySelectionBackPressed() {
        // Resets both the router-active check and the country step along with the admin and WLAN
        // steps.
        NtgrLog.log("RouterWizardController", "countrySelectionBackPressed");
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepCheckRouterActive.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFetchCountry.setCompleted(false);
        showPersonalize = false;
        showUpdate = false;
        checkWizardProgress();
    }
    /**
     * Sends getRemote API request to check if the device is claimed
     *
     */
    private void sendGetRemoteDevices() {
        NtgrLog.log("RouterWizardController", "sendGetRemoteDevices started");
        // Success, failure and SSO failure all mark stepCheckRemoteClaimed complete, so the wizard
        // moves on whatever the result. Progress is checked through navController's UI-thread
        // variant.
        RemoteHelper.sendGetRemoteDevices(localStorageModel, routerStatusModel, getConfigModel(),new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("RouterWizardController", "sendGetRemoteDevices success");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkRouterWizardProgressRunUIThread(RouterWizardController.this);
            }

            @Override
            public void failure() {
                NtgrLog.log("RouterWizardController", "sendGetRemoteDevices failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkRouterWizardProgressRunUIThread(RouterWizardController.this);
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("RouterWizardController", "sendGetRemoteDevices SSO failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkRouterWizardProgressRunUIThread(RouterWizardController.this);
            }
        });
    }

    /**
     * Connect to access point of the router
     */
    public void autoConnect() {
        // In the QR flow the slider title is switched to connecting before auto connect starts.
        if (qrCodeScanned) { // if qr code flow
            // Update Educational slider's state to connecting to router.
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect(ConnectivityController.AutoConnectType.QR_CODE);
        } else {
            autoConnect(ConnectivityController.AutoConnectType.STANDARD);
        }
    }

    /**
     * This method is used to connect to the access point of the router.
     *
     * @param autoConnectType which contains either it is ScanQR or ProductSelection flow
     */
    public void autoConnect(@NonNull ConnectivityController.AutoConnectType autoConnectType) {
        // All router callbacks and the wizard lifecycle registration are dropped while connecting.
        // handleConnectSuccess and accessDenied register them again.
        showEducationalSliders(autoConnectType);
        navController.finishErrorActivity();
        connectivityController.setAutoConnectType(autoConnectType);
        deviceAPIController.unRegisterAllCallbackHandlers();
        applicationLifecycleHandler.unRegisterWizardController();

        // The first call starts auto connect. A repeat call after onDelayComplete checks the
        // device instead, and a repeat call before that does nothing.
        if (!autoConnectionInProgress) { // startAutoConnect hasn't been called yet
            NtgrLog.log("RouterWizardController", "autoConnectionInProgress false case");
            connectivityController.startAutoConnect(new ConnectivityController.AutoConnectCallback() {
                @Override
                public void onSuccess() {
                    handleConnectSuccess();
                }

                @Override
                public void onTimeOut() {
                    handleConnectFailure(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                }

                @Override
                public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                    handleConnectFailure(detectionResponseError);
                }

                @Override
                public void onDelayComplete() {
                    // Lets the next autoConnect call run checkDevice instead of doing nothing.
                    wifiDelayComplete = true;
                }

                @Override
                public void accessDenied(@NonNull String responseCode) {
                    NtgrLog.log("RouterWizardController", "accessDenied");
                    // Clearing both flags lets the next autoConnect start a fresh auto connect.
                    autoConnectionInProgress = false;
                    wifiDelayComplete = false;
                    deviceAPIController.registerCallBackHandler(RouterWizardController.this, RouterWizardController.class.getName());
                    applicationLifecycleHandler.registerWizardController(RouterWizardController.this);
                    navController.finishEducationalSliderActivity(true);
                    // The authentication result is shown only while the user is still in the app.
                    // The flags and registrations are reset either way.
                    if (!leftApp) {
                        navController.handleAuthicationResults(false, RouterWizardController.class.getSimpleName(), responseCode);
                    }
                }

                @Override
                public void onJoinNetwork() {
                    navController.finishEducationalSliderActivity(true);
                    showDetectionState();
                }
            });
            // auto connect already started: check the device once the wifi delay is complete
        } else if (wifiDelayComplete) {
            NtgrLog.log("RouterWizardController", "wifiDelayComplete true case");
            checkDevice();
        } else {
            NtgrLog.log("RouterWizardController", "No action required");
        }

        // Set in every branch, so later calls never start a second auto connect. Only a successful
        // connection, access denied or setAutoConnectionInProgress(false) clears it.
        autoConnectionInProgress = true;
    }

    public void checkDevice() {
        NtgrLog.log("RouterWizardController", "checkDevice");
        connectivityController.checkDevice(new ConnectivityController.AutoConnectCallback() {
            @Override
            public void onSuccess() {
                handleConnectSuccess();
            }

            @Override
            public void onTimeOut() {
                handleConnectFailure(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
            }

            @Override
            public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                handleConnectFailure(detectionResponseError);
            }

            @Override
            public void onDelayComplete() {
            }

            @Override
            public void accessDenied(@NonNull String responseCode) {
                NtgrLog.log("RouterWizardController", "accessDenied");
                autoConnectionInProgress = false;
                wifiDelayComplete = false;
                deviceAPIController.registerCallBackHandler(RouterWizardController.this, RouterWizardController.class.getName());
                applicationLifecycleHandler.registerWizardController(RouterWizardController.this);
                navController.finishEducationalSliderActivity(true);
                if (!leftApp) {
                    navController.handleAuthicationResults(false, RouterWizardController.class.getSimpleName(), responseCode);
                }
            }

            @Override
            public void onJoinNetwork() {
                navController.finishEducationalSliderActivity(true);
                showDetectionState();
            }
        });
    }

    /**
     * Both flags take the same value. True makes the next autoConnect go straight to checkDevice.
     * False makes it start a new auto connect.
     */
    public void setAutoConnectionInProgress(boolean autoConnectionInProgress) {
        this.autoConnectionInProgress = autoConnectionInProgress;
        wifiDelayComplete = autoConnectionInProgress;
    }

    protected void handleConnectFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
        TransitionTracker.get().begin();
        NtgrLog.log("RouterWizardController", "handleConnectFailure");
        // The CTA is reset only when the slider is enabled and visible.
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel) && navController.isAbstractSliderActivityVisible()) {
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NONE); // resetting CTA state
        }
        showDetectionState();
        connectivityController.showTroubleshootingManualConnectScreen(detectionResponseError);
    }

    protected void handleConnectSuccess() {
        TransitionTracker.get().begin();
        NtgrLog.log("RouterWizardController", "handleConnectSuccess");
        navController.finishEducationalSliderActivity(true);
        // Cleared so a later plain autoConnect call uses the standard type.
        qrCodeScanned = false;
        deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
        applicationLifecycleHandler.registerWizardController(this);
        // band2GStatus is used without a null check, so it must be present. The 5, 6 and 60 GHz
        // bands are optional.
        routerStatusModel.band2GStatus.pendingChangesComplete();
        if (routerStatusModel.band5GStatus != null)
            routerStatusModel.band5GStatus.pendingChangesComplete();
        if (routerStatusModel.band6GStatus != null)
            routerStatusModel.band6GStatus.pendingChangesComplete();
        if (routerStatusModel.band60GStatus != null)
            routerStatusModel.band60GStatus.pendingChangesComplete();
        // Boolean.TRUE.equals treats a null completion state as not completed.
        if (Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigWLAN.isCompleted())) { // reconnected after personalization
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
        }
        // setupComplete becomes true here, and resumeAppAfterLeaving re-runs the wizard only while
        // it is true.
        setupNewRouterInitiated = true; // Mark that a successful connection has happened
        setupComplete = true;
        wifiDelayComplete = false;
        autoConnectionInProgress = false;
        // A reconnect that happens during a firmware update is what marks the firmware step
        // complete.
        if (firmwareUpdateInProgress) {
            firmwareUpdateInProgress = false;
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
        }

        EducationalSliderActivity educationalSliderActivity = navController.getAbstractSliderActivity();
        // When the user is interacting with a visible slider after WLAN configuration, only the
        // personalise CTA is set and the wizard is not advanced.
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel) && navController.isAbstractSliderActivityVisible() && educationalSliderActivity != null
                && educationalSliderActivity.isUserInteraction() && Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigWLAN.isCompleted())) {
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NH_ONBOARDING_PERSONALISE);
        } else {
            // checkWizardProgress runs only here, as, if CTA is visible, UI sliders state should be left as it is.
            checkWizardProgress();
        }
    }

    /**
     * True unless the LTE choice and the detected device disagree. For example, an LTE router with
     * LAN setup not selected requires lteSupport to be true. With no LTE router and no LTE LAN
     * setup selected, lteSupport true gives false.
     */
    private boolean validateLteProductSelected(DetectionResponse detectResponse) {
        return (!isLteSupported() || detectResponse.lteSupport) && (routerStatusModel.isLteRouter() || routerStatusModel.isLteLanSetupSelected() || !detectResponse.lteSupport);
    }


    /**
     * Rerun the setup of the router
     */
    public void reRunSetup() {
        // settingInitializeVariables ends by calling initializeWizardModel, so the steps below
        // must be marked afterwards or they would be reset.
        settingInitializeVariables(true, false);

        // Marking these steps as completed so they are skipped when re-running setup.
        wizardStatusModel.stepPowerCycle.setCompleted(true);
        wizardStatusModel.stepDetectRouter.setCompleted(true);
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        wizardStatusModel.stepConfigAPMode.setCompleted(true);
        wizardStatusModel.stepCheckTimeZone.setCompleted(true);
        wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);

        checkWizardProgress();
    }

    private boolean isLteSupported() {
        return routerStatusModel.isLteRouter() && !routerStatusModel.isLteLanSetupSelected();
    }

    /**
     * Resets all per-run flags, then initializes the wizard model last. Callers that need their
     * own flags or steps must set them after this call, because it overwrites them.
     */
    private void settingInitializeVariables(boolean onBoard, boolean qrCodeScan) {
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        // After all handlers are removed, the parental control handler is registered again under
        // the ParentalControlController name.
        deviceAPIController.registerParentalControlCallBackHandler(this, ParentalControlController.class.getName());

        applicationLifecycleHandler.registerWizardController(this);
        onBoarding = onBoard;
        isRouterDetected = false;
        showDetectRouterUI = true;
        setupNewRouterInitiated = false;
        setupComplete = !onBoarding; // setup counts as complete when not onboarding
        skipPhysicalSetup = false;
        showPersonalize = false;
        showUpdate = false;
        temporarilyLeftApp = false;
        firmwareUpdateInProgress = false;
        firmwareUpdateAutoConnect = false;
        leftApp = false;
        wifiDelayComplete = false;
        autoConnectionInProgress = false;
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.currentRouterSupported = false;
        isRouterStatusModelClearedInOnboarding = false;
        isScanQrPopUpAlreadyShown = false;
        isScanQrPopUpInProgress = false;
        skipPowerUpCycle = false;
        routerStatusModel.setEthernetCheckCompleted(false);
        setCheckInternetStatusVisible(false);

        qrCodeScanned = qrCodeScan;
        initializeWizardModel(onBoarding);
    }

    /**
     * Clears only the QR pop-up flag and the power-up skip flag. All other state is kept.
     */
    public void resetGlobalVariables() {
        isScanQrPopUpInProgress = false;
        skipPowerUpCycle = false;
    }


    /**
     * This method is used to show instructions while connecting to the router.
     *
     * @param autoConnectType auto connect type are: QR Code based or standard flow
     */
    private void showEducationalSliders(ConnectivityController.AutoConnectType autoConnectType) {
        NtgrLog.log("RouterWizardController", "showEducationalSliders : autoConnectType = " + autoConnectType);
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) { // show educational slider
            NtgrLog.log("RouterWizardController", "showEducationalSliders : starting Educational slider");
            String progressBarSubTitle = SliderHelper.getSliderProgressBarSubTitle(appContext, routerStatusModel);

            SliderClassContentModel sliderClassContentModel = new SliderClassContentModel();
            sliderClassContentModel.setTitle(SliderHelper.getEducationalSliderTitle(appContext, routerStatusModel));
            sliderClassContentModel.setProgressBarVisible(true);
            // 300000 ms is 5 minutes of progress bar time.
            sliderClassContentModel.setProgressBarTime(300000);
            sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
            sliderClassContentModel.setProgressBarRunningSubtitle(progressBarSubTitle);
            sliderClassContentModel.setAutoScrollEnabled(true);
            sliderClassContentModel.setSliderFragmentContentModels(SliderHelper.getSliderFragmentsListOnboarding(appContext, routerStatusModel, false));
            // Taken from the list set just above, so the count always equals the number of
            // fragments.
            sliderClassContentModel.setNumFragments(sliderClassContentModel.getSliderFragmentContentModels().size());
            sliderClassContentModel.setButtonVisibility(true);
            sliderClassContentModel.setButtonText(appContext.getString(R.string.continue_label));
            navController.showSliderScreen(sliderClassContentModel);
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "started");
        } else { // else show old searching screen
            NtgrLog.log("RouterWizardController", "showEducationalSliders : starting old searching screen");
            showDetectionState();
        }
    }

    /**
     * This method is used to check the SSID of the router's access point.
     *
     */
    public void nextStepAfterRouterPowerUp() {
        NtgrLog.log("RouterWizardController", "nextStepAfterRouterPowerUp");
        // After a short delay, report whether the scanned SSID matches
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main thread after 1000 ms, passing whether the scanned SSID matched.
        handler.postDelayed(() -> onScanTimeDelayPopupCallback(NetworkUtils.isScannedSsidMatched(routerStatusModel.scannedSsid)), 1000);
    }

    /**
     * The detection, authentication, device info and feature list steps are always reset. With no
     * arguments, only those four are reset.
     */
    private void handleConnectionLost(WizardStep... wizardSteps) {
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);

        for (WizardStep wizardStep : wizardSteps) {
            wizardStep.setCompleted(false);
        }

        navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
    }

    /**
     * Marks the country step complete without advancing the wizard. apsSkuNextStep also calls
     * checkWizardProgress.
     */
    public void apsSkuNotSupports() {
        NtgrLog.log("RouterWizardController", "apsSkuNotSupports");
        wizardStatusModel.stepFetchCountry.setCompleted(true);
    }

    public void apsSkuNextStep() {
        NtgrLog.log("RouterWizardController", "apsSkuNextStep");
        wizardStatusModel.stepFetchCountry.setCompleted(true);
        checkWizardProgress();
    }


    public void initSkippingPhysicalSetup() {
        isFromCOB = true;
        // This variant clears routerStatusModel first. initSkippingPhysicalAndPersonalizeSetup
        // keeps it.
        routerStatusModel.clear();
        settingInitializeVariables(true, true);
        // Set after settingInitializeVariables, because that call resets skipPhysicalSetup to
        // false.
        skipPhysicalSetup = true;
        checkWizardProgress();
    }

    public void initSkippingPhysicalAndPersonalizeSetup() {
        isFromCOB = true;
        settingInitializeVariables(true, true);
        skipPhysicalSetup = true;
        // These values are set after initialization so it does not overwrite them.
        showPersonalize = true;
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        checkWizardProgress();
    }

    @Override
    public void configGuest6GEnable2Results(boolean success) {
        // nothing to do here
    }
}
