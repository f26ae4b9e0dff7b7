/*
 * Drives the LTE setup wizard: it walks a fixed order of completion flags in WizardStatusModel,
 * shows the screen for the first unfinished step through NavController, and asks the router for
 * modem state through DeviceAPIController. Router replies come back through the LteCallbackHandler
 * methods, which mark a run of steps complete based on the reported status and then run the
 * progress check again, so each reply moves the wizard forward. Broadband status and connection
 * checks are repeated 5 seconds after each reply until 30 seconds have passed since startTime.
 * After that the wizard falls through to the fail-to-connect step. When every step is done,
 * control passes back to the Orbi or router wizard held in baseWizardController.
 */
package com.torvilor.netgearup.lte.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.lte.view.LteWizardActivity;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.control.RouterWizardController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class LteWizardController extends BaseWizardController implements DeviceAPIController.LteCallbackHandler {

    /**
     * Status strings compared against BroadbandInfo.getNewModemCurrentStatus(); each PIN pair and
     * each PUK pair shares one switch branch.
     */
    public static final String SIM_PIN = "SIM PIN";
    public static final String SIM_PIN_2 = "SIM PIN2";
    public static final String SIM_PUK = "SIM PUK";
    public static final String SIM_PUK_2 = "SIM PUK2";
    public static final String NOT_CONNECTED = "NOT CONNECT";
    /**
     * SCANNING has no case of its own, so it falls into the default branch and keeps polling.
     */
    public static final String SCANNING = "SCANNING";
    public static final String CONNECTED = "CONNECTED";
    public static final String UNINSERT = "UNINSERT";
    /**
     * Set from outside. When true, the connection-type step is marked complete on reset, and a
     * failed connection-type request shows a generic alert instead of the connection-type failure
     * screen.
     */
    public boolean isFromSetting = false;
    private Context appContext;
    private ApplicationLifecycleHandler applicationLifecycleHandler;
    private TrackingController trackingController;
    private DeviceAPIController deviceAPIController;
    private WizardStatusModel wizardStatusModel;
    private RouterStatusModel routerStatusModel;
    private ContentModel contentModel;
    private NavController navController;
    private BaseWizardController baseWizardController;
    private Date currentTime, startTime;
    /**
     * Guards checkLteWizardProgress: while false, the first progress check runs initialize instead
     * of choosing a step.
     */
    private boolean isLteInitialized = false;
    /**
     * Read only by resumeAppAfterLeaving. initialize sets it to true, and
     * setNeedToCallWizardProgress can turn it off.
     */
    private boolean needToCallWizardProgress;
    /**
     * Stored by initialize before the model is reset, because initializeWizardModel and the
     * failure branch of setConnectionTypeResult both read it. Every restart inside this class
     * passes false.
     */
    private boolean isSetConnectionTypeRequired;
    /**
     * Holds the type last sent, so setConnectionTypeResult knows which branch to take and what to
     * store in RouterStatusModel on success.
     */
    private String wanAccessType;
    /**
     * Only tested for emptiness on a success reply, which tells a real entry apart from a reply
     * that arrives before anything was sent through hitEnterSimPin or hitEnterSimPuk.
     */
    private String pinCode,pukCode;
    /**
     * Retry count used when the progress check shows the PIN or PUK form and when an unrecognised
     * error code shows it again. It stays zero until hitEnterSimPin, hitEnterSimPuk or a
     * zero-retry reply sets it.
     */
    private int retriesRemains = 0;

    /**
     * Only stores the injected collaborators; no request is made until initialize or
     * checkLteWizardProgress runs.
     */
    @Inject
    public LteWizardController(@NonNull Context appContext, @NonNull NavController navController, @NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull DeviceAPIController deviceAPIController, @NonNull TrackingController trackingController, @NonNull WizardStatusModel wizardStatusModel, @NonNull ContentModel contentModel, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel) {
        super(appContext);
        this.appContext = appContext;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.wizardStatusModel = wizardStatusModel;
        this.contentModel = contentModel;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * Clears all callback handlers and stops the update task, so only the handler registered by
     * the progress check below remains. Order matters: isSetConnectionTypeRequired must be set
     * before initializeWizardModel reads it, and the progress check runs last so it sees the reset
     * flags.
     */
    public void initialize(boolean isFirstInitialization, @NonNull BaseWizardController baseWizardController, boolean isSetConnectionTypeRequired) {
        NtgrLogger.ntgrLog("LteWizardController", "INITIALIZE WIZARD");
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        isLteInitialized = true;
        this.isSetConnectionTypeRequired = isSetConnectionTypeRequired;
        this.baseWizardController = baseWizardController;
        setBaseWizardController(baseWizardController);
        applicationLifecycleHandler.registerWizardController(this);
        initializeWizardModel(isFirstInitialization);
        needToCallWizardProgress = true;
        checkLteWizardProgress();
        // Start of the 30 second window measured by timeDifference; resumeAppAfterLeaving can
        // restart it.
        startTime = Calendar.getInstance().getTime();
    }

    /**
     * this method decides which wizard screen to load on the basis of current wizard model
     * it checks which step is not complete and will go for that step
     */
    public void checkLteWizardProgress() {
        NtgrLogger.ntgrLog("LteWizardController", "CHECK PROGRESS");
        // Registered on every check under the class name, which is the same key exitWizard uses to
        // unregister.
        deviceAPIController.registerLteCallBackHandler(this,LteWizardController.class.getName() );
        // initialize calls back into this method once with the flag already set, so the nested
        // call goes straight to step selection and does not recurse further.
        if(!isLteInitialized){
            // not initialized yet. Initialize it with default status values.
            initialize(true, baseWizardController, false);
        }else {
            // Steps are tried in a fixed order and only the first unfinished one runs. Callbacks
            // steer the wizard by marking a leading run of these flags complete; for example,
            // marking the first four complete lands on the PIN form.
            if(!wizardStatusModel.stepSetConnectionType.isCompleted()){
                trackingController.trackWizardProgress("setConnectionType");
                setConnectionType();
            }else if(!wizardStatusModel.stepSimDetected.isCompleted()) {
                trackingController.trackWizardProgress("checkSim");
                checkForSim();
            }else if(!wizardStatusModel.stepLteDetected.isCompleted()) {
                trackingController.trackWizardProgress("checkLte");
                checkForLte();
            }else if(!wizardStatusModel.stepSimError.isCompleted()){
                trackingController.trackWizardProgress("simError");
                simError();
            }else if(!wizardStatusModel.stepPinError.isCompleted()){
                trackingController.trackWizardProgress("enterPin");
                simPinSecurity(retriesRemains, false);
            }else if(!wizardStatusModel.stepPukError.isCompleted()) {
                trackingController.trackWizardProgress("enterPuk");
                simPukSecurity(retriesRemains, false);
            }else if(!wizardStatusModel.stepApnSetting.isCompleted()) {
                trackingController.trackWizardProgress("apnEdit");
                apnSetting();
            }else if(!wizardStatusModel.stepFailToConnect.isCompleted()){
                trackingController.trackWizardProgress("failToConnect");
                failToConnect();
            }else{
                // Reached only when all eight LTE step flags are complete.
                exitWizard();
            }
        }
    }

    /**
     * initialize wizard model.
     * if isUserDataRelatedStep is set, all steps are reset (the set connection type step depends on the flags),
     * else every step is marked as completed.
     * @param isUserDataRelatedStep whether the wizard steps need to run.
     */
    private void initializeWizardModel(boolean isUserDataRelatedStep){
        NtgrLogger.ntgrLog("LteWizardController", "INITIALIZE WIZARD MODEL");
        // Example: a first run with isSetConnectionTypeRequired true and isFromSetting false
        // leaves all eight flags false, so the progress check shows the connection-type screen.
        // The restarts in this class pass false for the requirement, so they begin at SIM
        // detection.
        if(isUserDataRelatedStep){
            // set connection type step stays pending only when it is required and not started from settings.
            wizardStatusModel.stepSetConnectionType.setCompleted(!isSetConnectionTypeRequired || isFromSetting);
            wizardStatusModel.stepSimDetected.setCompleted(false);
            wizardStatusModel.stepLteDetected.setCompleted(false);
            wizardStatusModel.stepSimError.setCompleted(false);
            wizardStatusModel.stepPinError.setCompleted(false);
            wizardStatusModel.stepPukError.setCompleted(false);
            wizardStatusModel.stepApnSetting.setCompleted(false);
            wizardStatusModel.stepFailToConnect.setCompleted(false);
        }else{
            wizardStatusModel.stepSetConnectionType.setCompleted(true);
            wizardStatusModel.stepSimDetected.setCompleted(true);
            wizardStatusModel.stepLteDetected.setCompleted(true);
            wizardStatusModel.stepSimError.setCompleted(true);
            wizardStatusModel.stepPinError.setCompleted(true);
            wizardStatusModel.stepPukError.setCompleted(true);
            wizardStatusModel.stepApnSetting.setCompleted(true);
            wizardStatusModel.stepFailToConnect.setCompleted(true);
        }
    }

    /**
     * Shows the connection-type screen and sends WAN2_Only to the router in the same call. The
     * reply goes to setConnectionTypeResult, whose WAN2_Only branch hands control to the base
     * wizard. A different choice can only come in through hitSetConnectionType.
     */
    private void setConnectionType() {
        NtgrLogger.ntgrLog("LteWizardController", "setConnectionType");
        // leftApp comes from the base class. While the user is away, screens are skipped, but the
        // request below is still sent.
        if(!leftApp) {
            navController.showLteWizardContent(contentModel.stepSetConnectionType, wizardStatusModel.stepSetConnectionType, LteWizardActivity.LteWizardActivityState.SET_CONNECTION_TYPE);
        }
        wanAccessType = "WAN2_Only";
        deviceAPIController.sendSetConnectionType(wanAccessType);
    }

    /**
     * Shows SIM detection and asks for broadband info. The answer in
     * getWirelessBroadbandInfoResult decides which later steps are marked complete.
     */
    private void checkForSim() {
        NtgrLogger.ntgrLog("LteWizardController", "checkForSim");
        if(!leftApp) {
            navController.showLteWizardContent(contentModel.stepSimDetectContent, wizardStatusModel.stepSimDetected, LteWizardActivity.LteWizardActivityState.SIM_DETECTION);
        }
        deviceAPIController.sendGetWirelessBroadbandInfo();
    }
    /**
     * Only shows the LTE detection screen and sends no request itself. In the NOT_CONNECTED path
     * an APN request follows it, and resumeAppAfterLeaving polls broadband info while this step is
     * pending.
     */
    private void checkForLte() {
        NtgrLogger.ntgrLog("LteWizardController", "checkForLte");
        if(!leftApp) {
            navController.showLteWizardContent(contentModel.stepLteDetectContent, wizardStatusModel.stepLteDetected, LteWizardActivity.LteWizardActivityState.LTE_DETECTION);
        }
    }

    /**
     * Orbi-class devices get stepSimError content and other devices get stepSimErrorNH, both under
     * the SIM_ERROR state.
     */
    private void simError() {
        NtgrLogger.ntgrLog("LteWizardController", "simError");
        if(!leftApp) {
            if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                navController.showLteWizardContent(contentModel.stepSimError, wizardStatusModel.stepSimError, LteWizardActivity.LteWizardActivityState.SIM_ERROR);
            } else {
                navController.showLteWizardContent(contentModel.stepSimErrorNH, wizardStatusModel.stepSimError, LteWizardActivity.LteWizardActivityState.SIM_ERROR);
            }
        }
    }

    /**
     * Passing true asks showSimPinPukView for the PIN form, and simPukSecurity passes false for
     * the PUK form. showErrorMessage is true only after an unrecognised error reply.
     */
    private void simPinSecurity(int retriesRemains, boolean showErrorMessage) {
        NtgrLogger.ntgrLog("LteWizardController", "simPinSecurity");
        if(!leftApp) {
            navController.showSimPinPukView(true, "LteWizardController", retriesRemains, showErrorMessage);
        }
    }

    /**
     * Used when PIN retries reach zero, so the PUK form follows straight on from the PIN form.
     */
    private void simPukSecurityAfterWrongPinEntry(){
        NtgrLogger.ntgrLog("LteWizardController", "simPukSecurityAfterWrongPinEntry");
        if(!leftApp) {
            navController.showSimPukViewAfterPinView("LteWizardController");
        }
    }

    private void simPukSecurity(int retriesRemains, boolean showErrorMessage) {
        NtgrLogger.ntgrLog("LteWizardController", "simPukSecurity");
        if(!leftApp) {
            navController.showSimPinPukView(false, "LteWizardController", retriesRemains, showErrorMessage);
        }
    }

    /**
     * Shown when the progress check reaches stepApnSetting; the entered values go out later
     * through hitEnterApnSetting.
     */
    private void apnSetting(){
        NtgrLogger.ntgrLog("LteWizardController", "apnSetting");
        if(!leftApp) {
            navController.showApnSettingView();
        }
    }

    /**
     * Last step before exit; pollingAPI and the failure timeout lead here by marking every earlier
     * step complete.
     */
    private void failToConnect() {
        NtgrLogger.ntgrLog("LteWizardController", "failToConnect");
        if(!leftApp) {
            navController.showFailToConnectView();
        }
    }


    /**
     * Because false is passed for the connection-type requirement, the restart marks that step
     * complete and begins at SIM detection.
     */
    public void callInitializeMethod(){
        // Re-initializes this controller so the wizard starts over.
        initialize(true, baseWizardController, false);
    }




    /**====================================================API CALLBACK'S===========================================================**/


    /**
     * This API is called to get LTE modem status values
     * @param isSuccess return boolean types of values
     */
    @Override
    public void getWirelessBroadbandInfoResult(boolean isSuccess, @NonNull String responseCode, @NonNull BroadbandInfo broadbandInfo) {
        NtgrLogger.ntgrLog("LteWizardController", "getWirelessBroadbandInfoResult: "+isSuccess + " currentStatus = "+broadbandInfo.getNewModemCurrentStatus());
        if(isSuccess) {
            // Each status marks a different leading run of steps complete, which fixes the screen
            // the following progress check shows.
            switch (broadbandInfo.getNewModemCurrentStatus()) {
                // Three flags are marked, so the check stops at stepSimError and shows the SIM
                // error screen.
                case UNINSERT:
                case "":
                    // when status is empty or sim not found
                    wizardStatusModel.stepSetConnectionType.setCompleted(true);
                    wizardStatusModel.stepSimDetected.setCompleted(true);
                    wizardStatusModel.stepLteDetected.setCompleted(true);
                    checkLteWizardProgress();
                    break;
                // Four flags are marked, so the check lands on stepPinError and shows the PIN
                // form.
                case SIM_PIN:
                case SIM_PIN_2:
                    // sim locked with pin.
                    wizardStatusModel.stepSetConnectionType.setCompleted(true);
                    wizardStatusModel.stepSimDetected.setCompleted(true);
                    wizardStatusModel.stepLteDetected.setCompleted(true);
                    wizardStatusModel.stepSimError.setCompleted(true);
                    checkLteWizardProgress();
                    break;
                // Five flags are marked, so the check lands on stepPukError and shows the PUK
                // form.
                case SIM_PUK:
                case SIM_PUK_2:
                    // sim locked with puk.
                    wizardStatusModel.stepSetConnectionType.setCompleted(true);
                    wizardStatusModel.stepSimDetected.setCompleted(true);
                    wizardStatusModel.stepLteDetected.setCompleted(true);
                    wizardStatusModel.stepSimError.setCompleted(true);
                    wizardStatusModel.stepPinError.setCompleted(true);
                    checkLteWizardProgress();
                    break;
                case NOT_CONNECTED:
                    // not connected: fetch the APN setting to decide the next step.
                    wizardStatusModel.stepSetConnectionType.setCompleted(true);
                    wizardStatusModel.stepSimDetected.setCompleted(true);
                    // With only two flags marked, this check shows the LTE detection screen. The
                    // APN reply that follows then picks the next step.
                    checkLteWizardProgress();
                    deviceAPIController.sendGetAPNSetting();
                    break;
                // The current internet type decides between success and more polling. Nothing is
                // requested while the user is away.
                case CONNECTED:
                    if(!leftApp) {
                        hitGetCurrentInternetType();
                    }
                    break;
                // Any other status, such as SCANNING, goes through pollingAPI.
                default:
                    pollingAPI();
                    break;
            }
        }else{
            // Example: a start at 10:00:00 and a failure at 10:00:12 gives 12 seconds, so the
            // request is repeated after 5 seconds.
            currentTime = Calendar.getInstance().getTime();
            if(timeDifference() < 30) {
                // loop the API after 5 sec.
                new Handler().postDelayed(() -> deviceAPIController.sendGetWirelessBroadbandInfo(), 5000);
            }else{
                // when some un-known issue occur.
                wizardStatusModel.stepSetConnectionType.setCompleted(true);
                wizardStatusModel.stepSimDetected.setCompleted(true);
                wizardStatusModel.stepLteDetected.setCompleted(true);
                wizardStatusModel.stepSimError.setCompleted(true);
                wizardStatusModel.stepPinError.setCompleted(true);
                wizardStatusModel.stepPukError.setCompleted(true);
                wizardStatusModel.stepApnSetting.setCompleted(true);
                // Seven flags are marked, leaving only stepFailToConnect, so the fail-to-connect
                // screen is shown.
                checkLteWizardProgress();
            }
        }
    }


    @Override
    public void getAdvanceInfoResult(boolean isSuccess, @NonNull String responseCode, @NonNull String mcc, @NonNull String mnc) {
        // nothing to do with it.
    }

    /**
     * This and the other empty handlers below take no action; they only override declared
     * callbacks.
     */
    @Override
    public void setSimPinModeResult(boolean isSuccess, @NonNull String responseCode, int retriesRemaining) {

    }

    /**
     * Codes "0" and "000" mean success: with no PIN stored, the PIN form is shown again; otherwise
     * the wizard restarts so the broadband status is read again. "901" is handled by the retry
     * count, and any other code shows the PIN form again with an error.
     */
    @Override
    public void enterSimPinResult(boolean isSuccess, @NonNull String responseCode, int retriesRemaining) {
        NtgrLogger.ntgrLog("LteWizardController", "enterSimPinResult: "+isSuccess);
        if(responseCode.equals("0") || responseCode.equals("000")){
            if(TextUtils.isEmpty(pinCode)){
                simPinSecurity(retriesRemaining, false);
            }else{
                initialize(true, baseWizardController, false);
            }
        }else{
            if(responseCode.equals("901")){
                // Example: a wrong PIN with 2 retries left reopens the form showing 2.
                if(retriesRemaining > 0){
                    simPinSecurity(retriesRemaining, false);
                }else{
                    // No retries left: five flags are marked so a later progress check lands on
                    // the PUK step, and the count of zero is kept for that form.
                    wizardStatusModel.stepSetConnectionType.setCompleted(true);
                    wizardStatusModel.stepSimDetected.setCompleted(true);
                    wizardStatusModel.stepLteDetected.setCompleted(true);
                    wizardStatusModel.stepSimError.setCompleted(true);
                    wizardStatusModel.stepPinError.setCompleted(true);
                    retriesRemains = retriesRemaining;
                    simPukSecurityAfterWrongPinEntry();
                }
            }else{
                // Uses the stored retriesRemains from hitEnterSimPin, not the count in the reply.
                simPinSecurity(retriesRemains, true);
            }
        }
    }

    @Override
    public void getSimPinModeResult(boolean isSuccess, @NonNull String responseCode, @NonNull String simPinMode) {

    }

    /**
     * Follows the same pattern as enterSimPinResult, with "902" as the retry code and pukCode as
     * the stored entry.
     */
    @Override
    public void enterSimPukResult(boolean isSuccess, @NonNull String responseCode, int retriesRemaining) {
        NtgrLogger.ntgrLog("LteWizardController", "enterSimPukResult: "+isSuccess);
        if(responseCode.equals("0") || responseCode.equals("000")){
            if(TextUtils.isEmpty(pukCode)){
                simPukSecurity(retriesRemaining, false);;
            }else{
                initialize(true, baseWizardController, false);
            }
        }else{
            if(responseCode.equals("902")){
                if(retriesRemaining > 0){
                    simPukSecurity(retriesRemaining, false);
                }else{
                    // With no PUK retries left, the count is stored and the wizard restarts, so a
                    // fresh broadband status decides the next screen.
                    retriesRemains = retriesRemaining;
                    initialize(true, baseWizardController, false);
                }
            }else{
                // Unrecognised codes show the PUK form again with an error and the count stored by
                // hitEnterSimPuk.
                simPukSecurity(retriesRemains, true);
            }
        }
    }

    @Override
    public void changePinCodeResult(boolean isSuccess, @NonNull String responseCode, int retriesRemaining) {

    }

    @Override
    public void getApnSettingResult(boolean isSuccess, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("LteWizardController", "getApnSettingResult: "+isSuccess);

        if(isSuccess) {
            // When RouterStatusModel holds an APN setting, broadband status is polled again.
            // Without one, six flags are marked so the check shows the APN form.
            if(routerStatusModel.getApnSetting() != null){
                pollingAPI();
            }else {
                wizardStatusModel.stepSetConnectionType.setCompleted(true);
                wizardStatusModel.stepSimDetected.setCompleted(true);
                wizardStatusModel.stepLteDetected.setCompleted(true);
                wizardStatusModel.stepSimError.setCompleted(true);
                wizardStatusModel.stepPinError.setCompleted(true);
                wizardStatusModel.stepPukError.setCompleted(true);
                checkLteWizardProgress();
            }
        }else{
            // Code "904" marks the same steps but leaves the connection-type flag as it is, then
            // shows the APN form. Other failures keep polling within the 30 second window.
            if(responseCode.equals("904")){
                wizardStatusModel.stepSimDetected.setCompleted(true);
                wizardStatusModel.stepLteDetected.setCompleted(true);
                wizardStatusModel.stepSimError.setCompleted(true);
                wizardStatusModel.stepPinError.setCompleted(true);
                wizardStatusModel.stepPukError.setCompleted(true);
                checkLteWizardProgress();
            }else{
                pollingAPI();
            }
        }
    }

    @Override
    public void setApnSettingResult(boolean isSuccess, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("LteWizardController", "setApnSettingResult: "+isSuccess);
        // A saved APN restarts the wizard from SIM detection so the new setting is checked. A
        // failure marks six flags, so the APN form is shown again.
        if(isSuccess){
            // initiate the LTE Wizard again.
            initialize(true, baseWizardController, false);
        }else{
            wizardStatusModel.stepSetConnectionType.setCompleted(true);
            wizardStatusModel.stepSimDetected.setCompleted(true);
            wizardStatusModel.stepLteDetected.setCompleted(true);
            wizardStatusModel.stepSimError.setCompleted(true);
            wizardStatusModel.stepPinError.setCompleted(true);
            wizardStatusModel.stepPukError.setCompleted(true);
            checkLteWizardProgress();
        }
    }

    @Override
    public void getNetworkProviderListResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void setNetworkProviderResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void getPSServiceResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void getNetworkModeResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void setNetworkModeResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void getSignalStrengthBarResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void getConnectionTypeResult(boolean isSuccess, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("LteWizardController", "getConnectionTypeResult: "+isSuccess);
    }

    /**
     * Internet type "2" counts as success: the success screen is shown and exitWizard runs 2
     * seconds later. Any other value, or a failed call, keeps polling. Nothing happens while the
     * user is away.
     */
    @Override
    public void getCurrentInternetTypeResult(boolean isSuccess, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("LteWizardController", "getCurrentInternetTypeResult: "+isSuccess);
        if(!leftApp) {
            if(isSuccess && routerStatusModel.getCurrentInternetType().equals("2")){
                // show internet success here.
                navController.showLteWizardContent(contentModel.stepLteDetectSuccessContent, wizardStatusModel.stepLteDetected, LteWizardActivity.LteWizardActivityState.LTE_DETECTION_SUCCESS);
                new Handler().postDelayed(this::exitWizard, 2000);
            }else{
                pollingAPI();
            }
        }
    }

    @Override
    public void getSmsInfoResult(boolean isSuccess, @NonNull ArrayList<SmsList> smsList, @NonNull String unReadSMS, @NonNull String maxSMSIndex) {

    }

    @Override
    public void setBandRegionResults(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void getBandRegionResult(boolean isSuccess, @NonNull String responseCode) {

    }

    @Override
    public void setConnectionTypeResult(boolean isSuccess, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("LteWizardController", "setConnectionTypeResult: "+isSuccess);
        navController.cancelProgressDialog();
        if(isSuccess){
            // The help dialog is closed only when an Orbi wizard screen is current.
            if (navController.currentOrbiWizardActivity != null) {
                navController.currentOrbiWizardActivity.cancelHelpDialog();
            }

            // The step flag and the WAN type are recorded before any handover below.
            wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            routerStatusModel.setWanAccessType(wanAccessType);

            // WAN1_Only leaves the LTE path. An Orbi base wizard is restarted with the
            // LTE_WIFI_ORBI type and shows the modem reboot instruction; a router base wizard is
            // restarted with LTE LAN setup selected.
            if(wanAccessType.equals("WAN1_Only")){
                if (baseWizardController instanceof OrbiWizardController) {
                    routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_WIFI_ORBI;
                    ((OrbiWizardController) baseWizardController).initialize(true, "regular_orbi_qr");
                    ((OrbiWizardController) baseWizardController).showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
                } else if (baseWizardController instanceof RouterWizardController) {
                    routerStatusModel.setLteLanSetupSelected(true);
                    ((RouterWizardController) baseWizardController).initialize(true, false);
                } else {
                    NtgrLogger.ntgrLog("LteWizardController", "No action required");
                }
            }else if(wanAccessType.equals("WAN2_Only")) {
                if (baseWizardController instanceof OrbiWizardController) {
                    ((OrbiWizardController) baseWizardController).checkOrbiWizardProgress();
                } else if (baseWizardController instanceof RouterWizardController) {
                    ((RouterWizardController) baseWizardController).checkWizardProgress();
                } else {
                    initialize(true, baseWizardController, false);
                }
            }else{
                NtgrLogger.ntgrLog("LteWizardController", "No action required");
            }

        }else{
            // On failure, the dedicated failure screen appears only in the required, non-settings
            // flow; elsewhere a generic error alert is shown.
            if (isSetConnectionTypeRequired && !isFromSetting) {
                navController.showLteWizardContent(contentModel.stepSetConnectionType, wizardStatusModel.stepSetConnectionType, LteWizardActivity.LteWizardActivityState.SET_CONNECTION_TYPE_FAIL);
            } else {
                navController.showAlertDialog(appContext, appContext.getString(R.string.unknown_error));
            }
        }
    }

    /**============================================================HELPER METHODS================================================================== **/

    /**
     * this method returns the time elapsed between startTime and currentTime in seconds.
     */
    private long timeDifference(){
        NtgrLogger.ntgrLog("LteWizardController", "CHECKING TIME DIFFERENCE");
        // Integer division truncates, so 12,750 ms gives 12. Both times must be set before this
        // runs; startTime comes from initialize or resumeAppAfterLeaving.
        long seconds = (currentTime.getTime() - startTime.getTime())/1000;
        NtgrLogger.ntgrLog("LteWizardController", "CHECKING TIME DIFFERENCE: elapsedSeconds "+seconds);
        return seconds;
    }

    /**
     * hits the API to set APN setting data.
     */
    public void hitEnterApnSetting(){
        // Sends nothing when RouterStatusModel has no APN setting, so this call then brings no
        // reply.
        if(routerStatusModel.getApnSetting() != null){
            deviceAPIController.sendSetAPNSetting(routerStatusModel.getApnSetting());
        }
    }

    /**
     * hits the enter sim pin API.
     * @param pin pin number.
     * @param simRetriesRemains number of retries remains
     */
    public void hitEnterSimPin(@NonNull String pin, int simRetriesRemains){
        // The PIN and retry count are stored first, because enterSimPinResult reads them when the
        // reply arrives.
        pinCode = pin;
        retriesRemains = simRetriesRemains;
        deviceAPIController.sendEnterSIMPIN(pin);
    }

    /**
     * hits the enter sim puk API.
     * @param puk puk number
     * @param pin pin number.
     * @param simRetriesRemains number of retries remains
     */
    public void hitEnterSimPuk(@NonNull String puk, @NonNull String pin, int simRetriesRemains){
        // The PUK goes out with the new PIN in one request. The PUK and count are stored for
        // enterSimPukResult.
        pukCode = puk;
        retriesRemains = simRetriesRemains;
        deviceAPIController.sendEnterSIMPUK(puk, pin);
    }

    /**
     * hits the set connection type to server
     */
    public void hitSetConnectionType(@NonNull String connectionType){
        // Registers this controller for lifecycle and LTE callbacks before sending, so the reply
        // reaches setConnectionTypeResult even without an earlier initialize.
        applicationLifecycleHandler.registerWizardController(this);
        deviceAPIController.registerLteCallBackHandler(this,LteWizardController.class.getName() );
        // Also save the wanAccessType as per user action and while success save it to the Router Status Model
        this.wanAccessType = connectionType;
        deviceAPIController.sendSetConnectionType(wanAccessType);
    }

    /**
     * hits the API to know current connection type.
     */
    public void hitGetCurrentInternetType() {
        deviceAPIController.sendGetCurrentInternetType();
    }

    /**
     * exit LTE wizard and check for the base wizard progress.
     */
    public void exitWizard() {
        NtgrLogger.ntgrLog("LteWizardController", "EXIT WIZARD");
        // Unregisters first, then marks all eight LTE steps plus stepLteWizard and
        // stepLteWizardSetConnType complete, so a later LTE progress check ends here again instead
        // of showing a step.
        deviceAPIController.unregisterLteCallBackHandler(LteWizardController.class.getName());
        wizardStatusModel.stepSetConnectionType.setCompleted(true);
        wizardStatusModel.stepSimDetected.setCompleted(true);
        wizardStatusModel.stepLteDetected.setCompleted(true);
        wizardStatusModel.stepSimError.setCompleted(true);
        wizardStatusModel.stepPinError.setCompleted(true);
        wizardStatusModel.stepPukError.setCompleted(true);
        wizardStatusModel.stepApnSetting.setCompleted(true);
        wizardStatusModel.stepFailToConnect.setCompleted(true);

        wizardStatusModel.stepLteWizard.setCompleted(true);
        wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);

        if(baseWizardController instanceof OrbiWizardController){
            ((OrbiWizardController)baseWizardController).checkOrbiWizardProgress();
        }else if (baseWizardController instanceof RouterWizardController){
            // Returning to the router wizard clears the LTE LAN selection and Orbi type set on the
            // WAN1_Only path.
            routerStatusModel.setLteLanSetupSelected(false);
            routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.NONE;
            ((RouterWizardController) baseWizardController).checkWizardProgress();
        }else{
            NtgrLogger.ntgrLog("LteWizardController", "No action required");
        }
    }

    /**
     * sets whether the wizard progress is checked again when the app resumes.
     * @param needToCallWizardProgress true to check the wizard progress on resume
     */

    public void setNeedToCallWizardProgress(boolean needToCallWizardProgress){
        this.needToCallWizardProgress = needToCallWizardProgress;
    }

    @Override
    public void resumeAppAfterLeaving() {
        // Marks the controller initialized so the progress check does not reset the model, and
        // clears leftApp so screens are shown again.
        isLteInitialized = true;
        leftApp = false;
        deviceAPIController.registerLteCallBackHandler(this,LteWizardController.class.getName() );
        if(needToCallWizardProgress) {
            checkLteWizardProgress();
        }
        // While the wizard waits on LTE detection, the 30 second window restarts and broadband
        // status is requested again, because checkForLte sends nothing itself.
        if(wizardStatusModel.stepSimDetected.isCompleted() && !wizardStatusModel.stepLteDetected.isCompleted()){
            startTime = Calendar.getInstance().getTime();
            deviceAPIController.sendGetWirelessBroadbandInfo();
        }
    }

    /**
     * Shared retry path. The connection-type flag is marked first, so a later progress check never
     * goes back to that screen. Within 30 seconds of startTime, broadband info is requested again
     * after 5 seconds; after that, seven flags are complete and the check shows fail-to-connect.
     */
    private void pollingAPI(){
        NtgrLogger.ntgrLog("LteWizardController", "POLLING");
        wizardStatusModel.stepSetConnectionType.setCompleted(true);
        currentTime = Calendar.getInstance().getTime();
        if(timeDifference() < 30) {
            // loop the API after 5 sec.
            new Handler().postDelayed(() -> deviceAPIController.sendGetWirelessBroadbandInfo(), 5000);
        }else{
            wizardStatusModel.stepSimDetected.setCompleted(true);
            wizardStatusModel.stepLteDetected.setCompleted(true);
            wizardStatusModel.stepSimError.setCompleted(true);
            wizardStatusModel.stepPinError.setCompleted(true);
            wizardStatusModel.stepPukError.setCompleted(true);
            wizardStatusModel.stepApnSetting.setCompleted(true);
            checkLteWizardProgress();
        }
    }

    @NonNull
    public BaseWizardController getBaseWizardController() {
        return baseWizardController;
    }

    public void setBaseWizardController(@NonNull BaseWizardController baseWizardController) {
        this.baseWizardController = baseWizardController;
    }
}
