/*
 * Shows and controls the Armor service setting for the connected router. onCreate reads the
 * current status from the launching intent, draws it through setData, and wires the switch and
 * launch button. Both actions first check the account access token: a valid token goes straight to
 * the status-update or pair-token call, and an invalid one opens the login screen and resumes from
 * onLoginSuccess. The bdStatus field is the screen's view of the service state. It is flipped only
 * after the update call returns success or error code 8063, and is then redrawn through setData.
 * Turning the service off can also re-upload the security score.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.RegisterForPushCallback;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.nhora.armor.ArmorServiceTogglePopupExp;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.List;

/**
 * The account SDK's event callbacks (login, registration, network errors) arrive here because the
 * activity registers itself with CommonAccountManager. Push-registration results come back through
 * RegisterForPushCallback.
 */
public class LantaViaSettingActivity extends BaseActivity implements RegisterForPushCallback {

    private TextView activatedTv, expiresTv, enablePushTv, title;
    private TextView backBtn, txtWifiSettingLabel, safeArmorDescTv, safeArmorTv, learnMoreTv;
    private ImageView toggleButton, bdLogoIv;
    private Button launchNGButton;
    /**
     * Push-setting state seen at the previous onResume. It starts true, so the first resume never
     * triggers a push registration.
     */
    private boolean isPNenabled = true;
    /**
     * Set when a launch-button click found the token invalid, so onLoginSuccess knows to request a
     * pair token.
     */
    private boolean showLoginForNgCentral = false;
    /**
     * Set when a switch click found the token invalid, so onLoginSuccess knows to send the status
     * update.
     */
    private boolean showLoginForUpdateBd = false;
    private RelativeLayout lantaviaSettingRlTv, securityHeader,enableBdParentLayout;
    private View emptyView1,emptyView2;
    /**
     * Service state: 0 is off, 1 is on. Any other value leaves the switch and button untouched in
     * setData.
     */
    protected int bdStatus;
    private DatabaseManager databaseManager;
    /**
     * Kept as a field so the upload success callback saves the same rounded value that was sent.
     */
    protected int roundedScore = 0;

    /**
     * Builds the screen, applies product colours, draws the initial state and attaches click
     * handlers. Registering with the account manager here lets login results reach onLoginSuccess.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_lantavia_settings);

        CommonAccountManager.getInstance().setCamSDKEvents(this);
        backBtn = findViewById(R.id.back_btn);
        toggleButton = findViewById(R.id.switch_btn);
        launchNGButton = findViewById(R.id.launch_ng_central_btn);

        bdLogoIv = findViewById(R.id.bd_logo);
        activatedTv = findViewById(R.id.activated_tv);
        expiresTv = findViewById(R.id.expire_tv);
        enablePushTv = findViewById(R.id.enable_push_tv);
        learnMoreTv = findViewById(R.id.learn_more_tv);
        lantaviaSettingRlTv = findViewById(R.id.lantavia_setting_rltv);
        securityHeader = findViewById(R.id.security_header);
        txtWifiSettingLabel = findViewById(R.id.txt_WifiSettingLabel);
        safeArmorDescTv = findViewById(R.id.safe_armor_desc_tv);
        safeArmorTv = findViewById(R.id.safe_armor_tv);
        title = findViewById(R.id.title);
        emptyView1 = findViewById(R.id.empty_view_1);
        emptyView2 = findViewById(R.id.empty_view_2);
        enableBdParentLayout = findViewById(R.id.enable_bd_parent_layout);



        setTextandThemeColors();


        databaseManager = DatabaseManager.getInstance(this);

        // Defaults to 0 (off) when the launcher passes no "bdstatus" extra.
        bdStatus = getIntent().getIntExtra("bdstatus", 0);
        setData(bdStatus);

        // Turning off needs confirmation, but turning on does not. The off path shows the switch
        // as off at once, and the popup's secondary button puts it back to on if the user backs
        // out.
        toggleButton.setOnClickListener(view -> {
            NtgrEventManager.sendARToggleButtonArmorEvent(bdStatus == 1 ? "ToggleOff" : "ToggleOn");
            if (bdStatus == 1) {
                toggleButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
                callArmorServiceTogglePopupExp();
            } else {
                NtgrEventManager.sendARPopupShownArmorEvent("no");
                handleToggleBtnClick();
            }

        });

        // The button is enabled only while the status is 1, because setData disables it for status
        // 0.
        launchNGButton.setOnClickListener(view -> handleLaunchArmorClick());

        backBtn.setOnClickListener(view -> onBackPressed());
        // Opens the general system settings screen. On return, onResume re-reads the push setting
        // and may register for push.
        enablePushTv.setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_SETTINGS)));
        learnMoreTv.setOnClickListener(view -> UtilityMethods.openUrl(this, "https://vendor.example/landings/armor/"));
    }

    /**
     * Picks the confirmation texts. When the experiment is enabled, all four strings come from its
     * state. Otherwise they come from string resources. Both cases use the same dialog.
     */
    private void callArmorServiceTogglePopupExp() {
        ArmorServiceTogglePopupExp exp = new ArmorServiceTogglePopupExp();
        if (exp.isFeatureEnabled()) { // Show new popup
            showRenewalToggleDisablePopup(exp.getExpState().getTitle(), exp.getExpState().getBody(), exp.getExpState().getPrimaryCTA(), exp.getExpState().getSecondaryCTA());
        } else { // show old popup
            showRenewalToggleDisablePopup(getString(R.string.are_you_sure), getString(R.string.armor_renew_toggle_disable_alert_desc), getString(R.string.armor_service_disable_text), getString(R.string.never_mind));
        }
    }

