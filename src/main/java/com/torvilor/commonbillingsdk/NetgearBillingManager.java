/*
 * Keeps, in one process-wide instance, the settings and session that the billing screens read back
 * through its getters. initBillingSDK stores cloud URLs, keys, the log switch, locale and tracker,
 * and startBillingSDK stores the per-session token, user, device, category and promo values. The
 * host app's CommonBillingHandler, set with setBillingSDKEvents, is the only way back to the host;
 * startBillingSDK, purchaseSubscription and BillingSDKGlassboxManager each check it for null
 * before use. The three network methods get a Retrofit service from RetrofitBaseApi for the stored
 * billing base URL and a stored key, and report to a RestController.MethodsCallback on success,
 * HTTP error or transport failure. initBillingSDK has to run first, since until then the URL and
 * key fields are empty strings.
 */
package com.torvilor.commonbillingsdk;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;
import com.torvilor.commonbillingsdk.model.AutoRenewAppliedDiscountResponseModel;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;
import com.torvilor.commonbillingsdk.restcontroller.RestController;
import com.torvilor.commonbillingsdk.restcontroller.RetrofitBaseApi;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;

/**
 * Entry point of the billing SDK: the settings the host app hands over (cloud URLs, keys, user,
 * device) and the start of the billing screens. No store is connected in this build, so no
 * purchase is ever made: starting the billing screens answers with an error and the set of paid
 * categories stays empty (unless the host asks for its own subscription page, see startBillingSDK).
 */
public class NetgearBillingManager {
    /** Error code sent to onBillingStartCallback when no purchase can be made. */
    public static final String BILLING_UNAVAILABLE_CODE = "1030";

    /**
     * Created on the first getInstance call and kept for the life of the process; every screen and
     * helper reads the same settings through it.
     */
    private static NetgearBillingManager instance;

    private Context appContext;
    /**
     * URL and key fields start as empty strings, not null, so getters return "" before
     * initBillingSDK; initBillingSDK then stores whatever it is given, null included.
     */
    private String billingBaseUrl = "";
    private String oneCloudBaseUrl = "";
    private String oneCloudAPIKey = "";
    private String mBillingWebURL = "";
    private String appNameContext = "";
    private String paymentsUrl = "";
    private String paymentsApiKey = "";
    /**
     * Boxed: BillingUtils.showLog unboxes it for every debug log, so initBillingSDK must not be
     * given null here.
     */
    private Boolean enableAPILogs = false;
    private String mLocale = "en";
    private String appVersion = "";
    private TransitionTrackerBilling transitionTracker;
    private String shapeBuildEnvironment = "";
    private CommonBillingHandler billingEventHandler;
    /**
     * Starts as an empty model, so getBillingRedisCacheData returns an object until a caller sets
     * null.
     */
    private BillingRedisCacheData billingRedisCacheData = new BillingRedisCacheData();
    private OptimizelyClient optimizelyClient;
    private boolean billingSDKOpenViaSupportSDK = false;
    private boolean buyPlanInitialized = false;
    private String buyCookiesData = "";
    private int proSupportStatus;
    private String proSupportAppId;
    /**
     * Refilled from scratch by each setSupportedPlanType call.
     */
    private final HashSet<String> supportedPlanTypes = new HashSet<>();
    /**
     * Grows only through setSuccessfulPaymentCategoryIdList; as a set it stores a repeated
     * category id once.
     */
    private HashSet<String> successfulPaymentCategoryIdList = new HashSet<>();
    private String mAccessToken = "";
    private String xCloudId = "";
    private String mCategoryId = "";
    private String deviceSerialNo = "";
    private String mPromoCode = "";
    private String monthly_promo = "";
    private Boolean expiry_banner = false;
    private boolean showSubscriptionOffers = false;
    /**
     * Sent to the plans page as the text "true" or "false" by getCostcoData.
     */
    private boolean costcoFlow = false;
    private String defaultFlow = "";

