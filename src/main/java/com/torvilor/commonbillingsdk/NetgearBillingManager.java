package com.torvilor.commonbillingsdk;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;

/**
 * Entry point of the billing SDK: the settings the host app hands over (cloud URLs, keys, user,
 * device) and the start of the billing screens. No store is connected in this build, so no
 * purchase is ever made: starting the billing screens answers with an error and the set of paid
 * categories stays empty.
 */
public class NetgearBillingManager {
    /** Error code sent to onBillingStartCallback when no purchase can be made. */
    public static final String BILLING_UNAVAILABLE_CODE = "1030";

    private static NetgearBillingManager instance;

    private Context appContext;
    private String billingBaseUrl = "";
    private String oneCloudBaseUrl = "";
    private String oneCloudAPIKey = "";
    private String mBillingWebURL = "";
    private String appNameContext = "";
    private String paymentsUrl = "";
    private String paymentsApiKey = "";
    private Boolean enableAPILogs = false;
    private String mLocale = "en";
    private String appVersion = "";
    private TransitionTrackerBilling transitionTracker;
    private String shapeBuildEnvironment = "";
    private CommonBillingHandler billingEventHandler;
    private BillingRedisCacheData billingRedisCacheData = new BillingRedisCacheData();
    private OptimizelyClient optimizelyClient;
    private boolean billingSDKOpenViaSupportSDK = false;
    private boolean buyPlanInitialized = false;
    private String buyCookiesData = "";
    private int proSupportStatus;
    private String proSupportAppId;
    private final HashSet<String> supportedPlanTypes = new HashSet<>();
    private HashSet<String> successfulPaymentCategoryIdList = new HashSet<>();
    private String mAccessToken = "";
    private String xCloudId = "";

    /**
     * Events the billing screens send to the app that hosts them.
     */
    public interface CommonBillingHandler {
        void onFinishBillingScreen(String contracts, String email, HashSet<String> nodeIds);

        void onBillingInvalidTokenCallback();

        void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> data);

        void onBillingGlassBoxWebViewStarted(WebView webview);

        void onRemindMeLater(String log, String description);

        void shouldShowARNewFlow();

        void onSuccess(String msg);

