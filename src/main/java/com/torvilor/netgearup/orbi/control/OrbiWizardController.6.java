package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the Orbi setup wizard. It takes router call results from DeviceAPIController, records
 * them in RouterStatusModel, marks WizardStatusModel steps done, then starts the next call or
 * checkOrbiWizardProgress.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler,
    DeviceAPIController.ParentalControlCallbackHandler {
    Context appContext;

    @NonNull
    public String currentSSID = "";

    @NonNull
    protected NavController navController;

    @NonNull
    protected DeviceAPIController deviceAPIController;

    @NonNull
    protected WizardStatusModel wizardStatusModel;

    @NonNull
    protected ContentModel contentModel;

    /**
     * Set while reconnecting after provider setup. resumeAppAfterLeaving then compares the phone's
     * SSID with currentSSID.
     */
    public boolean handlingProviderSetupAutoReconnect = false;

    private boolean isFirmwareCheckUIVisible = false;
    private boolean needToCallWizardProgress = false;
    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;
    public boolean onBoarding = false;
    private TrackingController trackingController;
    private boolean isSetBlankStateInProgress = false;

    /**
     * A success stores the list and goes on to the voice control status request, and a failure
     * empties the current list.
     */
    @Override
    public void getCurrentSatellitesResult(final boolean success, @NonNull List<Satellite> currentSatelliteArrayList)
    {
        if (success)
        {
            trackingController.trackServiceCallCompleted("RouterGetInfoSoapService.ACTION_GET_CURRENT_SATELLITES");
            routerStatusModel.setCurrentSatellites(currentSatelliteArrayList);
            //can fetch voice metrics
           sendGetVoiceControlStatusData();
        }
        else
        {
            trackingController.trackServiceCallFailed(
                    "RouterGetInfoSoapService.ACTION_GET_CURRENT_SATELLITES");
            routerStatusModel.currentSatellites.clear();
        }

        // The satellite list screen is refreshed, after both success and failure, only during
        // onboarding, when at least one satellite is known and that screen is showing.
        if(onBoarding && routerStatusModel.getNumSatellites() != 0 && navController.isSatelliteListActivityVisible()){
            navController.showSatelliteListView(true);
        }

    }

        @Override
        public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList) {
            NtgrLog.log("OrbiWizardController", "getAllSatelliteResult");

            if (success)
            {
                routerStatusModel.setAllSatellites(satelliteArrayList);
                // Only online satellites reach the current list. They are passed as a success, so
                // voice control status is fetched as well.
                getCurrentSatellitesResult(success, SatellitesUtils.removeOfflineSatellites(satelliteArrayList));
            }
            else
            {
                // On failure the all-satellites list keeps its previous content. Only the current
                // list is emptied, with no tracking and no list refresh.
                routerStatusModel.currentSatellites.clear();

            }

        }

    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus bandStatus) {
        if(success){
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        }else{
            // A failed read is replaced by an empty BandStatus, so the type label is still set,
            // the gather step is still marked done and the chain still moves on to guest info.
            bandStatus = new BandStatus();
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        }
        bandStatus.setType(appContext.getString(R.string.two_point_four_network));
        routerStatusModel.band2GStatus = bandStatus;
        // The pending SSID starts as the router's current SSID, so an untouched field holds the
        // current value.
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(),routerStatusModel.getBand2GStatus().getPendingNewSsid());
        }
        wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
        getGuestInfo();
    }


    @Override
    public void getGuestInfoResults(boolean success, @NonNull GuestStatus guestStatus) {
        if(success){
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        }else{
            guestStatus = new GuestStatus();
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        }
        routerStatusModel.guestStatus = guestStatus;
        guestStatus.setPendingNewSsid(guestStatus.getSsid());
        // Guest enabled state is requested next, and its result is what moves the wizard forward.
        deviceAPIController.sendGetGuestEnabled(false);
    }

    @Override
    public void getGuestEnableResults(boolean success, @NonNull String enable) {
        if(routerStatusModel.guestStatus != null){
            if(success){
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                routerStatusModel.guestStatus.setEnabled(enable);
            }else{
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                // A failed read counts as guest network disabled. When no guest status exists, the
                // flag is left unset but the wizard still moves on.
                routerStatusModel.guestStatus.setEnabled("0");
            }
        }
        // The 5 GHz status is replaced by an empty one on every call, whatever the guest result.
        routerStatusModel.band5GStatus = new BandStatus();
        if (routerStatusModel.getBand5GStatus().getPendingNewSsid() != null)
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());

        checkOrbiWizardProgress();
    }

    @Override
    public void get2GCredsResults(boolean success, @NonNull String wpa) {
        if(success && routerStatusModel.band2GStatus != null){
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        }else{
            // Success counts only when a 2.4 GHz status exists. Otherwise the key falls back to an
            // empty string.
            wpa = "";
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        }

        // Created on demand so the setters below always have a band to write into.
        if(routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }
        routerStatusModel.band2GStatus.setPassphrase(wpa);
        // The pending passphrase mirrors the current one, the same way the SSID is seeded.
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(wpa);
        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null)
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());

        // Marked complete even on failure, so the wizard never waits here for credentials.
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        get2GAvailabeChannels();
    }



    @Override
    public void get2GAvailableChannelResults(boolean success, @NonNull String[] result){
        if (success && routerStatusModel.band2GStatus != null){
            NtgrLogger.ntgrLog("OrbiWizardController", "RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
            routerStatusModel.band2GStatus.setAvailableChannel(result);
        }else {
            // On failure the channel list keeps whatever it held before, and progress continues
            // either way.
            NtgrLogger.ntgrLog("OrbiWizardController", "FAILED RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
        }
        checkOrbiWizardProgress();
    }

    @Override
    public void updateAdminPasswordResults(boolean success, @NonNull String errorCodeOrPassword) {
        if(success){
            navController.finishChangeAdmin();
            trackingController.trackServiceCallCompleted("--->RouterAuthenticateSoapService");
            // complete update pwd step
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            // Finish config is reopened so the wizard runs it again after the password change.
            wizardStatusModel.stepFinishConfig.setCompleted(false);
            // The password and the remember-me choice are stored per device class, using the
            // pending values set before the request.
            localStorageModel.savePassword(routerStatusModel.pendingNewAdmin, routerStatusModel.deviceClass);
            localStorageModel.saveRememberMe(routerStatusModel.updateAdminRememberMe, routerStatusModel.deviceClass);
            // keep going
            checkOrbiWizardProgress();
        }
        else{
            // Begins a screen-transition measurement that ends once the error screen is shown.
            TransitionTracker.get().begin();

            // A lost connection goes to handleConnectionLost with the same four steps that the
            // error path resets.
            if( RouterConnectedListener.isConnectionLost(errorCodeOrPassword, appContext)){
                handleConnectionLost(
                        wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            }else{
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);

                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
                // All four steps are cleared so a retry restarts from start config.
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }




    @Override
    public void resumeAppAfterLeaving() {
        NtgrLog.log("OrbiWizardController", "resumeAppAfterLeaving()");
        // Both leave flags are cleared first so the checks below see the app as back in front.
        temporarilyLeftApp = false;
        leftApp = false;
        // While a provider-setup reconnect, a blank-state setting or a touch registration is under
        // way, the wizard is not advanced here.
        if(handlingProviderSetupAutoReconnect || isSetBlankStateInProgress || navController.isTouchRegisterInProgress()) {
            if(handlingProviderSetupAutoReconnect) {
                // Reconnects only when the phone's current SSID differs from currentSSID. The
                // wizard screen is then closed by a back press either way.
                if(NetworkUtils.isNotEqualCurrentSsid(currentSSID)) {
                    autoReconnectAfterProviderSetup();
                }
                OrbiWizardActivity activity = navController.currentOrbiWizardActivity;
                if(activity != null){
                    activity.onBackPressed();
                }
            }else {
                NtgrLog.log("OrbiWizardController", "No action required");
            }
        }else {
            NtgrLog.log("OrbiWizardController", "resumeAppAfterLeaving will call wizard or not: " + needToCallWizardProgress);
            // Outside those states, the wizard continues only if resuming was flagged as needing
            // it.
            if (needToCallWizardProgress) {
                checkOrbiWizardProgress();
            }
        }
    }

    @Override
    public void startConfigResults(boolean success, @NonNull String response) {
        if(success){
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
            wizardStatusModel.stepStartConfig.setCompleted(true);
            checkOrbiWizardProgress();

        }else {
            TransitionTracker.get().begin();

            // Handled the same way as a failed admin password update. Connection loss goes to
            // handleConnectionLost, and any other error resets the four steps and shows the config
            // error screen.
            if( RouterConnectedListener.isConnectionLost(response, appContext)){
                handleConnectionLost(
                        wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            }else{
                trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
                TransitionTracker.get().end("Screen_ConfigError");
            }

        }
    }

    public void resetWizard() {
        resetWizard(false);
    }

    /**
     * Clears every wizard step and the band and guest data read from the router.
     */
    public void resetWizard(boolean isBlankFieldsTriggerFWCheck) {
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepTermsAgreed.setCompleted(false);
        wizardStatusModel.stepPowerCycle.setCompleted(false);
        wizardStatusModel.stepConnectOrbiEthernet.setCompleted(false);
        wizardStatusModel.stepConnectOrbiWifi.setCompleted(false);
        wizardStatusModel.stepDetectOrbi.setCompleted(false);

        wizardStatusModel.stepGetSatellites.setCompleted(false);
        wizardStatusModel.stepStartConfig.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepCheckBlankState.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepCheck5GSupported.setCompleted(false);
        wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepFinished.setCompleted(false);
        wizardStatusModel.stepFinishOrbiFlow.setCompleted(false);

        wizardStatusModel.newFirmwareCheck.setCompleted(false);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(false);
        wizardStatusModel.stepCheckFirmware.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
        wizardStatusModel.stepSsoMandateOrbiFlow.setCompleted(false);

        // model
        routerStatusModel.attachedDevices = new ArrayList<>();
        routerStatusModel.bandStatusArrayList = new ArrayList<>();
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), "null");
        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), "null");
        // The 2.4 GHz band and the guest status are recreated empty rather than nulled, because
        // later result callbacks write into them. The other bands and guests stay null until read
        // again.
        routerStatusModel.band2GStatus = new BandStatus();
        routerStatusModel.band5GStatus = null;
        routerStatusModel.band5G1Status = null;
        routerStatusModel.band60GStatus = null;
        routerStatusModel.band6GStatus = null;
        routerStatusModel.guestStatus = new GuestStatus();
        routerStatusModel.guest5GStatus = null;
        routerStatusModel.guest5G1Status = null;
        routerStatusModel.guest6GStatus = null;

        if (!isBlankFieldsTriggerFWCheck) {
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.stepPersonalize.setCompleted(false);
        }
    }

    public void checkForNewOrbiFirmware(boolean isFwCheckInBg) {
        NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : isFwCheckInBg = " + isFwCheckInBg);
        // Mandatory updates off skips the check. With them on, Armor support lets the
        // BYPASS_FW_UPDATE_CHECK feature flag decide, and without Armor support the check always
        // runs.
        if (ProductTypeUtils.isMandatoryFWEnabled(routerStatusModel)){
            NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : Mandatory Firmware Update Enabled - Checking for updates");
            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())){
                NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : current FW supports Armor : checking optimizely feature BYPASS_FW_UPDATE_CHECK");
                boolean isFWUpdatePromptEnabled = OptimizelyHelper.isByPassFWUpdateCheckEnabled();
                NtgrEventManager.sendFWCheckEvent("FwUpdatePromptExp");
                if (isFWUpdatePromptEnabled){
                    NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : featue BYPASS_FW_UPDATE_CHECK is enabled - Will not check for updates");
                    NtgrEventManager.sendFWCheckEvent("FwUpdatePromptBypassed");
                    skipCheckNewOrbiFirmware(isFwCheckInBg);
                }else {
                    NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : featue BYPASS_FW_UPDATE_CHECK is disabled - Will check for updates");
                    NtgrEventManager.sendFWCheckEvent("ContinueFWUpdateCheck");
                    callCheckNewOrbiFirmware(isFwCheckInBg);
                }

            }else {
                NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : current FW does NOT support Armor - Will check for updates");
                callCheckNewOrbiFirmware(isFwCheckInBg);
            }
        }else {
            NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : Mandatory Firmware Update Disabled - Will not check for updates");
            skipCheckNewOrbiFirmware(isFwCheckInBg);
        }
    }

    private void callCheckNewOrbiFirmware(boolean isFwCheckInBg){
        NtgrLog.log("OrbiWizardController", "callCheckNewOrbiFirmware : isFwCheckInBg = " + isFwCheckInBg);
        // A non-null check timer means a firmware check is already pending, so a second call does
        // nothing, not even a skip.
        if (OrbiFirmwareSoapService.getOrbiCheckFwApi002HandlingTimer() == null){
            trackingController.trackServiceCallStarted("startOrbiCheckUpdateDebug.ACTION_ORBI_CHECK_NEW_FIRMWARE");
            // Outside onboarding, the check is skipped once the router's serial number matches the
            // serial stored with the last check result. During onboarding the check always runs.
            boolean shouldSkip = !onBoarding && routerStatusModel.upgradeInformation != null && routerStatusModel.upgradeInformation.getLastCheckedDeviceSerialNumber().equals(routerStatusModel.serialNumber);
            if(shouldSkip) {
                NtgrLog.log("OrbiWizardController", "callCheckNewOrbiFirmware : sendCheckNewOrbiFirmware condition not satisfied");
                skipCheckNewOrbiFirmware(isFwCheckInBg);
                return;
            }
            if (!isFwCheckInBg){
                NtgrEventManager.fwUpdateCheckingScreenEvent("RemainingTime", routerStatusModel.getCheckNewFWDuration());
                isFirmwareCheckUIVisible = true;
                // The wording depends on whether the product is a Nighthawk router or an Orbi.
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk()?appContext.getString(R.string.please_wait_while_router_checks_for_updates):appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes));
                navController.showOrbiWizardContent(contentModel.checkForNewFirmWareContent, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.CHECKING_FIRMWARE);
            }
            // Start the firmware check timer and request after a short delay
            Handler handler =  new Handler();
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a Looper thread. After 2000 ms the timer starts and the request goes out.
            // Background checks flag the service and use the plain check timer, foreground checks
            // use the prompt timer, and both use the router's check duration.
            handler.postDelayed(() -> {
                if (isFwCheckInBg) {
                    OrbiFirmwareSoapService.setOrbiCheckFwApiInBg(true);
                    FirmwareUpdateHandler.startFWCheckTimer(routerStatusModel.getCheckNewFWDuration());
                }else {
                    FirmwareUpdateHandler.startFWCheckPromptTimer(routerStatusModel.getCheckNewFWDuration());
                }

                NtgrEventManager.fwUpdateCheckEvent("started");
                sendCheckNewOrbiFirmware(routerStatusModel.getCheckNewFWDuration());
            }, 2000L);
        }
    }


}
