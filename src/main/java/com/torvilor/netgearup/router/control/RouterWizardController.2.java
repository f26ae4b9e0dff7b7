package com.torvilor.netgearup.router.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.router.feature.timezone.TimeZoneSyncUseCase;

import java.util.ArrayList;

public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {
    protected boolean leftApp;
    private Boolean setupNewRouterInitiated;

    public boolean isFromCOB = false;
    public boolean isRouterDetected = false;
    private boolean showDetectRouterUI = true;

    // also resets shouldCancel
    private Boolean setupComplete = shouldCancel = Boolean.FALSE;
    private boolean qrCodeScanned = false;

    public boolean skipPhysicalSetup = false;

    //context
    Context appContext;

    protected final NavController navController;
    protected final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    protected final WizardStatusModel wizardStatusModel;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;
    private final RouterSsoHandler routerSsoHandler;
    private final TimeZoneSyncUseCase timeZoneSyncUseCase;

    /**
     * Auto-connects using the SSID/passphrase scanned from the QR code.
     * Sets pending credentials on band status, adds WiFi credentials, sets the auto-connect
     * source to ONBOARDING_QR_CODE, and triggers auto-connect.
     */
    private void autoConnectForQrScanCase() {
        // A missing 2.4 GHz band status is created, so the scanned credentials always have a place
        // to be stored.
        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }
        routerStatusModel.band2GStatus.setPendingNewSsid(routerStatusModel.scannedSsid);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.scannedPassphrase);

        String newPendingSSID = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        String newPendingPassPhrase = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
        if (newPendingSSID != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), newPendingSSID);
        }
        // Credentials are added only when both the SSID and the passphrase are present.
        // Auto-connect below still runs either way.
        if (newPendingSSID != null && newPendingPassPhrase != null) {
            int networkId = connectivityController.addCredentials(newPendingSSID, newPendingPassPhrase);
            // The network id returned by addCredentials is kept on the band status for later use.
            routerStatusModel.band2GStatus.setNetworkID(networkId);
        }
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
        autoConnect();
    }

    /**
     * Handles the result of local router detection and routes to the next wizard step or error screen.
     */
    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        // This check comes before any state change, so a switch to remote mode leaves the models
        // untouched.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            return;//if mode becomes remote when this callback gets invoked, proceed no further
        }

        NtgrLog.log("RouterWizardController", "routerFoundResults: " + detectionResponse.detectionError);

        // A response with no error value is ignored. No screen changes and the service is neither
        // started nor stopped.
        if(detectionResponse.detectionError != null) {
            switch (detectionResponse.detectionError) {
                case PD_SUCCESS:
                    isRouterDetected = true;

                    // A router is accepted only when the device class is exactly "Router" and the
                    // LTE check passes. Anything else gets the not-supported error.
                    if (detectionResponse.deviceClass.equals("Router")
                            && validateLteProductSelected(detectionResponse)) {
                        TransitionTracker.get().begin();
                        OptimizelyHelper.trackEventDeviceId("EVENT_CurrentSetting_Success_DevID");
                        // Both flags are set here so that a later failed detection takes the
                        // detect-fail path in the default case and does not restart
                        // setupNewRouter.
                        setupComplete = true;
                        setupNewRouterInitiated = true;
                        // This receives the detect-router step's completion flag before the lines
                        // below change it, so populateModel sees whether this is a first or a
                        // repeat detection. Keep this call above that update.
                        RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel, wizardStatusModel.stepDetectRouter.isCompleted());
                        GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
                        GlobalModeSetting.setConnected(true);
                        // The killed-app service runs only in this success branch. Every other
                        // detection outcome stops it.
                        if(GlobalModeSetting.logoutWorkaroundEnabled()){
                            OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                        }else{
                            OnUpKilledService.stopOnKilledService(appContext);
                        }
                        // On the first detection this only marks detection done. On a repeat
                        // detection it clears authentication instead, so checkWizardProgress logs
                        // in again against the router just found.
                        if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectRouter.isCompleted())) {
                            wizardStatusModel.stepDetectRouter.setCompleted(true);
                        } else {
                            wizardStatusModel.stepAuthenticate.setCompleted(false);
                        }

                        //qr code tracking code
                        //onboarded via qr code
                        if(qrCodeScanned)
                        {
                            PowerUpHelper.sendCSEvent(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
                        }
                        checkWizardProgress();
                    }
                    else {
                        OnUpKilledService.stopOnKilledService(appContext);
                        navController.showError(
                                contentModel.routerNotSupportedError,
                                true,
                                detectionResponse.model,
                                ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                                RouterWizardController.class.getName()
                        );
                    }
                    break;
                // The transition being timed covers only the switch to the network-not-found
                // screen.
                case PD_WIFI_OFF:
                    TransitionTracker.get().begin();
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL,detectionResponse.detectionError);
                    TransitionTracker.get().end("Screen_NetworkNotFound");
                    break;
                case PD_ERROR_MIN_FW_CHECK:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(
                            contentModel.firmwareNotSupportedError,
                            false,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                            RouterWizardController.class.getName()
                    );
                    break;
                case PD_WRONG_PRODUCT:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showWrongApp(
                            contentModel.routerNotSupportedError,
                            true,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                            RouterWizardController.class.getName()
                    );
                    break;
                case PD_ERROR_INCOMPATIBLE:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(
                            contentModel.routerNotSupportedError,
                            true,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                            RouterWizardController.class.getName()
                    );
                    break;
                // Any error not listed above lands here. Before setup has started, it starts the
                // physical setup flow. After setup has started and setupComplete is true, it shows
                // the detect-fail screen. Between those two states it only logs and may show the
                // dialog.
                default:
                    OnUpKilledService.stopOnKilledService(appContext);
                    // Boolean.TRUE.equals treats a null setupNewRouterInitiated as not started, so
                    // the first failed detection always reaches setupNewRouter.
                    if (!Boolean.TRUE.equals(setupNewRouterInitiated)) {
                        setupNewRouter();
                    } else if (Boolean.TRUE.equals(setupComplete)){
                        navController.finishEducationalSliderActivity();
                        navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL,detectionResponse.detectionError);
                    }
                    NtgrLog.log("RouterWizardController", "routerFoundResults: default " + detectionResponse.detectionError);
                    // This check runs for every error in this branch, whichever path was taken
                    // above.
                    if(navController.shouldShowRouterNotFoundDialog(navController.routerWizardActivityInstance(), connectivityController, detectionResponse.detectionError, SliderHelper.SliderHelperCTAState.NH_ROUTER_NOT_FOUND, NetworkUtils.getCurrentSsid())){
                        navController.showRouterNotFoundDialog(navController.routerWizardActivityInstance());
                    }
            }
        }
    }

    /**
     * setupComplete is cleared here and only set again by pluginRouterHelpContinue or
     * connectNetworkNext. Until then, a failed detection shows no detect-fail screen.
     */
    public void setupNewRouter() {
        setupNewRouterInitiated = true;
		setupComplete = false;
        // The state is recorded even when the user has left the app. Only the display is skipped,
        // so the same step can be shown on return.
        if (isLteSupported()) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INSERT_SIM_CARD);
            if(!leftApp) {
                navController.showRouterWizardContent(contentModel.insertSimCardNHContent);
            }
        } else {
            // The current SSID is saved before the reboot instructions, so it can be compared once
            // the router has restarted.
            connectivityController.setSsidBeforeRebootInstr(NetworkUtils.getCurrentSsid());
            if(skipPhysicalSetup){
                // This launches the wizard screen only after a successful scan with no wizard
                // screen open. Otherwise it goes straight on to the join-network step.
                if(routerStatusModel.scanSuccesful && navController.routerWizardActivityInstance()==null){
                    navController.launchRouterWizardActivity("ConnectRouter");
                } else{
                    pluginRouterHelpContinue();
                }
            } else{
                navController.showRebootYourModem(isFromCOB);
                navController.closeRouterWizardActivity();
            }

        }
    }

    /**
     * Reboot Router Continue button handler
     * */
    public void rebootModemContinue() {
        if (OptimizelyHelper.isConnectRouterFeatureEnabled()) {
            navController.showConnectRouter();
            navController.closeRouterWizardActivity();
        } else {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.PLUGIN_ROUTER_HELP);
            if(!leftApp) {
                navController.showRouterWizardContent(contentModel.pluginRouterHelpContent);
            }
        }
    }

    public void insertSimContinue() {
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.PLUG_IN_POWER_LTE);
        if(!leftApp) {
            navController.showRouterWizardContent(contentModel.plugInPowerNHContent);
        }
    }

    public void pluginRouterHelpContinue() {
        NtgrLog.log("RouterWizardController", "pluginRouterHelpContinue() qrCodeScanned = " + qrCodeScanned);
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.JOIN_ROUTER_NETWORK_HELP);
        // With a scanned QR code, the join-network help is skipped. Power cycling is marked done
        // and detection starts at once.
        if (!qrCodeScanned) {
            navController.showRouterWizardContent(contentModel.joinRouterSetupNetwork);
        } else {
            setupComplete = true;
            wizardStatusModel.stepPowerCycle.setCompleted(true);
            checkRouterFound(showDetectRouterUI);
        }
    }

    public void joinRouterHelpShowMeNowClicked() {
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIND_ROUTER_HELP);
        navController.showRouterWizardContent(contentModel.detectRouterHelp);
    }

    /**
     * This marks setup as complete, so a later failed detection shows the detect-fail screen.
     */
    public void connectNetworkNext() {
        setupComplete = true;
        wizardStatusModel.stepPowerCycle.setCompleted(true);
    }

    /**
     * A null or false onBoard marks every step complete and registers for router callbacks. Only
     * TRUE resets the steps for a fresh onboarding run.
     */
    private void initializeWizardModel(final Boolean onBoard) {
        if(!Boolean.TRUE.equals(onBoard)){
            deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
            wizardStatusModel.stepPowerCycle.setCompleted(true);
            wizardStatusModel.stepDetectRouter.setCompleted(true);
            wizardStatusModel.stepCheckBlankState.setCompleted(true);
            wizardStatusModel.stepAuthenticate.setCompleted(true);
            wizardStatusModel.stepPersonalize.setCompleted(true);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
            wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            wizardStatusModel.stepSetBlankState.setCompleted(true);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
            wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
            wizardStatusModel.stepCheckRouterInternet.setCompleted(true);
            wizardStatusModel.stepLteWizard.setCompleted(true);
            wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            wizardStatusModel.stepCheckRouterActive.setCompleted(true);
            wizardStatusModel.stepFetchCountry.setCompleted(true);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.stepFinished.setCompleted(true);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        } else{
            // The LTE and non-LTE branches set opposite flags, so exactly one of the internet
            // check and the LTE wizard steps remains to run.
            if (isLteSupported()) {
                wizardStatusModel.stepCheckRouterInternet.setCompleted(true);// setting router internet to true, because in case of LTE, internet is not physically plugged in
                wizardStatusModel.stepLteWizard.setCompleted(false);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(false);
            } else {
                wizardStatusModel.stepCheckRouterInternet.setCompleted(false);
                wizardStatusModel.stepLteWizard.setCompleted(true);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            }
            wizardStatusModel.stepPowerCycle.setCompleted(false);
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.stepDetectRouter.setCompleted(false);
            wizardStatusModel.stepCheckBlankState.setCompleted(false);
            wizardStatusModel.stepAuthenticate.setCompleted(false);
            wizardStatusModel.stepPersonalize.setCompleted(false);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
            wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepSetBlankState.setCompleted(false);
            wizardStatusModel.stepFinishConfig.setCompleted(false);
            wizardStatusModel.stepDetectRouterAgain.setCompleted(false);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(false);
            wizardStatusModel.stepFinished.setCompleted(false);
            wizardStatusModel.stepCheckRouterActive.setCompleted(false);
            wizardStatusModel.stepFetchCountry.setCompleted(false);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
        }
        // In remote mode the WLAN info and credential steps count as done. In local mode they run
        // again.
        if(GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)){
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        }
        // These steps and the band list are reset on every call, whatever the value of onBoard.
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
        wizardStatusModel.stepConfigAPMode.setCompleted(false);
        wizardStatusModel.stepGetMDNSData.setCompleted(false);
        routerStatusModel.bandStatusArrayList = new ArrayList<>();
    }

    private void getBlankState() {
        // UNKNOWN does not advance here. The answer arrives later through blankStateResult.
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                checkWizardProgress();
                break;
            case SETUP:
                navController.showBlankStateDialog();
                break;
            case UNKNOWN:
                deviceAPIController.getBlankState();
                break;
        }
    }

    @Override
    public void blankStateResult(@androidx.annotation.NonNull BlankStateResult result) {
        boolean blankState = result.getBlankState();
        if (result.getSuccess()) {
            trackingController.trackServiceCallCompleted("RouterDeviceGetBlankState");
            routerStatusModel.setNewTimeZoneInt(result.getNewTimeZone());
            routerStatusModel.setNewDayLightSaving(result.getNewDayLightSaving());
            routerStatusModel.setTimeZoneState(result.getTimeZoneState());
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceGetBlankState");
            // A failed query is treated as a non-blank router, and the time-zone fields keep their
            // previous values.
            blankState = false;
        }
        routerStatusModel.setBlankState(RouterDetectionHelper.checkBlankState(blankState));

        // Here UNKNOWN opens the dialog, unlike getBlankState, which asks the router again on
        // UNKNOWN. This keeps a failed answer from starting another query.
        switch (routerStatusModel.getBlankState()) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                // The armor status is reset only when the router reports blank.
                routerStatusModel.setArmorCurrentStatus(-1);
                checkWizardProgress();
                break;
            case SETUP:
            case UNKNOWN:
                navController.showBlankStateDialog();
                break;
        }
    }

    @Override
    public void setTimeZoneResults(boolean result) {
        //callback with DeviceAPIController
        timeZoneSyncUseCase.onSetResult(routerStatusModel, result);
    }

    public void goToDashboard() {
        navController.updateWizardUI();
        if(!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)){
            if(!leftApp) {
                navController.showWizardContent(contentModel.stepDetectProduct, false);
            }
        } else{
            if(!leftApp) {
                navController.showWizardContent(contentModel.stepDetectRemote, false);
            }
        }
        // Dashboard content is chosen by mode before the controller is initialized again.
        initialize(false, false);
    }

	/**
	 * This marks the blank-state check done without the router being blank, so checkWizardProgress
	 * moves past it.
	 */
	public void continueSetup() {
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * Both authentication and detection are cleared, so the next detection of another router
     * counts as a first detection.
     */
    public void setupOtherRouter() {
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        routerStatusModel.clear();
        NtgrLog.log("RouterWizardController", "setupOtherRouter clearHostAddress");
        // The host address is cleared in a separate call after clear().
        routerStatusModel.clearHostAddress();
        navController.showOnboardingExpectation();
    }

    private void authenticateRouter() {
        NtgrLog.log("RouterWizardController", "calling authenticateRouter");

        // Stored credentials are looked up by the current device class, so that class must be set
        // before login.
        deviceAPIController.login(
                localStorageModel.getUsername(routerStatusModel.getDeviceClass()),
                localStorageModel.getPassword(routerStatusModel.getDeviceClass()), routerSsoHandler);
    }

    public void autoAuthenticateRouter() {
        NtgrLog.log("RouterWizardController", "autoAuthenticateRouter");
        authenticateRouter();
    }

    @Override
    public void routerAuthenticateResults(boolean success, boolean nhControlRestricted, @androidx.annotation.NonNull String response_code) {
        if(!leftApp) {
            navController.handleAuthicationResults(success, "RouterWizardController",response_code);
        }
        // Success only continues the wizard when no admin login screen is open. Otherwise it takes
        // the failure branch, which records a failed call and clears the saved fingerprint status.
        if(success && navController.getCurrentAdminLoginActivity()==null) {
            TransitionTracker.get().begin();
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    @Override
    public void routerSsoLoginResults(boolean authenticated, boolean nhControlRestricted, @androidx.annotation.NonNull String errorCode, boolean blankState) {
        NtgrLog.log("RouterWizardController", "routerSsoLoginResults: success " + authenticated + " errorCode " + errorCode + " isBlankState " + blankState);
        // The blank-state and restriction flags passed in are not read here. Only the
        // authentication outcome decides the next step.
        if (authenticated) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }
}
