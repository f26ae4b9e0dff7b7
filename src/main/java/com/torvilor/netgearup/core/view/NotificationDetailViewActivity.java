/*
 * Shows one stored notification, chosen from the router status model's list by the "position"
 * intent extra, with its title, description, formatted time, a delete action and a CTA button that
 * sends an analytics event and follows the notification's deep link. When the screen is created it
 * copies the notification's event and notification ids into the shared deep-link status and asks
 * the survey handler whether a survey is needed; onBackPressed then checks isSurveyRequired before
 * leaving. openNetgearCentral picks a path from the armor status and the BD status, or validates
 * the access token and fetches the user profile if none is cached, before hitNgCentral requests a
 * pair token and opens either the native security screen or a web view. The account SDK's login
 * and registration callbacks restart that pair-token step. The billing callbacks send the user to
 * the overview or leave them on the current screen, depending on the error code.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NetworkLocalExceptionHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.armor.EnterSecurityEvent;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.List;

public class NotificationDetailViewActivity extends BaseActivity implements SurveyCtaClickListener {
    private static final String TAG = "NotificationDetailViewActivity";
    /**
     * Static, so the value is shared by every instance and is set from outside through the setter;
     * onRestart reads it and clears it, so a single restart uses it up.
     */
    private static boolean isFromBlockedThreadAnomalyFlow;
    private Notification currentNotification;
    /**
     * Set to true by the login and registration callbacks so that onResume shows the authorising
     * dialog once; each outcome of hitNgCentral sets it back to false.
     */
    private boolean loginSucces = false;

    public static void setIsFromBlockedThreadAnomalyFlow(boolean isFromBlockedThreadAnomalyFlow) {
        NotificationDetailViewActivity.isFromBlockedThreadAnomalyFlow = isFromBlockedThreadAnomalyFlow;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //our application theame
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        // Inflated after setTheme so that the chosen theme applies to the layout's views.
        setContentView(R.layout.activity_notification_detail_view);
        // Makes this screen the receiver of account SDK events such as onLoginSuccess;
        // onLoginSuccess clears this with null, and the invalid-token branch sets it again before
        // showing the login UI.
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        // Position of the notification in the list
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; a value at or beyond the list size leads to the
        // error toast and finish further down.
        int pos = intent.getIntExtra("position", 0);

        //initialize views
        TextView title = findViewById(R.id.text_notification_title);
        TextView description = findViewById(R.id.text_notification_description);
        TextView time = findViewById(R.id.text_notification_time);
        Button cta = findViewById(R.id.launch_ng_central_btn);
        TextView backIcon = findViewById(R.id.icon_back);
        ImageView deleteIcon = findViewById(R.id.icon_delete);

        // getPushTitle does its own null and size check, so the title is set before the range
        // check below; for example, position 3 with two entries gives an empty title.
        title.setText(getPushTitle(pos));
        List<Notification> pushNotificationList = routerStatusModel.getNotificationList();
        // Example: with three notifications, position 2 shows the third one and position 3 takes
        // the error branch.
        if (!pushNotificationList.isEmpty() && pos < pushNotificationList.size()) {
            //Pick current notification
            currentNotification = pushNotificationList.get(pos);
            description.setText(currentNotification.getDescription());
            // parseLong falls back to 0, so a time string that is not numeric is formatted as 0
            // and not thrown.
            time.setText(DateUtils.getDate(StringUtils.parseLong(currentNotification.getTime(), 0), this));
            backIcon.setOnClickListener(view -> onBackPressed());
            ActivityUtils.setButtonText(currentNotification, cta);
            deleteIcon.setOnClickListener(view -> {
                // The stored row is deleted first; the in-memory list is updated separately below,
                // so both stay in step before the screen closes.
                deleteNotificationFromDB(currentNotification);
                // The list is read again because it may have changed while this screen was open.
                // The shown notification is only removed if the position is still in range.
                if (!routerStatusModel.getNotificationList().isEmpty() && pos < routerStatusModel.getNotificationList().size()){
                    // This removes the shown notification itself, wherever it now sits in the
                    // list. Later entries shift down by one.
                    routerStatusModel.getNotificationList().remove(currentNotification);
                }
                finish();
            });
            cta.setOnClickListener(view -> {
                // Armor report deep links send the report event with the hardware bundle, and
                // every other link sends the generic CTA event; both then take the same navigation
                // below.
                if (ArmorUtils.isArmorReportDeepLink(currentNotification.getNavDetail())) {
                    NtgrLog.log(TAG, "isArmorReportDeepLink");
                    NtgrEventManager.sendArmorReportNotificationEvent("NotificationCTA", ArmorUtils.getHardwareBundle(), "BellIcon", currentNotification.getNavDetail());
                } else {
                    NtgrLog.log(TAG, "setNotificationCTA");
                    NtgrEventManager.setNotificationCTA(currentNotification.getType(), currentNotification.getNavDetail(), currentNotification.getEventId(), currentNotification.getNotificationId(), "BellIcon");
                }
                // Runs after the event in both cases, with the same nav detail string that
                // checkUtmData reads next.
                ActivityUtils.handleDeepLinkNotificationView(currentNotification.getNavDetail(), navController, routerStatusModel, this, deepLinkStatus, localStorageModel);
                ActivityUtils.checkUtmData(currentNotification.getNavDetail());
            });

            // Returns the "goto" query parameter of the nav detail, or null when it has none.
            String deepLinkKey = getDeepLinkKey();
            // The ids are written into the shared deepLinkStatus and read back, so the survey
            // check uses the values that object now holds.
            deepLinkStatus.setEventId(currentNotification.getEventId());
            deepLinkStatus.setNotificationId(currentNotification.getNotificationId());
            String eventId = deepLinkStatus.getEventId();
            String notificationID = deepLinkStatus.getNotificationId();
            // The handler gets the local flag that records whether the survey was already shown;
            // onBackPressed later asks isSurveyRequired.
            ArmorSurveyHandler.checkIfArmorSurveyNeeded(this, deepLinkKey, currentNotification.getType(), eventId, notificationID, localStorageModel.isArmorSurveyShownFlag());
        } else {
            // Reached when the list is empty or the position is out of range; the screen closes
            // with a toast so that it does not show blank notification data.
            NtgrLogger.ntgrLog(TAG, "onCreate: notification list is empty, so screen will get redirect to previous screen instead of showing blank notification data");
            showToast(getResources().getString(R.string.generic_error_desc));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume and unregistered only in onDestroy, so navController
        // keeps this screen while it is stopped.
        navController.registerNotificationDetailViewActivity(this);
        // Registered on resume and removed in onStop under the same TAG, so survey CTA callbacks
        // reach this screen only while it is visible.
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, TAG);
        // Flag set by a login or registration callback: the authorising dialog is shown once when
        // the screen comes back, and the flag is cleared so the dialog is not shown again.
        if (loginSucces) {
            loginSucces = false;
            navController.showProgressDialog(this, getString(R.string.authorising));
        }
        if (deepLinkStatus.getDeepLinkStatus()) {
            deepLinkStatus.setDeepLinkStatus(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Consumes the static flag; onBackPressed may start the survey instead of leaving.
        if (isFromBlockedThreadAnomalyFlow) {
            isFromBlockedThreadAnomalyFlow = false;
            onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterNotificationDetailViewActivity();
    }

    private String getDeepLinkKey() {
        return Uri.parse(currentNotification.getNavDetail()).getQueryParameter("goto");
    }

    @Override
    public void onBackPressed() {
        // The survey takes the place of leaving; surveyCrossIconClicked calls onBackPressed again,
        // and the screen closes if no survey is still required then.
        if (ArmorSurveyHandler.INSTANCE.isSurveyRequired()) {
            ArmorSurveyHandler.INSTANCE.startSurvey(this);
        } else {
            super.onBackPressed();
        }
    }

    public void openNetgearCentral() {
        // Shown before branching; the BD branch cancels it at once, and the token path leaves it
        // open for the callbacks to cancel.
        navController.showProgressDialog(this, getString(R.string.authorising));
        NtgrLogger.ntgrLog(TAG, "openNetgearCentral() :: routerStatusModel.getArmorCurrentStatus() = " + routerStatusModel.getArmorCurrentStatus());
        BaseResponseModel baseResponseModel = routerStatusModel.getBaseResponseModel();
        // Checked in order: status 2 first, then status 1 or 3 with a non-null base response whose
        // BD status is 0, and everything else goes to token validation. For example, status 1 with
        // a null base response validates the token.
        if (routerStatusModel.getArmorCurrentStatus() == 2) {
            NtgrLog.log(TAG, "openNetgearCentral() :: ARMOR_STATUS_EXPIRED");
            lantaViaHandler.onArmorExpiredStatus(this);
        } else if ((routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3) && baseResponseModel != null && baseResponseModel.getBDStatus() == 0) {
            NtgrLog.log(TAG, "openNetgearCentral() :: baseResponseModel.getBDStatus() = " + baseResponseModel.getBDStatus() + " showBdSettingActivity");
            navController.cancelProgressDialog();
            navController.showBdSettingActivity(baseResponseModel.getBDStatus());
        } else {
            NtgrLog.log(TAG, "openNetgearCentral() :: isTokenValid Call");
            // The start time is stored under the same key that handleIsTokenValidCallback passes
            // to logOneCloudApiEvent.
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), this::handleIsTokenValidCallback);
        }
    }

    private void handleIsTokenValidCallback(boolean isTokenValid, @Nullable Integer errorCode) {
        // The validation event is logged with true and "-1" before the result is examined.
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA",true,"-1");
        NtgrLogger.ntgrLog(TAG, "openNetgearCentral():: isTokenValid: " + isTokenValid);
        // Three cases: a valid token with cached user info goes straight to the pair token; a
        // valid token without user info fetches the profile first; an invalid token shows the
        // login UI.
        if (isTokenValid && CommonAccountManager.getInstance().getUserInfo() != null) {
            NtgrEventManager.setUserID(CommonAccountManager.getInstance().getUserInfo().getId());
            hitNgCentral();
        } else if (isTokenValid && CommonAccountManager.getInstance().getUserInfo() == null) {
            if (CommonAccountManager.getInstance().getUserInfo() == null) {
                routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocGetUserProfile_MFA_GDPR", System.currentTimeMillis());
                CommonAccountManager.getInstance().getUserProfileUsingOneCloud(CamWrapper.get().getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void failure(Throwable throwable) {
                        // Logs the local error code that was derived from the throwable, then
                        // shows the same alert code 450 used by the other failure paths.
                        deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR",false,""+NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(throwable));
                        navController.showAlertForArmor(NotificationDetailViewActivity.this, 450);
                    }

                    @Override
                    public void success(OneCloudResponse response) {
                        // Only a response that carries data proceeds. A response with meta logs
                        // meta's error, and any other response logs "-1"; all of these failures
                        // show alert 450.
                        if (response != null && response.getData() != null) {
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR",true,""+(response.getMeta() != null ? response.getMeta().getError() : "-1"));
                            NtgrEventManager.setUserID(response.getData().getId());
                            hitNgCentral();
                        } else if (response != null && response.getMeta() != null) {
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR",false,""+response.getMeta().getError());
                            navController.showAlertForArmor(NotificationDetailViewActivity.this, 450);
                        } else {
                            // Here the response is null or has no meta, so the logged code works
                            // out to "-1".
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR",false,""+(response != null && response.getMeta() != null ? response.getMeta().getError() : "-1"));
                            navController.showAlertForArmor(NotificationDetailViewActivity.this, 450);
                        }
                    }

                    @Override
                    public void error(String error) {
                        deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR",false,error);
                        navController.showAlertForArmor(NotificationDetailViewActivity.this, 450);
                    }
                });
            }

        } else {
            // The dialog is cancelled and the screen registers again for SDK events, so that
            // onLoginSuccess or onRegistrationSuccess from the login UI reaches this screen.
            navController.cancelProgressDialog();
            CommonAccountManager.getInstance().setCamSDKEvents(this);
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        }
    }

    //hit ng central with pair token api
    protected void hitNgCentral() {
        // Derived from the router serial number and the access token; an empty result skips the
        // pair-token request and shows the BD service alert.
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        if (!deviceId.isEmpty()) {
            armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(), deviceId, new ArmorHelper.GetPairTokenCallback() {
                @Override
                public void success(String pairToken) {
                    loginSucces = false;
                    navController.cancelProgressDialog();
                    // The same pair token opens either the native security screen or the portal
                    // web view, depending on the feature list and the device mode.
                    if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                        navController.showArmorSecurity(pairToken);
                    } else {
                        navController.redirectToArmorPortalWebView(pairToken);
                    }
                    AnalyticsImpl.getInstance().track(new EnterSecurityEvent("notification", routerStatusModel.getSerialNumber()));
                }

                @Override
                public void failure(String error, int errorCode) {
                    loginSucces = false;
                    navController.cancelProgressDialog();
                    // The lanta via handler is registered with the error code before the alert is
                    // shown.
                    navController.registerBDHandlerAsCamSdkListener(lantaViaHandler, errorCode);
                    navController.showAlertForArmor(NotificationDetailViewActivity.this, errorCode);
                }
            });
        } else {
            loginSucces = false;
            navController.cancelProgressDialog();
            navController.showAlertDialog(this, getString(R.string.check_bd_service_alert_text), 0);
        }
    }

    private void deleteNotificationFromDB(Notification currentNotification) {
        // The dismissal event is logged before the delete; the row is chosen by the notification's
        // time value, which acts as its key.
        NtgrEventManager.setNotificationDismissed(currentNotification.getType(), currentNotification.getNavDetail(), currentNotification.getEventId(), currentNotification.getNotificationId(), "BellIcon");
        DatabaseManager.getInstance(this).deleteNotification(currentNotification.getTime());
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Set before hitNgCentral so that onResume shows the authorising dialog if the screen
        // resumes before the request ends; SDK events are then cleared so that later account
        // events no longer reach this screen.
        loginSucces = true;
        hitNgCentral();
        CommonAccountManager.getInstance().setCamSDKEvents(null);
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        // Follows the same sequence as onLoginSuccess, so a new registration also goes on to the
        // pair-token request.
        loginSucces = true;
        hitNgCentral();
        CommonAccountManager.getInstance().setCamSDKEvents(null);
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onNetworkError(@NonNull Throwable error) {
        // Cancels any authorising dialog left open by openNetgearCentral or hitNgCentral.
        showToast(getString(R.string.no_internet_connection));
        navController.cancelProgressDialog();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLogger.ntgrLog(TAG, "onNetworkErrorSkipHandle");
        // Closes the account screens before finishing, so the user does not return to them.
        CamWrapper.get().closeAllCamScreens();
        finish();
    }

    @Override
    public void onCAMExit2FAScreen() {
        // do nothing yet.
    }

    @Override
    public void onChangeEmailSuccess() {
        // do nothing yet.
    }

    @Override
    public void onChangePasswordSuccess() {
        // do nothing yet.
    }

    private String getPushTitle(int position) {
        // Returns an empty string when the list is null or the position is at or beyond its size.
        return routerStatusModel.getNotificationList() != null && routerStatusModel.getNotificationList().size() > position?routerStatusModel.getNotificationList().get(position).getTitle():"";
    }

    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog(TAG, "errorBillingInitializationCallBack()..." + errorCode);
        navController.showBillingInitializationError(this, errorCode,errorMessage);
    }

    public void openArmorPayment() {
        NtgrLogger.ntgrLog(TAG, "openArmorPayment");
        billingSdkHandler.startPaymentForArmorExpired(this);
    }

    public void finishBillingCallBack(@NonNull String errorCode) {
        NtgrLogger.ntgrLog(TAG, "finishBillingCallBack()..." + errorCode);
        // The deep-link status is reset for every code, before the switch.
        resetDeepLinkStatus();
        // "1017" also refreshes the purchased contracts data before the overview; "1018", "1019"
        // and "1024" go straight to the overview; any other code leaves the user on this screen.
        switch (errorCode) {
            case "1017":
                billingSdkHandler.refreshGetPurchasedContractsData();
                navController.showOverview(routerStatusModel.deviceClass);
                break;

            case "1018":
            case "1019":
            case "1024":
               navController.showOverview(routerStatusModel.deviceClass);
                break;

            default:
                NtgrLogger.ntgrLog(TAG, "finishBillingCallBack() default case, User coming by press back button... stop user on the same last screen");
                break;

        }
    }

    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog(TAG, "productNotRegisteredCallBack()");
        // Called when the product is not registered; opens the BD cart through the billing SDK
        // handler.
        billingSdkHandler.openBdCart(this);
    }

    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen surveyScreen) {
        // Treated as a back press, so isSurveyRequired is checked again before the screen closes.
        onBackPressed();
    }

    @Override
    public void surveyCtaClicked(int checkedChipId, @Nullable ArmorSurveyHandler.SurveyScreen surveyScreen) {
        // do nothing
    }
}