    /**
     * The progress dialog stays up through the token check and the pair-token call. It is
     * cancelled in handleIsTokenValidForArmorBtn only when the token is invalid, otherwise in the
     * pair-token callbacks.
     */
    private void handleLaunchArmorClick() {
        navController.showProgressDialog(LantaViaSettingActivity.this, getString(R.string.authorising));
        NtgrLog.log("LantaViaSettingActivity", "launchNGButton click():: isTokenValid Call");
        // The start time is stored under the same key that handleIsTokenValidForArmorBtn logs
        // against, so the two calls pair up as one timed cloud API event.
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
        CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, errorCode) -> handleIsTokenValidForArmorBtn(isValid));
    }

    /**
     * Routes the launch click once the token state is known. Valid leads to the pair-token call.
     * Invalid records the pending action and opens login, and onLoginSuccess then resumes the same
     * path.
     */
    private void handleIsTokenValidForArmorBtn(boolean isValid) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        NtgrLog.log("LantaViaSettingActivity", "launchNGButton click():: isTokenValid: " + isValid);
        if (!isValid) {
            navController.cancelProgressDialog();
            showLoginForNgCentral = true;
            // Re-registers this activity as the account listener, since onLoginSuccess clears it
            // after each login.
            CommonAccountManager.getInstance().setCamSDKEvents(this);
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            hitGetPairtokenApi();
        }
    }

    /**
     * Shared by a direct switch-on click and the popup's disable button. It checks the token
     * before any status change is sent.
     */
    private void handleToggleBtnClick() {
        NtgrEventManager.armorToggleSetting(bdStatus == 1 ? "Off" : "on" , routerStatusModel.getSerialNumber());
        navController.showProgressDialog(LantaViaSettingActivity.this, getString(R.string.please_wait));

        NtgrLog.log("LantaViaSettingActivity", "toggleButton click():: isTokenValid Call");
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
        CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, errorCode) -> handleIsTokenValidForToggle(isValid));
    }

    /**
     * Unlike the launch path, the dialog is cancelled before branching, because hitUpdateBdApi
     * shows its own loader screen.
     */
    private void handleIsTokenValidForToggle(boolean isValid) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        NtgrLog.log("LantaViaSettingActivity", "toggleButton click():: isTokenValid: " + isValid);
        navController.cancelProgressDialog();
        if (!isValid) {
            showLoginForUpdateBd = true;
            CommonAccountManager.getInstance().setCamSDKEvents(this);
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            hitUpdateBdApi();
        }
    }

    /**
     * Orbi builds get explicit colours on each view. Other builds only swap the root background
     * drawable and keep the layout's own colours.
     */
    private void setTextandThemeColors() {
        if (ProductTypeUtils.isOrbi()) {
            //Orbi colors
            lantaviaSettingRlTv.setBackgroundColor(getResources().getColor(R.color.gray1));
            securityHeader.setBackgroundColor(getResources().getColor(R.color.white));
            backBtn.setTextColor(getResources().getColor(R.color.black));
            activatedTv.setTextColor(getResources().getColor(R.color.orbi_blue));
            txtWifiSettingLabel.setTextColor(getResources().getColor(R.color.black));
            safeArmorDescTv.setTextColor(getResources().getColor(R.color.black));
            safeArmorTv.setTextColor(getResources().getColor(R.color.black));
            expiresTv.setTextColor(getResources().getColor(R.color.black));
            enablePushTv.setTextColor(getResources().getColor(R.color.black));
            learnMoreTv.setTextColor(getResources().getColor(R.color.black));
            title.setTextColor(getResources().getColor(R.color.black));
            emptyView1.setBackgroundColor(getResources().getColor(R.color.gray2));
            emptyView2.setBackgroundColor(getResources().getColor(R.color.gray2));
            enableBdParentLayout.setBackgroundColor(getResources().getColor(R.color.white));


        } else {
            //NH background
            lantaviaSettingRlTv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.router_wizard_bg, getTheme()));
        }
    }

    /**
     * Registers with the nav controller on each resume, the counterpart to the unregister in
     * onDestroy. It also refreshes the push hint. For example, the user taps the hint with push
     * off (isPNenabled becomes false), turns push on in system settings and comes back. The check
     * then sees false before and true now, and registers the device for push.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navController.registerLantaViaSettingActivity(this);
        boolean isPushSettingEnabled = isPushSettingEnabled();
        if (!isPushSettingEnabled) {
            if (ProductTypeUtils.isOrbi())  {
                enablePushTv.setText(getString(R.string.enable_push_text_on_orbi));
            } else {
                enablePushTv.setText(getString(R.string.enable_push_text_on_nh));
            }
            enablePushTv.setVisibility(View.VISIBLE);
        } else {
            enablePushTv.setVisibility(View.GONE);
        }

        if(!isPNenabled && isPushSettingEnabled) {
            lantaViaHandler.registerForPushNotification(this);
        }
        // Remembered so the next resume registers only on a change from off to on, not on every
        // resume with push enabled.
        isPNenabled = isPushSettingEnabled;
    }

    /**
     * Drops the nav controller's reference to this activity, registered in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterLantaViaSettingActivity();
    }

    /**
     * Draws the switch, launch button, logo and expiry line for a status. For any status it also
     * asks for billing contract data and a score refresh. The expiry line first shows the router
     * model's time, and setCepDateAndUpdateText may replace it when the contract callback arrives.
     */
    protected void setData(int status) {

        if(status==0) {//0-> means turn off
            toggleButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
            launchNGButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bd_disable_btn_bg, getTheme()));
            launchNGButton.setEnabled(false);
            bdLogoIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bd_logo, getTheme()));
            setExpiredText(routerStatusModel.getBdExpireTimeMillis());
        } else if(status==1) {//1-> means turn on and show expires date
            toggleButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
            launchNGButton.setEnabled(true);

            if(!ProductTypeUtils.isOrbi()) {
                bdLogoIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bd_logo_white_big, getTheme()));
                launchNGButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            } else {
                bdLogoIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bd_logo, getTheme()));
                launchNGButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_button_bg, getTheme()));
            }

            setExpiredText(routerStatusModel.getBdExpireTimeMillis());
        } else {
            // Statuses other than 0 and 1 change no views here, but the contract and score calls
            // below still run.
            NtgrLog.log("LantaViaSettingActivity", " No action required");
        }
        checkArmorContractDataOnCep();
        //Calling CSDK api for up-to-date score
        UpdateScoreFactory.getInstance(this).shouldCSDKMethodCall(routerStatusModel);
    }

    /**
     * The contract response itself is not read here. The callback only triggers a re-read of the
     * dates that BillingSdkHandler derives from routerStatusModel.
     */
    private void checkArmorContractDataOnCep() {
        billingSdkHandler.getCepContracts(customerGetContractMFAResponse -> {
            NtgrLog.log("LantaViaSettingActivity", "checkCepDate() customerGetContractMFAResponse callback received");
            setCepDateAndUpdateText();
        });
    }

    /**
     * Prefers the contract expiry date over the router model's expiry time. When ArmorUtils
     * decides the service is still updating, it replaces the status text and locks the switch so
     * no toggle can be sent meanwhile.
     */
    private void setCepDateAndUpdateText() {

        String cepExpiryDate = BillingSdkHandler.getArmorExpiryDate(routerStatusModel);
        String cepPurchaseDate = BillingSdkHandler.getArmorPaidPlanPurchasedDate(routerStatusModel);
        NtgrLog.log("LantaViaSettingActivity", "setCepDateAndUpdateText() CEP cloud Expiry Date- " + cepExpiryDate + ", Purchase Date- " + cepPurchaseDate);

        // An empty contract expiry string means no contract date, so the router model's time is
        // shown instead.
        if(!cepExpiryDate.isEmpty())
            setExpiredText(DateUtils.getDateFromString(cepExpiryDate).getTime());
        else
            setExpiredText(routerStatusModel.getBdExpireTimeMillis());

        if (ArmorUtils.isUpdatingArmor(cepPurchaseDate, routerStatusModel, cepExpiryDate)) {
            NtgrLog.log("LantaViaSettingActivity", "isUpdatingArmor() is true");
            activatedTv.setText(getString(R.string.armor_status_updating));
            toggleButton.setEnabled(false);
            toggleButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bd_disable_btn_bg, getTheme()));
        }
    }

    /**
     * Joins the label, one space and the GMT date string, e.g. label "Expires on" and date D give
     * "Expires on D".
     */
    private void setExpiredText(long expiredTime) {
       expiresTv.setText(String.format("%s%s%s", getString(R.string.expires_on), " ", DateUtils.getDateStringInGMT(expiredTime, false)));
    }

    /**
     * Resumes whichever action was waiting for login. The status update is checked first, so it
     * wins if both flags are set. Both flags are then cleared so a later login does not repeat the
     * action.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        if (showLoginForUpdateBd) {
            hitUpdateBdApi();
        } else if (showLoginForNgCentral) {
            hitGetPairtokenApi();
        } else {
            NtgrLog.log("LantaViaSettingActivity", " No action required");
        }
        showLoginForNgCentral = false;
        showLoginForUpdateBd = false;
        // Stops receiving account events until a token-invalid path registers this activity again.
        CommonAccountManager.getInstance().setCamSDKEvents(null);
        navController.setAppseeUserIdToXCloudId();
    }

    /**
     * After a new account registration, only the analytics user id is updated. No pending toggle
     * or launch action is resumed.
     */
    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    /**
     * This screen takes no action on email change, leaving two-factor screens, or password change.
     */
    @Override
    public void onChangeEmailSuccess() {

    }

    @Override
    public void onCAMExit2FAScreen() {

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    /**
     * Only removes the progress dialog. The pending-login flags stay as they were.
     */
    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        navController.cancelProgressDialog();
    }

    /**
     * Closes every open account SDK screen after its own network error handling is skipped.
     */
    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLog.log("LantaViaSettingActivity", "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
    }

    /**
     * Recomputes the security score and uploads it together with the criteria the database
     * returns. The upload happens only when a device id exists for the router and token, the
     * router model's Armor status is 1, and cloud upload is enabled for the score. On success, the
     * rounded score is saved locally as the last one uploaded. On failure, it is only logged.
     */
    protected void saveScoreToCloud() {
        float scoreCalculated = UpdateScoreFactory.getInstance(this).getUpdateFact(routerStatusModel);
        NtgrLog.log("LantaViaSettingActivity", "saveScoreToCloud : score in Armor setting page == " + scoreCalculated);


        conditionForSmartConnect(databaseManager);

        List securityCriteriaTempList = databaseManager.getDataWhereIncludeIsEqZero();
        Gson gson = new Gson();
        String jsonInString = gson.toJson(securityCriteriaTempList);
        NtgrLog.log("LantaViaSettingActivity", "saveScoreToCloud : overview score detail before hit api " + jsonInString);

        roundedScore = ArmorUtils.getRoundedScore(scoreCalculated);
        List<JsonObject> jsonList = deviceAPIController.getJsonFromSecurityCriteria(securityCriteriaTempList);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());

        // A null or empty device id, or an Armor status other than 1, ends the method without an
        // upload.
        if(deviceId != null && !deviceId.isEmpty() && routerStatusModel.getArmorCurrentStatus() == 1){

            // Compares against the enum's ordinal because the router model holds the upload type
            // as an int.
            if(routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_ENABLED.ordinal()) {
                NtgrLog.log("LantaViaSettingActivity", "saveScoreToCloud : Score uploading to cloud");
                armorHelper.hitNativeArmorScoreSetApi(roundedScore, jsonList, new ArmorHelper.SetScoreForNativeArmorCallback() {
                    @Override
                    public void success(@NonNull BaseResModel response) {
                        ArmorUtils.saveLocallyLastUploadedScore(localStorageModel, roundedScore);
                    }

                    @Override
                    public void failure(@Nullable String errorMsg, int errorCode) {
                        NtgrLog.log("LantaViaSettingActivity", "saveScoreToCloud  : failure : error message : " + errorMsg + " error code : " + errorCode);
                    }
                });
            }
        }
    }

    /**
     * The push SDK supplies a token and a device id. They are forwarded with the fixed OS name
     * "ANDROID" and no CIF engine.
     */
    @Override
    public void onHandlePushNotificationResponse(@NonNull String deviceToken, @NonNull String deviceId) {
        hitRegistrationForPushApi(deviceToken, deviceId, "ANDROID", lantaViaHandler,null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLog.log("LantaViaSettingActivity", "onBackPressed method called");
    }

    /**
     * Asks the cloud to set the opposite of the current status while a full-screen loader shows.
     * bdStatus is flipped only in the callbacks. For example, with bdStatus 1 the call sends 0,
     * and on success bdStatus becomes 0, the new expiry is stored and the screen is redrawn as
     * off.
     */
    private void hitUpdateBdApi() {
        String progressMsg = (bdStatus == 0) ? getString(R.string.bd_enable_progress_msg) : getString(R.string.bd_disable_progress_msg);
        ArmorHandlerImpl.getInstance().showBdLoaderScreen(navController, progressMsg, "", false);

        int updatedStatus = bdStatus == 0 ? 1 : 0;
        armorHelper.hitUpdateBdStatusApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()), updatedStatus, lantaViaHandler, "",
                new ArmorHelper.UpdateBdStatusCallback() {
                    @Override
                    public void success(@NonNull BaseResponseModel response) {
                        navController.finishBdLoaderActivity();
                        routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                        // Mirrors the updatedStatus sent above, so the field matches what the
                        // cloud accepted.
                        bdStatus = (bdStatus == 0 ? 1 : 0);
                        NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), bdStatus==1 ? "true" : "false");
                        setData(bdStatus);

                        // Only switching off leads to a score recomputation and upload, and only
                        // while the Armor status is 1.
                        if(bdStatus==0) {
                            if (routerStatusModel.getArmorCurrentStatus() == 1) {
                                UpdateScoreFactory.getInstance(LantaViaSettingActivity.this).updateInCaseArmorActivateAndDisabled();
                                saveScoreToCloud();
                            } else {
                                NtgrLog.log("LantaViaSettingActivity", "Score can not upload to CHP due to armor is not activated");
                            }
                        }
                    }

                    @Override
                    public void failure(@NonNull BaseResponseModel baseModel) {
                        navController.finishBdLoaderActivity();

                        // Error code 8063 is handled like success for the switch: the status is
                        // flipped and redrawn with no alert. It does not store a new expiry and
                        // does not trigger a score upload.
                        if (8063 == baseModel.getErrorCode()) {
                                bdStatus = bdStatus == 0 ? 1 : 0;
                                setData(bdStatus);
                        } else {
                            // For other errors, the handler is registered as account listener for
                            // that error code before the Armor alert is shown.
                            navController.registerBDHandlerAsCamSdkListener(lantaViaHandler, baseModel.getErrorCode());
                            navController.showAlertForArmor(LantaViaSettingActivity.this, baseModel.getErrorCode());
                        }

                    }
                });
    }

    /**
     * Gets a pair token for the router's device id, then opens either the native Armor security
     * screen or the Armor portal web view. ArmorUtils chooses between them from the router's
     * feature list and device mode. The progress dialog from the launch click is cancelled on both
     * outcomes.
     */
    private void hitGetPairtokenApi() {
        armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()), new ArmorHelper.GetPairTokenCallback() {
            @Override
            public void success(@Nullable String pairToken) {
                navController.cancelProgressDialog();
                if(ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                    navController.showArmorSecurity(pairToken);
                }else {
                    navController.redirectToArmorPortalWebView(pairToken);
                }
            }
            @Override
            public void failure(String msg, int errorCode) {
                navController.cancelProgressDialog();
                navController.registerBDHandlerAsCamSdkListener(lantaViaHandler, errorCode);
                navController.showAlertForArmor(LantaViaSettingActivity.this, errorCode);
            }
        });
    }

    /**
     * The result callback is empty, so neither success nor failure of the registration changes
     * this screen.
     */
    private void hitRegistrationForPushApi(@NonNull String ssoToken, @NonNull String mobileToken, @NonNull String mobileOS, @Nullable LantaViaHandler lantaViaHandler, @Nullable CIFEngine cifEngine) {
        armorHelper.hitRegisterForPushNotificationApi(ssoToken, mobileToken, mobileOS, lantaViaHandler, cifEngine, (b, armorServiceCallbackResponse) -> {

        });
    }

    /**
     * Shows the confirmation dialog for turning the service off. It cannot be dismissed by back or
     * by tapping outside, so only its two buttons close it. The primary button starts the same
     * token-checked update as a switch-on click. The secondary button restores the on image that
     * the switch click had replaced.
     */
    public void showRenewalToggleDisablePopup(@NonNull String title, @NonNull String msg, @NonNull String primaryBtnText, @NonNull String secondaryBtnText) {
        String TAG = "showArmorServiceToggleEnableDisablePopup";
        NtgrLog.log("LantaViaSettingActivity", TAG);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_armor_service_renewal_toggle_disable, null);
        builder.setTitle("");
        builder.setView(dialogView);

        TextView tvCTASecondary = dialogView.findViewById(R.id.tv_cta_secondary);
        TextView tvCTAPrimary = dialogView.findViewById(R.id.tv_cta_primary);
        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);

        tvTitle.setText(title);
        tvMessage.setText(msg);
        tvCTAPrimary.setText(primaryBtnText);
        tvCTASecondary.setText(secondaryBtnText);
        tvCTASecondary.setTypeface(null, Typeface.BOLD);

        AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCTAPrimary.setOnClickListener(v -> {
            NtgrEventManager.sendARPopupInteractionArmorEvent("cta_disable");
            dialog.dismiss();
            handleToggleBtnClick();
        });

        tvCTASecondary.setOnClickListener(v -> {
            toggleButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
            NtgrEventManager.sendARPopupInteractionArmorEvent("cta_nevermind");
            dialog.dismiss();
        });

        // Showing a dialog for a finishing activity is skipped. In that case neither the "yes"
        // shown event nor the dialog appears.
        if (!dialog.isShowing() && !LantaViaSettingActivity.this.isFinishing()) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            NtgrEventManager.sendARPopupShownArmorEvent("yes");
            dialog.show();
        }
    }
}
