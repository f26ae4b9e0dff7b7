package com.torvilor.netgearup.core.view;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.armor.ArmorTileState;
import com.torvilor.nhora.armor.ArmorTileUseCase;
import com.torvilor.nhora.cam.CamWrapper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.VoiceOrbiCallbackHandler, ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler, DeviceAPIController.RouterBSTCallbackHandler,
        CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {

    private ArmorTileUseCase armorTileUseCase;

    protected boolean isFromOnBoardingUpdateBD = false;

    protected boolean retryingArmorAutoActivation = false;

    private ArrayList<String> gridItemList = new ArrayList<>();

    private boolean isFromOnBoarding = false;

    private boolean isFromOnBoardingComplete = false;

    private String nmTileBubbleUpText = "";

    private SSOMISMATCHSELECTION selectedSsoMismatchCase = SSOMISMATCHSELECTION.NONE;

    public enum ADDONSPROSUPPORT{
        MY_SUBSCRIPTIONS,
        PROSUPPORT,
        ARMOR_BILLING,
        NONE
    }

    /**
     * Handles the SMS list fetched from an LTE router. Nothing is stored unless the model is an
     * LTE product and the fetch succeeded.
     */
    public void syncSms(boolean isSuccess) {
        NtgrLog.log("OverviewActivity", "SMS INFO");
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName()) && isSuccess) {
            NtgrLog.log("OverviewActivity", "GetSmsInfo succeed");
            // This is declared outside the loop, so a message whose time is empty or fails to
            // parse is stored with the previous message's timestamp, or with "" if it is the
            // first.
            String date = "";
            for (int sms = 0; sms < routerStatusModel.getSmsLists().size(); sms++) {
                SmsList smsLists = routerStatusModel.getSmsLists().get(sms);
                String msgTitle = getString(R.string.msg_notification_title, smsLists.getSender());
                String msgText = smsLists.getMsgText();
                boolean isRead = smsLists.isRead();
                String msgRecievedDate = smsLists.getMsgTime();
                if (!TextUtils.isEmpty(msgRecievedDate)) {

                    // Times are read in the default locale and time zone, and the result is kept
                    // as epoch milliseconds in text form, the same form passed to addNotification.
                    SimpleDateFormat smsDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    try {
                        Date msgDate = smsDateFormat.parse(msgRecievedDate);
                        if (msgDate != null)
                            date = String.valueOf(msgDate.getTime());
                    } catch (ParseException | NullPointerException e) {
                        NtgrLog.log("OverviewActivity", "Issue in parsing date" + e.getMessage(), e);
                    }
                }

                // Only unread messages become notifications. Read ones are still walked but only
                // touch the shared date.
                if (!isRead) {
                    DatabaseManager.getInstance(getAppContext()).addNotification(msgTitle, msgText, "", date, "", "", "", "", "", "", "");
                }
            }
            // This runs once after the loop, even when the list is empty.
            updateNotificationCount();
        } else {
            NtgrLog.log("OverviewActivity", "GetSmsInfo fail");
        }
    }

    /**
     * Handle activation of trial user via deeplink.
     *
     * @param activity baseActivity
     */
    public void handleSPCStartTrialDeeplink(@NonNull final BaseActivity activity) {
        NtgrLog.log("OverviewActivity", "handleSPCStartTrialDeeplink");
        // The trial flag is a tri-state Boolean where null means the plans have not been fetched
        // yet. The fetch below caches the answer, so later deeplinks skip the network call.
        if (routerStatusModel.isSpcTrialAvailable() != null) {
            NtgrLog.log("OverviewActivity", "handleSPCStartTrialDeeplink isSpcTrialAvailable not null");
            startActivateTrialIfAvailable(activity);
        } else {
            NtgrLog.log("OverviewActivity", "handleSPCStartTrialDeeplink isSpcTrialAvailable null");
            billingSdkHandler.getAvailablePlans(response -> {
                NtgrLog.log("OverviewActivity", "getAvailablePlans   availableContractsResponse ");
                routerStatusModel.setSpcTrialAvailable(BillingSdkHandler.isTrialPlanAvailable(response, "Parental/Circle control"));
                startActivateTrialIfAvailable(activity);
            });
        }
    }

    private void startActivateTrialIfAvailable(final BaseActivity activity) {
        NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable");
        // The null check comes first because unboxing a null Boolean would throw.
        if (routerStatusModel.isSpcTrialAvailable() != null && routerStatusModel.isSpcTrialAvailable()) {
            NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable isSpcTrialAvailable:true");
            circleHelper.setActivationSource("deeplink");
            circleHelper.activateTrial(activity, circleWizardController);
        } else {
            // check if spc trial is already active or in expired state
            NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable isSpcTrialAvailable:false or null");
            billingSdkHandler.getCepContracts(resultant -> {
                // check if the trial is expired or in progress
                final boolean spcTrialInProgress = circleHelper.isSPCTrialPlanInProgress(resultant);
                final String errorMesage = spcTrialInProgress ? getString(R.string.currently_in_trial_msg) : getString(R.string.trial_expired_msg);
                final String okBtnText = spcTrialInProgress ? getString(R.string.go_to_spc_dasboard_btn) : getString(R.string.ok_btn);
                NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable errorMesage : " + errorMesage + " :0k btn text: " + okBtnText + " :spcTrialInProgress:  " + spcTrialInProgress);
                // Handler() binds to the looper of the thread running this callback, so that
                // thread must have one. The dialog opens about one second later.
                new Handler().postDelayed(() -> navController.showSPCDeeplinkAlertDialog(activity, errorMesage, okBtnText, 1), 1000);
            });
        }
    }

    private void show2FAEducationalScreen(){
        NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : 2FA shown = " + localStorageModel.get2FAShown() +
                " internetAvailable = " + routerStatusModel.internetAvailable + " isFromOnBoardingUpdateBD = " + isFromOnBoardingUpdateBD + " retryingArmorAutoActivation = " + retryingArmorAutoActivation + " isFromOnBoardingComplete = " + isFromOnBoardingComplete);
        // Every condition must hold: not right after onboarding completes, internet up, screen not
        // shown before, no armor retry or other popup in progress, and a non-empty access token.
        if(!isFromOnBoardingComplete && routerStatusModel.internetAvailable && !localStorageModel.get2FAShown() && !isFromOnBoardingUpdateBD
                && !retryingArmorAutoActivation && !navController.isCircleV1OrV2OrAmazonAlexaPopupShowing() && !TextUtils.isEmpty(CamWrapper.get().getAccessToken()))
        {
            NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : Token is not null");
            // The start time is stored under the same key that the result event logs, so the two
            // can be paired.
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, errorCode) ->
            {
                deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
                NtgrLog.log("OverviewActivity", "show2FAEducationalScreen() : isTokenValid = " + isValid);
                // The decision uses only the MFA state and the shown flag, not isValid. The flag
                // is read again because it may have changed while the token check was pending.
                if(CAMGetterHelper.isMFAStateSafe() && !localStorageModel.get2FAShown())
                {
                    // The flag is saved before navigating, so the screen is offered at most once.
                    localStorageModel.save2FAShown(true);
                    navController.show2FAEducationalScreen();
                }
                else
                {
                    NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : isMFAStateSafe is false or 2FA already shown");
                }
            });
        }
        else
        {
            NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : Display Criteria Not satisfied");
        }
    }

    public void showTrialConfirmPopUp() {
        NtgrLog.log("OverviewActivity", "showTrialConfirmPopUp : Confirm trail screen shown");
        // Navigation happens only when the session check allows it. The progress dialog is
        // dismissed first so it does not stay over the next screen.
        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            NtgrLog.log("OverviewActivity", "showTrialConfirmPopUp : Confirm trail screen shown");
            navController.cancelProgressDialog();
            spcTileSelected();
        } else {
            NtgrLog.log("OverviewActivity", "showTrialConfirmPopUp spc not supported");
        }
    }

    private void spcTileSelected() {
        NtgrLog.log("OverviewActivity", "spcTileSelected ");
        // The event is logged and the tapped flag is saved before the circle flow starts, so both
        // are recorded even if that flow leaves this screen.
        NtgrEventManager.parentalControlV2Event(routerStatusModel.getSerialNumber(), "dashboard");
        localStorageModel.saveParentalControlV2Tapped(true);
        selectCircle("spctile", this);
    }

    /**
     * These callback overrides and the ones below are empty, so any results delivered to them are
     * ignored here.
     */
    @Override
    public void getAvsCodeChallengeResult(boolean status, @NonNull String result, @NonNull String redirectUri, @NonNull String errorMessage, @NonNull String codeChallenge) {

    }

    @Override
    public void setAvsAuthDataResults(boolean isSuccess, @NonNull String message) {

    }

    private void checkSsoMismatch(final SSOMISMATCHSELECTION sso_mismatch_case) {
        // The case is saved before any async call because onSsoMismatchCheckDone reads this field
        // once the callbacks finish.
        selectedSsoMismatchCase = sso_mismatch_case;
        NtgrLog.log("OverviewActivity", "checkSsoMismatch() RouterSso Supported " + GlobalModeSetting.isRouterSsoSupported());
        // The check is skipped when router SSO is unsupported or the screen was opened from
        // onboarding. The post-check actions still run.
        if (GlobalModeSetting.isRouterSsoSupported() && !isFromOnBoarding) {
            billingSdkHandler.getUserDetailsBySerialNo((status, userDetails) -> {
                final boolean isSsoMismatch = CAMGetterHelper.isSsoMismatch(userDetails);
                if (isSsoMismatch) {
                    NtgrLog.log("OverviewActivity", " checkSsoMismatch() success " + status + " isSsoMismatch true");
                    navController.showSsoMismatchActivity();
                    // The listener is registered after the mismatch screen is requested.
                    // ssoMismatchDone continues the flow when that screen finishes.
                    navController.setSsoMismatchListener(this);
                } else {
                    NtgrLog.log("OverviewActivity", " checkSsoMismatch() success " + status + " isSsoMismatch false");
                    routerSsoLoginIfReq(false);
                }
            });
        } else { // router SSO not supported or coming from onboarding
            onSsoMismatchCheckDone();
        }
    }

    @Override
    public void ssoMismatchDone(boolean isLoginFromSsoMismatch) {
        NtgrLog.log("OverviewActivity", "ssoMismatchDone() isLoginFromSsoMismatch " + isLoginFromSsoMismatch);
        // set listener for router SSO operations
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        routerSsoLoginIfReq(isLoginFromSsoMismatch);
    }

    private void routerSsoLoginIfReq(boolean isLoginFromSsoMismatch) {
        // Router SSO login runs only in the AFTER_LOGIN_REGISTER case or when the user logged in
        // from the mismatch screen. Otherwise the flow goes straight to the post-check step.
        if ((selectedSsoMismatchCase == SSOMISMATCHSELECTION.AFTER_LOGIN_REGISTER) || isLoginFromSsoMismatch) {
            // do router SSO login
            routerSsoHandler.getSoapAccessTokenRemotely((status, hasToken, response) -> {
                NtgrLog.log("OverviewActivity", "routerSsoLogin() " + status);
                // The follow-up runs whatever the status, so a failed token request does not stop
                // the CEP refresh.
                onSsoMismatchCheckDone();
            });
            // reset logout function called
            GlobalModeSetting.setLogOutFromAccountManagement(false);
        } else {
            onSsoMismatchCheckDone();
        }
    }

    private void onSsoMismatchCheckDone() {
        NtgrLog.log("OverviewActivity", "onSsoMismatchCheckDone()");
        // NONE, and any other value, does nothing. ALREADY_LOGIN always runs the SSO-dependent
        // actions and refreshes CEP data without the product registration check.
        // AFTER_LOGIN_REGISTER runs them only if needed and includes the registration check.
        switch (selectedSsoMismatchCase) {
            case ALREADY_LOGIN:
                ssoDependantActions(true);
                // check and refresh CEP data
                refreshCepDataIfRequired(false); // refresh CEP data without product reg check
                break;
            case AFTER_LOGIN_REGISTER:
                ssoDependantActionsIfNeeded();
                // check and refresh CEP data if its expired
                refreshCepDataIfRequired(true); // refresh CEP data with product reg check
                break;
            default:
                break;
        }
    }

    private enum SSOMISMATCHSELECTION {
        NONE,
        ALREADY_LOGIN,
        AFTER_LOGIN_REGISTER
    }

    private enum BBYAPIRESPONSE {
        BBY_STATUS_TRUE,
        BBY_STATUS_FALSE,
        BBY_API_FAILURE
    }

    private enum COMMONCIFSELECTION {
        BACKGROUND_SPEED_TEST,
        CDIL
    }

    private CustomGrid getGridAdapter() {
        // A new adapter is built on each call from the current armor tile state and bubble text,
        // so later changes appear only when it is rebuilt.
        ArmorTileState armorTileState = armorTileUseCase.getState();
        return new CustomGrid(this, routerStatusModel, gridItemList, localStorageModel, armorTileState, seALDownloadManager, nmTileBubbleUpText);
    }

    private void resetEndChatSession() {
        // This only raises the flag. Ending the chat session is left to whoever reads it.
        localStorageModel.setNeedToEndChatSession(true);
    }

    @Override
    public void setBstSettingResult(int httpStatusCode, @NonNull BaseResModel response) {

    }

    @Override
    public void bstToggleResult(int statusCode, @NonNull BaseResModel response) {

    }

    @Override
    public void getBstStatusResult(int statusCode, @NonNull BstStatusData bstStatusData) {

    }

    @Override
    public void getSatelliteNumber(boolean isSuccess, int totalSatellites) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean isSuccess, @NonNull String value, boolean isFromUpdateTask) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean isSuccess, @NonNull String todayConnectionTime,
            @NonNull String todayDownload, @NonNull String todayUpload, @NonNull String yesterdayConnectionTime,
            @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime,
            @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime,
            @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime,
            @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateTask) {

    }

    @Override
    public void hitProductRegistrationUsingOneCloudAPIResponse(@NonNull ProductRegistrationResponse oneCloudResponse) {

    }

    //START ARMOR_SDK V2 APIs OVERRIDING
    @Override
    protected void activeDevicesI(@NonNull Object data) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object summary, @NonNull TasksRequests.TASKS task, @NonNull DeviceList data) {

    }

    @Override
    protected void setRuleI(@NonNull Object data, boolean result) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object threats) {

    }

    @Override
    protected void listRuleI(@NonNull Object rules) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object data) {

    }

    @Override
    protected void removeRuleI(@NonNull Object data) {

    }

    @Override
    protected void onErrorI(@NonNull Object error, @NonNull String source, @NonNull TasksRequests.TASKS task, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void getScanReportSummary(@NonNull Object data, @NonNull TasksRequests.TASKS task) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError data, @NonNull TasksRequests.TASKS task, boolean isManualScan) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object data, @NonNull TasksRequests.TASKS task) {

    }

    @Override
    public void editRouterNameResult(boolean status) {

    }

    @Override
    public void editDeviceNameResult(boolean status) {

    }

    @Override
    public void getVoiceControlAllResults(boolean status, @NonNull String result, @NonNull ArrayList<Satellite> list) {

    }

    @Override
    public void setVoiceControlEQResults(boolean status, @NonNull String result) {

    }

    @Override
    public void setVoiceControlMuteMicResults(boolean status) {

    }

    @Override
    public void setVoiceControlMuteSpeakerResults(boolean status) {

    }

    @Override
    public void setVoiceControlLogOffResults(boolean status, @NonNull String result) {

    }

    @Override
    public void setVoiceControlVolumeResults(boolean status) {

    }

    @Override
    public void setVoiceControlTriggerLangResults(boolean status, @NonNull String result) {

    }

    @Override
    public void getWPSStatusResult(boolean status, @NonNull Satellite sData, @NonNull String result) {

    }

    @Override
    public void setVoiceControlRequestSoundStartResults(boolean status, @NonNull String result) {

    }

    @Override
    public void setVoiceControlRequestSoundEndResults(boolean status, @NonNull String result) {

    }

    //End ARMOR_SDK V2 APIs OVERRIDING

}
