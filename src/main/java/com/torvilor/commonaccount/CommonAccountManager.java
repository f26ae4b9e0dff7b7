package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.customwebview.WebViewManagers;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.singleton.PingIDSdkManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONObject;

/**
 * Process-wide singleton holding the SDK configuration and session helpers. initialize() registers
 * it with the Application for activity lifecycle and memory callbacks, so it lives as long as the
 * process.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {
    private static final String TAG = CommonAccountManager.class.getSimpleName();
    private static CommonAccountManager instance = null;

    private Context appContext;
    private Activity _activity;

    //Holds user credentials
    private PreferenceManager preferenceManager;
    private Timer timer;

    private String pingIdAppId;
    private Locale currentLocale;

    private CamSdkEvents camSdkEvents;

    private String oneCloudAPIKey;

    private Integer theme = R.style.CamTheme_insight;
    private Boolean multiFactorAuthEnabled = false;

    private Boolean changeEmailEnabled = false;
    private Boolean needEmailVerificationAfterChangeEmail = true;
    private Boolean skipEmailVerificationFlow = false;

    private boolean isBillingInitialise = false;
    private boolean isSupportInitialise = false;

    /**
     * Stays empty until initialize(), which rejects an empty value. setBaseUrl() does no such
     * check.
     */
    private String baseUrl = "";

    private Integer dreamfactory_session_duration;
    private String dreamfactory_session_email;
    private String dreamfactory_session_password;

    private String signupURL;
    private String loginURL;
    private String mRegion;
    private String mDeviceSerialNo;
    private String mPromoCode;
    private String mLocale = "en";
    private String monthly_promo = "";

    private JSONObject multiPromoCodeJson = null;
    private String mCategoryId;
    private Boolean expiry_banner = false;
    private boolean isRestricted = false;

    private boolean isNeedLoginWithOTP = true;
    private boolean isNeedLoginWithGoogle = true;
    private boolean isNeedLoginWithMagicLink = true;

    private Integer remember_me_android = 1;

    private Integer cas_my_subs = 1;
    private Integer cas_pm = 1;
    private Integer cas_sp = 1;

    private String paymentsAPIUrl = "";
    private String paymentsAPI_key = "";
    private String forgotPasswordUrl;

    private Integer camOnLoginScreenRetries = 3;
    private Integer camOnLoginScreenPeriodTimeToCheckInternet = 2000;

    private Integer cam_ob_ic_logic_ls = 1;
    private Integer cam_ob_ic_logic_cas = 1;

    private boolean showSubscriptionOffers = false;

    private onBillingInitiationHandler onBillingInitiationHandler = null;

    private Boolean getDefaultNotification = true;
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;
    private OnUpdatedProfileListener onUpdatedProfileListener;
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;

    private Boolean logoutButtonEnabled = false;
    private Boolean touchIdEnabled = false;
    private Boolean enableAPILogs = false;
    private Boolean isCountryUpdateNeeded = true;

    private String appContextId = "Orbi";
    private String clientId = "";

    public String getForgotPasswordURL() {
        return forgotPasswordUrl;
    }

    /**
     * Default value; setAppVersion() replaces it only with a non-empty string.
     */
    private String appVersion = "2.46.3.7";

    private long timeStampInSeconds = 0;

    private String shapeBuildEnvironment = "PROD";
    private ArrayList<String> lisOfSupportedLanguage = new ArrayList<>();
    private String maintenanceUrl = "";

    public static boolean isAppInBackground = false;

    private boolean isFromSupport = false;

    private Boolean shouldShowARNewFlow = false;
    public static boolean isCostcoFlow = false;
    private boolean isReturningUser = false;

    /**
     * Note: used for Optimizely and anything else from app
     */
    public static String OptimizelyConfigOrAnythingElse = "";

    /**
     * Null until initialize() assigns it, despite the annotation.
     */
    @NonNull
    public TransitionTrackerCam transitionTracker = null;

    public Boolean getDefaultNotification() {
        return getDefaultNotification;
    }

    public void showDefaultNotification(Boolean getDefaultNotification) {
        this.getDefaultNotification = getDefaultNotification;
    }

    public String getSignupURL() {
        return signupURL;
    }

    public String getLoginURL() {
        return loginURL;
    }

    public Integer getRemember_me_android() {
        return remember_me_android;
    }

    public void setRemember_me_android(Integer remember_me_android) {
        this.remember_me_android = remember_me_android;
    }

    public Integer getCas_my_subs() {
        return cas_my_subs;
    }

    public Integer getCas_pm() {
        return cas_pm;
    }

    public Integer getCas_sp() {
        return cas_sp;
    }

    public String getPaymentsAPIUrl() {
        return paymentsAPIUrl;
    }

    public String getPaymentsAPI_key() {
        return paymentsAPI_key;
    }


    public Integer getCamOnLoginScreenRetries() {
        return camOnLoginScreenRetries;
    }

    public void setCamOnLoginScreenRetries(Integer camOnLoginScreenRetries) {
        this.camOnLoginScreenRetries = camOnLoginScreenRetries;
    }

    public Integer getCamOnLoginScreenPeriodTimeToCheckInternet() {
        return camOnLoginScreenPeriodTimeToCheckInternet;
    }

    public void setCamOnLoginScreenPeriodTimeToCheckInternet(Integer camOnLoginScreenPeriodTimeToCheckInternet) {
        this.camOnLoginScreenPeriodTimeToCheckInternet = camOnLoginScreenPeriodTimeToCheckInternet;
    }

    public Integer getCam_ob_ic_logic_ls() {
        return cam_ob_ic_logic_ls;
    }

    public void setCam_ob_ic_logic_ls(Integer cam_ob_ic_logic_ls) {
        this.cam_ob_ic_logic_ls = cam_ob_ic_logic_ls;
    }

    public Integer getCam_ob_ic_logic_cas() {
        return cam_ob_ic_logic_cas;
    }

    public void setCam_ob_ic_logic_cas(Integer cam_ob_ic_logic_cas) {
        this.cam_ob_ic_logic_cas = cam_ob_ic_logic_cas;
    }

    public JSONObject getMultiPromoCodeJson() {
        return multiPromoCodeJson;
    }

    /**
     * Created lazily on first call. It is synchronized so that concurrent first calls get the same
     * instance. Getters that depend on appContext or preferenceManager return their defaults until
     * initialize() has run.
     */
    public static synchronized CommonAccountManager getInstance() {
        if (null == instance) {
            instance = new CommonAccountManager();
        }
        return instance;
    }

    public long getTimeStampInSeconds() {
        return timeStampInSeconds;
    }

    public void setTimeStampInSeconds(long timeStampInSeconds) {
        this.timeStampInSeconds = timeStampInSeconds;
    }

    public String getEnvironmentVariable() {
        return shapeBuildEnvironment;
    }

    public interface OnUpdatedFactorsListener {
        void onUpdatedFactors();
    }

    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    public interface OnUpdatedProfileListener {
        void onUpdatedProfile();
    }

    public interface OnUpdatedProfilePictureListener {
        void onUpdatedProfilePicture();
    }


    /**
     * Initialize Sdk.
     *
     * @param context           Application context
     * @param oneCloudApiKey    OneCloud API Key
     * @param baseUrl           OneCloud network base url
     * @param shapeBuildEnv     build environment variant for ShapeSecurity
     * @param loginURL          contains the login value of country
     * @param signupURL         contains the signUp value of country
     * @param forgetPasswordURL contain the forgotPsw URL of country
     * @param transitionTracker activity transition tracker
     */

    public void initialize(Context context, String oneCloudApiKey, String baseUrl, String shapeBuildEnv, String loginURL, String signupURL, String forgetPasswordURL, @NonNull TransitionTrackerCam transitionTracker) {
        // All arguments are checked before any field is assigned, so a rejected call leaves
        // earlier state unchanged. The three country URLs are not checked and may be stored as
        // null.
        if (context == null) {
            throw new IllegalArgumentException("Application context can not be null.");
        }
        if (baseUrl == null || baseUrl.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("OneCloud API URL is must, can not be empty or null");
        }
        if (shapeBuildEnv == null || shapeBuildEnv.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("Shape security build environment is mandatory to initialise," +
                    "can not be empty or null");
        }
        if (oneCloudApiKey == null || oneCloudApiKey.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("OneCloud API key can not be empty or null");
        }

        //Initialize OneCloud api key and base url
        this.oneCloudAPIKey = oneCloudApiKey;
        this.baseUrl = baseUrl;

        this.appContext = context;
        this.shapeBuildEnvironment = shapeBuildEnv;
        // Until this runs, getAccessToken() returns "" and isSessionValid() is false.
        preferenceManager = PreferenceManager.getInstance(this.appContext);
        this.signupURL = signupURL;
        this.loginURL = loginURL;
        this.forgotPasswordUrl = forgetPasswordURL;
        this.transitionTracker = transitionTracker;

        // Registers this instance for activity lifecycle and component callbacks. Every call to
        // initialize() registers again.
        final Application application = (Application) appContext.getApplicationContext();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
            application.registerComponentCallbacks(this);
        }

        // Snapshot of the locale at init time. It is not refreshed here when the configuration
        // changes.
        currentLocale = context.getResources().getConfiguration().locale;

        // new Handler() binds to the calling thread's Looper, so initialize() must run on a thread
        // that has one, normally the main thread. Because of the 300 ms delay, a
        // setMaintenanceUrl() made right after initialize() still counts. The service list is
        // requested only if the maintenance URL is non-empty when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(getMaintenanceUrl() == null || getMaintenanceUrl().equalsIgnoreCase(""))) {
                    callServiceListAPI();
                }
            }
        }, 300);

        // Field initializers run at construction, so this flag is already true here, even though
        // it is declared below.
        if (shouldUseAwsWaf) {
            initApiSecurity();
        }

        //If Some data is there save from last time crash while creating the account
        deleteTheCreateAccountData();
    }

    private ApiSecurity apiSecurity;
    private boolean shouldUseAwsWaf = true;

    /**
     * Reads baseUrl through getBaseUrl(), so baseUrl must be assigned before this call. The
     * callback only logs the outcome and does not keep the token.
     */
    private void initApiSecurity() {
        apiSecurity = ApiSecurity.initialize(appContext, getBaseUrl(), (token, error) -> {
            if (token != null) {
                Util.showLog(TAG, "Token Ready");
            } else {
                Util.showLog(TAG, "Token Error: " + error);
            }
            return null;
        });
    }

    //If Some data is there save from last time crash while creating the account.then.delete the saved data from preferences
    private void deleteTheCreateAccountData() {
        // Guards against calls made before initialize() has created preferenceManager.
        if (preferenceManager != null) {
            preferenceManager.clearCreateAccountSavedData();
        }
    }

    public void initWebViews(Context context, String region, String deviceSerialNo, String locale) {
        WebViewManagers webViewManagers = new WebViewManagers();
        webViewManagers.getInstance(context, region, deviceSerialNo, locale);
    }

    public void setCamSDKEvents(CamSdkEvents camSdkEvents) {
        this.camSdkEvents = camSdkEvents;
    }

    public CamSdkEvents getCamSdkEvents() {
        return this.camSdkEvents;

    }

    public String getOneCloudAPIKey() {
        return oneCloudAPIKey;
    }

    public void setOneCloudAPIKey(String oneCloudAPIKey) {
        this.oneCloudAPIKey = oneCloudAPIKey;
    }

    /**
     * isSessionValid() calls isEmpty() on this result, so it must not be null. Before initialize()
     * it is "".
     */
    @NonNull
    public String getAccessToken() {
        if (preferenceManager != null) {
            return preferenceManager.getToken();
        }
        return "";
    }

    public String getEmailId() {
        if (preferenceManager != null) {
            return preferenceManager.getEmail();
        }
        return "";
    }

    public String getApplicationId() {
        return pingIdAppId;
    }

    public Integer getTheme() {
        return theme;
    }

    public void setTheme(Integer theme) {
        this.theme = theme;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns 1 when initialize() has not run yet.
     */
    public Integer getInstaReportStatus() {
        if (preferenceManager != null) {
            return preferenceManager.getInstaReportStatus();
        }
        return 1;

    }

    public String getMaintenanceUrl() {
        return maintenanceUrl;
    }

    public void setMaintenanceUrl(String maintenanceUrl) {
        this.maintenanceUrl = maintenanceUrl;
    }

    /**
     * @param myVideoURLParam         for fetching the youtube video URL
     * @param videoDurationURLParam   for fetching the video duration URL
     * @param vidKeyParam             YouTube APIKey
     * @param videoNetworkBaseUrlPram YouTube video id
     */
    public void setYoutubeVideoKeys(String myVideoURLParam, String videoDurationURLParam, String vidKeyParam, String videoNetworkBaseUrlPram) {
        // Checked in order: the first empty argument (null or "") throws, and nothing is forwarded
        // to the support SDK.
        if (TextUtils.isEmpty(myVideoURLParam)) {
            throw new IllegalArgumentException("videoURL required for youtube API.");
        } else if (TextUtils.isEmpty(videoDurationURLParam)) {
            throw new IllegalArgumentException("videoDurationURL required for youtube API.");
        } else if (TextUtils.isEmpty(vidKeyParam)) {
            throw new IllegalArgumentException("vidKey required for youtube API.");
        } else if (TextUtils.isEmpty(videoNetworkBaseUrlPram)) {
            throw new IllegalArgumentException("vidId required for youtube API.");
        } else {
            Sp_SupportSDKInit.getInstance().setYoutubeVideoKeys(myVideoURLParam, videoDurationURLParam, vidKeyParam, videoNetworkBaseUrlPram);
        }


    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The field keeps its old value when the argument is null or empty. The raw argument is still
     * forwarded to the support and billing SDKs, so they can hold a different value from
     * getAppVersion().
     */
    public void setAppVersion(String appVersion) {
        if (appVersion != null && !TextUtils.isEmpty(appVersion)) {
            this.appVersion = appVersion;
        }
        Sp_SupportSDKInit.getInstance().setAppVersion(appVersion);
        NetgearBillingManager.getInstance().setAppVersion(appVersion);

    }

    public Boolean getCountryUpdateNeeded() {
        return isCountryUpdateNeeded;
    }

    public void setCountryUpdateNeeded(Boolean countryUpdateNeeded) {
        isCountryUpdateNeeded = countryUpdateNeeded;
    }

    public void setDreamFactorySesssion(String dreamfactory_session_email, String dreamfactory_session_password, Integer dreamfactory_session_duration) {
        this.dreamfactory_session_email = dreamfactory_session_email;
        this.dreamfactory_session_password = dreamfactory_session_password;
        this.dreamfactory_session_duration = dreamfactory_session_duration;
    }

    public Boolean getMultiFactorAuthEnabled() {
        return multiFactorAuthEnabled;
    }

    /**
     * Both IDs are required only when enabling. When disabling, nulls are accepted and still
     * passed to init(). Passing a null Boolean throws on unboxing. Call this after initialize() so
     * that appContext is set.
     */
    public void setMultiFactorAuthEnabled(Boolean multiFactorAuthEnabled, Application baseApp, String applicationId, String pushsenderId) {

        if (multiFactorAuthEnabled) {
            if (applicationId == null) {
                throw new IllegalArgumentException("PingId APP ID must be specified when multiFactorAuthEnabled is true.");
            } else if (pushsenderId == null) {
                throw new IllegalArgumentException("PushSenderId must be specified when multiFactorAuthEnabled is true.");
            }
        }

        this.multiFactorAuthEnabled = multiFactorAuthEnabled;
        this.pingIdAppId = applicationId;
        PingIDSdkManager.getInstance().init(appContext, baseApp, applicationId, pushsenderId);
    }

    public Boolean getChangeEmailEnabled() {
        return changeEmailEnabled;
    }

    public void setChangeEmailEnabled(Boolean changeEmailEnabled) {
        this.changeEmailEnabled = changeEmailEnabled;
    }

    public void needEmailVerificationAfterChangeEmail(Boolean needEmailVerification) {
        this.needEmailVerificationAfterChangeEmail = needEmailVerification;
    }

    public void skipEmailVerificationFlow(Boolean skip) {
        this.skipEmailVerificationFlow = skip;
    }

    public Boolean isEmailVerificationAfterChangeEmailNeeded() {
        return this.needEmailVerificationAfterChangeEmail;
    }

    public Boolean isEmailVerificationFlowSkipped() {
        return this.skipEmailVerificationFlow;
    }

    public Boolean getEnableAPILogs() {
        return enableAPILogs;
    }

    public void setEnableAPILogs(Boolean enableAPILogs) {
        this.enableAPILogs = enableAPILogs;
    }

    public Boolean getTouchIdEnabled() {
        return touchIdEnabled;
    }

    public void setTouchIdEnabled(Boolean touchIdEnabled) {
        this.touchIdEnabled = touchIdEnabled;
    }

    public String getAppContextId() {
        return appContextId;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Also saved as the current theme, but only once initialize() has created preferenceManager;
     * before that only the field changes.
     */
    public void setAppContextId(String appContextId) {
        this.appContextId = appContextId;
        if (preferenceManager != null) {
            preferenceManager.setCurrentTheme(appContextId);
        }
    }

    /**
     * Rejects null or empty. Without a successful call, clientId stays "".
     */
    public void setGoogleClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            throw new IllegalArgumentException("GoogleClientId is a required parameter for social signin.");
        }
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public Boolean getLogoutButtonEnabled() {
        return logoutButtonEnabled;
    }

    public void setLogoutButtonEnabled(Boolean logoutEnabled) {
        this.logoutButtonEnabled = logoutEnabled;
    }

    public void setSupportedPlanType(boolean isSplusEnabled, boolean isWebsafeEnabled, boolean isBackupEnabled,
                                     boolean isSecurityEnabled, boolean isPremierEnabled, boolean isShieldEnabled) {
        NetgearBillingManager.getInstance().setSupportedPlanType(isSplusEnabled, isWebsafeEnabled,
                isBackupEnabled,
                isSecurityEnabled, isPremierEnabled, isShieldEnabled);
    }

    public void setProSupportStatus(int proStatus, String proSupportAppId) {
        NetgearBillingManager.getInstance().setProSupportStatus(proStatus, proSupportAppId);
    }

    /**
     * Clears the activity stack before opening the landing screen. FLAG_ACTIVITY_NEW_TASK is
     * required because the start comes from the application context, not an Activity. Does nothing
     * before initialize().
     */
    public void showLoginUI() {
        if (appContext != null) {
            Util.removeAllActivity();
            Intent loginIntent = new Intent(appContext, LandingActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }

    /**
     * Routes on the locally stored token: a token leads to LoginActivity, no token leads to
     * LandingActivity.
     */
    public void newShowLoginUI() {
        newShowLoginUI(isSessionValid());
    }

    private void newShowLoginUI(boolean isLogin) {
        if (appContext == null) {
            return;
        }
        Util.removeAllActivity();
        Intent intent;
        if (isLogin) {
            intent = new Intent(appContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(appContext, LandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(intent);
    }

    private void openLandingScreen() {
        if (appContext != null) {
            Util.removeAllActivity();
            Intent loginIntent = new Intent(appContext, LandingActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }

    /**
     * Deletes all stored preferences, including the token, before opening login, so any session is
     * dropped. The extra marks a direct launch of the login screen.
     */
    public void openLoginScreen() {
        if (appContext != null) {
            Util.removeAllActivity();
            if (preferenceManager != null)
                preferenceManager.deleteAllPreferences();
            Intent loginIntent = new Intent(appContext, LoginActivity.class);
            loginIntent.putExtra("isDirectLoginScreenOpened", true);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }

    /**
     * Same sequence as openLoginScreen() but for registration: the stack is cleared and
     * preferences are wiped first.
     */
    private void openSignUpScreen() {
        if (appContext != null) {
            Util.removeAllActivity();
            if (preferenceManager != null)
                preferenceManager.deleteAllPreferences();
            Intent loginIntent = new Intent(appContext, RegistrationActivity.class);
            loginIntent.putExtra("isDirectSignUpScreenOpened", true);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }

    /**
     * Unlike the login and sign-up entries, this keeps the activity stack and preferences.
     */
    public void open2FASettingScreen() {
        if (appContext != null) {
            Intent loginIntent = new Intent(appContext, MFASettingsActivity.class);
            loginIntent.putExtra("isDirectOpen2FAScreen", true);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }


    /**
     * Checks only that a token is stored locally, with no server call. initAccountManagement() is
     * the path that validates the token.
     */
    public boolean isSessionValid() {
        return !getAccessToken().isEmpty();
    }

    /**
     * Order matters. On a valid token the caller's callback fires before account management opens.
     * On failure the redirect starts first and the callback fires after it. responseCode may be
     * null; String.valueOf then logs "null".
     */
    public void initAccountManagement(onPageLoadedCallback accountManagementCompleteCallback) {
        isTokenValid(getAccessToken(), new isAccessTokenValidCallback() {
            @Override
            public void isValid(boolean isValid, @Nullable Integer responseCode) {
                if (isValid) {
                    if (accountManagementCompleteCallback != null) {
                        accountManagementCompleteCallback.complete();
                    }
                    openAccountManagementAfterLogin();
                } else {
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(responseCode));
                    // An expired token keeps the stored preferences and asks for login again. Any
                    // other failure wipes preferences and starts from the landing page.
                    if (Util.isTokenExpired(responseCode)) {
                        ExpiredTokenLoginBeforeContinue(0);
                    } else {
                        if (preferenceManager != null) {
                            preferenceManager.deleteAllPreferences();
                        }
                        openAccountManagementAfterLandingPage();
                    }
                    if (accountManagementCompleteCallback != null) {
                        accountManagementCompleteCallback.complete();
                    }
                }
            }

        });

    }
}
