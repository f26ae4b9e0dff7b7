package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.SatelliteListActivity;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.router.feature.timezone.TimeZoneSyncUseCase;

import java.util.ArrayList;

/**
 * This class is the controller for OrbiWizardActivity. It's the interface for the View to interact
 * with the model.
 */

public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {
    /**
     * When true, the EU data call is skipped and it decides whether source connection logging
     * runs.
     */
    public boolean onBoarding = false;
    public boolean handlingScanningResults;
    Context appContext;
    @NonNull
    protected NavController navController;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;
    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;
    /**
     * Counts VLAN re-checks for this controller's lifetime; it is never reset here, so at most one
     * re-check is ever sent.
     */
    private int downloadRetryCount = 0;
    private ParentConnectionController parentConnectionController;
    private RouterSsoHandler routerSsoHandler;
    private EuDataHandler euDataHandler;
    private boolean isVoiceSupported = false;
    private MultipleWiFiHandler multipleWiFiHandler;
    private TimeZoneSyncUseCase timeZoneSyncUseCase;

    /**
     * Show different instructions based on the state.
     */
    public void showInstruction(@NonNull OrbiWizardActivity.OrbiWizardActivityState currentState) {
        NtgrLog.log("OrbiWizardController", "showInstruction: currentState: " + currentState.name());
        switch (currentState) {
            case REBOOT_MODEM_INSTRUCTION:
                showPowerCycle();
                break;
            case CONNECT_ORBI_INSTRUCTION:
                showEducationScreen();
                break;
            case CONNECT_WIFI_INSTRUCTION:
                showConnectOrbiWifi();
                break;
            case PLACE_SATELLITE_2_INSTRUCTION:
            case PLACE_SATELLITE_1_INSTRUCTION:
                showPlaceSatellites();
                // Ends the named timing once the placement screen is shown, for both satellite
                // states.
                TransitionTracker.get().end("Screen_PositionSat");
                break;
            case INSERT_SIM_CARD:
                insertSimCard();
                break;
            case PLUG_IN_POWER:
                plugInPower();
                break;
            default:
                NtgrLog.log ("OrbiWizardController", "showInstruction: default case called, no action available.");
                break;
        }
    }

    /**
     * From plug in cables screen go back to power cycle
     */
    public void connectEthernetBackPressed() {
        showPowerCycle();
    }

    /**
     * From plug in power screen go back to insert sim card screen
     */
    public void plugInPowerBackPressed() {
        insertSimCard();
    }

    /**
     * Go to plug in power instruction screen if product type is lte
     * else go to education screen
     */
    public void placeSatelliteBackPressed() {
        if (ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
            plugInPower();
        } else {
            showEducationScreen();
        }
    }

    /**
     * Back pressed from the connect wifi screen: goes back to the previous instruction depending
     * on the number of satellites
     */
    public void connectWiFiBackPressed() {
        // Counts 1 to 8 return to satellite placement; a count outside 0 to 8 makes back press do
        // nothing.
        switch (routerStatusModel.getNumSatellites()) {
            case 0:
                if (ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
                    plugInPower();
                } else {
                    showEducationScreen();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                showPlaceSatellites();
                break;
            default:
                break;
        }
    }

    /**
     * Back pressed from the connect wifi screen for cable orbi case
     */
    public void connectWiFiBackPressedForCableOrbi() {
        // Until the user is on the Orbi WiFi the general Orbi progress check runs; after that the
        // cable Orbi flow takes over.
        if (!wizardStatusModel.stepIsUserOnWiFi.isCompleted()) {
            checkOrbiWizardProgress();
        } else {
            navController.checkCableOrbiWizardProgress();
        }
    }

    /**
     * From {@link SatelliteListActivity} show the exit wizard dialog for cable orbi,
     * else reset the detection steps and check wizard progress
     */
    public void satellitesDetectedBackPressed(@NonNull SatelliteListActivity satelliteListActivity) {
        // back pressed from satellites detected screen for cable orbi case
        if ((routerStatusModel.scanSuccesful && !routerStatusModel.getNullSafeScannedSKU().isEmpty() ? routerStatusModel.getNullSafeScannedSKU() : routerStatusModel.model).contains("CB") || (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI))) {
            navController.showExitWizardAlertDialog(satelliteListActivity);
        }
        // back pressed from satellites detected screen for normal orbi case
        else {
            // Clearing the detection steps makes checkOrbiWizardProgress run detection and
            // satellite fetch again rather than skip past them. LTE products reset their own
            // wizard step instead of the Ethernet and internet steps.
            if (!ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(false);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(false);
            } else {
                wizardStatusModel.stepLteWizard.setCompleted(false);
            }
            wizardStatusModel.stepGetSatellites.setCompleted(false);
            checkOrbiWizardProgress();
        }
    }

    /**
     * Changing admin password given up or back pressed <br>
     * action: closes the admin password update, resets steps and checks wizard progress
     */
    public void changeAdminBackPressed() {
        updateAdminPassword("close");
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        // checking number of satellites detected
        switch (routerStatusModel.getNumSatellites()) {
            case 0:
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(false);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(false);
                checkOrbiWizardProgress();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                wizardStatusModel.stepGetSatellites.setCompleted(false);
                checkOrbiWizardProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Back pressed from Personalise <br>
     * case: reset the steps and check wizard progress
     */
    public void personalizeBackPressed() {
        // there are two wizard flow aps country selection or Personalize screen
        if(CountryRegionUtils.isApsSkuSupport(routerStatusModel)){
            wizardStatusModel.stepFetchCountry.setCompleted(false);
        }else {
            wizardStatusModel.stepPersonalize.setCompleted(false);
            wizardStatusModel.stepOrbiActive.setCompleted(false);
        }
        checkOrbiWizardProgress();
    }

    /**
     * From Country Screen <br>
     * case: reset the steps and check wizard progress
     */
    public void countrySelectionBackPressed(){
        NtgrLog.log("OrbiWizardController","countrySelectionBackPressed");
        wizardStatusModel.stepFetchCountry.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepOrbiActive.setCompleted(false);
        checkOrbiWizardProgress();
    }

    /**
     * Admin login back pressed <br>
     * action: reset the personalize step
     */
    public void adminLoginBackPressed() {
        wizardStatusModel.stepPersonalize.setCompleted(false);
    }

    /**
     * Sends the new admin password with the pending security questions to the router.
     */
    private void setNewAdminPassword() {
        String oldAdminPassword = routerSsoHandler.getOldAdminPassword();
        String newAdminPassword = routerSsoHandler.getNewAdminPassword();
        NtgrLog.log("setNewAdminPassword ", "sending updated admin password");
        // A null new password is sent as an empty string.
        deviceAPIController.sendUpdateAdminPassword(oldAdminPassword, newAdminPassword == null ? "" : newAdminPassword, "1", routerStatusModel.pendingNewSecurityQuestion1, routerStatusModel.pendingAnswer1, routerStatusModel.pendingNewSecurityQuestion2, routerStatusModel.pendingAnswer2);
    }

    /**
     * Requests the feature list in XML form
     */
    private void getSupportFeatureListXML() {
        deviceAPIController.sendGetSupportFeatureListXML();
    }

    /**
     * Requests the feature list
     */
    private void getSupportFeatureList() {
        deviceAPIController.sendGetSupportFeatureList();
    }

    /**
     * Device callback method for getSupportFeatureList
     *
     * @param success boolean true if service success, otherwise it is false.
     * @param advancedQoS boolean advanced QoS flag
     */
    @Override
    public void getSupportFeatureListResults(boolean success, boolean advancedQoS) {
        if (success) {
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(advancedQoS, localStorageModel, routerStatusModel, getConfigModel()));
        } else {
            // On failure the bit list is built as if advanced QoS were true, so the wizard still
            // gets a feature list and moves on.
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(true, localStorageModel, routerStatusModel, getConfigModel()));
        }

        // The EU data call goes out before the step is marked done and progress is checked.
        callEuDataApiIfReq();
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Device callback method for getSupportFeatureListXML
     *
     * @param success     boolean true if service success, otherwise it is false.
     * @param featureList {@link FeatureList} feature list model contains feature names and their values.
     */
    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        NtgrLog.log("OrbiWizardController", "getSupportFeatureListXMLResults: " + success);
        if (success) {
            trackingController.trackServiceCallCompleted("RouterGetSupportFeatureListXML");
            FeatureList featureListObject = FeatureListHelper.buildFeatureListObject(featureList, localStorageModel, routerStatusModel, getConfigModel());
            // A null result keeps the previously stored feature list, but the step is still marked
            // complete below.
            if (featureListObject != null) {
                routerStatusModel.setFeatureList(featureListObject);
            }

            callEuDataApiIfReq();
            wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
            // In REMOTE mode the circle status is not fetched. When it is fetched,
            // getCircleEnableStatusResults advances the wizard instead, so progress is checked
            // once on either path.
            if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) && (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE))) {
                deviceAPIController.sendGetCircleEnableStatus();
            } else {
                checkOrbiWizardProgress();
            }
            // The virtual network handler is registered only from arch version 1.0. Below 2.0,
            // without full VAP support, both lists are requested with 3; otherwise with 0.
            if (FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 1.0)) {
                deviceAPIController.registerVirtualNetworksCallBackHandler(multipleWiFiHandler, "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler");
                if (!FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0) && !FeatureListHelper.isGetVapFullySupported(routerStatusModel)) {
                    deviceAPIController.getVirtualNetwork(3, true);
                    deviceAPIController.getVap(3, true);
                } else {
                    deviceAPIController.getVirtualNetwork(0, true);
                    deviceAPIController.getVap(0, true);
                }
            }
            if (UtilityMethods.isSourceConnLoggingReq(onBoarding, routerStatusModel)) {
                parentConnectionController.checkAndCallAllSatellites();
            }
        } else {
            trackingController.trackServiceCallFailed("RouterGetSupportFeatureListXML");
            getSupportFeatureList();
        }
        // Set whether or not the XML call succeeded, so it also holds when falling back to the
        // plain feature list.
        routerStatusModel.getAttachDevice2Support = true;
    }

    private void callEuDataApiIfReq(){
        NtgrLog.log("OrbiWizardController","callEuDataApiIfReq()");
        if(!onBoarding){
            euDataHandler.getRaEnableIfEuCountry();
        }
    }

    /**
     * Device callback method for vlanDetectAndApplyByID
     *
     * @param success      boolean true if service success, otherwise it is false.
     * @param responseCode {@link String} response code of the device
     */
    @Override
    public void getVlanDetectAndApplyByID(boolean success, @NonNull String responseCode) {
        // on 001 the check is run once more, on 000 internet connectivity is checked
        if ((downloadRetryCount < 1) && (responseCode.equalsIgnoreCase("001") || responseCode.equalsIgnoreCase("1"))) {
            deviceAPIController.checkVlanApplyByID();
            downloadRetryCount++;
        } else if (responseCode.equalsIgnoreCase("000") || responseCode.equalsIgnoreCase("0")) {
            checkInternetConnectivity(getConfigModel().getInternetCheckVlanDetectAndApplyByIDDelay());
        } else {
            showInternetFailHelpView();
        }
    }

    /**
     * Device callback method for setTimeZone API
     *
     * @param success boolean true if service success, otherwise it is false.
     */
    @Override
    public void setTimeZoneResults(boolean success) {
        timeZoneSyncUseCase.onSetResult(routerStatusModel, success);
    }

    /**
     * Device callback method for getVoiceControlAll
     *
     * @param success             boolean true if service success, otherwise it is false.
     * @param responseCode        {@link String} response code of the device
     * @param satelliteVoiceArray {@link Satellite} list
     */
    @Override
    public void getVoiceControlAllResults(boolean success, @NonNull String responseCode, @NonNull ArrayList<Satellite> satelliteVoiceArray) {
        if (success) {
            if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
                for (Satellite satellite : routerStatusModel.currentSatellites) {
                    // Only the first satellite with voice support 1.0 or higher is used; the loop
                    // stops there even if the MAC is null.
                    if (satellite.getAvsSupport() >= 1.0) {
                        routerStatusModel.setVoiceSatellite(satellite);
                        if (satellite.getMacAddress() != null) {
                            deviceAPIController.sendGetVoiceControlStatus(satellite.getMacAddress());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requests the voice control status of the first satellite that supports voice
     */
    private void sendGetVoiceControlStatusData() {
        if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport())) {
            if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
                for (Satellite satellite : routerStatusModel.currentSatellites) {
                    if (satellite.getAvsSupport() >= 1.0) {
                        // isVoiceSupported is only ever set to true, and only here.
                        isVoiceSupported = true;
                        routerStatusModel.setVoiceSatellite(satellite);
                        if (satellite.getMacAddress() != null) {
                            deviceAPIController.sendGetVoiceControlStatus(satellite.getMacAddress());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * method to get voice control status data from callback
     *
     * @param success                   boolean value
     * @param responseCode              String value
     * @param avsSupport                double value
     * @param avsRegStatus              int value
     * @param productId                 String value
     * @param serialNumber              String value
     * @param avsCodeChallenge          String value
     * @param maxVolume                 int value
     * @param currentVolume             int value
     * @param muteMic                   int value
     * @param muteSpeaker               int value
     * @param avsServiceStatus          int value
     * @param currentCustomEQ           {@link CustomEQ}
     * @param currentPresetEQ           int value
     * @param currentTriggerLang        {@link TriggerLanguage}
     * @param customEQRange             {@link CustomEQ}
     * @param supportTriggerLang        ArrayList of {@link TriggerLanguage} values
     * @param lwaUserId                 string value
     * @param requestSoundStart         int value
     * @param requestSoundEnd           int value
     */
    @Override
    public void getVoiceControlStatusResults(boolean success, @NonNull String responseCode, double avsSupport, int avsRegStatus, @NonNull String productId, @NonNull String serialNumber, @NonNull String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, @NonNull CustomEQ currentCustomEQ, int currentPresetEQ, @NonNull TriggerLanguage currentTriggerLang, @NonNull CustomEQ customEQRange, @NonNull ArrayList<TriggerLanguage> supportTriggerLang, @NonNull String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        // Needs a voice satellite chosen earlier; without one the call is tracked as failed even
        // on success.
        if (success && routerStatusModel.getVoiceSatellite() != null) {
            trackingController.trackServiceCallCompleted("RouterGetVoiceControlStatus");
            VoiceControl voiceControl = routerStatusModel.getVoiceSatellite().getVoiceControl();
            // With no VoiceControl object nothing is stored, though the call is still tracked as
            // completed.
            if (voiceControl != null) {
                // An empty challenge keeps the one stored before.
                if (!avsCodeChallenge.isEmpty()) {
                    voiceControl.setAvsCodeChallenge(avsCodeChallenge);
                }
                voiceControl.setAvsSupport(avsSupport);
                voiceControl.setAvsRegStatus(avsRegStatus);
                voiceControl.setMaxVolume(maxVolume);
                voiceControl.setCurrentVolume(currentVolume);
                voiceControl.setMuteMic(muteMic);
                voiceControl.setMuteSpeaker(muteSpeaker);
                voiceControl.setAvsServiceStatus(avsServiceStatus);
                voiceControl.setLwaUserId(lwaUserId);
                voiceControl.setCurrentPresetEQ(currentPresetEQ);
                voiceControl.setCurrentCustomEQ(currentCustomEQ);
                voiceControl.setCustomEQRange(customEQRange);
                voiceControl.setCurrentTriggerLanguage(currentTriggerLang);
                voiceControl.setSupportLanguageTableArrayList(supportTriggerLang);
                routerStatusModel.getVoiceSatellite().setVoiceControl(voiceControl);
            }
        } else {
            trackingController.trackServiceCallFailed("RouterGetVoiceControlStatus");
        }
    }

    /**
     * Device callback method for getCircleEnableStatus
     *
     * @param success                boolean true if service success, otherwise it is false.
     * @param authenticationRequired boolean true if authentication is required
     * @param circleEnableStatus:    0: Circle is disabled, 1: Circle is enabled
     */
    @Override
    public void getCircleEnableStatusResults(boolean success, boolean authenticationRequired, int circleEnableStatus) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS ");
        if (success) {
            routerStatusModel.getFeatureList().circleEnableStatus = circleEnableStatus;
            checkOrbiWizardProgress();
        } else {
            // When authentication is required the dialog is shown and the wizard is not advanced
            // until it is handled.
            if (authenticationRequired) {
                navController.showAuthenticationRequiredDialog("OrbiWizardController");
            } else {
                checkOrbiWizardProgress();
            }
        }
    }

    /**
     * Device callback method for getEnableStatus
     *
     * @param success                    boolean true if service success, otherwise it is false.
     * @param authenticationRequired     boolean true if authentication is required
     * @param parentControlEnableStatus: 0: Open DNS is disabled, 1: Open DNS is enabled
     */
    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean authenticationRequired, int parentControlEnableStatus) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_ENABLE_STATUS ");

        if (success) {
            // Status 1 means Open DNS is on, so the user must confirm first; otherwise the circle
            // request goes out directly.
            if (parentControlEnableStatus == 1) {
                navController.cancelProgressDialog();
                navController.showEnableCircleConfirmDialog();
            } else {
                deviceAPIController.sendEnableCircleParentalControl(false);
            }
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * Device callback method for setEnableParentalControl
     *
     * @param success                boolean true if service success, otherwise it is false.
     * @param authenticationRequired boolean true if authentication is required
     */
    @Override
    public void setDisableOpenDnsResults(boolean success, boolean authenticationRequired) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_PARENTALCONTROL ");

        if (success) {
            deviceAPIController.sendEnableCircleParentalControl(false);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * Device callback method for setEnableCircleParentalControl
     *
     * @param success                boolean true if service success, otherwise it is false.
     * @param authenticationRequired boolean true if authentication is required
     */
    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean authenticationRequired) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_CIRCLE_PARENTALCONTROL ");
        navController.cancelProgressDialog();
        if (success) {
            navController.dismissDialog();
            // Stored as enabled from the success flag alone, without asking the router again,
            // before the wizard exits.
            routerStatusModel.getFeatureList().circleEnableStatus = 1;
            exitWizard(true);
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * Enables wifi if needed, then continues the wizard if already on the scanned network,
     * otherwise starts auto connect with QR Code SSID {@link RouterStatusModel#scannedSsid} and
     * passphrase {@link RouterStatusModel#scannedPassphrase}
     */
    public void handleScannedResults() {
        // WiFi is switched on before the SSID comparison, as the current SSID can only match with
        // WiFi on.
        NetworkUtils.enableWifiIfDisabled(appContext);
        qrCodeAutoReconnect();
    }

    /**
     * Checks whether the current ssid matches the scanned ssid; if it does the wizard continues,
     * otherwise startAutoConnectForScanQrCase is started
     */
    private void qrCodeAutoReconnect() {
        // The scanned SSID is wrapped in double quotes before comparing, because getCurrentSsid is
        // matched against the quoted form; a scanned name HomeNet becomes "\"HomeNet\"". A bare
        // name would never match and would always start auto connect.
        final String scannedSSID = String.format("\"%s\"", routerStatusModel.scannedSsid);
        if (NetworkUtils.getCurrentSsid().equals(scannedSSID)) {
            // Cleared only when the phone is already on the scanned network; the auto connect path
            // leaves it set.
            handlingScanningResults = false;
            checkOrbiWizardProgress();
        } else {
            // Starts the transition timing before auto connect.
            TransitionTracker.get().begin();
            startAutoConnectForScanQrCase();
        }
    }

    /**
     * Update band2G status from route status model
     */
    private void updateBand2GStatus() {
        // Created on demand so the pending SSID and passphrase have somewhere to go before the
        // first band status arrives.
        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }
        routerStatusModel.band2GStatus.setPendingNewSsid(routerStatusModel.scannedSsid);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.scannedPassphrase);
        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        }
        // Credentials are added only when both SSID and passphrase are set; otherwise the network
        // ID is stored as 0.
        int networkId = (routerStatusModel.band2GStatus.getPendingNewSsid() != null && routerStatusModel.band2GStatus.getPendingNewPassPhrase() != null) ? connectivityController.addCredentials(routerStatusModel.band2GStatus.getPendingNewSsid(), routerStatusModel.band2GStatus.getPendingNewPassPhrase()) : 0;
        routerStatusModel.band2GStatus.setNetworkID(networkId);
    }

    /**
     * Start connecting to scanned ssid use scanned ssid {@link RouterStatusModel#scannedSsid} and
     * scanned password {@link RouterStatusModel#scannedPassphrase}
     */
    private void startAutoConnectForScanQrCase() {
        NtgrLog.log("OrbiWizardController", "startAutoConnectForScanQrCase");
        // The scanned credentials must be stored and the source set before autoConnect runs, since
        // the connection uses them.
        updateBand2GStatus();
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
        }
        autoConnect();
    }

    /**
     * Retry Auto Connect to Qr code router <br>
     * action: if the ssid matches the scanned ssid the wizard continues, otherwise the educational
     * sliders are shown and auto connect starts after a 30 sec delay
     */
    public void onRetryForScanQrCase() {
        // Same quoted comparison as qrCodeAutoReconnect; both must format the SSID the same way or
        // retry and first attempt disagree.
        final String scannedSSID = String.format("\"%s\"", routerStatusModel.scannedSsid);
        if (NetworkUtils.getCurrentSsid().equals(scannedSSID)) {
            handlingScanningResults = false;
            checkOrbiWizardProgress();
        } else {
            NtgrLog.log("OrbiWizardController", "onRetryForScanQrCase... wifi not connected with correct scanned ssid, add 30 sec delay before auto connect");
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            showEducationalSliders();
            // Waits 30000 ms (30 s) before connecting, giving the sliders time on screen. The
            // no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            new Handler().postDelayed(this::startAutoConnectForScanQrCase, 30000);
        }
    }
}
