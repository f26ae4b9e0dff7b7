package com.torvilor.netgearup.router.control;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.router.view.RouterWizardActivity;

/**
 * Drives the router setup wizard. Each result callback records its data on routerStatusModel,
 * marks its step on wizardStatusModel, and usually calls checkWizardProgress() to move on. A
 * callback that returns without calling it leaves the wizard waiting.
 */
public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    protected final WizardStatusModel wizardStatusModel;
    protected final NavController navController;
    protected final DeviceAPIController deviceAPIController;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;
    private final RouterSsoHandler routerSsoHandler;
    private final EuDataHandler euDataHandler;
    private final TrackingController trackingController;
    public boolean onBoarding=false;
    // using following flag to assure that we are only showing the Screen mentioned below only once per flow of wizard
    private boolean showPersonalize=false;
    private boolean showUpdate=false;
    Context appContext;

    /**
     * Set once the user has left the app. Screen changes and some guest requests are skipped while
     * it is true.
     */
    protected boolean leftApp;

    @Override
    public void getWirelessRegionListResults(boolean success, @NonNull String responseCode, @NonNull String wirelessRegionList) {
        NtgrLog.log("RouterWizardController", "getWirelessRegionListResults: success = " + success +  " responseCode = " + responseCode + " wirelessRegionList = " + wirelessRegionList);
        try {
            if (success) {
                // The region list is stored before the selection screen opens, so the screen has
                // it ready.
                CountryRegionUtils.wirelessRegionListUpdate(wirelessRegionList, appContext, routerStatusModel);
                navController.cancelProgressDialog();
                // Show screen
                navController.showCountryRegionSelectionActivity("RouterWizardController");
            } else {
                navController.cancelProgressDialog();
                // The error goes to an alert when an extender wizard activity is open. Otherwise
                // it is shown as a toast on the application context.
                if (navController.currentExtenderWizardActivity != null) {
                    navController.showAlertDialog(navController.currentExtenderWizardActivity, appContext.getString(R.string.error_mesg_get_wireless_region_list),0);
                } else {
                    Toast.makeText(appContext, appContext.getString(R.string.error_mesg_get_wireless_region_list),
                            Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            NtgrLog.log("RouterWizardController", "getWirelessRegionListResults : Exception: ", e);
        }
    }

    public void startWizardProgressAfterAuth() {
        trackingController.trackServiceCallCompleted("RouterAuthenticateSoapService");
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        checkWizardProgress();
    }

    @Override
    public void routerAuthentcationRequired() {
        // The authenticate step is reset first, so checkWizardProgress cannot treat it as done
        // while re-authentication runs.
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        authenticateRouter();
    }

    public void setAuthenticationCredentials(@NonNull String username, @NonNull String password, boolean  rememberMe){

        // Username, password and remember-me are stored per device class before authenticateRouter
        // is called.
        localStorageModel.saveUsername(username, routerStatusModel.getDeviceClass());
        localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
        localStorageModel.saveRememberMe(rememberMe, routerStatusModel.getDeviceClass());
        authenticateRouter();
    }

    /**
     * Sends the admin password update with the old and new passwords held by the SSO handler.
     */
    private void setNewAdminPassword(){
        String oldPassword = routerSsoHandler.getOldAdminPassword();
        String newPassword = routerSsoHandler.getNewAdminPassword();
        NtgrLog.log("setNewAdminPassword ", "newPassword present " + (newPassword != null));
        // No request is sent when the SSO handler holds no new password. The log records only
        // whether one is present, never the value.
        if(newPassword != null){
            deviceAPIController.sendUpdateAdminPassword(oldPassword, newPassword, "1",
                    routerStatusModel.pendingNewSecurityQuestion1, routerStatusModel.pendingAnswer1,
                                 routerStatusModel.pendingNewSecurityQuestion2, routerStatusModel.pendingAnswer2);
        }
    }

    public void updateAdminPassword(@NonNull String oldPassword, @NonNull String newPassword, @NonNull String enable_recovery, int security_question1, @NonNull String answer1, int security_question2, @NonNull String answer2, boolean rememberMe){
        // The new password and security answers are staged on routerStatusModel.
        // setNewAdminPassword later reads the questions and answers from these pending fields.
        routerStatusModel.pendingNewAdmin = newPassword;
        routerStatusModel.pendingNewSecurityQuestion1= security_question1;
        routerStatusModel.pendingNewSecurityQuestion2 = security_question2;
        routerStatusModel.pendingAnswer1 =answer1;
        routerStatusModel.pendingAnswer2 = answer2;
        routerStatusModel.updateAdminRememberMe= rememberMe;
        // The update screen is marked done here, so checkWizardProgress can move past it.
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        checkWizardProgress();
    }
    private void updateAdminPassword(String responseCode) {

        NtgrLog.log("RouterWizardController","updateAdminPassword() isRouterSsoSupported" + GlobalModeSetting.isRouterSsoSupported());

        // The SSO path does not check leftApp or showUpdate, so it may open the security question
        // screen more than once.
        if (GlobalModeSetting.isRouterSsoSupported()) {
           navController.showSecurityQuestionActivity("RouterWizardController", "admin", localStorageModel.getPassword(routerStatusModel.getDeviceClass()), "password1", false,
                   localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));
        }

        else {
            if (!leftApp && !showUpdate) {
                navController.showUpdateAdminPasswordView("RouterWizardController", responseCode);

               // The once-per-flow flag is set only for an empty response code. A call with a
               // non-empty code can show the screen again.
               if (responseCode.equals("")) {
                   showUpdate = true;
               }
            }
        }
    }

    private void showPersonalizeScreen(){
        if (!leftApp && !showPersonalize ) {
            navController.finishChangeAdmin();
            navController.showPersonalizeActivity("RouterWizardController");
        }
        // Set even when the screen was skipped because the user left the app, so it will not
        // appear later in the same flow.
        showPersonalize = true;
    }

    private void getRouterInfo() {
        deviceAPIController.getRouterInfo(false);
    }

    private void getSupportFeatureList() {
        deviceAPIController.sendGetSupportFeatureList();
    }

    private void getSupportFeatureListXML() {
        deviceAPIController.sendGetSupportFeatureListXML();
    }

    @Override
    public void getSupportFeatureListResults(boolean success, boolean isAdvanceQosSuppport)
    {
        if (success) {
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(isAdvanceQosSuppport, localStorageModel, routerStatusModel, getConfigModel()));

        } else {
            // On failure the list is still built, with advanced QoS forced off, and the step still
            // completes, so the wizard never stalls here.
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(false, localStorageModel, routerStatusModel, getConfigModel()));
        }

        callEuDataApiIfReq();
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        checkWizardProgress();
        // Cleared only after checkWizardProgress, so that check still sees the earlier value.
        routerStatusModel.getAttachDevice2Support=false;

    }

    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterGetSupportFeatureListXML");
            FeatureList featureList1 = FeatureListHelper.buildFeatureListObject(featureList, localStorageModel, routerStatusModel, getConfigModel());
            // A null build result keeps the feature list that was already stored.
            if (featureList1 != null) {
                routerStatusModel.setFeatureList(featureList1);
            }
            callEuDataApiIfReq();
            wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
            // When Circle is supported outside remote mode, progress waits for
            // getCircleEnableStatusResults, which calls checkWizardProgress only on success.
            if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                deviceAPIController.sendGetCircleEnableStatus();
            } else {
                checkWizardProgress();
            }
        } else {
            trackingController.trackServiceCallFailed("RouterGetSupportFeatureListXML");
            // The XML failure falls back to the plain feature list request. Its handler completes
            // the step in both outcomes.
            getSupportFeatureList();
        }
    }

    private void callEuDataApiIfReq(){
        NtgrLog.log("RouterWizardController","callEuDataApiIfReq()");
            // The EU data request is made only outside onboarding. It is called from both feature
            // list paths.
            if (!onBoarding) {
                euDataHandler.getRaEnableIfEuCountry();
            }
        }

    public void configAPMode() {
        // For deviceMode "1" these features are set to -1. The step completes for every mode.
        if ("1".equals(routerStatusModel.deviceMode)) {
            routerStatusModel.getFeatureList().setCircle(-1);
            routerStatusModel.setAccessControl(-1);
            routerStatusModel.setTrafficMeter(-1);
            routerStatusModel.getFeatureList().setGuestSupported(-1);
            routerStatusModel.getFeatureList().setCirclev2Support(-1);
        }

        wizardStatusModel.stepConfigAPMode.setCompleted(true);
        checkWizardProgress();
    }

    @Override
    public void getSetUserOptionsTCResults(boolean success) {
        NtgrLog.log(getClass().getSimpleName(), "--->getSetUserOptionsTCResults::" + success);
    }

    @Override
    public void getCircleEnableStatusResults(boolean success, boolean authReq, int circleEnableStatus) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS ");

        if (success) {
            routerStatusModel.getFeatureList().circleEnableStatus = circleEnableStatus;
            checkWizardProgress();
        } else {
            // Circle status failed: the wizard does not progress. It shows either the sign-in
            // dialog or a generic error.
            if (authReq) {
                navController.showAuthenticationRequiredDialog("RouterWizardController");
            } else {
                navController.showGenericErrorForParentalControl();
            }
        }
    }

    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean authReq, int enableStatus) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_ENABLE_STATUS ");
        if (success) {
            // A status of 1 asks the user to confirm first. Any other value enables Circle
            // directly.
            if (enableStatus == 1) {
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

    @Override
    public void setDisableOpenDnsResults(boolean success, boolean authReq) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_PARENTALCONTROL ");

        if (success) {
            // Success chains straight into enabling Circle. That call's result closes the progress
            // dialog.
            deviceAPIController.sendEnableCircleParentalControl(false);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean authReq) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_CIRCLE_PARENTALCONTROL ");
        navController.cancelProgressDialog();
        if (success) {
            // Recorded as enabled before the wizard exits, so later checks see Circle as on.
            routerStatusModel.getFeatureList().circleEnableStatus = 1;
            exitWizard(true);
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void routerGetInfoResults(boolean success, @NonNull String model_name, @NonNull String modelDescr, @NonNull String serialNumber, @NonNull String firmwareVersion, @NonNull String smartAgentversion,@NonNull String firewallVersion,
                                     @NonNull String VPNVersion, @NonNull String OtherSoftwareVersion, @NonNull String HardwareVersion, @NonNull String OtherHardwareVersion, @NonNull String FirstUseDate, @NonNull String deviceName, @NonNull String deviceMode) {
        NtgrLog.log("RouterWizardController", "routerGetInfoResults -> " + success);

        if (success) {
            NtgrEventManager.deviceInfoEvent(routerStatusModel.model, firmwareVersion, serialNumber);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> getMode(): " + GlobalModeSetting.getMode());
            if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
                SupportedRouter router = RouterVersionHelper.getSupportedRouter(routerStatusModel.model, getConfigModel().getSupportedRouters());
                // Supported only when the model is in the configured list and the reported
                // firmware is equal to or greater than that entry's firmware version. A null
                // router counts as unsupported.
                wizardStatusModel.currentRouterSupported = router != null && RouterVersionHelper.isVersionStringEqualOrGreater(firmwareVersion, router.getFirmwareVersion());
                RouterDetectionHelper.populateModel(routerStatusModel, localStorageModel, router, firmwareVersion);
                if (!wizardStatusModel.currentRouterSupported) {
                    if (!leftApp) {
                        navController.showError(contentModel.routerNotSupportedError, true, routerStatusModel.model,
                                ProductTypeUtils.getDeviceClass(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                ProductTypeUtils.getAppSupported(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                "com.torvilor.netgearup.router.control.RouterWizardController");
                    }
                    // The device-info step is left incomplete here, so the wizard does not advance
                    // for an unsupported router.
                    return;
                }
            }
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> routerStatusModel.serialNumber: " + routerStatusModel.serialNumber);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> serialNumber: " + serialNumber);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> routerStatusModel.firmwareVersion: " + routerStatusModel.firmwareVersion);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> firmwareVersion: " + firmwareVersion);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> onBoarding: " + onBoarding);

            // Same serial, same firmware (compared with the region removed) and not onboarding:
            // the detail steps are marked done and the wizard exits without collecting them again.
            if (routerStatusModel.serialNumber.equals(serialNumber)
                    && routerStatusModel.firmwareVersion.equalsIgnoreCase(RouterVersionHelper.removeFWRegion(firmwareVersion))
                    && !onBoarding) {
                wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
                wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
                wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> isSwitchingRouter = " + routerStatusModel.isSwitchingRouter());
                exitWizard(routerStatusModel.isSwitchingRouter());
            } else {
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else serialNumber: " + serialNumber);
                // A different serial means a different router. Its armor status is reset and the
                // model is cleared before the fields below are written. If clear() ran after the
                // assignments, it would act on the new router's info.
                if (!routerStatusModel.serialNumber.equals(serialNumber)) {
                    routerStatusModel.setArmorCurrentStatus(-1);
                    NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else onBoarding: " + onBoarding);
                    if (!onBoarding) {
                        NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else GlobalModeSetting.getMode(): " + GlobalModeSetting.getMode());
                        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else navController.isLocalSwitching(): " + navController.isLocalSwitching());
                            if (navController.isLocalSwitching()) {
                                navController.showWizardContent(contentModel.stepDetectLocalSwitching, false);
                            } else {
                                navController.showWizardContent(contentModel.stepDetectProduct, false);
                            }
                        } else {
                            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else contentModel.stepDetectRemote");
                            navController.showWizardContent(contentModel.stepDetectRemote, false);
                        }
                    }
                    routerStatusModel.clear();
                }
                routerStatusModel.modelName = model_name;
                routerStatusModel.description = modelDescr;
                routerStatusModel.serialNumber = serialNumber;
                // The firmware is stored with the region removed so that the equalsIgnoreCase
                // check above compares like with like on the next pass.
                routerStatusModel.firmwareVersion = RouterVersionHelper.removeFWRegion(firmwareVersion);
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(firmwareVersion);
                routerStatusModel.smartAgentversion = smartAgentversion;
                routerStatusModel.firewallVersion = firewallVersion;
                routerStatusModel.vpnVersion = VPNVersion;
                routerStatusModel.otherSoftwareVersion = OtherSoftwareVersion;
                routerStatusModel.hardwareVersion = HardwareVersion;
                routerStatusModel.otherHardwareVersion = OtherHardwareVersion;
                routerStatusModel.firstUseDate = FirstUseDate;
                routerStatusModel.deviceName = deviceName;
                routerStatusModel.deviceMode = deviceMode;
                wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                checkWizardProgress();
            }
        } else {
            // Failure handling: locally the detection-fail state is shown. In remote mode the user
            // is returned to the device list with an offline toast.
            if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> success false " + GlobalModeSetting.getMode());
                trackingController.trackServiceCallFailed("RouterDeviceGetInfoSoapService");
                navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GET_INFO_FAIL);
            } else {
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> success false");
                trackingController.trackServiceCallFailed("RouterDeviceGetInfoSoapService");
                navController.showRemoteDeviceListActivity(true);
                Toast.makeText(appContext, appContext.getString(R.string.device_offline1), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void get2gInfo() {
        deviceAPIController.sendGet2GInfo(false);
    }

    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus serviceResult) {
        // A failed result is replaced by an empty BandStatus, so band2GStatus is never left
        // holding the failed object.
        BandStatus finalBandStatus = serviceResult;
        if (success)
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
            finalBandStatus = new BandStatus();
        }
        finalBandStatus.setType(appContext.getString(R.string.two_point_four_network));
        routerStatusModel.band2GStatus = finalBandStatus;
        // The pending SSID starts as the current SSID, so an unedited field keeps the router's
        // value.
        finalBandStatus.setPendingNewSsid(finalBandStatus.getSsid());

        String ssid = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if (ssid !=  null)
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), ssid);

        // When 5G is supported, the 5G path must complete stepGatherWlanInfo. Guest 5G is
        // requested alongside it only when supports5GGuest is 1 or more.
        if (routerStatusModel.supports5G >= 1) {
            get5gInfo();
            if (routerStatusModel.supports5GGuest >= 1) getGuest5GInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            checkWizardProgress();
        }
    }

    /**
     * Get Guest information
     */
    private void getGuestInfo() {
        // If the user has left the app, nothing is requested, so neither getGuestInfoResults nor
        // the guest-enabled query follows.
        if (!leftApp){
            deviceAPIController.sendGetGuest(false);
        }

    }
    public  void  getGetVirtualNetworkInfo()
    {
        trackingController.trackServiceCallStarted("RouterWLANConfigurationGetVirtualNetworkSoapService.ACTION_GET_VIRTUAL_NETWORK");
        int status= 3;
        deviceAPIController.getVirtualNetwork( status, false);
    }

    @Override
    public void getGuestInfoResults(boolean success, @NonNull GuestStatus serviceResult) {
        GuestStatus finalGuestStatus = serviceResult;

        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
            // As with the 2.4G band, a failure stores an empty GuestStatus rather than the failed
            // result.
            finalGuestStatus = new GuestStatus();
        }

        routerStatusModel.guestStatus = finalGuestStatus;
        finalGuestStatus.setPendingNewSsid(finalGuestStatus.getSsid());
        // Requested whether or not guest info succeeded. The result is written into the
        // guestStatus stored just above.
        deviceAPIController.sendGetGuestEnabled(false);
    }

    @Override
    public void getGuestEnableResults(boolean success, @NonNull String enable_status){
        // Without a stored guestStatus the enabled flag is dropped and nothing is tracked.
        if(routerStatusModel.guestStatus != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                routerStatusModel.guestStatus.setEnabled(enable_status);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                // A failed enabled query records the guest network as "0".
                routerStatusModel.guestStatus.setEnabled("0");
            }
        }
    }

    private void getGuest5GInfo() {
        if (!leftApp){
            deviceAPIController.sendGet5GGuest(false);
        }
    }

}