    /**
     * Events the billing screens send to the app that hosts them.
     */
    public interface CommonBillingHandler {
        /**
         * purchaseSubscription calls it with BILLING_UNAVAILABLE_CODE, a fixed message and the
         * live set of paid category ids.
         */
        void onFinishBillingScreen(String contracts, String email, HashSet<String> nodeIds);

        void onBillingInvalidTokenCallback();

        /**
         * Receives every event BillingSDKGlassboxManager sends; the map holds Status and
         * Description keys, or a single Message key for web page events.
         */
        void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> data);

        void onBillingGlassBoxWebViewStarted(WebView webview);

        void onRemindMeLater(String log, String description);

        /**
         * startBillingSDK calls it only after it has reported success to its start callback.
         */
        void shouldShowARNewFlow();

        void onSuccess(String msg);

        void onError(String error);
    }

    /**
     * Outcome of initBillingSDK.
     */
    public interface BillingInitCallback {
        /**
         * initBillingSDK only calls onBillingReady, on the caller's thread, before it returns.
         */
        void onBillingReady();

        void onBillingError(String error);
    }

    /**
     * Synchronized so two threads calling it first at the same time can't create two managers
     * holding separate settings.
     */
    public static synchronized NetgearBillingManager getInstance() {
        if (instance == null) {
            instance = new NetgearBillingManager();
        }
        return instance;
    }

    /**
     * Stores each argument as given, with no checks, replacing earlier values; a second call
     * overwrites all of them, including a locale that startBillingSDK may have set since.
     */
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
        // Shared with startBillingSDK: whichever of the two ran last decides the locale the getter
        // returns.
        this.mLocale = locale;
        this.transitionTracker = transitionTracker;
        this.shapeBuildEnvironment = shapeBuildEnvironment;
        // Readiness is reported at once, since nothing here waits on the network; a null callback
        // just skips the report.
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
        // Session values are stored before either outcome, so the getters return this session's
        // token, user, device and promo values even when the start reports an error.
        this.mAccessToken = accessToken;
        this.mLocale = locale;
        this.xCloudId = userId;
        this.deviceSerialNo = deviceSerialNo;
        this.mCategoryId = categoryId;
        this.showSubscriptionOffers = showSubscriptionOffers;
        this.mPromoCode = promoCode;
        this.monthly_promo = monthlyPromo;
        this.expiry_banner = expiryBanner;
        this.costcoFlow = isCostcoFlow;
        this.defaultFlow = optimizelyConfig;
        // The host asks for its own page to manage the auto-renewing security subscription: the billing pages hand it over.
        if (Boolean.TRUE.equals(shouldShowARNewFlow) && billingEventHandler != null) {
            // This branch runs only when shouldShowARNewFlow is TRUE and a handler is set; null or
            // false, or no handler, falls through to the error below. The start callback hears
            // success before the handler is told.
            if (callback != null) {
                callback.onStartBillingSDKSuccess();
            }
            billingEventHandler.shouldShowARNewFlow();
            // Returning here keeps the error below from also reaching the callback.
            return;
        }
        if (callback != null) {
            callback.onStartBillingSDKError(BILLING_UNAVAILABLE_CODE, "Purchases are not available.");
        }
    }

    public void setSupportedPlanType(boolean isSplusEnabled, boolean isWebsafeEnabled, boolean isBackupEnabled,
                                     boolean isSecurityEnabled, boolean isPremierEnabled, boolean isShieldEnabled) {
        // Cleared first, so a type enabled in an earlier call and now false is dropped; for
        // example (true, false, false, true, false, false) leaves {splus, security}.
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
        // Replaced by a new set, not cleared, so a set a caller got earlier from
        // getSuccessfulPaymentCategoryIdList keeps its ids.
        successfulPaymentCategoryIdList = new HashSet<>();
        buyPlanInitialized = false;
        buyCookiesData = "";
    }

    public void removeBillingSDK() {
        // Without a handler, analytics events, purchaseSubscription's report and startBillingSDK's
        // own-page branch are skipped until setBillingSDKEvents runs again; settings and session
        // values stay.
        billingEventHandler = null;
        billingSDKOpenViaSupportSDK = false;
    }

    public CommonBillingHandler getBillingEventHandler() {
        return billingEventHandler;
    }

    public void setBillingSDKEvents(CommonBillingHandler handler) {
        // Replaces any earlier handler; only one is kept.
        this.billingEventHandler = handler;
    }

    public BillingRedisCacheData getBillingRedisCacheData() {
        return billingRedisCacheData;
    }

    public void setBillingRedisCacheData(BillingRedisCacheData billingRedisCacheData) {
        // Null is accepted, after which getBillingRedisCacheData returns null.
        this.billingRedisCacheData = billingRedisCacheData;
    }

    public void setOptimizelyInstance(OptimizelyClient optimizelyClient) {
        this.optimizelyClient = optimizelyClient;
    }

    public OptimizelyClient getOptimizelyClient() {
        return optimizelyClient;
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
        // Returns the live set, not a copy: what a caller adds or removes changes what
        // purchaseSubscription later sends to the handler.
        return successfulPaymentCategoryIdList;
    }

    /**
     * The plans page reported a finished payment for this category.
     */
    public void setSuccessfulPaymentCategoryIdList(String categoryId) {
        // Null ids are ignored.
        if (categoryId != null) {
            successfulPaymentCategoryIdList.add(categoryId);
        }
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

    /**
     * The plans page asked to buy a plan. No store is connected in this build, so nothing is
     * bought: the host app is told the billing screen closed without a purchase.
     */
    public void purchaseSubscription(Activity activity, com.torvilor.commonbillingsdk.model.BillingPlanDataModel plan) {
        if (billingEventHandler != null) {
            // The set sent holds only ids recorded earlier through
            // setSuccessfulPaymentCategoryIdList; nothing here adds to it.
            billingEventHandler.onFinishBillingScreen(BILLING_UNAVAILABLE_CODE, "Purchases are not available.", successfulPaymentCategoryIdList);
        }
        // Skipped for a null or already finishing activity, so a repeated call doesn't finish it
        // twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public String getDeviceSerialNo() {
        return deviceSerialNo;
    }

    public String getmPromoCode() {
        return mPromoCode;
    }

    public String getMonthly_promo() {
        return monthly_promo;
    }

    public Boolean getExpiry_banner() {
        return expiry_banner;
    }

    public boolean isShowSubscriptionOffers() {
        return showSubscriptionOffers;
    }

    /**
     * Whether the billing screens were opened from the retail partner's flow, for the plans page.
     */
    public String getCostcoData() {
        // String.valueOf turns true into "true": the page gets text, not a boolean.
        return String.valueOf(costcoFlow);
    }

    public String getDefaultFlow() {
        return defaultFlow;
    }

    /**
     * Version of the account SDK the billing pages are opened from.
     */
    public String getCamVersion() {
        return appVersion;
    }

    /**
     * Checks that the billing cloud answers before a purchase page is opened; the event name is
     * logged with the outcome.
     */
    public void BLSDKCheckOCAPIReachability(RestController.MethodsCallback<Response<ResponseBody>> callback, String eventName) {
        // Sends with oneCloudAPIKey; the outcome is logged as an analytics event before the
        // callback runs, so the host's handler sees it first. The callback is called without a
        // null check, so it must be set.
        RetrofitBaseApi.getInstance(billingBaseUrl, oneCloudAPIKey, billingBaseUrl).create(RestController.CheckOCAPIIfReachable.class)
                .checkIfInternetIsAvailable().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any 2xx status counts as reachable; for example a 503 logs Failure with
                        // description "503" and goes to onError with that code and the reason
                        // phrase.
                        if (response.isSuccessful()) {
                            BillingSDKGlassboxManager.getInstance().addAppEvent(eventName, "Success", "");
                            callback.success(response);
                        } else {
                            BillingSDKGlassboxManager.getInstance().addAppEvent(eventName, "Failure", String.valueOf(response.code()));
                            callback.onError(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures such as no connection or a timeout land here; a null
                        // t.getMessage() goes into the event map as null.
                        BillingSDKGlassboxManager.getInstance().addAppEvent(eventName, "Failure", t.getMessage());
                        callback.failure(t);
                    }
                });
    }

    /**
     * Turns the auto-renewal of one contract on or off at the billing cloud.
     */
    public void updateAutoRenewStatusForContract(String accessToken, String contractId, String suppressionId, String source,
                                                 String autoRenewFlag, RestController.MethodsCallback<? super BillingUpdateAutoRenewContractModel> callback) {
        // Sends with paymentsApiKey, unlike the reachability check, which uses oneCloudAPIKey.
        RetrofitBaseApi.getInstance(billingBaseUrl, paymentsApiKey, billingBaseUrl).create(RestController.UpdateAutoRenewContract.class)
                .updateAutoRenew(accessToken, contractId, suppressionId, source, autoRenewFlag)
                .enqueue(new Callback<BillingUpdateAutoRenewContractModel>() {
                    @Override
                    public void onResponse(Call<BillingUpdateAutoRenewContractModel> call, Response<BillingUpdateAutoRenewContractModel> response) {
                        // Success is judged by a non-null body, not by the status: Retrofit gives
                        // no body for a non-2xx status, and a 2xx with no content, such as 204,
                        // also goes to onError.
                        if (response.body() != null) {
                            callback.success(response.body());
                        } else {
                            // Starts from the HTTP reason phrase and swaps in the raw error body
                            // when there is one; for example a 400 with a JSON error body passes
                            // that JSON text as the detail.
                            String detail = response.message();
                            try {
                                if (response.errorBody() != null) {
                                    // string() reads the whole body and closes it, so it can be
                                    // read only once.
                                    detail = response.errorBody().string();
                                }
                            } catch (IOException e) {
                                // If reading fails, the reason phrase is kept and onError still
                                // runs.
                                e.printStackTrace();
                            }
                            callback.onError(String.valueOf(response.code()), detail);
                        }
                    }

                    @Override
                    public void onFailure(Call<BillingUpdateAutoRenewContractModel> call, Throwable t) {
                        callback.failure(t);
                    }
                });
    }

    /**
     * Applies a renewal discount code to the plan at the billing cloud.
     */
    public void updateRenewDiscount(String accessToken, String couponCode, String planInstanceId,
                                    RestController.MethodsCallback<? super AutoRenewAppliedDiscountResponseModel> callback) {
        // Same key, success rule and error detail as updateAutoRenewStatusForContract; only the
        // request and the model differ.
        RetrofitBaseApi.getInstance(billingBaseUrl, paymentsApiKey, billingBaseUrl).create(RestController.UpdateRenewDiscount.class)
                .updateRenewDiscount(accessToken, couponCode, planInstanceId)
                .enqueue(new Callback<AutoRenewAppliedDiscountResponseModel>() {
                    @Override
                    public void onResponse(Call<AutoRenewAppliedDiscountResponseModel> call, Response<AutoRenewAppliedDiscountResponseModel> response) {
                        if (response.body() != null) {
                            callback.success(response.body());
                        } else {
                            String detail = response.message();
                            try {
                                if (response.errorBody() != null) {
                                    detail = response.errorBody().string();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            callback.onError(String.valueOf(response.code()), detail);
                        }
                    }

                    @Override
                    public void onFailure(Call<AutoRenewAppliedDiscountResponseModel> call, Throwable t) {
                        callback.failure(t);
                    }
                });
    }
}
