package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.app.NetgearUpApp;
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
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.qrcode.utils.QRCodeDetailsUtil;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Drives the Orbi setup wizard by setting WizardStatusModel step flags and showing the matching
 * screen. It also receives Orbi and parental-control callbacks from DeviceAPIController.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler,
        DeviceAPIController.ParentalControlCallbackHandler {

    public boolean handlingScanningResults;
    private NetgearUpApp netgearUpApp;
    public boolean detectAgain = false;
    public boolean isFromCOB = false;
    public boolean setupInitiated;

    public boolean onBoarding = false;
    private boolean isSetBlankStateInProgress = false;

    @NonNull
    protected NavController navController;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    Context appContext;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected ContentModel contentModel;
    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;

    private SSOWizardController ssoWizardController;

    private LteWizardController lteWizardController;

    private RouterSsoHandler routerSsoHandler;

    public void exitWizard(boolean newDevice) {
        NtgrLog.log("OrbiWizardController", "exitWizard : newDevice = " + newDevice + " leftApp = " +
                this.leftApp);
        this.setLeftApp();
        clearGlobalVariables();
        this.populateAPList();
        navController.cancelProgressDialog();
        navController.hideUnhideOverviewProgressBar(false);
        // Each key must match the one used when the handler was registered.
        deviceAPIController.unRegisterOrbiCallBackHandler("com.torvilor.netgearup.orbi.control.OrbiWizardController");
        deviceAPIController.unRegisterCableOrbiCallBackHandler("");
        deviceAPIController.unRegisterParentalControlCallBackHandler("com.torvilor.netgearup.router.control" +
                ".ParentalControlController");
        // Polling resumes on every exit unless voice handling on the dashboard has stopped it.
        if (!this.navController.stopDashboardPollingForVoice) {
            NtgrEventManager.sendPollingDebug("SoapPollingResumed", "OrbiWizardController", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
            deviceAPIController.resumePolling();
        }
        // Recorded on every exit path, including when the user has left the app.
        routerStatusModel.lastSerialNumber = routerStatusModel.serialNumber;
        // When the user has left the app, no overview or dashboard is shown; only the wizard's
        // primary button is re-enabled.
        if(!leftApp) {
            if (newDevice) {
                NtgrEventManager.resetIsSPCStatusSent(false);
                NtgrEventManager.reportConnectionType(GlobalModeSetting.getMode());
                // Soft-bundle mesh products are labelled "Router" on the overview; all others are
                // labelled "Orbi".
                navController.showOverview(ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel) ? "Router" : "Orbi", onBoarding, true, false);
                ssoWizardController.initialize(true);
                NtgrEventManager.sendPollingDebug("SoapPollingStarted", "OrbiWizardController",
                        UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                deviceAPIController.createUpdateTask(0L);
                sendIsProductRegistered();
                if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> {
                                return SoftBundleSatStatusPreferences.Companion_2.getInstance()
                                        .saveSoftBundleDetectingSatCtaTapped("",
                                                routerStatusModel.getSerialNumber(),
                                                continuation);
                            });
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> {
                                return SoftBundleSatStatusPreferences.Companion_2.getInstance()
                                        .saveSatConnectingTimerFinished(-1,
                                                routerStatusModel.getSerialNumber(),
                                                continuation);
                            });
                    navController.saveAppOpenCountSoftBundle(onBoarding);
                }
            } else {
                navController.registerDashboardCallbacks();
            }
        } else {
            navController.enableOrbiWizardPrimaryButton();
        }
        // Reset on every exit path so a later wizard session starts without settings-origin state
        // or a stale pre-reboot SSID.
        lteWizardController.isFromSetting = false;
        connectivityController.setSsidBeforeRebootInstr("");
    }

    /**
     * Onboarding marks most steps pending; otherwise every step is marked done and only the
     * network steps below run. Steps not named here, such as stepInsertSim, stepPlugPower and
     * stepDetectOrbi, keep their previous values.
     */
    private void initializeWizardModel(boolean onBoard) {
        if (onBoard) {
            // LTE products skip the Ethernet, power-cycle and internet steps and run the LTE
            // steps. Other products do the reverse.
            if(ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
                wizardStatusModel.stepPowerCycle.setCompleted(true);
                wizardStatusModel.stepConnectOrbiEthernet.setCompleted(true);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
                wizardStatusModel.stepLteWizard.setCompleted(false);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(false);
            } else {
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(false);
                wizardStatusModel.stepPowerCycle.setCompleted(false);
                wizardStatusModel.stepConnectOrbiEthernet.setCompleted(false);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(false);
                wizardStatusModel.stepLteWizard.setCompleted(true);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            }

            wizardStatusModel.stepCheckBlankState.setCompleted(false);
            wizardStatusModel.stepDetectRouter.setCompleted(false);
            wizardStatusModel.stepAuthenticate.setCompleted(false);
            wizardStatusModel.stepConnectOrbiWifi.setCompleted(false);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
            wizardStatusModel.stepOrbiActive.setCompleted(false);
            wizardStatusModel.stepPersonalize.setCompleted(false);
            wizardStatusModel.stepFetchCountry.setCompleted(false);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepStartConfig.setCompleted(false);
            wizardStatusModel.stepFinishConfig.setCompleted(false);
            wizardStatusModel.stepSetBlankState.setCompleted(false);
            wizardStatusModel.stepSetBlankStateRBR850.setCompleted(false);
            wizardStatusModel.stepGetSatellites.setCompleted(false);
            wizardStatusModel.stepOrbiApplyConfig.setCompleted(false);
            wizardStatusModel.stepFinishOrbiFlow.setCompleted(false);
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.newFirmwareCheck.setCompleted(false);
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(false);
            wizardStatusModel.stepPlaceSatellites.setCompleted(false);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(false);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
            wizardStatusModel.stepSetVoiceControlOOBLanguage.setCompleted(false);
            wizardStatusModel.stepSsoMandateOrbiFlow.setCompleted(false);
        } else {
            // The key string must match the one passed to unRegisterOrbiCallBackHandler in
            // exitWizard, or the handler stays registered.
            deviceAPIController.registerOrbiCallBackHandler(this, "com.torvilor.netgearup.orbi.control.OrbiWizardController");
            wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
            wizardStatusModel.stepCheckBlankState.setCompleted(true);
            wizardStatusModel.stepConnectOrbiEthernet.setCompleted(true);
            wizardStatusModel.stepDetectRouter.setCompleted(true);
            wizardStatusModel.stepOrbiActive.setCompleted(true);
            wizardStatusModel.stepPersonalize.setCompleted(true);
            wizardStatusModel.stepFetchCountry.setCompleted(true);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            wizardStatusModel.stepStartConfig.setCompleted(true);
            wizardStatusModel.stepFinishConfig.setCompleted(true);
            wizardStatusModel.stepSetBlankState.setCompleted(true);
            wizardStatusModel.stepSetBlankStateRBR850.setCompleted(true);
            wizardStatusModel.stepAuthenticate.setCompleted(true);
            wizardStatusModel.stepPowerCycle.setCompleted(true);
            wizardStatusModel.stepConnectOrbiWifi.setCompleted(true);
            wizardStatusModel.stepConnectOrbiEthernet.setCompleted(true);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            wizardStatusModel.stepGetSatellites.setCompleted(true);
            wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
            wizardStatusModel.stepOrbiApplyConfig.setCompleted(true);
            wizardStatusModel.stepFinishOrbiFlow.setCompleted(true);
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.newFirmwareCheck.setCompleted(true);
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
            wizardStatusModel.stepSetVoiceControlOOBLanguage.setCompleted(true);
            wizardStatusModel.stepSsoMandateOrbiFlow.setCompleted(true);
            wizardStatusModel.stepLteWizard.setCompleted(true);
            wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
        }

        // In remote mode the WLAN info and credential steps start as done; locally they must be
        // gathered again.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        }

        // Network steps, always disabled at start of each wizard session
        wizardStatusModel.stepGetSatellites.setCompleted(false);
        wizardStatusModel.stepGetVoiceSatelliteData.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
        wizardStatusModel.stepConfigAPMode.setCompleted(false);
        wizardStatusModel.stepCheckTimeZone.setCompleted(false);
        // A fresh list each session, so band status from an earlier router never carries over.
        routerStatusModel.bandStatusArrayList = new ArrayList<>();


    }

    private void getBlankState() {
        // BLANK continues the flow at once, and SETUP asks the user. UNKNOWN queries the device,
        // whose reply arrives in blankStateResult.
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                checkOrbiWizardProgress();
                break;
            case SETUP:
                navController.showOrbiBlankStateDialog();
                break;
            case UNKNOWN:
                deviceAPIController.getBlankState();
                break;
            default:
                break;
        }
    }

    @Override
    public void blankStateResult(@NonNull BlankStateResult blankStateResult) {
        boolean result = blankStateResult.getBlankState();
        if (blankStateResult.getSuccess()) {
            trackingController.trackServiceCallCompleted("RouterDeviceGetBlankState");
            routerStatusModel.setNewTimeZoneInt(blankStateResult.getNewTimeZone());
            routerStatusModel.setNewDayLightSaving(blankStateResult.getNewDayLightSaving());
            routerStatusModel.setTimeZoneState(blankStateResult.getTimeZoneState());
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceGetBlankState");
            // A failed call is treated as not blank, and the timezone fields above keep their
            // previous values.
            result = false;
        }
        routerStatusModel.setBlankState(RouterDetectionHelper.checkBlankState(result));
        // In this callback UNKNOWN shows the dialog instead of querying again as getBlankState()
        // does. A failed or undecided reply therefore cannot start a request loop.
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                routerStatusModel.setArmorCurrentStatus(-1);

                checkOrbiWizardProgress();
                break;
            case SETUP:
            case UNKNOWN:
                navController.showOrbiBlankStateDialog();
                break;
            default:
                break;
        }
    }

    public void goToDashboard() {
        navController.updateWizardUI();
        if (!leftApp) {
            if(ProductTypeUtils.isOrbi()){
                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    navController.showWizardContent(contentModel.stepDetectProductOrbi, false);
                } else {
                    navController.showWizardContent(contentModel.stepDetectRemote, false);
                }
            }else{
                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    navController.showWizardContent(contentModel.stepDetectProduct, false);
                } else {
                    navController.showWizardContent(contentModel.stepDetectRemote, false);
                }
            }
        }
        // Runs whether or not the user has left the app; only the content shown depends on
        // leftApp.
        initialize(false, "");
    }

    public void continueSetup() {
        TransitionTracker.get().begin();
        // Marks the blank-state check passed without asking the device again, then resumes the
        // step sequence.
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkOrbiWizardProgress();
    }

    public void setupOtherRouter() {
        // Authentication and detection are reset together with the stored router data and host
        // address, so the next router is found from scratch.
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        routerStatusModel.clear();
        NtgrLog.log("OrbiWizardController", "setupOtherRouter clearHostAddress");
        routerStatusModel.clearHostAddress();
        navController.showOnboardingExpectation();
    }

    public void checkForEthernet() {
        if (!leftApp)
            navController.showOrbiWizardContent(contentModel.orbiEthernetDetectContent,
                    wizardStatusModel.stepOrbiEthernetDetected,
                    OrbiWizardActivity.OrbiWizardActivityState.ETHERNET_DETECTION);
        deviceAPIController.checkEthernet();
    }

    private Handler internetCheckHandler;
    private Runnable internetCheckRunnable;

    public void checkInternetConnectivity(final int uiShortDelay) {
        if (!leftApp)
            navController.showOrbiWizardContent(contentModel.orbiInternetDetectionContent,
                    wizardStatusModel.stepOrbiInternetDetected,
                    OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION);
        // new Handler() binds to the Looper of the first calling thread, so the first call must
        // come from a thread with a Looper. Later callbacks run on that same thread.
        if (internetCheckHandler == null) internetCheckHandler = new Handler();
        // Any pending check is cancelled first. Repeated calls then produce one connectivity
        // request, uiShortDelay milliseconds after the latest call.
        if (internetCheckRunnable != null) internetCheckHandler.removeCallbacks(internetCheckRunnable);
        internetCheckRunnable = () -> {
            NtgrLog.log("OrbiWizardController","RouterTestDownloadService.startActionDownloadTestFile() called.");
            deviceAPIController.sendGetConnectivityStatusFromCurrentSetting();
        };
        internetCheckHandler.postDelayed(internetCheckRunnable, uiShortDelay);
    }

    private void showPowerCycle() {
        this.setupInitiated = true;
        String currentSSID = NetworkUtils.getCurrentSsid();
        // The SSID in use before the reboot instructions is stored; exitWizard resets it to an
        // empty string.
        connectivityController.setSsidBeforeRebootInstr(currentSSID);
        navController.showRebootYourModem(isFromCOB);
        navController.closeOrbiWizardActivity();
    }

    private void showConnectOrbiEthernet() {
        this.setupInitiated = true;
        if(OptimizelyHelper.isConnectRouterFeatureEnabled()){
            navController.showConnectRouter();
            navController.closeOrbiWizardActivity();
        } else {
            navController.showOrbiWizardContent(contentModel.orbiConnectEthernetContent,
                    wizardStatusModel.stepConnectOrbiEthernet,
                    OrbiWizardActivity.OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
        }
    }

    private void showConnectLteOrbiEthernet() {
        this.setupInitiated = true;
        navController.showOrbiWizardContent(contentModel.orbiConnectLteEthernetContent,
                wizardStatusModel.stepConnectOrbiEthernet,
                OrbiWizardActivity.OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
    }

    private void showConnectOrbiWifi() {
        // From here detection runs again, and setupInitiated goes back to false, unlike the other
        // setup-instruction screens.
        detectAgain = true;
        setupInitiated = false;
        navController.showOrbiWizardContent(contentModel.orbiConnectWiFiContent,
                wizardStatusModel.stepConnectOrbiWifi,
                OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
    }

    private void showPlaceSatellites() {
        // Zero satellites completes the step and advances on its own. One uses the
        // single-satellite screen, and two to eight share the second screen. Any other count,
        // negative or above eight, shows nothing and leaves the step incomplete.
        switch (routerStatusModel.getNumSatellites()) {
            case 0:
                wizardStatusModel.stepPlaceSatellites.setCompleted(true);
                checkOrbiWizardProgress();
                break;
            case 1:
                contentModel.orbiPlaceSatellitesContent1.setShowPosSatellite(true);
                navController.showOrbiWizardContent(contentModel.orbiPlaceSatellitesContent1,
                        wizardStatusModel.stepPlaceSatellites,
                        OrbiWizardActivity.OrbiWizardActivityState.PLACE_SATELLITE_1_INSTRUCTION);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                contentModel.orbiPlaceSatellitesContent2.setShowPosSatellite(true);
                navController.showOrbiWizardContent(contentModel.orbiPlaceSatellitesContent2,
                        wizardStatusModel.stepPlaceSatellites,
                        OrbiWizardActivity.OrbiWizardActivityState.PLACE_SATELLITE_2_INSTRUCTION);
                break;
            default:
                break;
        }
    }

    private void insertSimCard() {
        this.setupInitiated = true;
        // The LTE model is resolved from scanned QR data only when an SKU was scanned; otherwise
        // the model is left unchanged.
        if (!TextUtils.isEmpty(routerStatusModel.scannedSKU)) {
            QRCodeDetailsUtil.getLteRouterModel(routerStatusModel);
        }
        navController.showOrbiWizardContent(contentModel.stepInsertSimCard,
                wizardStatusModel.stepInsertSim,
                OrbiWizardActivity.OrbiWizardActivityState.INSERT_SIM_CARD);
    }

    private void plugInPower() {
        this.setupInitiated = true;
        navController.showOrbiWizardContent(contentModel.stepPlugInPower,
                wizardStatusModel.stepPlugPower,
                OrbiWizardActivity.OrbiWizardActivityState.PLUG_IN_POWER);
    }

    public int getCurrentOrbiType() {
        // appContext must be the NetgearUpApp instance, or this cast throws ClassCastException.
        // The returned value is the satellite count.
        if (null == netgearUpApp) {
            netgearUpApp = ((NetgearUpApp) appContext);
        }
        return routerStatusModel.getNumSatellites();
    }

    private void checkOrbiFound() {
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent,
                wizardStatusModel.stepDetectOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        // Detection starts 2000 ms after the detecting screen is shown, on the main thread. Its
        // source is always manual onboarding.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
            deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(), "cs_manual_onboarding");
        }, 2000L);
    }

    // Restarts detection; while scanning results are handled, the auto-connect source is reported.
    public void reCheckOrbiFound() {
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterAgainContent,
                wizardStatusModel.stepDetectOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING_AGAIN);

        NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
        deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(),
                handlingScanningResults ? connectivityController.getAutoConnectDetectionSource() : "cs_manual_onboarding");
    }

    public void authenticateOrbi() {
        NtgrLog.log("OrbiWizardController", "authenticateOrbi");
        // Credentials are looked up per device class, so routers of different classes use separate
        // stored logins.
        deviceAPIController.login(localStorageModel.getUsername(routerStatusModel.deviceClass),
                localStorageModel.getPassword(routerStatusModel.deviceClass),
                routerSsoHandler);
    }

    private void startConfigOrbi() {
        deviceAPIController.sendStartConfig();
    }

    private void setBlankStateFalse() {
        // The flag is set before the request goes out, so it is already true for as long as the
        // request is pending.
        isSetBlankStateInProgress = true;
        deviceAPIController.setBlankState();
    }

}
