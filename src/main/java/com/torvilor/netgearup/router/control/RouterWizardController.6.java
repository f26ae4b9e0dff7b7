package com.torvilor.netgearup.router.control;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckUseCase;

public class RouterWizardController extends BaseWizardController implements
        DeviceAPIController.RouterCallBackHandler,
        DeviceAPIController.ParentalControlCallbackHandler {

    Context appContext;
    protected final NavController navController;
    protected final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    protected final WizardStatusModel wizardStatusModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;
    private boolean isSetBlankStateInProgress = false;
    private InternetCheckUseCase internetCheckUseCase;

    @Override
    public void config5g1Results(boolean success, @NonNull String respCode) {
        if (success) {
            String ssid = this.routerStatusModel.band5G1Status.getPendingNewSsid();
            String password = this.routerStatusModel.band5G1Status.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int newNetworkId = connectivityController.addCredentials(ssid, password);
                this.routerStatusModel.band5G1Status.setNetworkID(newNetworkId);
            }

            // pendingChangesComplete runs after the pending SSID and passphrase have been read for
            // addCredentials.
            this.routerStatusModel.band5G1Status.pendingChangesComplete();
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");
            // WLAN chain order: 5G1, then 6G if supported, otherwise 60G if supports60G == 1,
            // otherwise the step finishes. 6G has precedence because its result handler continues
            // to 60G itself.
            if (this.routerStatusModel.is6GSupported()) {
                config6G();
            } else if (routerStatusModel.supports60G == 1) {
                config60G();
            } else {
                finishconfigWlanStep();
            }
        } else {
            // show error state or connection lost handling
            TransitionTracker.get().begin();
            // A lost connection is routed to handleConnectionLost with the three WLAN steps. Any
            // other failure shows TRY_AGAIN. Only the TRY_AGAIN path ends the transition begun
            // just above.
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                handleConnectionLost(
                        this.wizardStatusModel.stepStartConfigWLAN,
                        this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");

                // All three WLAN steps are reset so that a retry repeats the whole WLAN sequence,
                // not only this band.
                this.wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    private void config6G() {
        this.trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_6G_WLAN");
        String ssid = this.routerStatusModel.band6GStatus.getPendingNewSsid();
        String region;
        // For APS SKUs the region comes from pendingSelectedRegionCode, not from the band's
        // reported region.
        if (CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
            // APS SKU uses the region picked during onboarding
            region = this.routerStatusModel.pendingSelectedRegionCode;
        } else {
            region = this.routerStatusModel.band6GStatus.getRegion();
        }
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "6 GHz Details");
        String wirelessMode = this.routerStatusModel.band6GStatus.getWirelessMode();
        String encryption = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band6GStatus);
        String password = this.routerStatusModel.band6GStatus.getPendingNewPassPhrase();
        // The 6G request is sent only when SSID, password, region and wireless mode are all
        // non-null. Channel and encryption are passed as returned.
        if (ssid != null && password != null && region != null && wirelessMode != null) {
            this.deviceAPIController.sendSet6G(ssid, password, channel, encryption, region, wirelessMode);
        }
    }

    @Override
    public void config6gResults(boolean success, @NonNull String respCode) {
        if (success) {
            // The pending SSID is committed unconditionally, even when null. The passphrase is
            // committed only when non-null.
            routerStatusModel.band6GStatus.setSsid(this.routerStatusModel.band6GStatus.getPendingNewSsid());
            String password = this.routerStatusModel.band6GStatus.getPendingNewPassPhrase();
            if (password != null) {
                routerStatusModel.band6GStatus.setPassphrase(password);
            }

            String ssid = this.routerStatusModel.band6GStatus.getPendingNewSsid();
            if (ssid != null && password != null) {
                int newNetworkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band6GStatus.setNetworkID(newNetworkId);
            }

            this.routerStatusModel.band6GStatus.pendingChangesComplete();
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_6G_WLAN");
            if (routerStatusModel.supports60G == 1) {
                config60G();
            } else {
                finishconfigWlanStep();
            }
        } else {
            // show error state or connection lost handling
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                handleConnectionLost(
                        this.wizardStatusModel.stepStartConfigWLAN,
                        this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_6G_WLAN");
                this.wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    private void config60G() {
        this.trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
        String ssid = this.routerStatusModel.band60GStatus.getPendingNewSsid();
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "60 GHz Details");
        String encryption = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band60GStatus);
        String password = this.routerStatusModel.band60GStatus.getPendingNewPassPhrase();
        if (ssid != null && password != null) {
            this.deviceAPIController.sendSet60G(ssid, password, channel, encryption);
        }
    }

    @Override
    public void config60gResults(boolean success, @NonNull String respCode) {
        if (success) {
            String ssid = this.routerStatusModel.band60GStatus.getPendingNewSsid();
            String password = this.routerStatusModel.band60GStatus.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int newNetworkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band60GStatus.setNetworkID(newNetworkId);
            }

            this.routerStatusModel.band60GStatus.pendingChangesComplete();
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
            finishconfigWlanStep();
        } else {
            // show error state or connection lost handling
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                handleConnectionLost(
                        this.wizardStatusModel.stepStartConfigWLAN,
                        this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
                this.wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    @Override
    public void configGuest2GEnable2Results(boolean success) {
        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");
            String newGuestSSID = this.routerStatusModel.guestStatus.getPendingNewSsid();
            String newGuestkey = this.routerStatusModel.guestStatus.getPendingKey();

            if (newGuestSSID != null) {
                this.routerStatusModel.guestStatus.setSsid(newGuestSSID);
            }

            if (newGuestkey != null) {
                this.routerStatusModel.guestStatus.setKey(newGuestkey);
            }

            this.routerStatusModel.guestStatus.setEncryption(
                    this.routerStatusModel.guestStatus.getPendingEncryption());


            // Guest chain order: 2G, then 5G when supports5GGuest is 1 or 2, then 5G1 only when it
            // is 2.
            if (this.routerStatusModel.supports5GGuest == 1 || this.routerStatusModel.supports5GGuest == 2) {
                config5GGuest();
            } else {
                finishconfigWlanStep();
            }

        } else {
            // A failed guest band does not stop the chain. The next guest band, or
            // finishconfigWlanStep, still runs, but this band's pending SSID, key and encryption
            // are not committed.
            this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");

            if (this.routerStatusModel.supports5GGuest == 1 || this.routerStatusModel.supports5GGuest == 2) {
                config5GGuest();
            } else {
                finishconfigWlanStep();
            }
        }

    }

    private void config5GGuest() {
        String ssid = this.routerStatusModel.guest5GStatus.getPendingNewSsid();
        if (ssid != null) {
            // The enabled value for every guest band comes from the 2G guestStatus, so all guest
            // bands share one enabled state.
            this.deviceAPIController.sendSet5GGuestEnableUpdate(this.routerStatusModel.guestStatus.getEnabledString(), ssid, "", "None", "");
        }
    }

    @Override
    public void configGuest5GEnable2Results(boolean success) {
        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN");

            String newSSID = this.routerStatusModel.guest5GStatus.getPendingNewSsid();
            if (newSSID != null) {
                this.routerStatusModel.guest5GStatus.setSsid(newSSID);
            }

            String newkey = this.routerStatusModel.guest5GStatus.getPendingKey();
            if (newkey != null) {
                this.routerStatusModel.guest5GStatus.setKey(newkey);
            }

            this.routerStatusModel.guest5GStatus.setEncryption(
                    this.routerStatusModel.guest5GStatus.getPendingEncryption());

            // supports5GGuest == 1 ends the guest chain here; only 2 goes on to 5G1.
            if (this.routerStatusModel.supports5GGuest == 2) {
                config5G1Guest();
            } else {
                finishconfigWlanStep();
            }
        } else {
            this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN");

            if (this.routerStatusModel.supports5GGuest == 2) {
                config5G1Guest();
            } else {
                finishconfigWlanStep();
            }
        }

    }

    private void config5G1Guest() {
        String ssid = this.routerStatusModel.guest5G1Status.getPendingNewSsid();
        if (ssid != null) {
            this.deviceAPIController.sendSet5G1GuestEnableUpdate(this.routerStatusModel.guestStatus.getEnabledString(), ssid, "", "None", "");
        }
    }

    @Override
    public void configGuest5G1Enable2Results(boolean success) {
        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN");
            String newSSID = this.routerStatusModel.guest5G1Status.getPendingNewSsid();
            String newkey = this.routerStatusModel.guest5G1Status.getPendingKey();

            if (newSSID != null) {
                this.routerStatusModel.guest5G1Status.setSsid(newSSID);
            }

            if (newkey != null) {
                this.routerStatusModel.guest5G1Status.setKey(newkey);
            }
            this.routerStatusModel.guest5G1Status.setEncryption(this.routerStatusModel.guest5G1Status.getPendingEncryption());
            finishconfigWlanStep();
        } else {
            this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN");
            finishconfigWlanStep();
        }
    }

    @Override
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse, @NonNull String hostAddress) {
        NtgrLog.log("RouterWizardController", "getMDNSData extenderFoundResults hostAddr: " + hostAddress);
        String ip = "";
        // After the loop, ip holds the host of the last extender with no model; it is used only
        // for logging.
        for (Extender extender : this.routerStatusModel.extServiceHashMap.values()) {
            if (TextUtils.isEmpty(extender.model)) // no model detected yet
            {
                ip = extender.hostAddress;
            }
        }

        // In REMOTE mode, detection data is not copied into the extender entry.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        } else if (detectionResponse.detectionError != null) {
            switch (detectionResponse.detectionError) {
                // Falls through on purpose: a minimum-firmware error still records the detected
                // model data, as success does.
                case PD_ERROR_MIN_FW_CHECK:
                    // same as success path
                case PD_SUCCESS:
                    // The extender is looked up by hostAddress. Fields are copied only when an
                    // entry exists for that host.
                    Extender extender = this.routerStatusModel.extServiceHashMap.get(hostAddress);
                    if (this.routerStatusModel.extServiceHashMap != null &&
                            this.routerStatusModel.extServiceHashMap.size() > 0 &&
                            extender != null) {
                        extender.model = detectionResponse.model;
                        extender.fwVersion = detectionResponse.firmware;
                        extender.region = detectionResponse.regionTag;
                        extender.internetConnectionStatus = detectionResponse.internetConnectionStatus;
                        extender.soapVersion = detectionResponse.soapVersion;
                    }
            }
        }
        // Runs in every mode and for every detection result, after the data copy.
        RouterDetectionHelper.removeExtenderIfNotSupported(detectionResponse, hostAddress, this.routerStatusModel);
        NtgrLog.log("RouterWizardController", "getMDNSData extenderFoundResults lastHostAddress: " + ip);

        // stepGetMDNSData is marked complete whatever the detection outcome.
        this.wizardStatusModel.stepGetMDNSData.setCompleted(true);
        checkWizardProgress();
    }

    private void finishconfigWlanStep() {
        this.wizardStatusModel.stepConfigWLAN.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * The flag is set before the request and cleared only after the delayed success block or on
     * connection loss. On any other failure it stays true while the retry dialog is shown.
     */
    private void setBlankStateFalse() {
        isSetBlankStateInProgress = true;
        this.deviceAPIController.setBlankState();
    }

    @Override
    public void setBlankStateSuccess(boolean success, @NonNull String respCode) {
        NtgrLog.log("RouterWizardController", "setBlankStateSuccess -> respCode: " + respCode);
        // This is equivalent to testing success directly, since the primitive is boxed for the
        // comparison.
        if (Boolean.TRUE.equals(success)) {
            OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
            OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
            OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", this.routerStatusModel.getSerialNumber());
            // The setup ID is recorded as completed before clearCacheOnboarding runs.
            localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());
            localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);
            // reset armor status and device id
            ArmorUtils.resetArmorStatusAndClearDeviceId(localStorageModel, routerStatusModel);
            UtilityMethods.clearCacheOnboarding(localStorageModel, this.routerStatusModel.getSerialNumber(), navController);
            // Completion is deferred by getSetBlankStateWaitTime(). The step flag, the flag reset
            // and the handler unregistering all happen only after that delay. The no-arg Handler
            // binds to the calling thread's Looper, so this must run on a Looper thread.
            new Handler().postDelayed(() -> {
                this.trackingController.trackServiceCallCompleted("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                this.routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);
                this.wizardStatusModel.stepSetBlankState.setCompleted(true);
                isSetBlankStateInProgress = false;
                // All DeviceAPIController callback handlers are detached before
                // checkWizardProgress, so nothing from this wizard's requests is delivered after
                // setup completes.
                this.deviceAPIController.unRegisterAllCallbackHandlers();
                NtgrEventManager.setupComplete(routerStatusModel.model, routerStatusModel.firmwareVersion, routerStatusModel.serialNumber);
                NtgrEventManager.appEventRouterOnboarded();
                checkWizardProgress();
            }, getConfigModel().getSetBlankStateWaitTime());
        } else {
            // show error dialog or connection lost handling
            TransitionTracker.get().begin();
            this.navController.cancelProgressDialog();
            // Only the connection-lost path clears the in-progress flag and routes to
            // handleConnectionLost with stepFinished.
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                isSetBlankStateInProgress = false;
                handleConnectionLost(this.wizardStatusModel.stepFinished);
            } else {
                this.navController.showBlankStateRetryDialogRouter();
                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    private void configFinished() {
        this.deviceAPIController.sendFinishConfig();
    }

    @Override
    public void configFinishedResults(boolean success) {
        TransitionTracker.get().begin("Screen_Personalizing");

        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        } else {
            this.trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        }

        // configFinished results arrive twice in one wizard run. The first marks
        // stepFinishConfigAdmin done and re-runs the wizard; the second, with admin already done,
        // marks stepFinishConfigWLAN done and starts auto-connect. Success and failure take the
        // same path here and differ only in tracking.
        if (Boolean.TRUE.equals(this.wizardStatusModel.stepFinishConfigAdmin.isCompleted())) {
            this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
            // The onboarding auto-connect source is set and the in-progress flag is cleared before
            // autoConnect starts.
            setAutoConnectionInProgress(false);

            if (SliderHelper.isEducationalSliderEnabled(this.routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
            }

            // When network personalization was skipped, auto-connect runs with NO_DELAY.
            if (!this.wizardStatusModel.networkPersonalizationSkipped) {
                autoConnect();
            } else {
                NtgrLog.log("RouterWizardController", "configFinishedResults: Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
                autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
            }
        } else {
            this.wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
            checkWizardProgress();
        }
    }

    public void get2GAvailableChannelResults(boolean success, @NonNull String[] channels) {
        // The channel list is stored only on success and only when the 2G band status exists;
        // otherwise the existing list is kept.
        if(Boolean.TRUE.equals(success) && routerStatusModel.band2GStatus != null){
            NtgrLogger.ntgrLog("RouterWizardController", "RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
            routerStatusModel.band2GStatus.setAvailableChannel(channels);
        }else{
            NtgrLogger.ntgrLog("RouterWizardController", "FAILED RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
        }
    }

    /**
     * Each call creates a new InternetCheckUseCase and starts its timer, replacing the reference
     * to any earlier one.
     */
    public void checkForInternet(){
        navController.finishChangeAdmin();
        navController.cancelInternetNotDetectedDialog();
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.ETHERNET_CHECK);
        this.deviceAPIController.checkEthernet();
        internetCheckUseCase = new InternetCheckUseCase();
        internetCheckUseCase.callInternetCheckTimer();
    }
}
