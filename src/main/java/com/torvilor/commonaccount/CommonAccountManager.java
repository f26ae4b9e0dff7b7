/*
 * Acts as the process-wide entry point of an account SDK. One lazily created instance holds the
 * host app's configuration, the preference store and the current activity, and the host calls it
 * to open the login, registration, landing and MFA screens. Many thin wrappers build a Retrofit
 * service through RetrofitSingleton, enqueue one call and turn the outcome into a MethodsCallback:
 * a body goes to success, an error body's "message" field (or an empty string) goes to error, and
 * a transport exception goes to failure. Higher-level flows such as isTokenValid,
 * detectShowHideMfaGUI and the contract filters chain these wrappers and write their results into
 * PreferenceManager. The instance also fronts the support and billing SDKs, starting them only
 * after a token check and receiving their callbacks, and while a maintenance URL is set a timer
 * refreshes service-status flags every five minutes while the UI is visible.
 */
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
import android.webkit.CookieManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CheckEmailUsageModel.CheckEmailUsageResponse;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import java.io.IOException;
import java.util.WeakHashMap;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.commonaccount.util.Constants;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import com.torvilor.commonaccount.Activity.AuthenticationActivity;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import pingidsdkclient.fcm.PingIdPushHelper;
import com.google.gson.Gson;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;
import java.util.Map;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;
import android.content.res.Configuration;
import com.torvilor.commonaccount.Activity.PushReceiverActivity;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import java.util.HashSet;
import android.webkit.WebView;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import java.util.TimerTask;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;
import com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts.OCCustomerGetAllContractsResponse;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;
import java.util.List;
import org.json.JSONArray;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.PostSubscriptionData;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.optimizely.ab.android.sdk.OptimizelyClient;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.apache.commons.lang3.StringUtils;

