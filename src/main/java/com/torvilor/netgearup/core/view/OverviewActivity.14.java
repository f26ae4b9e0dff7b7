package com.torvilor.netgearup.core.view;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.lte.util.LteUIHelper;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.ArrayList;
import java.util.List;

public class OverviewActivity extends NativeArmorSDK
implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler,
        DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler,
        LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {
    private CustomGrid adapter;
    private TextView carrierHeading;
    private TextView carrierName;
    private ImageView connectionTypeEth;
    private ImageView connectionTypeLte;
    private TextView signalHeading;
    private boolean isOutdoorConnected = false;
    private TextView signalType;
    private Satellite mSatellite;

    /**
     * On success, the reported voice settings are copied into every VoiceControl that exists: the
     * voice satellite's, mSatellite's, and the router's own when it is an extender. The popup,
     * timer and timeout dialog are cleared only on success. The Alexa prompt and unregistering
     * happen either way, so this handler is released even after a failed reply.
     */
    @Override
    public void getVoiceControlStatusResults(boolean success, @NonNull String responseCode, double avsSupport, int avsRegStatus, @NonNull String productId, @NonNull String serialNumber, @NonNull String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, @NonNull CustomEQ currentCustomEQ, int currentPresetEQ, @NonNull TriggerLanguage currentTriggerLang, @NonNull CustomEQ customEQRange, @NonNull ArrayList<TriggerLanguage> supportTriggerLang, @NonNull String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        NtgrLog.log("OverviewActivity", "getVoiceControlStatusResults: success = "+success);
        if(success) {
            VoiceControl voiceControl = null;
            if (routerStatusModel.getVoiceSatellite() != null) {
                voiceControl = getVoiceControlData(routerStatusModel.getVoiceSatellite().getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
                if(voiceControl != null) {
                    routerStatusModel.getVoiceSatellite().setVoiceControl(voiceControl);
                }
            }
            if(routerStatusModel.getVoiceSatellite()!=null) {
               voiceControl = getVoiceControlData(routerStatusModel.getVoiceSatellite().getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
               routerStatusModel.getVoiceSatellite().setVoiceControl(voiceControl);
            }
            if(mSatellite != null) {
                voiceControl = getVoiceControlData(mSatellite.getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
                mSatellite.setVoiceControl(voiceControl);
            }
            if(ProductTypeUtils.isExtender(routerStatusModel)){
                voiceControl = getVoiceControlData(routerStatusModel.getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
                routerStatusModel.setVoiceControl(voiceControl);
            }

            navController.dismissCheckOrbiVoiceStatusPopUp(this);
            NtgrLog.log("OverviewActivity", "CheckOrbiVoice orbi pop up cancelled from voiceControleResult ");
            navController.stopTimerOfVoiceCheckStatus();
            //dismiss the time out alert dialog
            navController.dismissTimeOutAlertDialog();

        }
        navController.showConnectAmazonAlexaPrompt(routerStatusModel, localStorageModel);

        // Released by this class-name key, so later voice results no longer reach this activity.
        deviceAPIController.unRegisterVoiceOrbiCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity");

        // The tiles are rebuilt only once the grid adapter exists, and the voice status flag is
        // set only in that case.
        if(adapter != null) {
            routerStatusModel.setVoiceOrbiStatus(true);
            setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        }

    }

    /**
     * Mutates and returns the same VoiceControl it was given, so no new object is created. A null
     * input gives null, and the caller then stores null back. The code challenge is never taken
     * from the response; the stored value is kept.
     */
    private VoiceControl getVoiceControlData(VoiceControl voiceControl, double avsSupport, int avsRegStatus, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, CustomEQ mCurrentCustomEQ, int mCurrentPresetEQ, TriggerLanguage mCurrentTriggerLanguage, CustomEQ mCustomEQRange, ArrayList<TriggerLanguage> mSupportLanguageTableArrayList, String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        if(voiceControl == null)
            return null;
        if(voiceControl.getAvsCodeChallenge() != null && !voiceControl.getAvsCodeChallenge().isEmpty()) {
            voiceControl.setAvsCodeChallenge(voiceControl.getAvsCodeChallenge());
        }
        voiceControl.setAvsSupport(avsSupport);
        voiceControl.setAvsRegStatus(avsRegStatus);
        voiceControl.setMaxVolume(maxVolume);
        voiceControl.setCurrentVolume(currentVolume);
        voiceControl.setMuteMic(muteMic);
        voiceControl.setMuteSpeaker(muteSpeaker);
        voiceControl.setAvsServiceStatus(avsServiceStatus);
        voiceControl.setLwaUserId(lwaUserId);
        voiceControl.setCurrentPresetEQ(mCurrentPresetEQ);
        voiceControl.setCurrentCustomEQ(mCurrentCustomEQ);
        voiceControl.setCustomEQRange(mCustomEQRange);
        voiceControl.setCurrentTriggerLanguage(mCurrentTriggerLanguage);
        voiceControl.setSupportLanguageTableArrayList(mSupportLanguageTableArrayList);
        voiceControl.setNewRequestSoundStart(requestSoundStart);
        voiceControl.setNewRequestSoundEnd(requestSoundEnd);
        return voiceControl;
    }

    //Outdoor Satellite Handler methods

    private void getOutdoorConnected() {
        // Scans the satellites and stops at the first one whose lighting LED support is 1. A
        // satellite before it without LED support sets isOutdoorConnected to false, and the LED
        // one sets it to true only if online. For example, [no LED, LED online] ends true, while
        // [no LED, LED offline] ends false. With no LED satellite at all, the flag ends false.
        if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getLightingLEDSupported() == 1) {
                    if (SatellitesUtils.isSatelliteOnline(satellite)) {
                        isOutdoorConnected = true;
                    }
                    deviceAPIController.sendGetConfigLightingLEDSettingsAllSatellites();
                    if (!localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber)) {
                        if (!satellite.isIndoorMode()) {
                            navController.outdoorSatellite = satellite;
                            setGetGeoLocation();
                        }
                    }
                    break;
                } else {
                    isOutdoorConnected = false;
                }
            }
        } else {
            isOutdoorConnected = false;
        }
    }


    /**
     * Acts only when an outdoor satellite was recorded and the prompt was not yet opened for this
     * serial. An indoor satellite gets the prompt directly; any other goes through geo-location,
     * which needs its serial number.
     */
    private void checkOutdoorSatelliteForIndoorMode() {
        if (navController.outdoorSatellite != null && (routerStatusModel.serialNumber != null && !localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber))) {
            if (navController.outdoorSatellite.isIndoorMode()) {
                navController.showEnableOutDorModePrompt(routerStatusModel, localStorageModel);
            } else {
                if (navController.outdoorSatellite.getSerialNumber() != null) {
                    setGetGeoLocation();
                }
            }
        }
    }

    private void setGetSatelliteOutdoorMode(String macAddress) {
        deviceAPIController.sendGetSatelliteOutdoorMode(macAddress);
    }

    private void setGetGeoLocation() {
        // The outdoor handler is registered before the request goes out, so the geo-location reply
        // has somewhere to arrive.
        outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();
        deviceAPIController.sendGetGeoLocation();
    }

    public void getSatelliteOutdoorModeResult(boolean success, @Nullable String outdoorMode) {
        if (success && (!TextUtils.isEmpty(outdoorMode))) {
            // Unparseable text falls back to 0, so "abc" is treated like "0" and can still open
            // the outdoor prompt.
            int mode = StringUtils.parseInt(outdoorMode, 0);
            if (mode == 0) {
                boolean status = localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber);
                if (!status) {
                    if (navController.outdoorSatellite != null) {
                        navController.outdoorSatellite.setIndoorMode(false);
                        navController.showEnableOutDorModePrompt(routerStatusModel, localStorageModel);
                    }
                }
            } else {
                // A non-zero mode records the prompt as already opened for this router serial.
                // This stops getOutdoorConnected and checkOutdoorSatelliteForIndoorMode from
                // starting the geo-location flow again.
                localStorageModel.saveOutdoorPromptOpenStatus(true, routerStatusModel.serialNumber);
                if(navController.outdoorSatellite!=null)
                navController.outdoorSatellite.setIndoorMode(true);
            }

            // Unregistered only after a successful, non-empty reply. A failed reply leaves the
            // outdoor handler registered.
            outdoorSatelliteHandler.unRegisterOutdoorOrbiCallBackHandler();
        }
    }

    public void getSatelliteGeoLocationResult(boolean success, @Nullable String location) {
        if (success && (!TextUtils.isEmpty(location))) {
            // The outdoor mode is asked for only when the location allows indoor mode and the
            // satellite has a MAC address; otherwise the chain stops here.
            if (location != null && (SatellitesUtils.isIndoorModeAvailable(location))) {
                if (navController.outdoorSatellite != null) {
                    if (navController.outdoorSatellite.getMacAddress() != null) {
                        setGetSatelliteOutdoorMode(navController.outdoorSatellite.getMacAddress());
                    }
                }
            }
        }
    }

    public void getConfigLightingLEDSettingsAllSatellitesResults(@NonNull List<Satellite> allSatelliteLightInfoArr) {
        NtgrLog.log("OverviewActivity", "getConfigLightingLEDSettingsAllSatellitesResults");
        // Any satellite reporting 1 turns the tile text on. An empty list or no 1 leaves it off.
        // The all-satellites flag is set even for an empty list.
        boolean isLEDOnlyForOutdoor = false;
        routerStatusModel.setLightingLEDSettingsAllSatellites(true);
        for (Satellite satellite2 : allSatelliteLightInfoArr) {
            int onOFFStatus = satellite2.getCurrentLightingLEDOnOffStatus();
            if (onOFFStatus == 1) {
                isLEDOnlyForOutdoor = true;
                routerStatusModel.outdoorLEDLighteningStatus = (getString(R.string.dashboard_tile_on));
            }
        }
        if (!isLEDOnlyForOutdoor) {
            routerStatusModel.outdoorLEDLighteningStatus = getString(R.string.off);
        }
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    private void checkExtenderMode() {
        // Cleared before the request and set again in getExtenderModeResults whatever the success
        // value. It marks that a reply arrived, not that it succeeded.
        routerStatusModel.setWifiSettingsExt(false);
        deviceAPIController.sendGetExtenderMode_ext();
    }

    @Override
    public void getExtenderModeResults(boolean success, @NonNull String responseCode, @NonNull String new2GRadioMode, @NonNull String new5GRadioMode, @NonNull String new5GRadioMode1, @NonNull String new5G1RadioMode, @NonNull String newBondEthernet) {
        routerStatusModel.setWifiSettingsExt(true);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        deviceAPIController.unRegisterExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity");
    }

    public void updateUIAccToExtenderHashmap() {
        // The grid is repopulated only while the window has focus, so updates arriving in the
        // background are skipped.
        if (hasWindowFocus()) {
            populateGridItemList(false);
        }

    }

    @Override
    public void wirelessBroadbandInfoChange(boolean success, @NonNull BroadbandInfo broadbandInfo) {
        NtgrLog.log("OverviewActivity", "Wireless broadband info");
        if(success) {
            // A null modem type falls to the else branch and is shown. Only an empty string hides
            // the signal row.
            if(broadbandInfo.getNewModemType()!= null && (broadbandInfo.getNewModemType().isEmpty() || broadbandInfo.getNewModemType().equals(""))){
                signalHeading.setVisibility(View.INVISIBLE);
                signalType.setVisibility(View.INVISIBLE);

            }
            else {
                signalHeading.setVisibility(View.VISIBLE);
                signalType.setVisibility(View.VISIBLE);
                signalType.setText(broadbandInfo.getNewModemType());
            }
            if(ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                // Whitespace-only operator names hide the carrier row. A null name falls to the
                // else branch and is shown.
                if(broadbandInfo.getNewOperatorName() != null && (broadbandInfo.getNewOperatorName().trim().isEmpty() || broadbandInfo.getNewOperatorName().trim().equals(""))){
                    carrierHeading.setVisibility(View.INVISIBLE);
                    carrierName.setVisibility(View.INVISIBLE);
                }
                else {
                    carrierHeading.setVisibility(View.VISIBLE);
                    carrierName.setVisibility(View.VISIBLE);
                    carrierName.setText(broadbandInfo.getNewOperatorName());
                }

            }
            // The SIM screens open only while this activity is in the foreground. PIN is checked
            // before PUK, so a PIN lock wins when both are reported. The popup flag is set before
            // navigating.
            if(applicationLifecycleHandler.isOverviewActivityInForeground()) {
                if (routerStatusModel.isSimPinLocked(lteWizardController)) {
                    NtgrLog.log("OverviewActivity", "SIM PIN LOCKED");
                    routerStatusModel.setPinPopupShown(true);
                    navController.showPinSecurityScreen("pin", "", "Dashboard");
                } else if (routerStatusModel.isSimPukLocked(lteWizardController)) {
                    NtgrLog.log("OverviewActivity", "SIM PUK LOCKED");
                    routerStatusModel.setPinPopupShown(true);
                    navController.showPinSecurityScreen("puk", "", "Dashboard");
                } else {
                    NtgrLog.log("OverviewActivity", "No action required");
                }
            }
        }
    }

    @Override
    public void connectionTypeChange(boolean success) {
        NtgrLog.log("OverviewActivity", "Connection Type");
        if(success){
            // INVISIBLE keeps the Ethernet icon's space, while GONE collapses the LTE icon. Any
            // unlisted access type hides both.
            switch (routerStatusModel.getWanAccessType()) {
                case "WAN1_Only":
                    connectionTypeEth.setVisibility(View.VISIBLE);
                    connectionTypeLte.setVisibility(View.GONE);
                    break;
                case "Failover":
                    connectionTypeEth.setVisibility(View.VISIBLE);
                    connectionTypeLte.setVisibility(View.VISIBLE);
                    break;
                case "WAN2_Only":
                    connectionTypeEth.setVisibility(View.INVISIBLE);
                    connectionTypeLte.setVisibility(View.VISIBLE);
                    break;
                default:
                    connectionTypeEth.setVisibility(View.INVISIBLE);
                    connectionTypeLte.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void currentInternetTypeChange(boolean success) {
        LteUIHelper.updateLteIconDashboard(success, routerStatusModel, this, connectionTypeEth, connectionTypeLte);
    }

    @Override
    public void psServiceChange(boolean success) {
        NtgrLog.log("OverviewActivity", "psService");
        if(success) {
            // "NONE" shows the no-signal icon without asking the router. Any other value requests
            // the bar, which is applied in signalStrengthBarChange.
            if(routerStatusModel.getPsService() != null && routerStatusModel.getPsService().equals("NONE")){
                connectionTypeLte.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bar_no_signal, getTheme()));
            }
            else {
                deviceAPIController.sendGetSignalStrengthBar();
            }
        }
    }

    @Override
    public void smsInfoChange(boolean success) {
        syncSms(success);
    }

    @Override
    public void signalStrengthBarChange(boolean success) {
        NtgrLog.log("OverviewActivity", "Signal Strength bar");
        if(success) {
            connectionTypeLte.setImageDrawable(LteUIHelper.getSignalIcon(this, routerStatusModel));
        }
    }

    private void sendSPCNotSupportedHiddenApModeEvents(){
        NtgrEventManager.sendSPCSupportGSFLXMLDebug(routerStatusModel.getFeatureList().getCDIL(), routerStatusModel.getFeatureList().getCircle(), routerStatusModel.getFeatureList().getCircleV2Support(), routerStatusModel.getFirmware());
        NtgrEventManager.sendSPCSupportAPModelDebug(routerStatusModel.getDeviceMode());
        // The two circle events never both fire. An unsupported feature list sends not_supported;
        // a supported one in AP mode sends supported_hidden_apmode; a supported one outside AP
        // mode sends no circle event.
        if(!FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel)){
            CircleSupportedHelper.sendSPCModelSupportCircleV2Event("not_supported");
        }
        if(FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel) &&
                ProductTypeUtils.isAPDeviceMode(routerStatusModel.getDeviceMode())){
            CircleSupportedHelper.sendSPCModelSupportCircleV2Event("supported_hidden_apmode");
        }
    }

    private void sendSPCSupportedDeviceRegErrorEvent(CIFResponseModel cifResponseModel){
        // The country is sent only when an access token exists and user info is available;
        // otherwise an empty string is sent.
        NtgrEventManager.sendUserCountryDebug((!TextUtils.isEmpty(CamWrapper.get().getAccessToken()) && CommonAccountManager.getInstance().getUserInfo()!=null) ? CommonAccountManager.getInstance().getUserInfo().getCountry() : "");
        if(TextUtils.isEmpty(CamWrapper.get().getAccessToken())){
            NtgrEventManager.sendSPCSupportNoSSODebug("No_SSO");
        }
        // An empty device id for this serial and token counts as a registration failure. The
        // reason is DeviceReg, SetUserData or Other, with the error code as text, and without a
        // response model the code is empty.
        if(TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))) {
            if (cifResponseModel != null) {
                if (cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.DEVICE_REGISTRATION_FAILED) {
                    NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "DeviceReg", String.valueOf(cifResponseModel.getErrorCode()));
                } else if (cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED) {
                    NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "SetUserData", String.valueOf(cifResponseModel.getErrorCode()));
                } else {
                    NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "Other", String.valueOf(cifResponseModel.getErrorCode()));
                }
            } else {
                NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "Other","");
            }
        } else {
            NtgrEventManager.sendSPCSupportDeviceRegDebug(true, "", "");
        }
        // The circle event name carries the error code as a suffix, so a code of 7 gives
        // "supported_hidden_devregerror_7". Other failure reasons only log and send no event.
        if(CircleSupportedHelper.canSendSPCSupportEventForCifFailure(routerStatusModel)){
            if (TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))) {
                if (cifResponseModel != null && cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.DEVICE_REGISTRATION_FAILED) {
                    NtgrLog.log("OverviewActivity", "Device id doesn't exist so sending supported_hidden_devregerror_ event with error code: " + cifResponseModel.getErrorCode());
                    CircleSupportedHelper.sendSPCModelSupportCircleV2Event("supported_hidden_devregerror_" + cifResponseModel.getErrorCode());
                } else if (cifResponseModel != null && cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED) {
                    NtgrLog.log("OverviewActivity", "Device id doesn't exist so sending supported_hidden_setusererror_ event with error code: " + cifResponseModel.getErrorCode());
                    CircleSupportedHelper.sendSPCModelSupportCircleV2Event("supported_hidden_setusererror_" + cifResponseModel.getErrorCode());
                }  else {
                    NtgrLog.log("OverviewActivity", "Device id doesn't exist with some other reason");
                }

            }
        }
    }


}
