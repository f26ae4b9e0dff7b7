package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.commonaccount.Activity.PushReceiverActivity;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONObject;

/**
 * singleton - "CommonAccountManager" class is for
 * to access all data
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {
    private static final String TAG = CommonAccountManager.class.getSimpleName();

    @NonNull
    public TransitionTrackerCam transitionTracker;
    private Activity _activity;
    private Context appContext;

    private PreferenceManager preferenceManager;

    private Locale currentLocale;
    private String mLocale, mRegion, mCategoryId, mDeviceSerialNo;
    private boolean showSubscriptionOffers;
    private String mPromoCode, monthly_promo;
    private JSONObject multiPromoCodeJson;
    private Boolean expiry_banner;
    /**
     * Written by startBillingSDK when a serial number and handler are given; read as shared state.
     */
    public static String OptimizelyConfigOrAnythingElse = "";
    public static boolean isCostcoFlow = false;
    //set when the app UI goes to background, cleared on the next resume
    public static boolean isAppInBackground = false;
    private Boolean shouldShowARNewFlow;
    private boolean isFromSupport;

    private Boolean enableAPILogs;
    private String paymentsAPIUrl;
    private String paymentsAPI_key;
    private String shapeBuildEnvironment;

    private CamSdkEvents camSdkEvents;

    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;

    private onBillingInitiationHandler onBillingInitiationHandler;

    /**
     * These only record that the init methods completed; they do not reflect SDK readiness
     * callbacks.
     */
    private boolean isBillingInitialise;
    private boolean isSupportInitialise;

    private ArrayList<String> lisOfSupportedLanguage;

    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    public void closeTechnicalSupport(Activity activityInstant) {

        // The support SDK is asked to finish the activity only when it exists and the activity is
        // not already finishing.
        if (Sp_SupportSDKInit.getInstance() != null && activityInstant != null && !activityInstant.isFinishing())
            Sp_SupportSDKInit.getInstance().finishActivity(activityInstant);

    }

    public void startSupportSDK(final Context mContext, final onPageLoadedCallback onPageLoadedCallback) {

        // A stored maintenance URL takes priority: the maintenance screen is shown and the
        // callback completes without starting support.
        if (preferenceManager.getSpMaintenanceUrl() != null && !preferenceManager.getSpMaintenanceUrl().equalsIgnoreCase("")) {
            if (appContext != null && preferenceManager != null) {
                Util.camShowMaintenanceActivity(appContext, preferenceManager.getSpMaintenanceUrl());

            }

            if (onPageLoadedCallback != null) {
                onPageLoadedCallback.complete();
            }

        } else {

            // Four outcomes are possible. A valid token with a known user starts support. A valid
            // token without user info opens the landing screen for support. An expired token opens
            // login for flow 2, and any other token error opens the landing screen. The page
            // callback is completed on every path.
            isTokenValid(getAccessToken(), new isAccessTokenValidCallback() {
                @Override
                public void isValid(boolean isValid, @Nullable Integer errorCode) {
                    if (isValid) {
                        if (getUserInfo() != null) {
                            String access_token = getAccessToken();
                            String userId = getUserInfo().getId();
                            String country = getUserInfo().getCountry();

                            // Log enabling and the callback listener are applied on every start,
                            // so onFinishBillingScreen and other support events reach this
                            // manager.
                            Sp_SupportSDKInit.getInstance().setLogsEnable(enableAPILogs);
                            Sp_SupportSDKInit.getInstance().startSupportSDK(access_token, userId, country, getEmailId());
                            Sp_SupportSDKInit.getInstance().setCallbackListener(CommonAccountManager.this);

                            if (onPageLoadedCallback != null) {
                                onPageLoadedCallback.complete();
                            }

                        } else {

                            // The callback completes before the landing screen is started, not
                            // after support opens.
                            if (onPageLoadedCallback != null) {
                                onPageLoadedCallback.complete();
                            }
                            openSupportAfterLogin();
                        }
                    } else {
                        //add glassbox event for errorcode at time of opening Support SDK
                        Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));
                        if (Util.isTokenExpired(errorCode)) {
                            ExpiredTokenLoginBeforeContinue(2);
                        } else {
                            openSupportAfterLogin();
                        }

                        if (onPageLoadedCallback != null) {
                            onPageLoadedCallback.complete();
                        }
                    }
                }
            });
        }

    }

    public void startBillingSDK(final Activity mActivity, String mRegion, String mLocale,
                                String mCategoryId, String mDeviceSerialNo,
                                boolean showSubscriptionOffers, String mPromoCode, String monthly_promo,
                                boolean expiry_banner,
                                boolean isCostcoFlow, String OptimizelyConfigOrAnythingElse, JSONObject multiPromoCodeJson,
                                boolean shouldShowARNewFlow, final onBillingInitiationHandler onBillingInitiationHandler) {

        // The fields are stored only when a non-empty serial number and a handler are both given.
        // Otherwise the earlier values stay. The token check below still runs, using the
        // parameters rather than the fields.
        if (mDeviceSerialNo != null && (!mDeviceSerialNo.isEmpty()) && (onBillingInitiationHandler != null)) {

            this.mLocale = mLocale;
            this.mCategoryId = mCategoryId;
            this.mRegion = mRegion;
            this.showSubscriptionOffers = showSubscriptionOffers;
            this.mDeviceSerialNo = mDeviceSerialNo;
            this.mPromoCode = mPromoCode;

            // These are static and shared process-wide, so the latest call overwrites them for
            // every reader.
            CommonAccountManager.isCostcoFlow = isCostcoFlow;
            CommonAccountManager.OptimizelyConfigOrAnythingElse = OptimizelyConfigOrAnythingElse;

            this.monthly_promo = monthly_promo;
            this.multiPromoCodeJson = multiPromoCodeJson;
            this.expiry_banner = expiry_banner;
            this.shouldShowARNewFlow = shouldShowARNewFlow;

            this.onBillingInitiationHandler = onBillingInitiationHandler;
        }

        // Billing is started only with a valid token and known user info. Both failure paths
        // report error "1023" to the handler before any login or landing screen is opened.
        isTokenValidForBillingSDK(getAccessToken(), new isAccessTokenValidCallback() {

            @Override
            public void isValid(boolean isValid, @Nullable Integer errorCode) {

                if (isValid) {
                    if (getUserInfo() != null) {

                        //storing mfa value to check ui
                        boolean mfaGuiEnabled = preferenceManager != null ? preferenceManager.getMFAGUIEnabled() : false;

                        NetgearBillingManager.getInstance().startBillingSDK(mActivity, getInstance().getAccessToken(),
                                getInstance().getUserInfo().getId(), mRegion, mLocale,
                                mCategoryId, getInstance().getUserInfo().getCountry(),
                                showSubscriptionOffers, mDeviceSerialNo, mfaGuiEnabled, mPromoCode, monthly_promo,
                                expiry_banner, isCostcoFlow, OptimizelyConfigOrAnythingElse, multiPromoCodeJson, shapeBuildEnvironment, shouldShowARNewFlow,
                                new onBillingStartCallback() {
                                    @Override
                                    public void onStartBillingSDKError(String errorCode, String errorMessage) {
                                        if (onBillingInitiationHandler != null) {
                                            onBillingInitiationHandler.onStartBillingSDKError(errorCode, errorMessage);
                                        }
                                    }

                                    @Override
                                    public void onStartBillingSDKSuccess() {
                                        if (onBillingInitiationHandler != null) {
                                            onBillingInitiationHandler.onStartBillingSDKSuccess();
                                        }
                                    }
                                });
                        // Billing events are re-registered on every start, so this manager
                        // receives onFinishBillingScreen.
                        NetgearBillingManager.getInstance().setBillingSDKEvents(CommonAccountManager.this);
                    } else {
                        if (onBillingInitiationHandler != null) {
                            onBillingInitiationHandler.onStartBillingSDKError("1023", "Access token expires. Showing login screen.");
                        }
                        openBillingAfterLogin();
                    }

                } else {
                    if (onBillingInitiationHandler != null) {
                        onBillingInitiationHandler.onStartBillingSDKError("1023", "Access token expires. Showing login screen.");
                    }

                    //add glassbox event for errorcode at time of opening Billing SDK
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));

                    if (Util.isTokenExpired(errorCode)) {
                        ExpiredTokenLoginBeforeContinue(1);
                    } else {
                        openBillingAfterLogin();
                    }
                }
            }
        });
    }

    private void openBillingAfterLogin() {
        if (appContext != null) {
            Intent intent1 = new Intent(appContext, LandingActivity.class);
            // NEW_TASK is required when starting an activity from a non-Activity context.
            // CLEAR_TOP drops screens above an existing LandingActivity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("isOpenSupport", false);
            intent1.putExtra("isOpenAccMgmt", false);
            intent1.putExtra("isBillingOpened", true);
            appContext.startActivity(intent1);
        }
    }

    /**
     * whichFlow selects which extra is true: 0 = account management, 1 = billing, 2 = support.
     * Exactly one of the three is set, and the login screen is marked as a session-expired login.
     */
    private void ExpiredTokenLoginBeforeContinue(int whichFlow) {

        Intent intent1 = new Intent(appContext, LoginActivity.class);
        intent1.putExtra("isOpenAccMgmt", whichFlow == 0 ? true : false);
        intent1.putExtra("isOpenSupport", whichFlow == 2 ? true : false);
        intent1.putExtra("isBillingOpened", whichFlow == 1 ? true : false);
        intent1.putExtra("isSessionExpired", true);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        appContext.startActivity(intent1);
    }

    public void initSupportSDK(Context context, String appName,
                               String oneCloudAPIKEY, String appIdentifire, String endpoint) {
        // Only null is rejected; an empty key is passed on to the support SDK.
        if (oneCloudAPIKEY == null) {
            throw new IllegalArgumentException("One Cloud API key must be specified.");
        }
        Sp_SupportSDKInit.getInstance().initSupportSDK(context, appName,
                oneCloudAPIKEY, appIdentifire, new TransitionTrackerSupportWrapper(transitionTracker));
        Sp_SupportSDKInit.getInstance().setSource(endpoint);
        // Set after the source is applied, so it stays false if either SDK call throws.
        isSupportInitialise = true;

    }

    public void setRTLSupport(boolean isRTL) {
        Sp_SupportSDKInit.getInstance().setRTLSupport(isRTL);
    }

    public void initBillingSDK(String billingBaseUrl, String billingWebUrl, String appIdentifier,
                               String paymentsURL, String PaymentsAPI_Key, String mLocale) {
        // The base URL and locale are not validated; the other four must be non-null and non-empty
        // or an IllegalArgumentException is thrown before any state changes.
        if (billingWebUrl == null || billingWebUrl.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("Billing web url is must to pass.");
        }
        if (appIdentifier == null || appIdentifier.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("Application identifier/package name can not be null or empty");
        }
        if (paymentsURL == null || paymentsURL.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("Payments API URL can not be empty or null.");
        }
        if (PaymentsAPI_Key == null || PaymentsAPI_Key.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("Payments API key can not be empty or null.");
        }

        // The payments URL and key are kept here as well as being passed to the billing SDK.
        this.paymentsAPIUrl = paymentsURL;
        this.paymentsAPI_key = PaymentsAPI_Key;
        NetgearBillingManager.getInstance().initBillingSDK(appContext, billingBaseUrl, getBaseUrl(), getOneCloudAPIKey(), billingWebUrl,
                appIdentifier, paymentsURL,
                PaymentsAPI_Key, getEnableAPILogs(), mLocale, new TransitionTrackerBillingWrapper(transitionTracker), this.shapeBuildEnvironment, new NetgearBillingManager.BillingInitCallback() {
                    @Override
                    public void onBillingReady() {
                        // Log success
                        com.torvilor.commonaccount.util.Util.showLog(TAG, "Billing Ready (AWS)");
                    }

                    @Override
                    public void onBillingError(String error) {
                        // Log error
                        com.torvilor.commonaccount.util.Util.showLog(TAG, "Billing Error (AWS): " + error);
                    }
                });
        NetgearBillingManager.getInstance().setBillingSDKEvents(this);
        // The flag is set once initBillingSDK returns, not when onBillingReady fires, so it can be
        // true while billing reports an error.
        isBillingInitialise = true;
    }


    public boolean isBillingInitialise() {
        return isBillingInitialise;
    }

    public void setSupportSDKTheme(Integer themeResourceID) {
        Sp_SupportSDKInit.getInstance().initCustomTheme(themeResourceID);
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        Sp_SupportSDKInit.getInstance().setDeviceSerialNumber(deviceSerialNumber);
    }

    public void setProductRegisterEnable(boolean isRegisterEnable) {
        Sp_SupportSDKInit.getInstance().setRegisterNewDeviceEnable(isRegisterEnable);
    }

    private void openSupportAfterLogin() {
        if (appContext != null) {
            Intent intent1 = new Intent(appContext, LandingActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("isOpenAccMgmt", false);
            intent1.putExtra("isBillingOpened", false);
            intent1.putExtra("isOpenSupport", true);
            appContext.startActivity(intent1);
        }
    }

    public void endSupportChatSession() {
        Sp_SupportSDKInit.getInstance().endChatSession();
    }

    /*-------
     * ---------------------Activity lifecycle callbacks-----------------------
     * ---------------------------------------*/

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // PushReceiverActivity is never recorded, so getCurrentActivity keeps pointing at the last
        // visible app screen while a push is handled.
        if (!(activity instanceof PushReceiverActivity))
            _activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof PushReceiverActivity)) {
            _activity = activity;
        }


    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!(activity instanceof PushReceiverActivity)) {
            _activity = activity;
        }

        // Only the first resume after the UI was hidden re-checks maintenance, and only when a
        // maintenance URL is stored. The flag is then cleared, so later resumes skip this.
        if (isAppInBackground) {
            if (getMaintenanceUrl() != null && (!getMaintenanceUrl().equalsIgnoreCase(""))) {
                callServiceListAPI();
            }
            isAppInBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        // Every pause sets the banner flag to true, whatever activity is pausing.
        Util.isErrorBannerVisible = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only if the destroyed activity is the tracked one. Destroying
        // an older activity leaves the current one in place.
        if (_activity == activity) {
            _activity = null;
        }
    }

    public Activity getCurrentActivity() {
        return _activity;
    }

    /**
     * To notify your application when device configuration changes such as
     * language changes.
     *
     * @param newConfig new device configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // While currentLocale is null, locale changes are ignored here. On a real change, an open
        // MFA settings screen is finished so it is not left showing the old language.
        if (currentLocale != null && !currentLocale.equals(newConfig.locale)) {
            currentLocale = newConfig.locale;
            if (getCurrentActivity() != null && getCurrentActivity() instanceof MFASettingsActivity)
                getCurrentActivity().finish();
        }
    }

    /**
     * This callback is implemented to get notified when the application goes to background
     *
     * @param level e.g TRIM_MEMORY_UI_HIDDEN refer below
     *              The process had been showing a user interface, and is no longer doing so.
     *              Large allocations with the UI should be released at this point to allow memory to be better managed.
     */
    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible. Polling stops, and the
        // next resume sees isAppInBackground set.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            stopPolling();
            isAppInBackground = true;
        }
    }

    /**
     * This method is used for notify MFA option (show or hide) to client app
     *
     * @param cloudResponse - Response object from 1CloudAPI
     */
    private void detectShowHideMfaGUI(OneCloudResponse cloudResponse) {
        // Sets the MFA GUI flag from the profile's mfa flag and mfaState. With mfa true, LIMITED
        // turns the GUI on directly. With mfa false, LIMITED asks the factors API and enables the
        // GUI only if factors exist. Unknown states leave the flag unchanged.
        if (cloudResponse.getData() != null && cloudResponse.getData().getMfa() != null) {
            if (!cloudResponse.getData().getMfa()) {
                if (cloudResponse.getData().getMfaState() != null) {
                    if (cloudResponse.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                        preferenceManager.setMFAGUIEnabled(true);
                        if (onUpdatedUserProfileListener != null) {
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                        }
                    } else if (cloudResponse.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                        preferenceManager.setMFAGUIEnabled(false);
                        if (onUpdatedUserProfileListener != null) {
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                        }
                    } else if (!cloudResponse.getData().getMfa() && cloudResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                        //or use factor API to identify if mfa configured or not (if configured enable MFA GUI)
                        if (!preferenceManager.getToken().isEmpty()) {
                            // This runs only when a token is stored; an empty token just hides the
                            // progress dialog.
                            getFactorsMfaUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<MfaResponse>() {
                                @Override
                                public void failure(Throwable error) {
                                    Util.hideProgressDialog();
                                    preferenceManager.setMFAGUIEnabled(false);
                                    if (onUpdatedUserProfileListener != null) {
                                        onUpdatedUserProfileListener.onUpdatedUserProfile();
                                    }
                                }

                                @Override
                                public void success(MfaResponse response) {
                                    if (response != null && response.getMeta() != null && response.getMeta().getCode() != null) {
                                        if (response.getMeta().getCode().equals(200) && response.getData() != null) {
                                            // A null or empty factor list turns the MFA GUI off
                                            // and clears the stored factors, even though the state
                                            // was LIMITED.
                                            if (response.getData().getItems() == null || response.getData().getItems().size() <= 0) {

                                                preferenceManager.setMFAGUIEnabled(false);
                                                if (onUpdatedUserProfileListener != null) {
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                }
                                                preferenceManager.saveMfaFactors(null);

                                                if (onUpdatedUserProfileListener != null) {
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                }

                                            } else {
                                                // The GUI flag is set to true only when the factor
                                                // response itself says LIMITED. For any other state
                                                // it keeps its earlier value, but the factors are
                                                // still saved.
                                                if (response.getData() != null && response.getData().getMfaState() != null && response.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                                    preferenceManager.setMFAGUIEnabled(true);
                                                    if (onUpdatedUserProfileListener != null) {
                                                        onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                    }
                                                }
                                                // The login factor list is saved before the EMAIL
                                                // factor is removed, so it still holds that factor.
                                                // The list saved at the later step has it removed.
                                                ArrayList<ArrayList<Item>> tempFactorList = Util.addSection(appContext, (ArrayList<Item>) response.getData().getItems());
                                                preferenceManager.saveMfaFactorsOfLogin(tempFactorList);

                                                // SET Factor ID of Email factor
                                                for (Item item : response.getData().getItems()) {
                                                    if (item.getFactorType().equals("EMAIL")) {
                                                        preferenceManager.setEmailFactorId(item.getFactorId());
                                                        // Removing from the list inside the for-each is only
                                                        // allowed because of the break right after it;
                                                        // another iteration would throw
                                                        // ConcurrentModificationException. Only the first
                                                        // EMAIL factor is taken out and its id stored.
                                                        response.getData().getItems().remove(item);
                                                        break;
                                                    }
                                                }
                                                ArrayList<ArrayList<Item>> tempFactorList1 = Util.addSection(appContext, (ArrayList<Item>) response.getData().getItems());
                                                preferenceManager.saveMfaFactors(tempFactorList1);

                                                if (onUpdatedUserProfileListener != null) {
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                }
                                            }
                                        } else {
                                            Util.hideProgressDialog();
                                        }
                                    }
                                    // The progress dialog is hidden on every success path,
                                    // including a response with no meta or code.
                                    Util.hideProgressDialog();
                                }

                                @Override
                                public void error(@NonNull String errorMessage) {
                                    Util.hideProgressDialog();
                                    preferenceManager.setMFAGUIEnabled(false);
                                    if (onUpdatedUserProfileListener != null) {
                                        onUpdatedUserProfileListener.onUpdatedUserProfile();
                                    }
                                }
                            });
                        } else {
                            Util.hideProgressDialog();
                        }
                    }
                }
            } else {
                if (cloudResponse.getData().getMfaState() != null) {
                    if (cloudResponse.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                        preferenceManager.setMFAGUIEnabled(true);
                        if (onUpdatedUserProfileListener != null) {
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                        }
                    } else if (cloudResponse.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                        preferenceManager.setMFAGUIEnabled(false);
                        if (onUpdatedUserProfileListener != null) {
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                        }
                    } else if (cloudResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                        preferenceManager.setMFAGUIEnabled(true);
                        if (onUpdatedUserProfileListener != null) {
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                        }
                    }
                }
            }
        } else {
            Util.hideProgressDialog();
        }
    }

    public ArrayList<String> getLisOfSupportedLanguage() {
        return lisOfSupportedLanguage;
    }

    public void setLisOfSupportedLanguage(ArrayList<String> lisOfSupportedLanguage) {
        this.lisOfSupportedLanguage = lisOfSupportedLanguage;
    }

    @Override
    public void onFinishBillingScreen(String contracts, String email, HashSet<String> nodeIds) {

        // A billing screen opened from support sends its result back to the support SDK instead of
        // camSdkEvents. The flag is reset on both sides, so the next billing finish goes to the
        // app again.
        if (isFromSupport) {
            Util.showError("--onFinishBillingScreen---", email + "-----------" + contracts);
            Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport(email, contracts, true);
            isFromSupport = false;
            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
        } else {
            if (camSdkEvents != null) {
                camSdkEvents.onFinishBillingScreen(contracts, email, nodeIds);
            }
        }
    }
}