/**
 * Besides being the SDK facade, the instance is its own listener for three sources. initialize
 * registers it for activity lifecycle and component callbacks. startSupportSDK sets it as the
 * support SDK's callback listener. initBillingSDK and startBillingSDK register it for billing
 * events. The override methods near the end of the class therefore run on behalf of those sources.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {
    /**
     * Helper variable to display log
     */
    private static final String TAG = CommonAccountManager.class.getSimpleName();
    /**
     * Shared instance, created on the first getInstance call and never reassigned afterwards in
     * this class. A setter called from one screen therefore changes the state that every other
     * caller of getInstance sees.
     */
    private static CommonAccountManager instance = null;

    /**
     * Variable used to handle SDK context
     */
    private Context appContext;
    /**
     * Most recently created, started or resumed activity other than PushReceiverActivity, as
     * reported by the lifecycle callbacks. It is cleared on destroy only when the destroyed
     * activity is this same one. Dialogs and session-expired prompts read it through
     * getCurrentActivity.
     */
    private Activity _activity;

    //Holds user credentials
    /**
     * Variable for handling common account preference information
     */
    private PreferenceManager preferenceManager;
    /**
     * Polling timer for serviceListAPI. It is non-null only between startPolling and stopPolling,
     * and startPolling cancels an existing one first, so at most one schedule runs.
     */
    private Timer timer;

    /**
     * Application id handed to PingIDSdkManager by setMultiFactorAuthEnabled. Several MFA requests
     * send it, and it stays null until that setter runs.
     */
    private String pingIdAppId;
    /**
     * Locale captured in initialize. onConfigurationChanged compares new configurations against it
     * and stores the new locale when it differs.
     */
    private Locale currentLocale;

    /**
     * Used to hold Common account sdk event.
     */
    private CamSdkEvents camSdkEvents;

    /**
     * initialize requires this key to be non-empty, and initBillingSDK later hands it to the
     * billing SDK. setOneCloudAPIKey replaces it without any validation.
     */
    private String oneCloudAPIKey;

    /**
     * Style resource id exposed through getTheme. It stays R.style.CamTheme_insight until the host
     * calls setTheme.
     */
    private Integer theme = R.style.CamTheme_insight;
    /**
     * Set together with the application id in setMultiFactorAuthEnabled; false until then.
     */
    private Boolean multiFactorAuthEnabled = false;

    /**
     * Plain switches read back through their getters. By default, changing the email is off,
     * verification after a change is required, and the verification flow is not skipped.
     */
    private Boolean changeEmailEnabled = false;
    private Boolean needEmailVerificationAfterChangeEmail = true;
    private Boolean skipEmailVerificationFlow = false;

    /**
     * Variable for checking billing is initialize or not
     */
    private boolean isBillingInitialise = false;
    /**
     * Variable for checking support is initialize or not
     */
    private boolean isSupportInitialise = false;

    /**
     * Empty until initialize, which rejects an empty value. It is passed to ApiSecurity and to the
     * billing SDK init, so both depend on initialize having run.
     */
    private String baseUrl = "";

    /**
     * Duration requested for a OneCloud user session.
     */
    private Integer dreamfactory_session_duration;
    /**
     * Credentials used to request a OneCloud user session.
     */
    private String dreamfactory_session_email;
    /**
     * Stored by the three-argument session setter together with the email and duration.
     * getOneCloudSessionUsingOneCloud sends whatever is stored, including nulls if that setter was
     * never called.
     */
    private String dreamfactory_session_password;

    /**
     * signupURL, loginURL and forgotPasswordUrl are stored by initialize without validation and
     * are only read back through their getters.
     */
    private String signupURL;
    private String loginURL;
    /**
     * mRegion, mDeviceSerialNo, mPromoCode and the other billing inputs below are copied in
     * startBillingSDK only when it receives a non-empty serial number and a non-null handler. The
     * matching getters expose the last accepted values.
     */
    private String mRegion;
    private String mDeviceSerialNo;
    private String mPromoCode;
    /**
     * Stays "en" until startBillingSDK accepts a locale.
     */
    private String mLocale = "en";
    private String monthly_promo = "";

    /**
     * Multi-promo configuration from the last accepted startBillingSDK call; null before one.
     */
    private JSONObject multiPromoCodeJson = null;
    private String mCategoryId;
    private Boolean expiry_banner = false;
    /**
     * Read by getRestrictBackPressOfLandingActivity and written only through
     * restrictBackLandingActivity.
     */
    private boolean isRestricted = false;

    /**
     * Login-option switches that default to true; in this class they are only written by their
     * isNeed... setters.
     */
    private boolean isNeedLoginWithOTP = true;
    private boolean isNeedLoginWithGoogle = true;
    private boolean isNeedLoginWithMagicLink = true;

    /**
     * Defaults to 1; serviceListAPI replaces it whenever the status response carries a value.
     */
    private Integer remember_me_android = 1;

    /**
     * cas_my_subs, cas_pm and cas_sp default to 1. serviceListAPI overwrites them on each
     * successful poll that reaches its preference-caching step.
     */
    private Integer cas_my_subs = 1;
    private Integer cas_pm = 1;
    private Integer cas_sp = 1;

    /**
     * Empty until initBillingSDK stores the validated payments URL and key.
     */
    private String paymentsAPIUrl = "";
    private String paymentsAPI_key = "";
    private String forgotPasswordUrl;

    /**
     * Defaults are 3 retries and 2000 for the internet-check period. serviceListAPI replaces
     * either value when the status response supplies it.
     */
    private Integer camOnLoginScreenRetries = 3;
    private Integer camOnLoginScreenPeriodTimeToCheckInternet = 2000;

    /**
     * Both default to 1 and are replaced by serviceListAPI when the response has them.
     */
    private Integer cam_ob_ic_logic_ls = 1;
    private Integer cam_ob_ic_logic_cas = 1;

    /**
     * Offer flag stored by startBillingSDK and returned by getShowSubscriptionOffers.
     */
    private boolean showSubscriptionOffers = false;

    /**
     * Handler from the last accepted startBillingSDK call. isTokenValidForBillingSDK reports
     * network failures to it, so those failures reach no one while it is null.
     */
    private onBillingInitiationHandler onBillingInitiationHandler = null;

    /**
     * Shares its name with its getter; written through showDefaultNotification and true by
     * default.
     */
    private Boolean getDefaultNotification = true;
    /**
     * Variable to handle OnUpdatedFactorsListener
     */
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
    /**
     * Notified by detectShowHideMfaGUI after it rewrites the MFA GUI flag or the saved factor
     * lists.
     */
    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;
    /**
     * Variable to handle OnUpdatedProfileListener
     */
    private OnUpdatedProfileListener onUpdatedProfileListener;
    /**
     * Variable to handle onUpdatedProfilePictureListener
     */
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;

    /**
     * logoutButtonEnabled and touchIdEnabled are plain switches. enableAPILogs is also forwarded
     * to the support SDK in startSupportSDK and to the billing init.
     */
    private Boolean logoutButtonEnabled = false;
    private Boolean touchIdEnabled = false;
    private Boolean enableAPILogs = false;
    /**
     * Plain flag read by getCountryUpdateNeeded; true by default.
     */
    private Boolean isCountryUpdateNeeded = true;

    /**
     * setAppContextId also uses this value to pick the stored theme, and ocCreateCHPService uses
     * it as the prefix of the data-source value.
     */
    private String appContextId = "Orbi";
    /**
     * Set by setGoogleClientId, which rejects an empty id; empty until then.
     */
    private String clientId = "";

    /**
     * Returns the forgot-password URL given to initialize, or null before it runs.
     */
    public String getForgotPasswordURL() {
        return forgotPasswordUrl;
    }

    /**
     * Default version string. setAppVersion replaces it only with a non-empty value.
     */
    private String appVersion = "2.46.3.7";

    /**
     * Stored and returned as is; nothing in this class derives it.
     */
    private long timeStampInSeconds = 0;

    /**
     * Replaced by initialize, which requires a non-empty value. It is passed to the billing SDK
     * both at init and at start.
     */
    private String shapeBuildEnvironment = "PROD";
    /**
     * Set and returned by reference through its setter and getter, so callers share the same list
     * object.
     */
    private ArrayList<String> lisOfSupportedLanguage = new ArrayList<>();
    /**
     * An empty value disables status polling. Both initialize's delayed check and
     * onActivityResumed start polling only when this is non-empty, and serviceListAPI uses it to
     * build the request.
     */
    private String maintenanceUrl = "";

    //set when the app UI goes to background, cleared on the next resume
    public static boolean isAppInBackground = false;

    /**
     * When true, onFinishBillingScreen sends the billing result to the support SDK instead of
     * camSdkEvents, then resets this flag.
     */
    private boolean isFromSupport = false;

    /**
     * Stored by startBillingSDK and read through getShowARNewFlow.
     */
    private Boolean shouldShowARNewFlow = false;
    /**
     * Static, so startBillingSDK writes it for the whole process rather than for this instance
     * alone.
     */
    public static boolean isCostcoFlow = false;
    /**
     * Written through isReturningUser(boolean).
     */
    private boolean isReturningUser = false;

    /**
     * Note: used for Optimizely and anything else from app
     */
    public static String OptimizelyConfigOrAnythingElse = "";

    /**
     * Despite the annotation, this is null until initialize assigns it. initSupportSDK and
     * initBillingSDK wrap it for their SDKs, so they must run after initialize.
     */
    @NonNull
    public TransitionTrackerCam transitionTracker = null;

    /**
     * Getter for the default-notification switch; the matching setter is named
     * showDefaultNotification.
     */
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

    /**
     * Returns the default 1 or the latest value from serviceListAPI.
     */
    public Integer getRemember_me_android() {
        return remember_me_android;
    }

    public void setRemember_me_android(Integer remember_me_android) {
        this.remember_me_android = remember_me_android;
    }

    /**
     * These three getters return 1 until a status poll overwrites the fields.
     */
    public Integer getCas_my_subs() {
        return cas_my_subs;
    }

    public Integer getCas_pm() {
        return cas_pm;
    }

    public Integer getCas_sp() {
        return cas_sp;
    }

    /**
     * Both payment getters return empty strings until initBillingSDK runs.
     */
    public String getPaymentsAPIUrl() {
        return paymentsAPIUrl;
    }

    public String getPaymentsAPI_key() {
        return paymentsAPI_key;
    }


    /**
     * The retry count and the check period start at their defaults and follow the status poll. The
     * setters are public so the host can override them, but a later poll can overwrite them again.
     */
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

    /**
     * Null until startBillingSDK accepts a call that carries promo JSON.
     */
    public JSONObject getMultiPromoCodeJson() {
        return multiPromoCodeJson;
    }

    /**
     * Synchronized, so two threads racing on the first call cannot create two instances; later
     * calls return the same object.
     */
    public static synchronized CommonAccountManager getInstance() {
        if (null == instance) {
            instance = new CommonAccountManager();
        }
        return instance;
    }

    /**
     * Plain stored value with no derivation.
     */
    public long getTimeStampInSeconds() {
        return timeStampInSeconds;
    }

    public void setTimeStampInSeconds(long timeStampInSeconds) {
        this.timeStampInSeconds = timeStampInSeconds;
    }

    /**
     * Returns the build environment given to initialize, or "PROD" before it runs.
     */
    public String getEnvironmentVariable() {
        return shapeBuildEnvironment;
    }

    /**
     * The host implements this to refresh its UI. updateMfaFactors and updateMfaFactorsFromLogin
     * call it after saving factor lists, including when the list is empty.
     */
    public interface OnUpdatedFactorsListener {
        /**
         * Called once the saved list of factors has been updated.
         */
        void onUpdatedFactors();

    }

    /**
     * detectShowHideMfaGUI calls this when it changes the MFA GUI flag or the saved factors,
     * sometimes more than once for a single response.
     */
    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    /**
     * Called by updateUserProfile after a successful validation has saved the user info.
     */
    public interface OnUpdatedProfileListener {
        void onUpdatedProfile();
    }

    /**
     * Called by updateProfilePicture only when the server returned a non-empty path.
     */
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
        // Validates in a fixed order (context, base URL, build environment, API key) and throws
        // IllegalArgumentException on the first null or empty value before any field is assigned,
        // so a failed call leaves the previous configuration intact. The null test comes before
        // equalsIgnoreCase so that a null argument gets the descriptive exception rather than a
        // NullPointerException. Must be called on a thread that has a Looper, because it creates a
        // Handler below. The login, signup and forgot-password URLs are not checked.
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
        // The preference manager is created here from the given context. Many methods below use
        // preferenceManager without a null check, so they require initialize to have run.
        preferenceManager = PreferenceManager.getInstance(this.appContext);
        this.signupURL = signupURL;
        this.loginURL = loginURL;
        this.forgotPasswordUrl = forgetPasswordURL;
        this.transitionTracker = transitionTracker;

        // Registering on the Application delivers every activity's lifecycle events and the
        // process's trim-memory and configuration events to this instance. That is what drives
        // getCurrentActivity, background detection and polling restarts.
        final Application application = (Application) appContext.getApplicationContext();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
            application.registerComponentCallbacks(this);
        }

        // Reads the deprecated Configuration.locale field, the same field onConfigurationChanged
        // compares against.
        currentLocale = context.getResources().getConfiguration().locale;

        // The maintenance-URL check is posted to run 300 ms later on this thread's Looper. A
        // setMaintenanceUrl call made on the same thread right after initialize returns is
        // therefore still seen. With an empty URL no polling starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(getMaintenanceUrl() == null || getMaintenanceUrl().equalsIgnoreCase(""))) {
                    callServiceListAPI();
                }
            }
        }, 300);

        // The flag is true by default, so the ApiSecurity token source is created here, and
        // getAwsWafToken depends on that.
        if (shouldUseAwsWaf) {
            initApiSecurity();
        }

        //If Some data is there save from last time crash while creating the account
        deleteTheCreateAccountData();
    }

    /**
     * Token provider created by initApiSecurity and read by getAwsWafToken, so that getter needs
     * initialize to have run first.
     */
    private ApiSecurity apiSecurity;
    /**
     * Gate for creating apiSecurity in initialize; exposed through shouldUseAwsWaf().
     */
    private boolean shouldUseAwsWaf = true;

    /**
     * Starts ApiSecurity for the configured base URL. Its callback only logs whether a token
     * became available, or the error text; the null it returns carries no value.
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
        // Before initialize the preference manager is null and nothing is cleared. Afterwards,
        // leftover sign-up form data is removed.
        if (preferenceManager != null) {
            preferenceManager.clearCreateAccountSavedData();
        }
    }

    /**
     * Builds a fresh WebViewManagers and calls its getInstance with the region, serial number and
     * locale. The returned value is discarded, so any effect comes from the call itself.
     */
    public void initWebViews(Context context, String region, String deviceSerialNo, String locale) {
        WebViewManagers webViewManagers = new WebViewManagers();
        webViewManagers.getInstance(context, region, deviceSerialNo, locale);
    }

    /**
     * The host's event sink. Logout, token checks and the support and billing callbacks forward to
     * it, and skip forwarding while it is null.
     */
    public void setCamSDKEvents(CamSdkEvents camSdkEvents) {
        this.camSdkEvents = camSdkEvents;
    }

    public CamSdkEvents getCamSdkEvents() {
        return this.camSdkEvents;

    }

    public String getOneCloudAPIKey() {
        return oneCloudAPIKey;
    }

    /**
     * Replaces the key without the checks that initialize applies.
     */
    public void setOneCloudAPIKey(String oneCloudAPIKey) {
        this.oneCloudAPIKey = oneCloudAPIKey;
    }

    /**
     * Returns the stored token, or an empty string before initialize. isSessionValid and many
     * requests read it.
     */
    @NonNull
    public String getAccessToken() {
        if (preferenceManager != null) {
            return preferenceManager.getToken();
        }
        return "";
    }

    /**
     * Stored email, or an empty string before initialize.
     */
    public String getEmailId() {
        if (preferenceManager != null) {
            return preferenceManager.getEmail();
        }
        return "";
    }

    /**
     * Returns the id stored by setMultiFactorAuthEnabled, or null before it runs. changeEmail,
     * start2FA, pairTrusted and the finish-pairing requests send this value.
     */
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
     * Returns 1 before initialize. Afterwards it returns the stored value, which serviceListAPI
     * writes from the status response.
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

    /**
     * Changing the URL does not start or stop polling by itself. The next resume from the
     * background, or initialize's delayed check, reads it.
     */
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
        // Checks the four video arguments in order and throws for the first empty one. Nothing is
        // forwarded to the support SDK unless all four are present.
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

    public void setAppVersion(String appVersion) {
        // The field keeps its previous value for null or empty input. The argument is still
        // forwarded unchanged to the support and billing SDKs in either case.
        if (appVersion != null && !TextUtils.isEmpty(appVersion)) {
            this.appVersion = appVersion;
        }
        Sp_SupportSDKInit.getInstance().setAppVersion(appVersion);
        NetgearBillingManager.getInstance().setAppVersion(appVersion);

    }

    public Boolean getCountryUpdateNeeded() {
        return isCountryUpdateNeeded;
    }

    /**
     * Plain flag setter; nothing here reacts to the change.
     */
    public void setCountryUpdateNeeded(Boolean countryUpdateNeeded) {
        isCountryUpdateNeeded = countryUpdateNeeded;
    }

    /**
     * Stores the credentials and duration that getOneCloudSessionUsingOneCloud sends. There is no
     * validation, so nulls are stored as given.
     */
    public void setDreamFactorySesssion(String dreamfactory_session_email, String dreamfactory_session_password, Integer dreamfactory_session_duration) {
        this.dreamfactory_session_email = dreamfactory_session_email;
        this.dreamfactory_session_password = dreamfactory_session_password;
        this.dreamfactory_session_duration = dreamfactory_session_duration;
    }

    public Boolean getMultiFactorAuthEnabled() {
        return multiFactorAuthEnabled;
    }

    public void setMultiFactorAuthEnabled(Boolean multiFactorAuthEnabled, Application baseApp, String applicationId, String pushsenderId) {

        // When enabling, both ids must be non-null, or IllegalArgumentException is thrown before
        // any state changes. When disabling, nulls are accepted and stored. PingIDSdkManager.init
        // runs in both cases with appContext from initialize, so this call must follow initialize.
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

    /**
     * The two email-verification setters below are read back through
     * isEmailVerificationAfterChangeEmailNeeded and isEmailVerificationFlowSkipped.
     */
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
     * Besides the field, this updates the preference manager's current theme. Before initialize,
     * only the field changes.
     */
    public void setAppContextId(String appContextId) {
        this.appContextId = appContextId;
        if (preferenceManager != null) {
            preferenceManager.setCurrentTheme(appContextId);
        }
    }

    /**
     * Rejects null or empty ids with IllegalArgumentException. The stored id is read back through
     * getClientId.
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

    /**
     * Pure pass-through to the billing manager; nothing is kept here.
     */
    public void setSupportedPlanType(boolean isSplusEnabled, boolean isWebsafeEnabled, boolean isBackupEnabled,
                                     boolean isSecurityEnabled, boolean isPremierEnabled, boolean isShieldEnabled) {
        NetgearBillingManager.getInstance().setSupportedPlanType(isSplusEnabled, isWebsafeEnabled,
                isBackupEnabled,
                isSecurityEnabled, isPremierEnabled, isShieldEnabled);
    }

    /**
     * Pass-through to the billing manager; the status and app id are not stored locally.
     */
    public void setProSupportStatus(int proStatus, String proSupportAppId) {
        NetgearBillingManager.getInstance().setProSupportStatus(proStatus, proSupportAppId);
    }

    /**
     * Clears the activities tracked by Util, then opens LandingActivity. NEW_TASK is needed
     * because the application context is not an activity. Does nothing before initialize.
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
     * Chooses the screen from the local token alone: a stored token opens LoginActivity, and no
     * token opens LandingActivity.
     */
    public void newShowLoginUI() {
        newShowLoginUI(isSessionValid());
    }

    /**
     * The LoginActivity launch also adds REORDER_TO_FRONT, while the LandingActivity launch uses
     * only CLEAR_TOP and NEW_TASK.
     */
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

    /**
     * Private twin of showLoginUI with the same flags and target.
     */
    private void openLandingScreen() {
        if (appContext != null) {
            Util.removeAllActivity();
            Intent loginIntent = new Intent(appContext, LandingActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }
    }

    /**
     * Deletes all stored preferences before launching, which drops any saved session. The
     * isDirectLoginScreenOpened extra tells LoginActivity it was opened directly.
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
     * Same pattern as openLoginScreen, but for RegistrationActivity with the
     * isDirectSignUpScreenOpened extra.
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
     * Unlike the login and sign-up launchers, this leaves the activity stack and preferences
     * alone.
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
     * Local check only: true when a non-empty token is stored. isTokenValid is the variant that
     * asks the server.
     */
    public boolean isSessionValid() {
        return !getAccessToken().isEmpty();
    }

    /**
     * Validates the stored token on the server, then routes. A valid token opens account
     * management through LoginActivity. An expired token, as judged by Util.isTokenExpired on the
     * error code, opens the login screen in flow 0 with the session-expired extra. Any other
     * invalid result wipes preferences and opens account management through LandingActivity. The
     * completion callback fires before navigation on success and after it otherwise.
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
                    // The error code may be null, and String.valueOf then records the text "null".
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(responseCode));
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

/**
 * <h>CommonAccountManager</h> manages the SDK calls and handle some actions.
 * and some common method including API call
 */

    public void logout() {
        // Remove the cookie/session saved in cookie manager
        CookieManager.getInstance().removeSessionCookie();

        // Add glassbox event for logout
        Util.addGlassboxEvent("CAM_LOGOUT", "Success", null);

        // Flag for identifying either its an explicit logout or token expired.
        Boolean isExplicitLogout = true;

        // Ends the local session in a fixed order. Earlier steps drop session cookies and log the
        // logout analytics event. Then the sign-up draft and all preferences are cleared and the
        // explicit-logout flag is read. The support chat and billing session are closed if those
        // SDKs were initialised. Finally camSdkEvents receives onLogout or onSessionTokenExpired
        // depending on the flag. Before initialize the flag stays at its initial true.
        if (preferenceManager != null) {
            // Clear the create account form data stored in shared preference manager
            preferenceManager.clearCreateAccountSavedData();
            // Remove all saved data from shared preference manager.
            preferenceManager.deleteAllPreferences();
            // get the explicit logout flag information from shared preference manager.
            isExplicitLogout = preferenceManager.getIsExplicitLogout();
        }
        // Guarded by isSupportInitialise, which initSupportSDK sets, so no chat is ended on a
        // support SDK that was never set up.
        if (Sp_SupportSDKInit.getInstance() != null && isSupportInitialise) {
            Sp_SupportSDKInit.getInstance().endChatSession();
        }
        // Same guard for billing, through isBillingInitialise from initBillingSDK.
        if (NetgearBillingManager.getInstance() != null && isBillingInitialise) {
            NetgearBillingManager.getInstance().userLogout();
        }
        // With no event sink set, logout still clears local state but notifies no one.
        if (camSdkEvents != null) {
            if (isExplicitLogout) {// SDK event for explicit logout
                getCamSdkEvents().onLogout();
            } else {
                getCamSdkEvents().onSessionTokenExpired();// SDK event for session expiry.
            }
        }

    }

    /**
     * updateUserProfile() is used to update updated user profile information.
     * This method provides the latest data from server in realtime
     */
    public void updateUserProfile() {
        // Reads the token without a null check on preferenceManager, so initialize must have run.
        // On a 200 meta code it updates the MFA GUI flag, stores the country if present, saves the
        // user data and notifies onUpdatedProfileListener. Other codes, error messages and
        // failures only hide the progress dialog.
        String tokenString = preferenceManager.getToken();
        try {
            validateTokenUsingOneCloud(tokenString, new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse oneCloudResponse) {
                    if (oneCloudResponse != null && oneCloudResponse.getMeta() != null && oneCloudResponse.getMeta().getCode() != null) {
                        if (oneCloudResponse.getMeta().getCode().equals(Integer.valueOf(200))) {
                            detectShowHideMfaGUI(oneCloudResponse);
                            if (oneCloudResponse.getData() != null) {
                                if (oneCloudResponse.getData().getCountry() !=

                                        null) {
                                    // The country is saved separately, and only when it is
                                    // non-null, before the full user info is stored.
                                    preferenceManager.setCurrentCountry(oneCloudResponse.getData().getCountry());
                                }
                                preferenceManager.saveUserInfo(oneCloudResponse.getData());
                                if (onUpdatedProfileListener != null) {
                                    onUpdatedProfileListener.onUpdatedProfile();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    } else {
                        Util.hideProgressDialog();
                    }
                }

                @Override
                public void error(String message) {
                    Util.hideProgressDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Util.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Fetches the user's profile picture and saves its path.
     */
    public void updateProfilePicture() {
        // Stores the picture path only from a 200 response whose data path is non-null. A
        // non-empty path is saved and the listener notified; an empty one clears the saved picture
        // without notification. A transport failure also clears it, while an error body leaves the
        // saved value unchanged.
        getUserProfilePictureUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<ProfilePictureResponse>() {
            @Override
            public void success(ProfilePictureResponse profilePictureResponse) {
                if (profilePictureResponse != null && profilePictureResponse.getMeta() != null &&
                        profilePictureResponse.getMeta().getCode() != null && profilePictureResponse.getMeta().getCode()
                        .equals(Integer.valueOf(200)) && profilePictureResponse.getData() != null &&
                        profilePictureResponse.getData().getPath() != null) {
                    if (!profilePictureResponse.getData().getPath().isEmpty()) {
                        preferenceManager.setProfilePicture(profilePictureResponse.getData().getPath());
                        if (onUpdatedProfilePictureListener != null) {
                            onUpdatedProfilePictureListener.onUpdatedProfilePicture();
                        }
                    } else {
                        preferenceManager.setProfilePicture(null);
                    }
                }
            }

            @Override
            public void error(String message) {
            }

            @Override
            public void failure(Throwable t) {
                preferenceManager.setProfilePicture(null);
            }
        });
    }

    /**
     * Saves the Mfa factors of the given response.
     * This method provide updated Mfa list
     */
    public void updateMfaFactors(MfaResponse mfaresponse) {
        // Works on a response the caller already has; a null response, meta or code does nothing.
        // A 200 with items saves two sectioned lists, a 200 without items saves null and still
        // notifies, and other codes hide the progress dialog.
        if (mfaresponse != null && mfaresponse.getMeta() != null && mfaresponse.getMeta().getCode() != null) {
            if (mfaresponse.getMeta().getCode().equals(200) && mfaresponse.getData() != null) {
                if (mfaresponse.getData().getItems() !=

                        null && mfaresponse.getData().getItems().size() > 0) {
                    // The login list is built from the full item list before the EMAIL factor is
                    // removed, so it includes that factor, while the list saved further down does
                    // not.
                    ArrayList<ArrayList<Item>> itemList1 = Util.addSection(appContext, (ArrayList<Item>) mfaresponse.getData().getItems());
                    preferenceManager.saveMfaFactorsOfLogin(itemList1);
                    // Records the EMAIL factor id and takes that item out of the response list.
                    // The break right after remove is required, because continuing a for-each over
                    // an ArrayList after a structural change throws
                    // ConcurrentModificationException. Only the first EMAIL item is handled.
                    for (Item item : mfaresponse.getData().getItems()) {
                        if (item.getFactorType().equals("EMAIL")) {
                            preferenceManager.setEmailFactorId(item.getFactorId());
                            mfaresponse.getData().getItems().remove(item);
                            break;
                        }
                    }
                    // Sectioned again from the shortened list, so the saved factor list excludes
                    // the EMAIL factor.
                    ArrayList<ArrayList<Item>> itemList = Util.addSection(appContext, (ArrayList<Item>) mfaresponse.getData().getItems());
                    preferenceManager.saveMfaFactors(itemList);
                    if (onUpdatedFactorsListener != null) {
                        onUpdatedFactorsListener.onUpdatedFactors();
                    }
                } else {
                    // With no items the saved factor list is cleared, but the login list keeps its
                    // previous value.
                    preferenceManager.saveMfaFactors(null);
                    if (onUpdatedFactorsListener != null) {
                        onUpdatedFactorsListener.onUpdatedFactors();
                    }
                }
            } else {
                Util.hideProgressDialog();
            }
            Util.hideProgressDialog();
        }
    }

    /**
     * Api call will be made only if this method is called.
     * This method provide updated Mfa list
     *
     * @param isProgress whether a progress dialog is shown during the call
     * @param activity   activity used to show the progress dialog
     */
    public void updateMfaFactors(final Activity activity, final boolean isProgress) {
        // Fetches the factors for the stored token and saves them the same way as
        // updateMfaFactors(MfaResponse). It also turns the MFA GUI flag on when the state is
        // LIMITED. When isProgress is true the activity must be non-null, since its resources
        // supply the loading text. The dialog is hidden in the success, error and failure
        // callbacks.
        String tokenString = preferenceManager.getToken();
        try {
            if (isProgress) {
                Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
            }
            getFactorsMfaUsingOneCloud(tokenString, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse mfaResponse) {
                    if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null) {
                        if (mfaResponse.getMeta().getCode().equals(Integer.valueOf(200)) && mfaResponse.getData() != null) {
                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {

                                Util.showLog(TAG, "success: mfa Response");
                                ArrayList<ArrayList<Item>> itemList1 = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                // A LIMITED state only switches the GUI flag on; other states
                                // leave it untouched here.
                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null && mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                    preferenceManager.setMFAGUIEnabled(true);
                                }
                                preferenceManager.saveMfaFactorsOfLogin(itemList1);
                                for (Item item : mfaResponse.getData().getItems()) {
                                    if (item.getFactorType().equals("EMAIL")) {
                                        preferenceManager.setEmailFactorId(item.getFactorId());
                                        mfaResponse.getData().getItems().remove(item);
                                        break;
                                    }
                                }
                                ArrayList<ArrayList<Item>> itemList = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                preferenceManager.saveMfaFactors(itemList);
                                if (onUpdatedFactorsListener != null) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            } else {
                                preferenceManager.saveMfaFactors(null);
                                if (onUpdatedFactorsListener != null) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    }
                    Util.hideProgressDialog();
                }

                @Override
                public void error(String message) {
                    Util.hideProgressDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Util.showLog(TAG, "failure: mfa Response");
                    Util.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Api call will be made only if this method is called.
     * This method provide updated Mfa list
     *
     * @param isProgress whether a progress dialog is shown during the call
     * @param activity   activity used to show the progress dialog
     */
    public void updateMfaFactorsFromLogin(final Activity activity, final boolean isProgress) {
        // Login-time variant. The progress dialog is hidden as soon as a response arrives, the
        // items are sectioned with Util.addSectioWhileLogin, and only the login factor list is
        // saved. The EMAIL factor is kept, and no email factor id is recorded.
        String tokenString = preferenceManager.getToken();
        try {
            if (isProgress) {
                Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
            }
            getFactorsMfaUsingOneCloud(tokenString, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse mfaResponse) {
                    Util.hideProgressDialog();
                    if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null) {
                        if (mfaResponse.getMeta().getCode().equals(Integer.valueOf(200)) && mfaResponse.getData() != null) {
                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {
                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null && mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                    preferenceManager.setMFAGUIEnabled(true);
                                }
                                ArrayList<ArrayList<Item>> itemList1 = Util.addSectioWhileLogin(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                preferenceManager.saveMfaFactorsOfLogin(itemList1);
                                if (onUpdatedFactorsListener != null) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            } else {
                                // An empty result clears only the login list and still notifies
                                // the listener.
                                preferenceManager.saveMfaFactorsOfLogin(null);
                                if (onUpdatedFactorsListener != null) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    }
                }

                @Override
                public void error(String message) {
                    Util.hideProgressDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Util.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }
    }



    /* -------- ONE CLOUD Dreamfactory-------- */

    public void getOneCloudSessionUsingOneCloud(final RestController.MethodsCallback<OneCloudSessionResponse> callback) {

        // Requests a user session with the stored session credentials and duration. The callback
        // is used without a null check in onResponse, so callers must pass one.
        RestController.OneCloudSession dreamFactoryLogin = RetrofitSingleton.getInstance("user/session", null).create(RestController.OneCloudSession.class);

        dreamFactoryLogin.getUserSession(dreamfactory_session_email, dreamfactory_session_password, dreamfactory_session_duration).enqueue(new Callback<OneCloudSessionResponse>() {

            @Override
            public void onResponse(Call<OneCloudSessionResponse> call, Response<OneCloudSessionResponse> response) {
                // Retrofit supplies a body only for successful responses and an error body only
                // for unsuccessful ones, so at most one of success and error fires. A successful
                // response with no body reaches neither.
                if (response.body() != null) {
                    callback.success(response.body());
                }
                // The error body is parsed as JSON and its message field is reported through
                // error. A body without that field, an unreadable body or invalid JSON each report
                // an empty string. For example, {"message":"Invalid token"} yields error("Invalid
                // token"), while a plain-text body yields error(""). The wrappers below follow
                // this same handling.
                if (response.errorBody() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            callback.error(jsonObject.getString("message"));
                        } else {
                            callback.error("");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudSessionResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void changePasswordUsingOneCloud(String token, String currentPassword, String newPassword, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // Sends the current and new passwords in a map body together with the token; no local
        // state changes.
        RestController.ChangePassword ocChangePassword = RetrofitSingleton.getInstance("ocChangePassword_MFA", null).create(RestController.ChangePassword.class);

        // The keys are string literals, which stay strongly reachable, so the WeakHashMap keeps
        // its entries while the request is built.
        WeakHashMap<Object, Object> userRequest = new WeakHashMap<>();
        userRequest.put("currentPassword", currentPassword);
        userRequest.put("newPassword", newPassword);
        ocChangePassword.ChangePassword(token, userRequest).enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void changeEmailUsingOneCloud(String tokenString, String email, String password, String fcmId, String email_token, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // Sends the new email and password with the token, the application id from
        // getApplicationId (null if setMultiFactorAuthEnabled never ran), the fcmId and an email
        // token. The response is passed on untouched.
        RestController.ChangeEmail ocChangeEmail = RetrofitSingleton.getInstance("ocChangeEmailCAM_MFA", null).create(RestController.ChangeEmail.class);

        ocChangeEmail.ChangeEmail(tokenString, getApplicationId(), email, password, fcmId, email_token).enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void forgotPasswordUsingOneCloud(String email, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // Needs no token: only the email and a fixed source string are sent.
        RestController.ForgotPassword ocForgotPassword = RetrofitSingleton.getInstance("ocRequestPasswordReset_MFA", null).create(RestController.ForgotPassword.class);

        ocForgotPassword.ForgotPassword(email, "eStore").enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void resetPasswordUsingOneCloud(Boolean isResettingEmail, String token, String newPassword, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // The isResettingEmail flag, the reset token and the new password go straight into the
        // request; nothing is stored locally.
        RestController.ResetPasswordMFA ocResetPassword = RetrofitSingleton.getInstance("ocResetPassword_MFA", null).create(RestController.ResetPasswordMFA.class);
        ocResetPassword.ResetPassword_MFA(isResettingEmail, token, newPassword).enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void ocCheckEmailUsage(String email, final RestController.MethodsCallback<CheckEmailUsageResponse> callback) {

        // Checks an email address without a token. The caller interprets CheckEmailUsageResponse
        // itself.
        RestController.CheckEmailUsage ocCheckEmailUsage = RetrofitSingleton.getInstance("ocCheckEmailUsage", null).create(RestController.CheckEmailUsage.class);

        ocCheckEmailUsage.CheckEmailUsage(email).enqueue(new Callback<CheckEmailUsageResponse>() {

            @Override
            public void onResponse(Call<CheckEmailUsageResponse> call, Response<CheckEmailUsageResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckEmailUsageResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void getUserProfileUsingOneCloud(String token, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // Fetches the profile for an explicit token rather than the stored one. Unlike
        // updateUserProfile, nothing is saved here.
        RestController.UserProfile ocUserProfile = RetrofitSingleton.getInstance("ocGetUserProfile_MFA_GDPR", null).create(RestController.UserProfile.class);

        ocUserProfile.UserProfile(token).enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void getUserProfilePictureUsingOneCloud(String token, final RestController.MethodsCallback<ProfilePictureResponse> callback) {

        // Raw fetch that updateProfilePicture uses; that method decides what to store.
        RestController.GetUserProfilePicture ocGetProfilePic = RetrofitSingleton.getInstance("ocGetUserProfilePicture_MFA", null).create(RestController.GetUserProfilePicture.class);

        ocGetProfilePic.GetUserProfilePicture(token).enqueue(new Callback<ProfilePictureResponse>() {

            @Override
            public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /* BEGIN One Cloud*/

    //This service can be called anywhere to request the email confirmation again.
    public void requestEmailConfirmationUsingOneCloud(String emailAddress, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Resends the confirmation mail for an address; no token is involved.
        RetrofitSingleton.getInstance("ocRequestEmailConfirmation_MFA",  null)
                .create(RestController.RequestEmailConfirmation.class)
                .RequestEmailConfirmation(emailAddress)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This api is used to update the personal information of your user account
    public void updateUserProfilePartiallyUsingOneCloud(String validOauthToken, String securityAnswer, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Sends one value besides the token. updateLanguageOnCloud uses it to push the device
        // language.
        RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR",  null)
                .create(RestController.UpdateUserProfilePartially.class)
                .UpdateUserProfilePartially(validOauthToken, securityAnswer)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This api is used to update some or all of the personal information of your user account
    public void updateUserProfileUsingOneCloud(String validOauthToken, String firstName, String lastName, String country, String city, String state, String line2, String line1, String zipcode, String language, Integer mailProgram, String security_token, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Every text field except language and security_token is trimmed before sending, so those
        // arguments must be non-null. security_token must also be non-null, because it is compared
        // before use.
        RestController.UpdateUserProfile apiService = RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR",  null)
                .create(RestController.UpdateUserProfile.class);
        WeakHashMap<Object, Object> requestParams = new WeakHashMap<>();
        requestParams.put("firstName", firstName.trim());
        requestParams.put("lastName", lastName.trim());
        requestParams.put("country", country.trim());
        requestParams.put("city", city.trim());
        requestParams.put("state", state.trim());
        requestParams.put("address2", line2.trim());
        requestParams.put("address", line1.trim());
        requestParams.put("zipcode", zipcode.trim());
        requestParams.put("language", language);
        requestParams.put("mailProgram", mailProgram);
        // An empty security_token is left out of the body entirely rather than sent blank.
        if(!security_token.equalsIgnoreCase(""))
            requestParams.put("security_token", security_token);
        apiService.UpdateUserProfile(validOauthToken, requestParams)
        .enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if(callback !=null)
                        callback.success(response.body());
                }

                if (response.errorBody() != null && callback != null) {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message"))
                            callback.error(jObjError.getString("message"));
                        else
                            callback.error("");
                    } catch (IOException | JSONException ex) {
                        ex.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if(callback!=null)
                    callback.failure(t);
            }
        });
    }

    //This api is used to update the user profile Picture.
    public void updateUserProfilePictureUsingOneCloud(String validOauthToken, final RestController.MethodsCallback<ProfilePictureResponse> callback) {
        // The call takes only the token; the result goes to the caller, and the saved picture path
        // is not touched.
        RetrofitSingleton.getInstance("ocUpdateUserProfilePicture_MFA",  null)
                .create(RestController.UpdateUserProfilePicture.class)
                .UpdateUserProfilePicture(validOauthToken)
                .enqueue(new Callback<ProfilePictureResponse>() {
                    @Override
                    public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This api is used to delete the user profile Picture.
    public void deleteUserProfilePictureUsingOneCloud(String validOauthToken, final RestController.MethodsCallback<ProfilePictureResponse> callback) {
        // Deletes the picture for the token. The saved path in preferences is not cleared here.
        RetrofitSingleton.getInstance("ocDeleteUserprofilepicture_MFA",  null)
                .create(RestController.DeleteUserProfilePicture.class)
                .DeleteUserProfilePicture(validOauthToken)
                .enqueue(new Callback<ProfilePictureResponse>() {
                    @Override
                    public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }
    /* END One Cloud */

    @Deprecated
    //This api can be used to register or re-register a PM product
    public void productRegisterUsingOneCloud(String oauth_accessToken, String user_id, String serial_number, String model, String hardware_version, String firmware_version, String version, String description, String languageCode_RFC_3066, final RestController.MethodsCallback<ProductRegistrationResponse> callback) {

        // Builds the registration call from caller-supplied token and ids, and logs a Started
        // analytics event before enqueueing.
        Call<ProductRegistrationResponse> call = RetrofitSingleton.getInstance("ocProductRegister_MFA",  null)
                .create(RestController.ProductRegister.class)
                .ProductRegister(oauth_accessToken, user_id, serial_number, model, hardware_version, firmware_version, version, languageCode_RFC_3066, description);

        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);
        call.enqueue(new Callback<ProductRegistrationResponse>() {
            @Override
            public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                // success fires for any 2xx body that has meta with a code, even when that code
                // signals an error; only the analytics outcome depends on Constants.SUCCESS_CODE.
                // A body without meta or code, a non-2xx response or a missing body reports a
                // generic error string.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    if ( response.body().getMeta() != null && response.body().getMeta().getCode() !=null) {
                        callback.success(response.body());
                        if (response.body().getMeta().getCode().equals(Constants.SUCCESS_CODE)){
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Success", null);
                        }else{
                            // Failure details combine the meta code, error and message. For
                            // example, code 400, error 9001 and message Bad give "Http_Code : 400
                            // OC_Error_Code : 9001 OC_Error_Message : Bad".
                            String message="Http_Code : " + response.body().getMeta().getCode().toString() + " OC_Error_Code : " + response.body().getMeta().getError() + " OC_Error_Message : " + response.body().getMeta().getMessage();
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", message);
                        }
                    }else{
                        callback.error("Something went wrong. Try again.");
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                    }
                }else{
                    if(callback !=null)
                        callback.error("Something went wrong. Try again.");
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                }

            }
            @Override
            public void onFailure(Call<ProductRegistrationResponse> call, Throwable t) {
                // Transport failures are logged to analytics only when a callback was supplied.
                if(callback!=null){
                    callback.failure(t);
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", t.getMessage());
                }

            }
        });
    }

    //This api can be used to register or re-register a PM product, if country preference is not present, US is taken as default.
    public void productRegisterUsingOneCloud(String serialNo, String model, String hardwareVersion, String firmwareVersion, String version, String description, final RestController.MethodsCallback<ProductRegistrationResponse> callback) {
        // Fills the token, user id and country from stored state. Without saved user info, it
        // reports a generic error and sends nothing.
        CommonAccountManager manager = getInstance();

        if(manager.getUserInfo() != null) {

            String country = manager.getUserInfo().getCountry();
            // An empty or null stored country falls back to "US"; for example, a profile with
            // country "" registers with "US".
            country = TextUtils.isEmpty(country) ? "US" : country;

            // Serial number, model, description and versions are trimmed, so they must be
            // non-null.
            Call<ProductRegistrationResponse> call = RetrofitSingleton.getInstance("ocProductRegister_MFA", null)
                    .create(RestController.ProductRegister.class)
                    .ProductRegister(manager.getAccessToken(), manager.getUserInfo().getId(), serialNo.trim(), model.trim(), country, hardwareVersion.trim(), firmwareVersion.trim(), description.trim(), version.trim());

            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);
            call.enqueue(new Callback<ProductRegistrationResponse>() {
                @Override
                public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                    // Outcome handling matches the deprecated overload: success for any 2xx body
                    // with a meta code, and analytics Success only for Constants.SUCCESS_CODE.
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        if ( response.body().getMeta() != null && response.body().getMeta().getCode() !=null) {
                            callback.success(response.body());
                            if (response.body().getMeta().getCode().equals(Constants.SUCCESS_CODE)){
                                Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Success", null);
                            }else{
                                String message="Http_Code : " + response.body().getMeta().getCode().toString() + " OC_Error_Code : " + response.body().getMeta().getError() + " OC_Error_Message : " + response.body().getMeta().getMessage();
                                Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", message);
                            }
                        }else{
                            callback.error("Something went wrong. Try again.");
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                        }
                    }else{
                        if(callback !=null)
                            callback.error("Something went wrong. Try again.");
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                    }

                }
                @Override
                public void onFailure(Call<ProductRegistrationResponse> call, Throwable t) {
                    if(callback!=null){
                        callback.failure(t);
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", t.getMessage());
                    }

                }
            });
        }else if(callback != null)
            callback.error("Something went wrong. Try again.");
    }

    //This api is used to search the product registrations of your user account by serial number.
    public void registrationSearchBySerialNumberUsingOneCloud(String accessToken, String serialNo, final RestController.MethodsCallback<ProductSearchResponse> callback) {

        // Passes the access token both to RetrofitSingleton and to the call itself, whereas the
        // wrappers around it pass null to RetrofitSingleton.
        RetrofitSingleton.getInstance("ocRegistrationSearchBySerialNumber_JWT",  accessToken)
                .create(RestController.RegistrationSearchBySerialNumber.class)
                .registrationSearchBySerialNumber(accessToken, serialNo)
                .enqueue(new Callback<ProductSearchResponse>() {
                    @Override
                    public void onResponse(Call<ProductSearchResponse> call, Response<ProductSearchResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ProductSearchResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    /* BEGIN MFA */

    //This service can be called up to perform authentication.
    public void authMfaUsingOneCloud(String userName, String password, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // Sends the username and password and returns the response as is. Nothing is stored here,
        // so the caller saves any token it receives.
        RetrofitSingleton.getInstance("ocAuth_MFA",  null)
                .create(RestController.Auth_MFA.class)
                .Auth_MFA(userName, password)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This service provides the required instructions for pairing the authentication factor with user’s account.
    public void startPairingFactorMfaUsingOneCloud(String mfaToken, String countryCode, String phoneNumber, final RestController.MethodsCallback<MfaResponse> callback) {
        // Sends the pingIdAppId field read directly, together with the MFA token, country code and
        // phone number.
        RetrofitSingleton.getInstance("ocStartPairingFactor_MFA",  null)
                .create(RestController.StartPairingFactor_MFA.class)
                .StartPairingFactor_MFA(mfaToken, pingIdAppId, countryCode, phoneNumber)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This service verifies the otp received in the startPairingFactor API and pairs the authentication factor with user’s account.
    public void finishPairingFactorMfaUsingOneCloud(String mfaToken, String pairingId, String otp, final RestController.MethodsCallback<MfaResponse> callback) {
        // Takes the pairing id from the start-pairing response and the OTP the user entered;
        // nothing is saved here.
        RetrofitSingleton.getInstance("ocFinishPairingFactor_MFA",  null)
                .create(RestController.FinishPairingFactor_MFA.class)
                .FinishPairingFactor_MFA(mfaToken, pairingId, otp)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //Get the list of authentication factors paired with the subscriber account.
    public void getFactorsMfaUsingOneCloud(String mfaToken, final RestController.MethodsCallback<MfaResponse> callback) {
        // Uses the pingIdAppId field directly. updateMfaFactors, updateMfaFactorsFromLogin and
        // detectShowHideMfaGUI build their factor lists from this call.
        RetrofitSingleton.getInstance("ocGetFactors_MFA",  null)
                .create(RestController.GetFactors_MFA.class)
                .GetFactors_MFA(mfaToken, pingIdAppId)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This service un-pairs the authentication factor from the user account.
    public void unpairFactorMfaUsingOneCloud(String mfaToken, String factorId, final RestController.MethodsCallback<MfaResponse> callback) {
        // Unpairing does not update the saved factor lists; they change only when one of the
        // factor refreshes runs.
        RetrofitSingleton.getInstance("ocUnpairFactor_MFA",  null)
                .create(RestController.UnpairFactor_MFA.class)
                .UnpairFactor_MFA(mfaToken, factorId)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This service sets the default factor preference to the given factorId.
    public void enableFactorMfaUsingOneCloud(String mfaToken, Integer factor_id, final RestController.MethodsCallback<MfaResponse> callback) {
        // Takes the factor id as an Integer, whereas setPrimaryMfaUsingOneCloud takes a String.
        RetrofitSingleton.getInstance("ocEnableFactor_MFA",  null)
                .create(RestController.EnableFactor_MFA.class)
                .EnableFactor_MFA(mfaToken, factor_id)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if (response.body() != null) {
                            if(callback !=null)
                                callback.success(response.body());
                        }
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(response.errorBody().string());
                                if (jObjError.has("message"))
                                    callback.error(jObjError.getString("message"));
                                else
                                    callback.error("");
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }
    /* END MFA */



    //------------------------------------------------------------------------------------------//
    // One Cloud Manager
    //------------------------------------------------------------------------------------------//
    /**
     * Start Auth using one Cloud api using access token
     *
     * @param access_token  user access token
     * @param factorId      Selected factor ID
     * @param mobilePayload mobile payload to send a request
     * @param callback      method callback
     */
    public void start2FAauthMfaUsingOneCloud(String access_token, String factorId, String mobilePayload, final RestController.MethodsCallback<MfaResponse> callback) {
        // Sends factorId and mobilePayload in a map body, with the application id from
        // getApplicationId as a separate argument.
        RestController.Start2FAauth_MFA start2FAauth_mfa = RetrofitSingleton.getInstance("ocStart2FAauth_MFA", null).create(RestController.Start2FAauth_MFA.class);
        WeakHashMap<Object, Object> requestBody = new WeakHashMap<>();
        requestBody.put("factorId", factorId);
        requestBody.put("mobilePayload", mobilePayload);
        Call<MfaResponse> call = start2FAauth_mfa.Start2FAauth_MFA(access_token, getApplicationId(),requestBody);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                // IO and JSON errors are caught separately but handled the same way, reporting an
                // empty message.
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Marks a factor as primary; the response goes to the caller unchanged.
     */
    public void setPrimaryMfaUsingOneCloud(String access_token, String factor_id, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.SetPrimary_MFA setPrimary_mfa = RetrofitSingleton.getInstance("ocSetPrimary_MFA", null).create(RestController.SetPrimary_MFA.class);
        Call<MfaResponse> call = setPrimary_mfa.SetPrimary_MFA(access_token, factor_id);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /**
     * Completes a 2FA transaction with the OTP and transaction data; the result type is
     * OneCloudResponse rather than MfaResponse.
     */
    public void finish2FAauthMfaUsingOneCloud(String access_token, String factor_id, String transactionOTP, String transactionData, final RestController.MethodsCallback<OneCloudResponse> callback) {
        RestController.Finish2FAauth_MFA finish2FAauth_mfa = RetrofitSingleton.getInstance("ocFinish2FAauth_MFA", null).create(RestController.Finish2FAauth_MFA.class);
        Call<OneCloudResponse> call = finish2FAauth_mfa.Finish2FAauth_MFA(access_token, factor_id, transactionOTP, transactionData);
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * factorType MobilePayload
     *
     * @param access_token
     * @param mobilePayload
     * @param factorType
     * @param callback
     */
    public void getFactorIdMfaUsingOneCloud(String access_token, String mobilePayload, String factorType, final RestController.MethodsCallback<MfaResponse> callback) {
        // Looks up a factor id from a mobile payload and factor type, sending the pingIdAppId
        // field.
        RestController.GetFactorId_MFA getFactorId_mfa = RetrofitSingleton.getInstance("ocGetFactorId_MFA", null).create(RestController.GetFactorId_MFA.class);
        Call<MfaResponse> call = getFactorId_mfa.GetFactorId_MFA(access_token, pingIdAppId, mobilePayload, factorType);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Update Nick Name
     *
     * @param access_token
     * @param factor_id
     * @param nick_name
     * @param authToken
     * @param callback
     */
    public void updateNicknameFactorMfaUsingOneCloud(String access_token, String factor_id, String nick_name, String authToken, final RestController.MethodsCallback<MfaResponse> callback) {
        // Passes two credentials: the access token and a separate authToken, both as given.
        RestController.UpdatefactorNickName updatefactorNickName = RetrofitSingleton.getInstance("ocUpdateFactorNickname_MFA", null).create(RestController.UpdatefactorNickName.class);
        Call<MfaResponse> call = updatefactorNickName.UpdatefactorNickName(access_token, factor_id, nick_name, authToken);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Pairs a trusted factor with the factor type fixed to "EMAIL" and the account id supplied by
     * the caller.
     */
    public void pairTrustedMfaUsingOneCloud(String access_token, String account_id, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.PairTrusted_MFA pairTrusted_mfa = RetrofitSingleton.getInstance("ocPairTrusted_MFA", null).create(RestController.PairTrusted_MFA.class);
        Call<MfaResponse> call = pairTrusted_mfa.PairTrusted_MFA(access_token, getApplicationId(), "EMAIL", account_id);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Mixes stored and passed credentials. The stored email and stored token are sent together
     * with the factorId and the accessToken argument, and the factor type is fixed to "EMAIL".
     */
    public void PairTrustedUnpairFactorMfaUsingOneCloud(String accessToken, String factorId, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.PairTrustedUnpairFactor_MFA pairTrusted_mfa = RetrofitSingleton.getInstance("ocPairTrustedUnpairFactor_MFA", null).create(RestController.PairTrustedUnpairFactor_MFA.class);
        Call<MfaResponse> call = pairTrusted_mfa.PairTrustedUnpairFactor_MFA("EMAIL", getEmailId(), getAccessToken(), factorId, accessToken);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Get Privacy Policy
     *
     * @param access_token
     * @param language
     * @param version
     * @param callback
     */
    public void getPrivacyPolicyForLanguage(String access_token, String language, int version, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Fetches the policy for a language and numeric version; nothing is cached.
        RestController.PrivacyPolicy_MFA privacyPolicy_mfa = RetrofitSingleton.getInstance("ocGetPrivacyPolicy", null).create(RestController.PrivacyPolicy_MFA.class);
        Call<OneCloudResponse> call = privacyPolicy_mfa.GetPrivacyPolicy(access_token, language, version);
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }



//------------------------------------------------------------------------------------------//
    // One Cloud Post APIs
    //------------------------------------------------------------------------------------------//

    /**
     * Register API using MFA header
     *
     * @param appid
     * @param email
     * @param password
     * @param firstName
     * @param lastName
     * @param country
     * @param language
     * @param receiveCommunications
     * @param source
     * @param reCaptcha
     * @param callback
     */
    public void registerMfaUsingOneCloud(String appid, String email, String password, String firstName, String lastName, String country, String language, String receiveCommunications, String source, String reCaptcha, final RestController.MethodsCallback<OneCloudResponse> callback) {

        // The app id is passed both to RetrofitSingleton and to the call.
        RestController.Register_MFA register_mfa = RetrofitSingleton.getInstance("ocRegister_MFA_GDPR", appid).create(RestController.Register_MFA.class);

        WeakHashMap<Object, Object> requestBody = new WeakHashMap<>();
        requestBody.put("email", email);
        requestBody.put("password", password);
        requestBody.put("firstName", firstName);
        requestBody.put("lastName", lastName);
        requestBody.put("country", country);
        requestBody.put("language", language);
        requestBody.put("receiveCommunications", receiveCommunications);
        requestBody.put("source", source);
        // reCaptcha must be non-null because it is compared with equalsIgnoreCase. An empty value
        // leaves security_token out of the body.
        if (!reCaptcha.equalsIgnoreCase(""))
            requestBody.put("security_token", reCaptcha);
        Call<OneCloudResponse> call = register_mfa.Register_MFA(appid, requestBody);

        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }

                if (response.errorBody() != null && callback != null) {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");

                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }

                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }







    //------------------------------------------------------------------------------------------//
    // General
    //------------------------------------------------------------------------------------------//
    public void handlePushMessage(Context context, String bodyMessage, Bundle bundle) {
        // Hands the push payload to the PingID push helper; nothing here inspects it.
        PingIdPushHelper.handlePushMessage(context, bodyMessage, bundle);
    }



    /**
     * Shows a simple alert dialog with a single button that dismisses it
     * on the current activity.
     *
     * @param errorTitle
     * @param errorText
     * @param okButtonText
     */
    public void displayAlertDialog(String errorTitle, String errorText, String okButtonText) {
        // Returns silently when there is no tracked activity or it is finishing. The dialog itself
        // is built on the activity held by PingIDSdkManager.
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(PingIDSdkManager.getInstance().getCurrentActivity());
            builder.setTitle(errorTitle);
            builder.setMessage(errorText);
            builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog dialog = builder.create();
            // BadTokenException, raised when the target window is gone, is only logged, as is any
            // other Throwable, so no exception reaches callers.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e(TAG, "displayAlertDialog : The application is in the background and therefore cannot display the dialog");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Launch accessing Authentication Activity
     *
     * @param bundle
     */
    public void launchAuthenticationActivity(Bundle bundle) {
        // CLEAR_TASK together with NEW_TASK discards the existing task before
        // AuthenticationActivity starts, and the bundle's contents become its extras. Does nothing
        // before initialize.
        if (appContext != null) {
            Intent intent = new Intent(appContext, AuthenticationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            appContext.startActivity(intent);
        }
    }





    /**
     * Each of these four setters keeps a single listener; a later call replaces the earlier one,
     * and passing null turns notifications off.
     */
    public void setOnUpdatedProfileListener(OnUpdatedProfileListener onUpdatedProfileListener) {
        this.onUpdatedProfileListener = onUpdatedProfileListener;
    }

    public void setOnUpdatedProfilePictureListener(OnUpdatedProfilePictureListener onUpdatedProfilePictureListener) {
        this.onUpdatedProfilePictureListener = onUpdatedProfilePictureListener;
    }

    public void setOnUpdatedFactorsListener(OnUpdatedFactorsListener onUpdatedFactorsListener) {
        this.onUpdatedFactorsListener = onUpdatedFactorsListener;
    }

    public void setOnUpdatedUserProfileListener(OnUpdatedUserProfileListener _onUpdatedUserProfileListener) {
        this.onUpdatedUserProfileListener = _onUpdatedUserProfileListener;
    }

    /**
     * Common Account common data
     *
     * @return
     */
    public Data getUserInfo() {
        // Saved profile data from preferences, or null before initialize. Several request builders
        // read its id and country.
        if (preferenceManager != null)
            return preferenceManager.getUserInfo();
        return null;
    }

    /**
     * deprecated method
     */
    @Deprecated
    public void initLoginAuthentication() {
        // Delegates to showLoginUI.
        showLoginUI();
    }

    /**
     * Opens LoginActivity with isOpenAccMgmt set and the support and billing extras cleared; used
     * when the token is valid.
     */
    private void openAccountManagementAfterLogin() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, LoginActivity.class);
            intent.putExtra("isOpenAccMgmt", true);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isBillingOpened", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        }
    }

    /**
     * Same extras on LandingActivity; used by initAccountManagement when the token is invalid but
     * not expired.
     */
    private void openAccountManagementAfterLandingPage() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, LandingActivity.class);
            intent.putExtra("isOpenAccMgmt", true);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isBillingOpened", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        }
    }


    /**
     * Posts the accounts_needed value and a denied timestamp. donotReminderUserForMFA calls it
     * with 0 after a pairing completes.
     */
    public void updateDeniedTimestampMfaUsingOneCloud(String access_token, Integer accounts_needed, String denied_timestamp, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.UpdateDeniedTimestamp_MFA updateDeniedTimestamp_mfa = RetrofitSingleton.getInstance("ocUpdateDeniedTimestamp_MFA", null).create(RestController.UpdateDeniedTimestamp_MFA.class);
        Call<MfaResponse> call = updateDeniedTimestamp_mfa.UpdateDeniedTimestamp_MFA(access_token, accounts_needed, denied_timestamp);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /**
     * @param access_token
     * @param factor_id
     * @param factorType
     * @param payload
     * @param pairing_payload
     * @param nonce
     * @param factor_secret
     * @param callback
     */
    public void finishPairingFactorCAMMfaUsingOneCloud(String access_token, Integer factor_id, String factorType, String payload, String pairing_payload, String nonce, String factor_secret, final RestController.MethodsCallback<MfaResponse> callback) {

        // factorType must be non-null, because it is compared directly.
        String nick_name = "";
        // SMS factors keep the secret as it is; others get a derived nickname
        if (factorType.equalsIgnoreCase("SMS"))
            nick_name = factor_secret;
        else
            nick_name = Util.getNickName(factor_secret);

        // Sends the application id along with the pairing payload, the nonce and the nickname
        // computed above.
        RestController.FinishPairingCAM_MFA finishPairingCAM_mfa = RetrofitSingleton.getInstance("ocFinishPairingCAM_MFA", null).create(RestController.FinishPairingCAM_MFA.class);
        Call<MfaResponse> call = finishPairingCAM_mfa.FinishPairingFactor_MFA(access_token, getApplicationId(), factor_id, factorType, payload, pairing_payload, nonce, nick_name);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {

                    callback.success(response.body());
                    // After a successful body is delivered, the current timestamp is posted with
                    // status 0 through donotReminderUserForMFA without waiting for its result; an
                    // error body skips this step.
                    String timeStamp = Util.getCurrentTimeStamp();
                    if (access_token != null)
                        donotReminderUserForMFA(access_token, timeStamp, 0);


                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Calls the denied-timestamp update and discards the outcome, since all three callbacks are
     * empty.
     */
    private void donotReminderUserForMFA(String access_token, String deniedTimestamp, int status) {
        CommonAccountManager.getInstance().updateDeniedTimestampMfaUsingOneCloud(access_token, status, deniedTimestamp,
                new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void success(MfaResponse mfaResponse) {
                    }

                    @Override
                    public void error(String error) {
                    }

                    @Override
                    public void failure(Throwable t) {
                    }
                });
    }
    /**
     * Unlike the CAM variant, the nickname is taken as given and no timestamp update follows.
     */
    public void finishPairingFactorPSEMfaUsingOneCloud(String access_token, Integer factor_id, String factorType, String factor_secret, String nick_name, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.FinishPairingPSE finishPairingPSE = RetrofitSingleton.getInstance("ocFinishPairingPSE_MFA", null).create(RestController.FinishPairingPSE.class);
        Call<MfaResponse> call = finishPairingPSE.FinishPairingPSE_MFA(access_token, getApplicationId(), factor_id, factorType, factor_secret, nick_name);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            callback.error(jObjError.getString("message"));
                        } else
                            callback.error("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.error("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /*
     * This method will validate the given client access token
     * params :-
     * token : Token to validate
     * */
    @Deprecated
    public void validateTokenUsingOneCloud(String token, final RestController.MethodsCallback<OneCloudResponse> callback){
        // Deprecated overload that validates an explicit token. updateUserProfile, isTokenValid
        // and isTokenValidForBillingSDK still go through it.
        RetrofitSingleton.getInstance("ocAccessTokenValidate_MFA",null).create(RestController.ValidateToken.class).ValidateToken(token).enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {

                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }

                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            callback.error(jsonObject.getString("message"));
                        } else {
                            callback.error("");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {

                if (callback != null){
                    callback.failure(t);
                }

            }
        });
    }


    /*
     * This method will validate the access token held by CommonAccountManager
     * */
    public void validateTokenUsingOneCloud(final RestController.MethodsCallback<OneCloudResponse> callback){
        // Validates whatever token getAccessToken currently returns, which is an empty string
        // before initialize.
        RetrofitSingleton.getInstance("ocAccessTokenValidate_MFA",null).create(RestController.ValidateToken.class).ValidateToken(CommonAccountManager.getInstance().getAccessToken()).enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {

                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }

                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            callback.error(jsonObject.getString("message"));
                        } else {
                            callback.error("");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {

                if (callback != null){
                    callback.failure(t);
                }

            }
        });
    }


    /*
     * This method is use to validate token
     * params :-
     * token : Token you want to check
     * */
    public void isTokenValid(String token,isAccessTokenValidCallback isValidCallback){
        // A null token reports invalid immediately, without a request. Otherwise the server
        // decides. A SUCCESS_CODE meta with data reports isValid(true, 0). Another code reports
        // false, with the meta error as the code. A missing body, meta or code reports false with
        // null. Transport failures and error bodies go to camSdkEvents.onNetworkError and
        // analytics instead.
        if(token != null){
            try {
                validateTokenUsingOneCloud(token,new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void success(OneCloudResponse data) {
                        if (data != null) {
                            // Runs on every non-null body before the code is checked, so the MFA
                            // GUI flag can change even when the token turns out to be invalid.
                            detectShowHideMfaGUI(data);

                            if (data.getMeta() != null && data.getMeta().getCode() != null){
                                // On success the email-confirmed flag and the email are refreshed
                                // first, so callers that read preferences inside isValid see
                                // current values.
                                if (data.getMeta().getCode().equals(Constants.SUCCESS_CODE) && data.getData() != null) {

                                    if (data.getData().getEmailConfirmed() != null){
                                        preferenceManager.setEmailVerified(data.getData().getEmailConfirmed());
                                    }

                                    if (data.getData().getEmail() != null){
                                        preferenceManager.setEmail(data.getData().getEmail());
                                    }

                                    /*
                                     * If the language in the response is missing or does not match the device language,
                                     * update the language on the cloud
                                     *  */
                                    if (data.getData().getLanguage() != null){

                                        // Keeps the server language in step with the device. A
                                        // mismatch or a missing language triggers
                                        // updateLanguageOnCloud, which does not hold back the
                                        // result.
                                        if (!Util.isLanguageMatching(data.getData().getLanguage())) {
                                            updateLanguageOnCloud();
                                        }

                                    }else {
                                        updateLanguageOnCloud();
                                    }

                                    if(isValidCallback != null){
                                        isValidCallback.isValid(true,0);
                                    }
                                }
                                else {
                                    if(isValidCallback != null){
                                        isValidCallback.isValid(false,data.getMeta().getError());
                                    }
                                }
                            }else {
                                if(isValidCallback != null){
                                    isValidCallback.isValid(false,null);
                                }
                            }

                        }
                        else {
                            if(isValidCallback != null){
                                isValidCallback.isValid(false,null);
                            }
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        // Connection problems go to the host through onNetworkError. The analytics
                        // event is added only while a live tracked activity exists.
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(error);
                        }
                        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                            Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", error.getMessage());
                        }
                    }

                    @Override
                    public void error(String error) {
                        // An error body is reported as UnknownJsonParseException, whatever its
                        // message says.
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(new UnknownJsonParseException("Unable to parse response format"));
                        }
                        Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", "Unable to parse response format");
                    }
                });
            }
            catch (Exception e) {
                // A synchronous exception while building the request reports invalid with no code.
                if(isValidCallback != null){
                    isValidCallback.isValid(false,null);
                }
                e.printStackTrace();
            }
        }
        else {
            if(isValidCallback != null){
                isValidCallback.isValid(false,null);
            }
        }

    }

    /**
     * Billing flavour of isTokenValid. It skips MFA GUI detection and language sync, and reports
     * error bodies as isValid(false, null). Transport failures go to the handler stored by
     * startBillingSDK, as an error code and message built by BillingUtils.NetworkErrorHandler.
     */
    public void isTokenValidForBillingSDK(String token,isAccessTokenValidCallback isValidCallback){

        if(token != null){
            try {
                validateTokenUsingOneCloud(token,new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void success(OneCloudResponse data) {
                        if (data != null) {

                            if (data.getMeta() != null && data.getMeta().getCode() != null){
                                if (data.getMeta().getCode().equals(Constants.SUCCESS_CODE) && data.getData() != null) {

                                    if (data.getData().getEmailConfirmed() != null){
                                        preferenceManager.setEmailVerified(data.getData().getEmailConfirmed());
                                    }

                                    if (data.getData().getEmail() != null){
                                        preferenceManager.setEmail(data.getData().getEmail());
                                    }


                                    if(isValidCallback != null){
                                        isValidCallback.isValid(true,0);
                                    }
                                }
                                else {
                                    if(isValidCallback != null){
                                        isValidCallback.isValid(false,data.getMeta().getError());
                                    }
                                }
                            }else {
                                if(isValidCallback != null){
                                    isValidCallback.isValid(false,null);
                                }
                            }

                        }
                        else {
                            if(isValidCallback != null){
                                isValidCallback.isValid(false,null);
                            }
                        }
                    }

                    @Override
                    public void failure(Throwable error) {

                        if (appContext != null){
                            // Needs appContext; before initialize, a transport failure is not
                            // reported to anyone.
                            BillingCommonErrorModel errorModel = BillingUtils.NetworkErrorHandler(appContext, error);
                            if (getOnBillingInitiationHandler() != null){
                                getOnBillingInitiationHandler().onStartBillingSDKError(errorModel.getErrorCode(), errorModel.getErrorMessage());
                            }

                            if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                                Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", error.getMessage());
                            }
                        }

                    }

                    @Override
                    public void error(String error) {
                        if(isValidCallback != null){
                            isValidCallback.isValid(false,null);
                        }
                        Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", "Unable to parse response format");
                    }
                });
            }
            catch (Exception e) {
                if(isValidCallback != null){
                    isValidCallback.isValid(false,null);
                }
                e.printStackTrace();
            }
        }
        else {
            if(isValidCallback != null){
                isValidCallback.isValid(false,null);
            }
        }

    }



    /**
     * Sends the device language through updateUserProfilePartiallyUsingOneCloud when a token is
     * stored. The outcome is ignored, so the next language mismatch is picked up by a later
     * isTokenValid call.
     */
    private void updateLanguageOnCloud(){
        if (preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
            String currentLanguage = Util.getDeviceLanguage();
            updateUserProfilePartiallyUsingOneCloud(preferenceManager.getToken(), currentLanguage, new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse data) {

                }

                @Override
                public void failure(Throwable error) {

                }

                @Override
                public void error(String error) {

                }
            });
        }
    }




    /**
     * Fetches service-status flags from the maintenance URL and spreads them across the support
     * SDK, the billing manager, preferences and this instance. The URL plus a trailing slash is
     * handed to getInstanceForDownTime, and the URL itself is also passed to the request. It runs
     * on the polling timer's thread. Failures are ignored, so earlier values stay until the next
     * poll.
     */
    private void serviceListAPI() {
        String url = CommonAccountManager.getInstance().getMaintenanceUrl() + "/";
        RetrofitSingleton.getInstanceForDownTime(url).create(RestController.ServiceStatus.class).getServiceStatus(getMaintenanceUrl()).enqueue(new Callback<RedisCacheValuesModel>() {
            @Override
            public void onResponse(Call<RedisCacheValuesModel> call, Response<RedisCacheValuesModel> response) {
                // Nothing is applied unless the body has meta, data and a meta code equal to 200.
                if (response != null && response.body() != null && response.body().getMeta() != null && response.body().getData() != null
                        && response.body().getMeta().getCode() != null && response.body().getMeta().getCode().equals(200)) {

                    // From here on, a value is copied only when present, so an absent key keeps
                    // the current setting rather than resetting it.
                    if (response.body().getData().getCam_ob_ic_tries() != null){
                        setCamOnLoginScreenRetries(response.body().getData().getCam_ob_ic_tries());
                    }

                    if (response.body().getData().getCam_ob_ic_time() != null){
                        setCamOnLoginScreenPeriodTimeToCheckInternet(response.body().getData().getCam_ob_ic_time());
                    }

                    if (response.body().getData().getCam_ob_ic_logic_ls() != null){
                        setCam_ob_ic_logic_ls(response.body().getData().getCam_ob_ic_logic_ls());
                    }

                    if (response.body().getData().getCam_ob_ic_logic_cas() != null){
                        setCam_ob_ic_logic_cas(response.body().getData().getCam_ob_ic_logic_cas());
                    }

                    // Support-SDK flags are gathered in a new object on every poll. Integer flags
                    // become booleans by comparison with 0, so 0 means false and any other value,
                    // such as 1 or 2, means true. Keys absent from the response are left unset on
                    // the new object.
                    Sp_RedisCache_Status_Data sp_redisCache_status_data = new Sp_RedisCache_Status_Data();

                    if(response.body().getData().getIsPsAvailable() != null) {
                        sp_redisCache_status_data.setPhoneSupportAvailable(response.body().getData().getIsPsAvailable() != 0);
                    }

                    if(response.body().getData().getIsCsAvailable() != null) {
                        sp_redisCache_status_data.setChatSupportAvailable(response.body().getData().getIsCsAvailable() != 0);
                    }

                    if(response.body().getData().getSPNotificationManage() != null) {
                        sp_redisCache_status_data.setRedDotVisible(response.body().getData().getSPNotificationManage() != 0);
                    }

                    if(response.body().getData().getShowRedDotForChatSupport() != null) {
                        sp_redisCache_status_data.setShowRedDotForChatSupport(response.body().getData().getShowRedDotForChatSupport() != 0);
                    }

                    if(response.body().getData().getShowRedDotForPhoneSupport() != null) {
                        sp_redisCache_status_data.setShowRedDotForPhoneSupport(response.body().getData().getShowRedDotForPhoneSupport() != 0);
                    }

                    if(response.body().getData().getShowRedDotForHwWarranty() != null) {
                        sp_redisCache_status_data.setShowRedDotForHwWarranty(response.body().getData().getShowRedDotForHwWarranty() != 0);
                    }

                    if(response.body().getData().getShowRedDotForOtSSupport() != null) {
                        sp_redisCache_status_data.setShowRedDotForOtSSupport(response.body().getData().getShowRedDotForOtSSupport() != 0);
                    }

                    if(response.body().getData().getDialogToBeVisible() != null) {
                        // Passed through as received rather than converted to a boolean.
                        sp_redisCache_status_data.setDialogToBeVisible(response.body().getData().getDialogToBeVisible());
                    }

                    if(response.body().getData().getShowGuidanceAssistance() != null) {
                        sp_redisCache_status_data.setShowGuidedAssistanceFeature(response.body().getData().getShowGuidanceAssistance() != 0);
                    }

                    if(response.body().getData().getShowRedDotForContracts() != null) {
                        sp_redisCache_status_data.setShowRedDotForContracts(response.body().getData().getShowRedDotForContracts() != 0);
                    }

                    if(response.body().getData().isShowCloseCaseBtn() != null) {
                        sp_redisCache_status_data.setShowCloseCaseBtn(response.body().getData().isShowCloseCaseBtn() != 0);
                    }

                    if(response.body().getData().isShowAttachmentBtn() != null) {
                        sp_redisCache_status_data.setShowAttachmentBtn(response.body().getData().isShowAttachmentBtn() != 0);
                    }

                    if(response.body().getData().getUg_assistance() != null) {
                        // URL string for guided assistance, copied unchanged.
                        sp_redisCache_status_data.setGuidedAssistanceURL(response.body().getData().getUg_assistance());
                    }

                    if (response.body().getData().getSp_billingsdk_control() != null) {
                        sp_redisCache_status_data.setShowRedBannerForExpiryProducts(response.body().getData().getSp_billingsdk_control() != 0);
                    }


                    // Billing SDK Data
                    BillingRedisCacheData billingRedisCacheData = new BillingRedisCacheData();
                    // Billing values are likewise copied into a new BillingRedisCacheData only
                    // when present, without conversion.
                    if (response.body().getData().getBilling_armor_contracts() != null) {
                        billingRedisCacheData.setBilling_armor_contracts(response.body().getData().getBilling_armor_contracts());
                    }

                    if (response.body().getData().getBilling_pro_contracts() != null) {
                        billingRedisCacheData.setBilling_pro_contracts(response.body().getData().getBilling_pro_contracts());
                    }

                    if (response.body().getData().getIap_android() != null) {
                        billingRedisCacheData.setIn_app_pur_android(response.body().getData().getIap_android());
                    }

                    if (response.body().getData().getIap_iOS() != null) {
                        billingRedisCacheData.setIn_app_pur_iOS(response.body().getData().getIap_iOS());
                    }

                    if (response.body().getData().getPro_s_armor() != null) {
                        billingRedisCacheData.setPro_s_armor(response.body().getData().getPro_s_armor());
                    }

                    if (response.body().getData().getPro_s_contract() != null) {
                        billingRedisCacheData.setPro_s_contract(response.body().getData().getPro_s_contract());
                    }

                    if (response.body().getData().getShowNetgearPlus() != null) {
                        billingRedisCacheData.setShowNetgearPlus(response.body().getData().getShowNetgearPlus());
                        // When the display flag is present, the helper below reads that offering's
                        // title and icon from the services data of the same response.
                        storeNetgearPlusDetails(billingRedisCacheData, response.body().getServicesData());
                    }


                    if (response.body().getData().getBilling_android_error_banner() != null) {
                        billingRedisCacheData.setBilling_android_error_banner(response.body().getData().getBilling_android_error_banner());
                    }

                    if (response.body().getData().getBilling_iOS_error_banner() != null) {
                        billingRedisCacheData.setBilling_iOS_error_banner(response.body().getData().getBilling_iOS_error_banner());
                    }
                    // Billing SDK Data


                    // Parental Control SDK Data
                    if (response.body().getData().getShowParentalControl() != null) {
                        billingRedisCacheData.setShowParentalControl(response.body().getData().getShowParentalControl());
                    }

                    if (response.body().getData().getBilling_parental_controls_contracts() != null) {
                        billingRedisCacheData.setBilling_parental_controls_contracts(response.body().getData().getBilling_parental_controls_contracts());
                    }

                    // VPN Service
                    if (response.body().getData().getBilling_vpn_contracts() != null) {
                        // The VPN contracts value is stored through the billing category-id
                        // setter.
                        billingRedisCacheData.setBilling_categoryIdVpn(response.body().getData().getBilling_vpn_contracts());
                    }

                    if (response.body().getData().getShowVpnControl() != null) {
                        billingRedisCacheData.setShowVpnOption(response.body().getData().getShowVpnControl());
                    }
                    // VPN Service


                    if (response.body().getData().getRemember_me_android() != null) {
                        // The remember-me setting is kept on this instance rather than sent to an
                        // SDK.
                        setRemember_me_android(response.body().getData().getRemember_me_android());
                    }

                    if (response.body().getData().getSpc_healthy_habits() != null) {
                        billingRedisCacheData.setSpc_healthy_habits(response.body().getData().getSpc_healthy_habits());
                    }

                    if (response.body().getData().getSpc_manage() != null) {
                        billingRedisCacheData.setSpc_manage(response.body().getData().getSpc_manage());
                    }

                    if (response.body().getData().getSpc_monitor() != null) {
                        billingRedisCacheData.setSpc_monitor(response.body().getData().getSpc_monitor());
                    }

                    if (response.body().getData().getShowNetDumaLayout_Android() != null) {
                        billingRedisCacheData.setShowGamingControlOption(response.body().getData().getShowNetDumaLayout_Android());
                    }

                    if (response.body().getData().getBilling_netduma_contracts() != null) {
                        billingRedisCacheData.setBillingCategoryIdGamingControls(response.body().getData().getBilling_netduma_contracts());
                    }

                    if (response.body().getData().getNetduma_header1() != null) {
                        billingRedisCacheData.setNetduma_header1(response.body().getData().getNetduma_header1());
                    }

                    if (response.body().getData().getNetduma_header2() != null) {
                        billingRedisCacheData.setNetduma_header2(response.body().getData().getNetduma_header2());
                    }

                    if (response.body().getData().getNetduma_header3() != null) {
                        billingRedisCacheData.setNetduma_header3(response.body().getData().getNetduma_header3());
                    }

                    if (response.body().getData().getNetduma_header4() != null) {
                        billingRedisCacheData.setNetduma_header4(response.body().getData().getNetduma_header4());
                    }


                    // Both SDKs receive the new objects only after they are fully filled.
                    if (Sp_SupportSDKInit.getInstance() != null) {
                        Sp_SupportSDKInit.getInstance().setDownTimeValues(sp_redisCache_status_data);
                    }
                    if (NetgearBillingManager.getInstance() != null) {
                        NetgearBillingManager.getInstance().setBillingRedisCacheData(billingRedisCacheData);
                    }


                    // The raw data object is cached, and the maintenance URLs and report status
                    // are stored. These writes are skipped while preferenceManager is null.
                    if (preferenceManager != null) {
                        // Caching service api response
                        preferenceManager.saveServiceApiData(response.body().getData());

                        preferenceManager.setCamMaintenanceUrl(response.body().getData().getCamMaintenanceURL());
                        preferenceManager.setSpMaintenanceUrl(response.body().getData().getSpMaintenanceURL());
                        preferenceManager.setInstaReportStatus(response.body().getData().getInsta_report());

                        // Unlike the fields above, the three cas values are assigned without a
                        // presence check.
                        cas_sp = response.body().getData().getCas_sp();
                        cas_my_subs = response.body().getData().getCas_my_subs();
                        cas_pm = response.body().getData().getCas_pm();

                        // servicesData is serialized to JSON with Gson and saved.
                        // ocCreateCHPService and getCategoryIdForBuyPlan later look up entries in
                        // this JSON by subscription type or service label.
                        if (response.body().getServicesData() != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body().getServicesData());
                            preferenceManager.saveServicesData(json);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RedisCacheValuesModel> call, Throwable t) {
            }
        });
    }

    /**
     * Copies the title and icon of one services-data entry, selected by the fixed key below, into
     * the billing data. Null services data leaves both unset.
     */
    private void storeNetgearPlusDetails(BillingRedisCacheData billingRedisCacheData, Object servicesData) {

        if (servicesData != null){
            Gson gson = new Gson();
            String servicesJson = gson.toJson(servicesData);

            try {
                // servicesData arrives as an untyped Object, so it is serialized with Gson and
                // reparsed as a JSONObject in order to read nested keys.
                JSONObject jsonO = new JSONObject(servicesJson);
                if (jsonO.has("NetgearPlus")) {
                    JSONObject netgearPlusObject = jsonO.getJSONObject("NetgearPlus");
                    // getString throws when layoutText or icon is missing. The JSONException is
                    // caught, and both title and icon stay unset, because they are assigned only
                    // after both reads succeed.
                    String layoutText = netgearPlusObject.getString("layoutText");
                    String icon = netgearPlusObject.getString("icon");

                    billingRedisCacheData.setNetgearPlusTitle(layoutText);
                    billingRedisCacheData.setNetgearPlusIcon(icon);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Resolves a country name through Util, or returns an empty string before initialize.
     */
    public String getCountryNameforCode(String countryCode) {
        if (appContext != null) {
            return Util.getCountryNamefromCode(appContext, countryCode);
        }
        return "";
    }

    /******************* CALLBACK METHOD **********************/
    @Override
    public void invalidTokenCallback(String res) {
        // The support SDK reports an invalid token. The session-expired dialog needs both a
        // tracked activity and the context; without them the event is dropped.
        if (getCurrentActivity() != null && appContext != null){
            Util.showSessionExpiredialog(getCurrentActivity(),appContext.getResources().getString(R.string.cam_Access_token_is_expired),null);
        }
    }

    /**
     * Opens the maintenance screen for the URL the support SDK supplies, if the context exists.
     */
    @Override
    public void spMaintenanceUrl(String url) {
        if (appContext != null){
            Util.camShowMaintenanceActivity(appContext, url);
        }
    }

    /**
     * Forwards a completed deregistration to the host; the serial number is not passed on.
     */
    @Override
    public void productDeregisterSuccessCallback(String serialNumber) {
        if (camSdkEvents != null) {
            camSdkEvents.onProductDeregisterSuccess();
        }
    }
    /******************* CALLBACK METHOD **********************/


    @Override
    public void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> dataValues) {
        // Relays support-SDK analytics events to the host unchanged.
        if(camSdkEvents != null)
            camSdkEvents.onCAMGlassBoxEventCallback(eventName,dataValues);
    }


    /**
     * Inner, non-static class, so creating one needs an instance of this manager, as in
     * isTokenValid.
     */
    public class UnknownJsonParseException extends Exception{
        public UnknownJsonParseException(String message) {
            super(message);
        }
    }

/**
 * singleton - "CommonAccountManager" class is for
 * to access all data
 */

    public void closeTechnicalSupport(Activity activityInstant) {

        // Finishes the given activity through the support SDK only when it is non-null and not
        // already finishing.
        if (Sp_SupportSDKInit.getInstance() != null && activityInstant != null && !activityInstant.isFinishing())
            Sp_SupportSDKInit.getInstance().finishActivity(activityInstant);

    }

    /**
     * A stored support maintenance URL takes precedence: the maintenance screen is shown and the
     * callback completed without any token check. Otherwise the token is validated first, and the
     * support SDK starts only with a valid token and saved user info. preferenceManager is read
     * before its null check, so initialize must have run.
     */
    public void startSupportSDK(final Context mContext, final onPageLoadedCallback onPageLoadedCallback) {

        if (preferenceManager.getSpMaintenanceUrl() != null && !preferenceManager.getSpMaintenanceUrl().equalsIgnoreCase("")) {
            if (appContext != null && preferenceManager != null) {
                Util.camShowMaintenanceActivity(appContext, preferenceManager.getSpMaintenanceUrl());

            }

            if (onPageLoadedCallback != null) {
                onPageLoadedCallback.complete();
            }

        } else {

            isTokenValid(getAccessToken(), new isAccessTokenValidCallback() {
                @Override
                public void isValid(boolean isValid, @Nullable Integer errorCode) {
                    if (isValid) {
                        if (getUserInfo() != null) {
                            String access_token = getAccessToken();
                            String userId = getUserInfo().getId();
                            String country = getUserInfo().getCountry();

                            // The support SDK gets the log flag and is started with the token,
                            // user id, country and stored email. This manager then becomes its
                            // callback listener, which routes invalidTokenCallback and the other
                            // overrides here.
                            Sp_SupportSDKInit.getInstance().setLogsEnable(enableAPILogs);
                            Sp_SupportSDKInit.getInstance().startSupportSDK(access_token, userId, country, getEmailId());
                            Sp_SupportSDKInit.getInstance().setCallbackListener(CommonAccountManager.this);

                            if (onPageLoadedCallback != null) {
                                onPageLoadedCallback.complete();
                            }

                        } else {

                            // Valid token but no saved profile: the callback completes first, then
                            // LandingActivity opens in support mode.
                            if (onPageLoadedCallback != null) {
                                onPageLoadedCallback.complete();
                            }
                            openSupportAfterLogin();
                        }
                    } else {
                        //add glassbox event for errorcode at time of opening Support SDK
                        Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));
                        // Expired tokens go to LoginActivity in flow 2, which sets isOpenSupport;
                        // other failures open LandingActivity in support mode. The callback
                        // completes afterwards in both cases.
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

    /**
     * Stores the billing inputs, validates the token with the billing variant, and starts the
     * billing SDK when the token is valid and user info exists. The start request uses the method
     * arguments, not the stored fields, so a call whose values were not stored still starts
     * billing with them.
     */
    public void startBillingSDK(final Activity mActivity, String mRegion, String mLocale,
                                String mCategoryId, String mDeviceSerialNo,
                                boolean showSubscriptionOffers, String mPromoCode, String monthly_promo,
                                boolean expiry_banner,
                                boolean isCostcoFlow, String OptimizelyConfigOrAnythingElse, JSONObject multiPromoCodeJson,
                                boolean shouldShowARNewFlow, final onBillingInitiationHandler onBillingInitiationHandler) {

        // The fields and the two static values are replaced only for a non-empty serial number
        // with a non-null handler; otherwise the previous values stay for the getters.
        if (mDeviceSerialNo != null && (!mDeviceSerialNo.isEmpty()) && (onBillingInitiationHandler != null)) {

            this.mLocale = mLocale;
            this.mCategoryId = mCategoryId;
            this.mRegion = mRegion;
            this.showSubscriptionOffers = showSubscriptionOffers;
            this.mDeviceSerialNo = mDeviceSerialNo;
            this.mPromoCode = mPromoCode;

            CommonAccountManager.isCostcoFlow = isCostcoFlow;
            CommonAccountManager.OptimizelyConfigOrAnythingElse = OptimizelyConfigOrAnythingElse;

            this.monthly_promo = monthly_promo;
            this.multiPromoCodeJson = multiPromoCodeJson;
            this.expiry_banner = expiry_banner;
            this.shouldShowARNewFlow = shouldShowARNewFlow;

            this.onBillingInitiationHandler = onBillingInitiationHandler;
        }

        // isValid arrives only for a response, a null token or a synchronous exception. Transport
        // failures go to the stored handler through isTokenValidForBillingSDK instead.
        isTokenValidForBillingSDK(getAccessToken(), new isAccessTokenValidCallback() {

            @Override
            public void isValid(boolean isValid, @Nullable Integer errorCode) {

                if (isValid) {
                    if (getUserInfo() != null) {

                        //storing mfa value to check ui
                        boolean mfaGuiEnabled = preferenceManager != null ? preferenceManager.getMFAGUIEnabled() : false;

                        // The MFA GUI flag read above is passed along with the user id and country
                        // from preferences. The start result is relayed to the handler given to
                        // this call.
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
                        // Re-registers this instance for billing events after the start request.
                        NetgearBillingManager.getInstance().setBillingSDKEvents(CommonAccountManager.this);
                    } else {
                        // Valid token without a saved profile: the handler receives the fixed code
                        // "1023" and its message, then LandingActivity opens in billing mode.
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

                    // Expired tokens open LoginActivity in flow 1; other failures open
                    // LandingActivity in billing mode. The handler has already been notified in
                    // both cases.
                    if (Util.isTokenExpired(errorCode)) {
                        ExpiredTokenLoginBeforeContinue(1);
                    } else {
                        openBillingAfterLogin();
                    }
                }
            }
        });
    }

    /**
     * Opens LandingActivity with only isBillingOpened true. NEW_TASK is needed because appContext
     * is not an activity.
     */
    private void openBillingAfterLogin() {
        if (appContext != null) {
            Intent intent1 = new Intent(appContext, LandingActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("isOpenSupport", false);
            intent1.putExtra("isOpenAccMgmt", false);
            intent1.putExtra("isBillingOpened", true);
            appContext.startActivity(intent1);
        }
    }

    /**
     * Maps a flow number onto the three LoginActivity extras and marks the session as expired: 0
     * opens account management, 1 billing, 2 support. For example, startSupportSDK passes 2, which
     * sets isOpenSupport true and the other two false. appContext is used without a null check, so
     * initialize must have run.
     */
    private void ExpiredTokenLoginBeforeContinue(int whichFlow) {

        Intent intent1 = new Intent(appContext, LoginActivity.class);
        intent1.putExtra("isOpenAccMgmt", whichFlow == 0 ? true : false);
        intent1.putExtra("isOpenSupport", whichFlow == 2 ? true : false);
        intent1.putExtra("isBillingOpened", whichFlow == 1 ? true : false);
        intent1.putExtra("isSessionExpired", true);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        appContext.startActivity(intent1);
    }

    /**
     * Rejects only a null API key; an empty key is accepted.
     */
    public void initSupportSDK(Context context, String appName,
                               String oneCloudAPIKEY, String appIdentifire, String endpoint) {
        if (oneCloudAPIKEY == null) {
            throw new IllegalArgumentException("One Cloud API key must be specified.");
        }
        // The transition tracker from initialize is wrapped for the support SDK, and the endpoint
        // becomes its source.
        Sp_SupportSDKInit.getInstance().initSupportSDK(context, appName,
                oneCloudAPIKEY, appIdentifire, new TransitionTrackerSupportWrapper(transitionTracker));
        Sp_SupportSDKInit.getInstance().setSource(endpoint);
        // Lets logout end chat sessions from now on.
        isSupportInitialise = true;

    }

    public void setRTLSupport(boolean isRTL) {
        Sp_SupportSDKInit.getInstance().setRTLSupport(isRTL);
    }

    /**
     * Checks the web URL, app identifier, payments URL and payments key in that order, throwing on
     * the first null or empty one; billingBaseUrl is not checked. The billing SDK receives the
     * base URL and API key from initialize, so this call must follow it.
     */
    public void initBillingSDK(String billingBaseUrl, String billingWebUrl, String appIdentifier,
                               String paymentsURL, String PaymentsAPI_Key, String mLocale) {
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

        this.paymentsAPIUrl = paymentsURL;
        this.paymentsAPI_key = PaymentsAPI_Key;
        // The init callback only logs readiness or the error; nothing here waits for it.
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
        // Set right after init is requested, possibly before onBillingReady fires, so the flag
        // means init was called, not that it finished.
        isBillingInitialise = true;
    }


    /**
     * Reports whether initBillingSDK has been called.
     */
    public boolean isBillingInitialise() {
        return isBillingInitialise;
    }

    /**
     * This and the next two setters are thin pass-throughs to the support SDK; nothing is stored
     * here.
     */
    public void setSupportSDKTheme(Integer themeResourceID) {
        Sp_SupportSDKInit.getInstance().initCustomTheme(themeResourceID);
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        Sp_SupportSDKInit.getInstance().setDeviceSerialNumber(deviceSerialNumber);
    }

    public void setProductRegisterEnable(boolean isRegisterEnable) {
        Sp_SupportSDKInit.getInstance().setRegisterNewDeviceEnable(isRegisterEnable);
    }

    /**
     * Opens LandingActivity with only isOpenSupport true.
     */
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

    /**
     * Ends the chat directly, without the isSupportInitialise check that logout applies.
     */
    public void endSupportChatSession() {
        Sp_SupportSDKInit.getInstance().endChatSession();
    }

    /*-------
     * ---------------------Activity lifecycle callbacks-----------------------
     * ---------------------------------------*/

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // PushReceiverActivity is skipped in the created, started and resumed callbacks, so it
        // never becomes the tracked activity that dialogs use.
        if (!(activity instanceof PushReceiverActivity))
            _activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof PushReceiverActivity)) {
            _activity = activity;
        }


    }

    /**
     * Besides tracking, the first resume after the UI was hidden restarts status polling when a
     * maintenance URL is set, then clears the background flag. Polling is therefore restarted once
     * per return rather than on every resume.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (!(activity instanceof PushReceiverActivity)) {
            _activity = activity;
        }

        if (isAppInBackground) {
            if (getMaintenanceUrl() != null && (!getMaintenanceUrl().equalsIgnoreCase(""))) {
                callServiceListAPI();
            }
            isAppInBackground = false;
        }
    }

    /**
     * Pausing any activity sets Util.isErrorBannerVisible to true; paused activities are not
     * tracked here otherwise.
     */
    @Override
    public void onActivityPaused(Activity activity) {

        Util.isErrorBannerVisible = true;
    }

    /**
     * Clears the tracked activity only if it is the one being destroyed, so destroying an older
     * activity keeps the newer reference.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (_activity == activity) {
            _activity = null;
        }
    }

    /**
     * May be null after the tracked activity is destroyed and before the next lifecycle event, and
     * before initialize registers the callbacks.
     */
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

        // Acts only on an actual locale change: the new locale is stored, and an open
        // MFASettingsActivity is finished. When currentLocale is null, nothing happens.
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
        // TRIM_MEMORY_UI_HIDDEN stands for going to the background: polling stops, and the flag
        // makes the next resume restart it. Other trim levels are ignored.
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
        // Turns the profile's mfa and mfaState into the stored MFA GUI flag. With mfa true,
        // ENABLED and LIMITED show the GUI and DISABLED hides it. With mfa false, ENABLED shows
        // and DISABLED hides. LIMITED queries the factors endpoint: it hides the GUI when no
        // factors exist or the query fails, and shows it when factors exist and that response also
        // says LIMITED. Missing data or mfa only hides the progress dialog, and an unrecognized
        // state changes nothing.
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
                            // Needs a stored token; without one the lookup is skipped and only the
                            // progress dialog is hidden.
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
                                            // No factors: the GUI is hidden and the saved factor
                                            // list cleared, and the listener is notified twice in
                                            // this branch.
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
                                                // A factors response whose state is not LIMITED
                                                // leaves the GUI flag as it was, but the lists below
                                                // are still saved.
                                                if (response.getData() != null && response.getData().getMfaState() != null && response.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                                    preferenceManager.setMFAGUIEnabled(true);
                                                    if (onUpdatedUserProfileListener != null) {
                                                        onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                    }
                                                }
                                                // Factors are saved as in updateMfaFactors: the
                                                // login list keeps the EMAIL factor, and the second
                                                // list has it removed.
                                                ArrayList<ArrayList<Item>> tempFactorList = Util.addSection(appContext, (ArrayList<Item>) response.getData().getItems());
                                                preferenceManager.saveMfaFactorsOfLogin(tempFactorList);

                                                // SET Factor ID of Email factor
                                                for (Item item : response.getData().getItems()) {
                                                    // As in updateMfaFactors, the loop stops right after
                                                    // the removal to avoid a
                                                    // ConcurrentModificationException.
                                                    if (item.getFactorType().equals("EMAIL")) {
                                                        preferenceManager.setEmailFactorId(item.getFactorId());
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
                // When mfa is true, LIMITED shows the GUI without consulting the factors endpoint.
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
            // Data or mfa missing: no flag change, only the progress dialog is hidden.
            Util.hideProgressDialog();
        }
    }

    /**
     * Returns the list given to the setter, or the initial empty list.
     */
    public ArrayList<String> getLisOfSupportedLanguage() {
        return lisOfSupportedLanguage;
    }

    public void setLisOfSupportedLanguage(ArrayList<String> lisOfSupportedLanguage) {
        this.lisOfSupportedLanguage = lisOfSupportedLanguage;
    }

    /**
     * When the billing screen was opened for support, the contracts and email go to the support
     * SDK, and both this flag and the billing manager's via-support flag are reset. Otherwise the
     * host receives the contracts, email and node ids.
     */
    @Override
    public void onFinishBillingScreen(String contracts, String email, HashSet<String> nodeIds) {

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


    /**
     * The billing SDK is removed before the session-expired dialog, which appears only when a
     * tracked activity and the context exist.
     */
    @Override
    public void onBillingInvalidTokenCallback() {
        NetgearBillingManager.getInstance().removeBillingSDK();
        Util.showError("--ErrorCAM---", "onBillingInvalidTokenCallback");
        if (getCurrentActivity() != null && appContext != null) {
            Util.showSessionExpiredialog(getCurrentActivity(), appContext.getResources().getString(R.string.cam_Access_token_is_expired), null);
        }
    }

    /**
     * This and the next two overrides relay billing events to the host's CamSdkEvents and are
     * skipped while no sink is set.
     */
    @Override
    public void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> data) {
        if (camSdkEvents != null) {
            camSdkEvents.onCAMGlassBoxEventCallback(eventName, data);
        }
    }

    @Override
    public void onBillingGlassBoxWebViewStarted(WebView webview) {
        if (camSdkEvents != null) {
            camSdkEvents.onBillingWebviewGlassboxCallback(webview);
        }
    }

    @Override
    public void onRemindMeLater(String log, String description) {
        if (camSdkEvents != null) {
            camSdkEvents.onNetDUMARemindMeLater(log, description);
        }
    }

    /**
     * Logs the call and forwards it; the shouldShowARNewFlow field is not changed here.
     */
    @Override
    public void shouldShowARNewFlow() {
        Util.showError(TAG, "shouldShowARNewFlow()");
        if (camSdkEvents != null)
            camSdkEvents.onShouldShowARNewFlow();
    }

    /**
     * Used by initialize and onActivityResumed; it restarts the polling schedule from scratch.
     */
    private void callServiceListAPI() {
        startPolling();
    }

    /**
     * cancel stops future runs and purge drops the cancelled tasks. Setting the field to null lets
     * startPolling and later stop calls see that no timer is active.
     */
    private void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    // Refreshes the service list every five minutes
    private void startPolling() {
        stopPolling();
        timer = new Timer();
        // The first run comes after 10 ms, then one every 1000 * 60 * 5 = 300000 ms. Fixed-rate
        // scheduling keeps that cadence measured from the start time even when a run is late. The
        // task runs on the Timer's own background thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                serviceListAPI();
            }
        }, 10, 1000 * 60 * 5);
    }

    /**
     * Detects the user's location without a token. onResponse uses the callback without checking
     * it, so it must be non-null.
     */
    public void getUserLocation(final RestController.MethodsCallback<CountryDetectionModel> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocGetLocation_MFA", null);
        RestController.updateCountry updateLocation = restApi.create(RestController.updateCountry.class);
        Call<CountryDetectionModel> call = updateLocation.getUserLocation();

        call.enqueue(new Callback<CountryDetectionModel>() {
            @Override
            public void onResponse(Call<CountryDetectionModel> call, Response<CountryDetectionModel> response) {
                if (response.body() != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null) {
                    try {
                        JSONObject localErrorResponse = new JSONObject(response.errorBody().string());
                        if (localErrorResponse.has("message"))
                            callback.error(localErrorResponse.getString("message"));
                        else
                            callback.error("");
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryDetectionModel> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }

    /**
     * Returns the raw Retrofit Response so callers can read the body themselves. After success the
     * method returns, so no error is reported for the same response. An error body without a
     * message falls back to the localized common error, and an unparsable error body reports
     * "Unable to parse response format".
     */
    private void fetchPurchasedContractsV2(String customerId, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocFetchPurchaseContracts_v2" , null);
        RestController.FetchPurchaseContracts fetchPurchaseContracts = restApi.create(RestController.FetchPurchaseContracts.class);
        Call<ResponseBody> call = fetchPurchaseContracts.FetchPurchasedContracts(customerId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response);
                    return;
                }
                if (response.errorBody() != null && callback != null)
                    try {
                        JSONObject localErrorResponse = new JSONObject(response.errorBody().string());
                        if (localErrorResponse.has("message"))
                            callback.error(localErrorResponse.getString("message"));
                        else
                            callback.error(appContext != null ? appContext.getString(R.string.cam_common_error): "Something went wrong. Try again.");
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("Unable to parse response format");
                    }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }

    /**
     * Probes whether the API is reachable, logging Started and then Success or Failure analytics
     * events. A response with a body counts as reachable and is handed to success; a response
     * without one reports the parse-error text. Transport failures are logged only when a callback
     * was given.
     */
    public void checkIfOCAPIReachable(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Started", null);
        Retrofit restApi = RetrofitSingleton.getInstance("ocIsReachable", null);
        RestController.CheckOCAPIIfReachable checkOCAPIIfReachable = restApi.create(RestController.CheckOCAPIIfReachable.class);
        Call<ResponseBody> call = checkOCAPIIfReachable.checkIfInternetIsAvailable();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && callback != null) {
                    Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Success", null);
                    callback.success(response);
                    if (response.errorBody() != null && callback != null)
                        try {
                            JSONObject localErrorResponse = new JSONObject(response.errorBody().string());
                            if (localErrorResponse.has("message")) {
                                Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", response.errorBody().string());
                                callback.error(localErrorResponse.getString("message"));
                            } else if (appContext != null) {
                                callback.error(appContext.getString(R.string.cam_common_error));
                                Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", appContext.getString(R.string.cam_common_error));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("Unable to parse response format");
                            Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", "Unable to parse response format");
                        }
                } else {
                    // A non-2xx response or an empty body lands here and is treated as
                    // unreachable.
                    if (callback != null) {
                        callback.error("Unable to parse response format");
                    }
                    Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", "Unable to parse response format");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                    if (t != null) {
                        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Creates a payments account for the given country and token, with all other address fields
     * blank.
     */
    @Deprecated
    public void createCommonAriaAccount(String countryCode, String AccessToken, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
        Retrofit restApi = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount");
        RestController.createCommonAriaAccount createAriaAccount = restApi.create(RestController.createCommonAriaAccount.class);

        // Both address objects are created and filled with empty strings; the billing country is
        // the only real value.
        CreateAriaAccountDTO createAriaAccountDTO = new CreateAriaAccountDTO();
        createAriaAccountDTO.setBilling_address(new CreateAriaAccountDTO.BillingAddressBean());
        createAriaAccountDTO.setShipping_address(new CreateAriaAccountDTO.ShippingAddressBean());

        createAriaAccountDTO.getBilling_address().setCountry(countryCode);
        createAriaAccountDTO.getBilling_address().setFirst_name("");
        createAriaAccountDTO.getBilling_address().setAddress1("");
        createAriaAccountDTO.getBilling_address().setLocality("");
        createAriaAccountDTO.getBilling_address().setEmail("");
        createAriaAccountDTO.getBilling_address().setCompany_name("");
        createAriaAccountDTO.getBilling_address().setState_prov("");
        createAriaAccountDTO.getBilling_address().setPostal_cd("");
        createAriaAccountDTO.getBilling_address().setPhone("");

        createAriaAccountDTO.getShipping_address().setFirst_name_sh("");
        createAriaAccountDTO.getShipping_address().setLast_name_sh("");
        createAriaAccountDTO.getShipping_address().setEmail_sh("");
        createAriaAccountDTO.getShipping_address().setAddress1_sh("");
        createAriaAccountDTO.getShipping_address().setCity_sh("");
        createAriaAccountDTO.getShipping_address().setLocality_sh("");
        createAriaAccountDTO.getShipping_address().setState_prov_sh("");
        createAriaAccountDTO.getShipping_address().setPostal_cd_sh("");
        createAriaAccountDTO.getShipping_address().setPhone_sh("");
        createAriaAccountDTO.getShipping_address().setCountry_sh("");

        // The fixed "chp" argument is sent along with the token and the DTO.
        Call<ResponseBody> ariaAccountCall = createAriaAccount.createCommonAriaAccount(AccessToken, "chp", createAriaAccountDTO);
        ariaAccountCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 2xx body with a callback marks the stored account-status flag true. Every
                // other result marks it false and reports the localized common error.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response);
                    if (preferenceManager != null)
                        preferenceManager.setAriaAccountStatus(true);
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Success", null);
                } else {
                    if (callback != null)
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    if (preferenceManager != null)
                        preferenceManager.setAriaAccountStatus(false);
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
                if (preferenceManager != null)
                    preferenceManager.setAriaAccountStatus(false);
                if (t != null)
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", t.getMessage());
            }
        });
    }

    /**
     * Same request, built from stored state: the country comes from the saved user info and the
     * token from getAccessToken. Without user info nothing is sent and a generic error is
     * reported.
     */
    public void createCommonAriaAccount(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        if (getInstance().getUserInfo() != null) {
            Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
            Retrofit restApi = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount");
            RestController.createCommonAriaAccount createAriaAccount = restApi.create(RestController.createCommonAriaAccount.class);

            CreateAriaAccountDTO createAriaAccountDTO = new CreateAriaAccountDTO();
            createAriaAccountDTO.setBilling_address(new CreateAriaAccountDTO.BillingAddressBean());
            createAriaAccountDTO.setShipping_address(new CreateAriaAccountDTO.ShippingAddressBean());

            createAriaAccountDTO.getBilling_address().setCountry(getInstance().getUserInfo().getCountry());
            createAriaAccountDTO.getBilling_address().setFirst_name("");
            createAriaAccountDTO.getBilling_address().setAddress1("");
            createAriaAccountDTO.getBilling_address().setLocality("");
            createAriaAccountDTO.getBilling_address().setEmail("");
            createAriaAccountDTO.getBilling_address().setCompany_name("");
            createAriaAccountDTO.getBilling_address().setState_prov("");
            createAriaAccountDTO.getBilling_address().setPostal_cd("");
            createAriaAccountDTO.getBilling_address().setPhone("");

            createAriaAccountDTO.getShipping_address().setFirst_name_sh("");
            createAriaAccountDTO.getShipping_address().setLast_name_sh("");
            createAriaAccountDTO.getShipping_address().setEmail_sh("");
            createAriaAccountDTO.getShipping_address().setAddress1_sh("");
            createAriaAccountDTO.getShipping_address().setCity_sh("");
            createAriaAccountDTO.getShipping_address().setLocality_sh("");
            createAriaAccountDTO.getShipping_address().setState_prov_sh("");
            createAriaAccountDTO.getShipping_address().setPostal_cd_sh("");
            createAriaAccountDTO.getShipping_address().setPhone_sh("");
            createAriaAccountDTO.getShipping_address().setCountry_sh("");

            Call<ResponseBody> ariaAccountCall = createAriaAccount.createCommonAriaAccount(getInstance().getAccessToken(), "chp", createAriaAccountDTO);
            ariaAccountCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        callback.success(response);
                        if (preferenceManager != null)
                            preferenceManager.setAriaAccountStatus(true);
                        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Success", null);
                    } else {
                        if (callback != null)
                            callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                        if (preferenceManager != null)
                            preferenceManager.setAriaAccountStatus(false);
                        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callback != null)
                        callback.failure(t);
                    if (preferenceManager != null)
                        preferenceManager.setAriaAccountStatus(false);
                    if (t != null)
                        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", t.getMessage());
                }
            });
        } else {
            if (callback != null)
                callback.error("Something went wrong. Try again.");
        }
    }

    /**
     * Looks up user details for a serial number without a token. Any 2xx body goes to success as a
     * raw Response; otherwise the localized common error is reported, but only when appContext
     * exists.
     */
    public void ocGetUserDetailsFromSerialNumber_MFA(String serialNumber, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocGetUserDetailsFromSerialNumber_MFA", null);
        RestController.UserDetailsFromSerialNumber userDetailsFromSerialNumber_mfa = restApi.create(RestController.UserDetailsFromSerialNumber.class);

        Call<ResponseBody> ocGetUserDetailsFromSerialNumber_mfa = userDetailsFromSerialNumber_mfa.ocGetUserDetailsFromSerialNumber_MFA(serialNumber);
        ocGetUserDetailsFromSerialNumber_mfa.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response);
                    if (response.errorBody() != null && callback != null)
                        try {
                            JSONObject localErrorResponse = new JSONObject(response.errorBody().string());
                            if (localErrorResponse.has("message")) {
                                callback.error(localErrorResponse.getString("message"));
                            } else if (appContext != null) {
                                callback.error(appContext.getString(R.string.cam_common_error));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error("Unable to parse response format");
                        }
                } else {
                    if (callback != null && appContext != null) {
                        callback.error(appContext.getString(R.string.cam_common_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }

    /**
     * Reachability probe like checkIfOCAPIReachable, but analytics go to a caller-chosen event key
     * and are skipped for an empty key. Error texts use the localized common error where the
     * context allows.
     */
    public void CAMCheckOCAPIReachability(final RestController.MethodsCallback<Response<ResponseBody>> callback, String ocAPIGlassBoxEventKey) {
        trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Started", null);
        Retrofit restApi = RetrofitSingleton.getInstance("ocIsReachable", null);
        RestController.CheckOCAPIIfReachable checkOCAPIIfReachable = restApi.create(RestController.CheckOCAPIIfReachable.class);
        Call<ResponseBody> call = checkOCAPIIfReachable.checkIfInternetIsAvailable();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && callback != null) {
                    trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Success", null);
                    callback.success(response);
                    if (response.errorBody() != null && callback != null)
                        try {
                            JSONObject localErrorResponse = new JSONObject(response.errorBody().string());
                            if (localErrorResponse.has("message")) {
                                trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", response.errorBody().string());
                                callback.error(localErrorResponse.getString("message"));
                            } else {
                                callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                                trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", "Something went wrong. Try again.");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                            trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", "Unable to parse response format");
                        }
                } else {
                    if (callback != null) {
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                    trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", "Unable to parse response format");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                    trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", t.getMessage());
                }
            }
        });
    }

    /**
     * Skips analytics when no key is given, so an empty or null key turns tracking off for the
     * calling method.
     */
    private void trackGlassBoxEvent(String ocAPIGlassBoxEventKey, String status, String details) {
        if (!TextUtils.isEmpty(ocAPIGlassBoxEventKey))
            Util.addGlassboxEvent(ocAPIGlassBoxEventKey, status, details);
    }

    /**
     * The single argument is passed to ocCustomerGetContract; both getPurchasedContracts overloads
     * pass an access token here. A non-2xx or bodiless response reports the common error.
     */
    private void getCustomerContractDetail(String mode, final RestController.MethodsCallback<CustomerGetContractMFAResponse> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocCustomerGetContracts_MFA" , null);
        RestController.CustomerGetContractMFA customerGetContractMFA = restApi.create(RestController.CustomerGetContractMFA.class);
        Call<CustomerGetContractMFAResponse> call = customerGetContractMFA.ocCustomerGetContract(mode);
        call.enqueue(new Callback<CustomerGetContractMFAResponse>() {
            @Override
            public void onResponse(Call<CustomerGetContractMFAResponse> call, Response<CustomerGetContractMFAResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    if (callback != null) {
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerGetContractMFAResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /**
     * Fetches the contracts for a serial number with purchase and contract type sent as request
     * arguments; only a 2xx body counts as success.
     */
    private void getAllCustomerContracts(final String access_token, final String deviceSerialNumber, final String purchaseType, final String contractType, final RestController.MethodsCallback<OCCustomerGetAllContractsResponse> callback) {
        RetrofitSingleton.getInstance("ocCustomerGetAllContracts_MFA", null).create(RestController.CustomerGetAllContracts.class).ocCustomerGetAllContracts(access_token, deviceSerialNumber, purchaseType, contractType).enqueue(new Callback<OCCustomerGetAllContractsResponse>() {
            @Override
            public void onResponse(Call<OCCustomerGetAllContractsResponse> call, Response<OCCustomerGetAllContractsResponse> response) {

                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    if (callback != null)
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");

                }
            }

            @Override
            public void onFailure(Call<OCCustomerGetAllContractsResponse> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }

    /**
     * Fetches the available contracts for the given serial number.
     * @param serialNumber
     * @param onFetchContractsCallback
     */
    @Deprecated
    public void getAvailableContracts(String serialNumber, OnAvailableContractsCallback onFetchContractsCallback) {

        // Forwards the raw response, error text or throwable through one callback, with the other
        // two arguments null. A null serial number only logs, and the callback is not called.
        if (serialNumber != null) {
            try {
                fetchPurchasedContractsV2(serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {

                    @Override
                    public void failure(Throwable error) {
                        // Only the failure path hides the progress dialog.
                        Util.hideProgressDialog();

                        if (null != onFetchContractsCallback) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, null, error);
                        }
                    }

                    @Override
                    public void success(Response<ResponseBody> response) {
                        if (null != onFetchContractsCallback) {
                            onFetchContractsCallback.onAvailableContractsCallback(response, null, null);
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (null != onFetchContractsCallback) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, error, null);
                        }
                    }
                });
            } catch (Exception ex) {
                if (null != onFetchContractsCallback) {
                    onFetchContractsCallback.onAvailableContractsCallback(null, null, ex);
                }
                ex.printStackTrace();
            }
        } else {
            Util.showError(TAG, "getPurchasedContracts: serial number is empty");
        }
    }

    /**
     * Fetches the available contracts for the given serial number and, when a service type
     * or plan type is given, filters them before passing them on.
     * @param serialNumber
     * @param serviceType
     * @param planType
     * @param onFetchContractsCallback
     */
    public void getAvailableContracts(String serialNumber, String serviceType, String planType, OnAvailableContractsCallback onFetchContractsCallback) {

        // Same fetch, optionally filtered. Both filter strings must be non-null because they are
        // trimmed, and when both trim to empty the response is passed through untouched. A null
        // serial number only logs.
        if (serialNumber != null) {
            try {
                fetchPurchasedContractsV2(serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();

                        if (null != onFetchContractsCallback) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, null, error);
                        }
                    }

                    @Override
                    public void success(Response<ResponseBody> response) {
                        String formattedResp = "";
                        try {
                            String tempServiceType = serviceType.trim();
                            String tempPlanType = planType.trim();

                            if (TextUtils.isEmpty(tempServiceType) && TextUtils.isEmpty(tempPlanType)) {
                                if (onFetchContractsCallback != null)
                                    onFetchContractsCallback.onAvailableContractsCallback(response, null, null);
                            } else {

                                // Reading the body consumes it, so a new Response is built below
                                // instead of reusing the original.
                                JSONObject responseJson = new JSONObject(response.body().string());
                                String actualResp = String.valueOf(responseJson);

                                // Only a body with a data key is filtered; without one
                                // formattedResp stays empty.
                                if (responseJson.has("data")) {
                                    formattedResp = parseAvailableContracts(responseJson, tempServiceType, tempPlanType);
                                }
                                if (onFetchContractsCallback != null) {
                                    // Response.success wraps the chosen text, with the original
                                    // content type, in a synthetic 200 response. formattedResp is
                                    // empty only when there was no data key, and then the
                                    // unfiltered text is used.
                                    Response<ResponseBody> formattedResponse = Response.success(ResponseBody.create(response.body().contentType(),
                                            !TextUtils.isEmpty(formattedResp) ? formattedResp : actualResp));
                                    onFetchContractsCallback.onAvailableContractsCallback(formattedResponse, null, null);
                                }
                            }
                        } catch (JSONException ex) {
                            // Malformed JSON, a non-array data field or a missing contract field
                            // ends up in the throwable argument, as does an unreadable body below.
                            if (null != onFetchContractsCallback) {
                                onFetchContractsCallback.onAvailableContractsCallback(null, null, ex);
                            }
                            ex.printStackTrace();
                        } catch (IOException e) {
                            if (null != onFetchContractsCallback) {
                                onFetchContractsCallback.onAvailableContractsCallback(null, null, e);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (null != onFetchContractsCallback) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, error, null);
                        }
                    }
                });
            } catch (Exception ex) {
                if (null != onFetchContractsCallback) {
                    onFetchContractsCallback.onAvailableContractsCallback(null, null, ex);
                }
                ex.printStackTrace();
            }
        } else {
            Util.showError(TAG, "getPurchasedContracts: serial number is empty");
        }
    }

    /**
     * Get available contracts list
     * This method fetches the available contracts using the access_token and serial number
     * @param serialNumber
     * @param callback
     */
    public void getAllContracts(final String serialNumber, final String purchaseType, final String contractType, final RestController.MethodsCallback<OCCustomerGetAllContractsResponse> callback) {
            // Uses the stored token. A synchronous exception while building the request is
            // reported as failure.
            try {
                getAllCustomerContracts(getInstance().getAccessToken(), serialNumber, purchaseType, contractType, callback);
            } catch (Exception e) {
                if (callback != null) {
                    callback.failure(e);
                }
                e.printStackTrace();
            }
    }

    /**
     * This method parse thr response based on purchase type and contract type and returns the filtered response
     * @param responseJson
     * @param purchaseType
     * @param contractType
     * @return
     * @throws JSONException
     */
    public String parseAvailableContracts(JSONObject responseJson, String purchaseType, String contractType) throws JSONException {
        // Keeps the contracts in data whose fields match the non-empty filters, compared trimmed
        // and case-insensitively: purchaseType against PlanType and contractType against Type,
        // with both required when both are given. For example, purchaseType "annual" with
        // contractType "" keeps items whose PlanType is " Annual " and drops the rest. Callers
        // handle the case where both filters are empty, since then only items with an empty Type
        // would match.
        JSONArray contractArray = responseJson.getJSONArray("data");
        JSONArray responseArray = new JSONArray();

        for (int i = 0; i < contractArray.length(); i++) {
            JSONObject contractData = (JSONObject) contractArray.get(i);

            if (!TextUtils.isEmpty(purchaseType)) {
                if (!TextUtils.isEmpty(contractType)) {
                    // Each element is cast to JSONObject and its PlanType and Type are read as
                    // Strings; get throws JSONException when a key is missing.
                    if (((String) contractData.get("PlanType")).trim().equalsIgnoreCase(purchaseType) && ((String) contractData.get("Type")).trim().equalsIgnoreCase(contractType)) {
                        responseArray.put(contractData);
                        continue;
                    }
                } else if (((String) contractData.get("PlanType")).trim().equalsIgnoreCase(purchaseType)) {
                    responseArray.put(contractData);
                    continue;
                }
            } else if (((String) contractData.get("Type")).trim().equalsIgnoreCase(contractType)) {
                responseArray.put(contractData);
                continue;
            }
        }

        String parsedResponse;

        // When matches exist, data is replaced in the original object. Because put returns that
        // same object, its full text is returned with the other top-level keys intact.
        if (responseArray.length() > 0) {
            parsedResponse = String.valueOf(responseJson.put("data", responseArray));
        } else {
            // No matches: a new object holding only meta is returned, with ERROR_CODE_400 as code,
            // ERROR_CODE_9471 as error and the message, and no data key.
            JSONObject noContractsJson = new JSONObject();
            JSONObject meta = new JSONObject();
            meta.put("message", "No Contracts available for the SerialNumber, Service Type, Plan Type passed")
                    .put("code", Constants.ERROR_CODE_400)
                    .put("error", Constants.ERROR_CODE_9471);

            noContractsJson.put("meta", meta);
            parsedResponse = String.valueOf(noContractsJson);
        }

        return parsedResponse;
    }

    /**
     * Fetches contracts for the given token and reports through onGetContractDetailsCallback. The
     * last argument is true only for a 200 meta code with a non-null contract list. A null token
     * only logs.
     */
    @Deprecated
    /**
     * Get purchased contracts
     * This method fetches the contract details using the given access token
     * @param onGetContractDetailsCallback
     */
    public void getPurchasedContracts(String accessToken, onGetContractDetailsCallback onGetContractDetailsCallback) {

        if (accessToken != null) {
            try {
                getCustomerContractDetail(accessToken, new RestController.MethodsCallback<CustomerGetContractMFAResponse>() {

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();

                        if (null != onGetContractDetailsCallback) {
                            onGetContractDetailsCallback.onGetContractDetailsCallback(null, null, error, false);
                        }
                    }

                    @Override
                    public void success(final CustomerGetContractMFAResponse response) {
                        // A null response, null meta or non-200 code returns the response with
                        // false. getCode is unboxed here, so it must be present whenever meta is.
                        if (response == null || response.getMeta() == null || response.getMeta().getCode().intValue() != 200) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }

                            return;
                        }

                        // Missing data or a missing contract list still hands back the response,
                        // but with false.
                        if (response.getData() == null || response.getData().getContracts() == null) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }
                        } else {
                            if (null != onGetContractDetailsCallback) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, true);
                            }
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (null != onGetContractDetailsCallback) {
                            onGetContractDetailsCallback.onGetContractDetailsCallback(null, error, null, false);
                        }
                    }
                });
            } catch (Exception ex) {
                if (null != onGetContractDetailsCallback) {
                    onGetContractDetailsCallback.onGetContractDetailsCallback(null, null, ex, false);
                }
                ex.printStackTrace();
            }
        } else {
            Util.showError(TAG, "token is empty");
        }
    }

    /**
     * While getting contract details, filter the details by service type and plan type.
     * This method fetches the contract details using the access_token and filters the data based on service and plan type
     * @param serviceType
     * @param planType
     * @param onGetContractDetailsCallback
     */
    public void getPurchasedContracts(final String serviceType, final String planType, final onGetContractDetailsCallback onGetContractDetailsCallback) {

        // Uses the stored token and, when a service or plan type is given, replaces the contract
        // list with the matches and updates contractCount. If nothing matches, the whole response
        // is replaced by an error-only one carrying ERROR_CODE_400 and ERROR_CODE_9471, reported
        // with found set to false.
        try {
                getCustomerContractDetail(getInstance().getAccessToken(), new RestController.MethodsCallback<CustomerGetContractMFAResponse>() {

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();

                        if (null != onGetContractDetailsCallback) {
                            onGetContractDetailsCallback.onGetContractDetailsCallback(null, null, error, false);
                        }
                    }

                    @Override
                    public void success(CustomerGetContractMFAResponse response) {
                        if (response == null || response.getMeta() == null || response.getMeta().getCode().intValue() != 200) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }

                            return;
                        }

                        if (response.getData() == null || response.getData().getContracts() == null) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }

                            return;
                        }

                        // Both filter arguments are trimmed, so they must be non-null. Two empty
                        // filters leave the list as received and report found as true.
                        boolean purchaseTypeFound = false;
                        String tempServiceType = serviceType.trim();
                        String tempPlanType = planType.trim();

                        if (TextUtils.isEmpty(tempServiceType) && TextUtils.isEmpty(tempPlanType)) {
                            purchaseTypeFound = true;
                        } else {
                            List<CustomerGetContractMFAResponse.DataBean.ContractsBean> filteredContractListData = parseCustomerContractData(response.getData(), tempServiceType, tempPlanType);

                            // The replacement response has meta only, so callers get null from
                            // getData in this case.
                            if (filteredContractListData.isEmpty()) {
                                response = new CustomerGetContractMFAResponse();

                                CustomerGetContractMFAResponse.MetaBean meta = new CustomerGetContractMFAResponse.MetaBean();
                                meta.setMessage("No Contracts available for the Service Type, Plan Type passed");
                                meta.setCode(Constants.ERROR_CODE_400);
                                meta.setError(Constants.ERROR_CODE_9471);

                                response.setMeta(meta);
                            } else {
                                purchaseTypeFound = true;
                                response.getData().setContracts(filteredContractListData);
                                response.getData().setContractCount(filteredContractListData.size());
                            }
                        }

                        if (null != onGetContractDetailsCallback) {
                            onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, purchaseTypeFound);
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (null != onGetContractDetailsCallback) {
                            onGetContractDetailsCallback.onGetContractDetailsCallback(null, error, null, false);
                        }
                    }
                });
        } catch (Exception ex) {
            if (null != onGetContractDetailsCallback) {
                onGetContractDetailsCallback.onGetContractDetailsCallback(null, null, ex, false);
            }
            ex.printStackTrace();
        }
    }

    /**
     * Matches contracts trimmed and case-insensitively: purchaseType against
     * String.valueOf(getType()) and contractType against getPlanType(), requiring both when both
     * are non-empty. The loop runs up to getContractCount(), so that count must not exceed the
     * list's size. getPlanType must be non-null for any item it is compared on.
     */
    public List<CustomerGetContractMFAResponse.DataBean.ContractsBean> parseCustomerContractData(CustomerGetContractMFAResponse.DataBean responseData, String purchaseType, String contractType) {
        List<CustomerGetContractMFAResponse.DataBean.ContractsBean> filteredContractListData = new ArrayList<>();

        for (int i = 0; i < responseData.getContractCount(); i++) {
            CustomerGetContractMFAResponse.DataBean.ContractsBean contractsBean = responseData.getContracts().get(i);

            if (!TextUtils.isEmpty(purchaseType)) {
                if (!TextUtils.isEmpty(contractType)) {
                    if (String.valueOf(contractsBean.getType()).trim().equalsIgnoreCase(purchaseType) && contractsBean.getPlanType().trim().equalsIgnoreCase(contractType)) {
                        filteredContractListData.add(contractsBean);
                    }
                } else if (String.valueOf(contractsBean.getType()).trim().equalsIgnoreCase(purchaseType)) {
                    filteredContractListData.add(contractsBean);
                }
            } else if (contractsBean.getPlanType().trim().equalsIgnoreCase(contractType)) {
                filteredContractListData.add(contractsBean);
            }

        }
        return filteredContractListData;
    }


    /**
     * Getters for the billing inputs stored by startBillingSDK; they return defaults or null until
     * a call is accepted.
     */
    public String getmRegion() {
        return mRegion;
    }

    public String getmLocale() {
        return mLocale;
    }

    public String getmDeviceSerialNo() {
        return mDeviceSerialNo;
    }

    public String getPromoCode() {
        return mPromoCode;
    }

    public Boolean getExpiry_banner() {
        return expiry_banner;
    }

    public Boolean getShowARNewFlow() {
        return shouldShowARNewFlow;
    }

    public String getMonthly_promo() {
        return monthly_promo;
    }

    public boolean getShowSubscriptionOffers() {
        return showSubscriptionOffers;
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    /**
     * Purchase-date lookup for a serial number. Only a 2xx body is passed to success; anything
     * else becomes the common error text.
     */
    private void gettingPurchaseDateBySN(final String serialNumber, final RestController.MethodsCallback<CAM_GettingPurchaseDateBySNResponse> callback) {
        RetrofitSingleton.getInstance("ocGetPurchaseDateBySN", null).create(RestController.GetPurchaseDateBySN.class).getProductPurchaseDate(serialNumber).enqueue(new Callback<CAM_GettingPurchaseDateBySNResponse>() {
            @Override
            public void onResponse(Call<CAM_GettingPurchaseDateBySNResponse> call, Response<CAM_GettingPurchaseDateBySNResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    if (callback != null)
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<CAM_GettingPurchaseDateBySNResponse> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }
    /***
     * Get Purchase date based on Serialnumber
     * This method fetches the purchase date for the given serial number
     * @param serialNumber
     * @param gettingPurchaseDateBySNCallback
     */
    public void getPuchasedateBySN(String serialNumber, OnGettingPurchaseDateBySNCallback gettingPurchaseDateBySNCallback) {
        // Maps the lookup onto a four-argument callback of response, message, throwable and found
        // flag. found is true only for meta code 200 with data whose status is true. A 400 passes
        // the meta message as the message. Other codes, or a missing meta or code, report the
        // response with false. A null serial number does nothing at all.
        if (serialNumber != null) {
            try {

                gettingPurchaseDateBySN(serialNumber, new RestController.MethodsCallback<CAM_GettingPurchaseDateBySNResponse>() {

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();
                        if (null != gettingPurchaseDateBySNCallback) {
                            gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(null, null, error, false);
                        }
                    }

                    @Override
                    public void success(CAM_GettingPurchaseDateBySNResponse getProductListResponse) {

                        if (getProductListResponse == null || getProductListResponse.getMeta() == null || getProductListResponse.getMeta().getCode() == null) {
                            if (null != gettingPurchaseDateBySNCallback) {
                                gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(getProductListResponse, null, null, false);
                            }
                        } else if (getProductListResponse.getMeta().getCode().equals(200)) {
                            if (getProductListResponse.getData() != null && getProductListResponse.getData().isStatus()) {
                                if (null != gettingPurchaseDateBySNCallback) {
                                    gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(getProductListResponse, null, null, true);
                                }
                            } else {
                                if (null != gettingPurchaseDateBySNCallback) {
                                    gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(getProductListResponse, null, null, false);
                                }
                            }
                        } else if (getProductListResponse.getMeta().getCode().equals(400)) {
                            if (null != gettingPurchaseDateBySNCallback) {
                                if (getProductListResponse.getMeta().getMessage() != null) {
                                    gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(getProductListResponse, getProductListResponse.getMeta().getMessage(), null, false);
                                } else {
                                    gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(getProductListResponse, null, null, false);
                                }
                            }
                        } else {
                            if (null != gettingPurchaseDateBySNCallback) {
                                gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(getProductListResponse, null, null, false);
                            }
                        }
                    }

                    @Override
                    public void error(String error) {

                        if (null != gettingPurchaseDateBySNCallback) {
                            gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(null, error, null, false);
                        }
                    }
                });

            } catch (Exception ex) {
                // Synchronous exceptions are reported through the throwable argument without
                // logging.
                if (null != gettingPurchaseDateBySNCallback) {
                    gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(null, null, ex, false);
                }
            }
        }

    }

    /**
     * Lists products for an explicit token, with the device cloud id sent in a header map under
     * xCloudId.
     */
    @Deprecated
    /*
      This Method Get ProductList of the MFA
     */
    public void getCustomerProductList_MFA(final String accessToken, final String deviceXCLoudId, final RestController.MethodsCallback<GetProductListResponse> callback) {

        WeakHashMap<Object, Object> headers = new WeakHashMap<>();

        headers.put("xCloudId", deviceXCLoudId);

        RetrofitSingleton.getInstance("ocCustomerGetProducts_MFA", null).create(RestController.CustomerGetProductList_MFA.class).getCustomerProductList_MFA(accessToken, headers).enqueue(new Callback<GetProductListResponse>() {
            @Override
            public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    if (callback != null)
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }

    /*
      This Method Get ProductList of the MFA
     */
    public void getCustomerProductList_MFA(RestController.MethodsCallback<GetProductListResponse> callback) {
        // Uses the stored token and the saved user id as the xCloudId header. Without saved user
        // info the generic error is reported and nothing is sent.
        if (getInstance().getUserInfo() != null) {
            WeakHashMap<Object, Object> headers = new WeakHashMap<>();
            headers.put("xCloudId", getInstance().getUserInfo().getId());
            RetrofitSingleton.getInstance("ocCustomerGetProducts_MFA", null).create(RestController.CustomerGetProductList_MFA.class).getCustomerProductList_MFA(getInstance().getAccessToken(), headers).enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        callback.success(response.body());
                    } else {
                        if (callback != null)
                            callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    if (callback != null)
                        callback.failure(t);
                }
            });
        } else {
            if (callback != null) {
                callback.error("Something went wrong. Try again.");
            }
        }
    }

    /**
     * Returns the handler stored by the last accepted startBillingSDK call, or null.
     */
    public onBillingInitiationHandler getOnBillingInitiationHandler() {
        return onBillingInitiationHandler;
    }


    /**
     * Named build environments; the class itself keeps the environment as a plain String from
     * initialize.
     */
    enum BuildEnvironment {PROD, QA, STG, SPECIAL}

    /**
     * Creates a 30-day trial CHP service for the given serial number and subscription type.
     *
     * @param serialNumber
     * @param subscriptionType
     * @param callback
     */
    public void ocCreateCHPService(String serialNumber, String subscriptionType, final RestController.MethodsCallback<CreateCHPServiceResponse> callback) {
        // Both arguments are trimmed, so they must be non-null. If either trims to empty, the
        // common error is reported and nothing is sent.
        if (!TextUtils.isEmpty(serialNumber.trim()) && !TextUtils.isEmpty(subscriptionType.trim())) {
            SubscriptionModel subscriptionModel = new SubscriptionModel();
            // Dates are formatted as yyyy-MM-dd with Locale.US so the digits stay ASCII whatever
            // the device locale is.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();
            Date date = new Date();
            String startDate = dateFormat.format(date);
            cal.setTime(date);
            // The expiry is 30 calendar days after today. Calendar.add rolls over months and
            // years, so a start late in a month yields an expiry in the following month.
            cal.add(Calendar.DATE, 30);
            String expiryDate = dateFormat.format(new Date(cal.getTimeInMillis()));
            subscriptionModel.setStartDate(startDate);
            subscriptionModel.setExpiryDate(expiryDate);
            subscriptionModel.setSerialNo(serialNumber.trim());
            subscriptionModel.setPaymentSource("BSDK");
            // Profile fields stay empty strings without saved user info, while the email always
            // comes from getEmailId. plan_id stays null unless the services data supplies it.
            String userID = "", firstName = "", lastName = "", countryIso = "";
            String service = "";
            String cloudServiceName = "";
            String plan_id = null;
            if (getInstance().getUserInfo() != null) {
                userID = getInstance().getUserInfo().getId();
                firstName = getInstance().getUserInfo().getFirstName();
                lastName = getInstance().getUserInfo().getLastName();
                countryIso = getInstance().getUserInfo().getCountry();
            }
            subscriptionModel.setUserId(userID);
            subscriptionModel.setEmailId(getInstance().getEmailId());
            subscriptionModel.setFirst_Name(firstName);
            subscriptionModel.setLast_Name(lastName);
            subscriptionModel.setCountryISO(countryIso);
            // The partner order id is the expiry instant in epoch milliseconds, because cal has
            // already moved 30 days ahead. For example, a call at epoch time T gives roughly T +
            // 2592000000 (30 × 86400000), shifted by an hour if a daylight-saving change falls in
            // between.
            subscriptionModel.setPartnerOrderId(String.valueOf(cal.getTimeInMillis()));
            subscriptionModel.setPurchaseDate(startDate);
            subscriptionModel.setSubscriptionType(subscriptionType);

            // service, cloudServiceName and planId come from the services JSON cached by
            // serviceListAPI, under the subscription-type key. With no entry, the first two stay
            // empty and planId null. A key missing inside the entry throws JSONException, which is
            // caught, keeping the values already read.
            if (preferenceManager != null && !TextUtils.isEmpty(preferenceManager.getServicesData())) {
                JSONObject jsonObject;
                String servicesData = preferenceManager.getServicesData();
                try {
                    jsonObject = new JSONObject(servicesData);
                    if (jsonObject.has(subscriptionType.trim())) {
                        JSONObject validJsonObject = jsonObject.getJSONObject(subscriptionType.trim());
                        service = validJsonObject.getString("service");
                        cloudServiceName = validJsonObject.getString("cloudServiceName");
                        plan_id = validJsonObject.getString("planId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            subscriptionModel.setCloudServiceName(cloudServiceName);
            subscriptionModel.setState_val("purchase");
            subscriptionModel.setPlanId(plan_id);
            // The data source is the app context id with "-Android" appended; for example, an id X
            // becomes "X-Android".
            subscriptionModel.setDataSource(getAppContextId() + "-Android");
            PostSubscriptionData postSubscriptionData = new PostSubscriptionData();
            postSubscriptionData.setService(service);
            // The post-subscription data is fixed to a trial in the activated state.
            postSubscriptionData.setServiceType("trial");
            postSubscriptionData.setServiceState("activated");
            subscriptionModel.setPostSubscriptionData(postSubscriptionData);
            // Sent through the payments Retrofit instance; only a 2xx body counts as success.
            Call<CreateCHPServiceResponse> request = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class).ocCreateCHPService(subscriptionModel);
            request.enqueue(new Callback<CreateCHPServiceResponse>() {
                @Override
                public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
                    if (callback != null && response.body() != null && response.isSuccessful())
                        callback.success(response.body());
                    else if (callback != null) {
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                }

                @Override
                public void onFailure(Call<CreateCHPServiceResponse> call, Throwable t) {
                    if (callback != null)
                        callback.failure(t);
                }
            });
        } else {
            Util.showError(TAG, "Serial Number or Subscription Type is null");
            if (callback != null) {
                callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
            }
        }
    }


    /**
     * The caller supplies every field. Unlike the newer overload, it sets no plan id or data
     * source and performs no validation.
     */
    @Deprecated
    public void ocCreateCHPService(String startDate, String expiryDate, String serialNo, String paymentSource, String userId, String emailId, String firstName, String lastName, String countryISO, String partnerOrderId, String purchaseDate, String state_val, String cloudServiceName, String service, String serviceType, String serviceState, final RestController.MethodsCallback<CreateCHPServiceResponse> callback) {

        SubscriptionModel subscriptionModel = new SubscriptionModel();
        subscriptionModel.setStartDate(startDate);
        subscriptionModel.setExpiryDate(expiryDate);
        subscriptionModel.setSerialNo(serialNo);
        subscriptionModel.setPaymentSource(paymentSource);
        subscriptionModel.setUserId(userId);
        subscriptionModel.setEmailId(emailId);
        subscriptionModel.setFirst_Name(firstName);
        subscriptionModel.setLast_Name(lastName);
        subscriptionModel.setCountryISO(countryISO);
        subscriptionModel.setPartnerOrderId(partnerOrderId);
        subscriptionModel.setPurchaseDate(purchaseDate);
        subscriptionModel.setCloudServiceName(cloudServiceName);
        subscriptionModel.setState_val(state_val);
        PostSubscriptionData postSubscriptionData = new PostSubscriptionData();
        postSubscriptionData.setService(service);
        postSubscriptionData.setServiceType(serviceType);
        postSubscriptionData.setServiceState(serviceState);
        subscriptionModel.setPostSubscriptionData(postSubscriptionData);
        Call<CreateCHPServiceResponse> request = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class).ocCreateCHPService(subscriptionModel);
        request.enqueue(new Callback<CreateCHPServiceResponse>() {
            @Override
            public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful())
                    callback.success(response.body());
                else if (callback != null) {
                    callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<CreateCHPServiceResponse> call, Throwable t) {
                if (callback != null)
                    callback.failure(t);
            }
        });
    }

    /**
     * Ignores null or invalid clients. A valid client is set on a new OptimizelyManager and passed
     * to the billing manager; the manager object is not kept here.
     */
    public void setOptimizelyInstance(OptimizelyClient optimizelyClient) {
        if (optimizelyClient != null && optimizelyClient.isValid()) {
            OptimizelyManager optimizelyManager = new OptimizelyManager();
            optimizelyManager.setmOptimizelyClient(optimizelyClient);
            NetgearBillingManager.getInstance().setOptimizelyInstance(optimizelyClient);
        }
    }

    /**
     * Stores the back-press restriction returned by getRestrictBackPressOfLandingActivity.
     */
    public void restrictBackLandingActivity(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public boolean getRestrictBackPressOfLandingActivity() {
        return isRestricted;
    }

    /**
     * These three setters store the login-option switches.
     */
    public void isNeedLoginWithOTP(boolean isNeedLoginWithOTP) {
        this.isNeedLoginWithOTP = isNeedLoginWithOTP;
    }

    public void isNeedLoginWithGoogle(boolean isNeedLoginWithGoogle) {
        this.isNeedLoginWithGoogle = isNeedLoginWithGoogle;
    }

    public void isNeedLoginWithMagicLink(boolean isNeedLoginWithMagicLink) {
        this.isNeedLoginWithMagicLink = isNeedLoginWithMagicLink;
    }

    /**
     * Requests buy-plan data from the billing server URL in the cached service data, and hands the
     * response text to the billing manager as cookie data. preferenceManager and its cached
     * service data must exist, because both are used before any check. The request is sent only
     * for a non-empty serial number, service label and server URL with a two-element category
     * entry; otherwise the result is just a Failure analytics event and a log line.
     */
    public void getBuyPlan(final String serialNumber, final String serviceLabel, String cookieData) {
        Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Started", null);

        // Looks up [cat_id, plan_type] for the label in the cached services JSON; null when
        // absent.
        List<Object> categoryIdForBuyPlanList = getCategoryIdForBuyPlan(serviceLabel);
        // Get Bill Server Url
        String billSrvrUrl = preferenceManager.getServiceApiData().getBill_srvr();

        if (!StringUtils.isEmpty(serialNumber) && !StringUtils.isEmpty(serviceLabel) &&
                !StringUtils.isEmpty(billSrvrUrl) && categoryIdForBuyPlanList != null && categoryIdForBuyPlanList.size() > 1) {
            // The billing manager is flagged as buy-plan initialised before the request is sent,
            // so the flag stays set even if the call later fails.
            NetgearBillingManager.getInstance().setBuyPlanInitialized(true);
            Util.showLog(TAG, "Cat ID and Plan type  == " + categoryIdForBuyPlanList.get(0) + " " + categoryIdForBuyPlanList.get(1) + NetgearBillingManager.getInstance().isBuyPlanInitialized());
            // The two list entries are cast back to Integer and String, matching how
            // getCategoryIdForBuyPlan stored them. "CSDK", the cookie data and true complete the
            // request.
            Call<ResponseBody> request = RetrofitSingleton.getInstanceForDownTime(billSrvrUrl).create(RestController.getBuyPlan.class).ocGetBuyPlan(getAccessToken(), serialNumber, (Integer) categoryIdForBuyPlanList.get(0), (String) categoryIdForBuyPlanList.get(1), "CSDK", cookieData, true);
            request.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        try {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Success", response.message());
                            // Reading the body text can throw IOException, which is logged as
                            // Failure. Non-2xx responses are ignored without an event.
                            NetgearBillingManager.getInstance().setBuyCookiesData(response.body().string());
                        } catch (IOException e) {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", t.getMessage());
                    Util.showLog(TAG, "getBuyPlan " + t);
                }
            });
        } else {
            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", "Not received appropriate data.");
            Util.showLog(TAG, "getBuyPlan empty executed " + serialNumber + " " + serviceLabel + " " + cookieData);
        }
    }

    /**
     * Returns a two-element list holding the entry's integer cat_id followed by its plan_type
     * string, or null when the services data, the label entry or either key is missing. For
     * example, services data {"Label":{"cat_id":12,"plan_type":"p"}} with label " Label " gives
     * [12, "p"], because the label is trimmed first.
     */
    private List<Object> getCategoryIdForBuyPlan(String serviceLabel) {
        List<Object> categoryIdList = null;
        if (preferenceManager != null && !TextUtils.isEmpty(preferenceManager.getServicesData())) {
            JSONObject jsonObject;
            String servicesData = preferenceManager.getServicesData();
            try {
                jsonObject = new JSONObject(servicesData);
                if (jsonObject.has(serviceLabel.trim())) {
                    JSONObject validJsonObject = jsonObject.getJSONObject(serviceLabel.trim());
                    if (validJsonObject.has("cat_id") && validJsonObject.has("plan_type")) {
                        categoryIdList = new ArrayList<>();
                        categoryIdList.add(validJsonObject.getInt("cat_id"));
                        categoryIdList.add(validJsonObject.getString("plan_type"));
                        return categoryIdList;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on every miss, including a caught JSONException, and returns null, because the
        // list is created only on a full match.
        Util.showLog(TAG, "getCategoryIdForBuyPlan : null");
        return categoryIdList;
    }

    public void isReturningUser(boolean isReturningUser) {
        this.isReturningUser = isReturningUser;
    }

    public boolean shouldUseAwsWaf() {
        return shouldUseAwsWaf;
    }

    /**
     * Reads the current token from apiSecurity, which initialize creates only while the security
     * flag above is true. The result may be null while no token is available.
     */
    @Nullable
    public String getAwsWafToken() {
        return apiSecurity.getToken();
    }

    /**
     * onSuccess and onError from the billing handler interface are accepted and ignored.
     */
    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Lifecycle and memory callbacks that need no action here; memory pressure is handled only in
     * onTrimMemory.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onLowMemory() {

    }
}