        void onError(String error);
    }

    /**
     * Outcome of initBillingSDK.
     */
    public interface BillingInitCallback {
        void onBillingReady();

        void onBillingError(String error);
    }

    public static synchronized NetgearBillingManager getInstance() {
        if (instance == null) {
            instance = new NetgearBillingManager();
        }
        return instance;
    }

    public void initBillingSDK(Context context, String billingBaseUrl, String oneCloudBaseUrl, String oneCloudAPIKey, String billingWebUrl,
                               String appIdentifier, String paymentsUrl, String paymentsApiKey, Boolean enableAPILogs, String locale,
                               TransitionTrackerBilling transitionTracker, String shapeBuildEnvironment, BillingInitCallback callback) {
        this.appContext = context;
        this.billingBaseUrl = billingBaseUrl;
        this.oneCloudBaseUrl = oneCloudBaseUrl;
        this.oneCloudAPIKey = oneCloudAPIKey;
        this.mBillingWebURL = billingWebUrl;
        this.appNameContext = appIdentifier;
        this.paymentsUrl = paymentsUrl;
        this.paymentsApiKey = paymentsApiKey;
        this.enableAPILogs = enableAPILogs;
        this.mLocale = locale;
        this.transitionTracker = transitionTracker;
        this.shapeBuildEnvironment = shapeBuildEnvironment;
        if (callback != null) {
            callback.onBillingReady();
        }
    }

    /**
     * Keeps the session for the billing screens, then reports that no purchase can be made here.
     */
    public void startBillingSDK(Activity activity, String accessToken, String userId, String region, String locale, String categoryId,
                                String country, boolean showSubscriptionOffers, String deviceSerialNo, boolean mfaGuiEnabled,
                                String promoCode, String monthlyPromo, Boolean expiryBanner, boolean isCostcoFlow, String optimizelyConfig,
                                JSONObject multiPromoCodeJson, String shapeBuildEnvironment, Boolean shouldShowARNewFlow,
                                onBillingStartCallback callback) {
        this.mAccessToken = accessToken;
        this.mLocale = locale;
        this.xCloudId = deviceSerialNo;
        if (callback != null) {
            callback.onStartBillingSDKError(BILLING_UNAVAILABLE_CODE, "Purchases are not available.");
        }
    }

    public void setSupportedPlanType(boolean isSplusEnabled, boolean isWebsafeEnabled, boolean isBackupEnabled,
                                     boolean isSecurityEnabled, boolean isPremierEnabled, boolean isShieldEnabled) {
        supportedPlanTypes.clear();
        if (isSplusEnabled) supportedPlanTypes.add("splus");
        if (isWebsafeEnabled) supportedPlanTypes.add("websafe");
        if (isBackupEnabled) supportedPlanTypes.add("backup");
        if (isSecurityEnabled) supportedPlanTypes.add("security");
        if (isPremierEnabled) supportedPlanTypes.add("premier");
        if (isShieldEnabled) supportedPlanTypes.add("shield");
    }

    public void setProSupportStatus(int proStatus, String proSupportAppId) {
        this.proSupportStatus = proStatus;
        this.proSupportAppId = proSupportAppId;
    }

    /**
     * Forgets the signed-in user's session and what was bought in it.
     */
    public void userLogout() {
        mAccessToken = "";
        xCloudId = "";
        successfulPaymentCategoryIdList = new HashSet<>();
        buyPlanInitialized = false;
        buyCookiesData = "";
    }

    public void removeBillingSDK() {
        billingEventHandler = null;
        billingSDKOpenViaSupportSDK = false;
    }

    public CommonBillingHandler getBillingEventHandler() {
        return billingEventHandler;
    }

    public void setBillingSDKEvents(CommonBillingHandler handler) {
        this.billingEventHandler = handler;
    }

    public BillingRedisCacheData getBillingRedisCacheData() {
        return billingRedisCacheData;
    }

    public void setBillingRedisCacheData(BillingRedisCacheData billingRedisCacheData) {
        this.billingRedisCacheData = billingRedisCacheData;
    }

    public void setOptimizelyInstance(OptimizelyClient optimizelyClient) {
        this.optimizelyClient = optimizelyClient;
    }

    public boolean isBillingSDKOpenViaSupportSDK() {
        return billingSDKOpenViaSupportSDK;
    }

    public void setBillingSDKOpenViaSupportSDK(boolean openViaSupportSDK) {
        this.billingSDKOpenViaSupportSDK = openViaSupportSDK;
    }

    public boolean isBuyPlanInitialized() {
        return buyPlanInitialized;
    }

    public void setBuyPlanInitialized(boolean buyPlanInitialized) {
        this.buyPlanInitialized = buyPlanInitialized;
    }

    public String getBuyCookiesData() {
        return buyCookiesData;
    }

    public void setBuyCookiesData(String buyCookiesData) {
        this.buyCookiesData = buyCookiesData;
    }

    public HashSet<String> getSuccessfulPaymentCategoryIdList() {
        return successfulPaymentCategoryIdList;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppNameContext() {
        return appNameContext;
    }

    public String getOneCloudAPIKey() {
        return oneCloudAPIKey;
    }

    public Boolean getEnableAPILogs() {
        return enableAPILogs;
    }

    public String getmBillingWebURL() {
        return mBillingWebURL;
    }

    public String getmLocale() {
        return mLocale;
    }

    public String getmAccessToken() {
        return mAccessToken;
    }

    public String getxCloudId() {
        return xCloudId;
    }

    public TransitionTrackerBilling getTransitionTracker() {
        return transitionTracker;
    }

    /**
     * The billing cloud sits behind the same firewall as the account cloud; no token is issued in
     * this build (see the account SDK's AwsWaf).
     */
    public boolean shouldUseAwsWaf() {
        return false;
    }

    public String getAwsWafToken() {
        return null;
    }
}
