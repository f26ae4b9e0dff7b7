/*
 * Hosts a WebView for the subscription plans page. It builds the page's start URL from the billing
 * manager singleton's state and turns messages the page posts through a JavaScript bridge into
 * purchases, analytics events, host callbacks and navigation. onCreateView reads the arguments,
 * sets cookies, configures the WebView and bridge, and then calls loadPlans, which starts a
 * 30-second reload watchdog and loads the URL; these steps must run in that order. Load health is
 * shared by the timer thread, the bridge thread and MyWebClient through isPageLoadedSuccessfully,
 * count and errorRetryCount, which decide whether to reload or show the one alert held in builder.
 * Leaving the screen either pops the back stack through goBack or reports a result code to the
 * billing event handler and finishes the activity.
 */
package com.torvilor.commonbillingsdk.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Errors;
import com.torvilor.commonbillingsdk.model.BillingConditionalActionReqPlan;
import com.torvilor.commonbillingsdk.model.BillingPlanDataModel;
import com.torvilor.commonbillingsdk.optimizely.BillingOptimizelyManager;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created through newInstance so that selectedType and fromBuyNowOption arrive in the argument
 * bundle; the host activity may implement CardScanningHandler to serve card-scan requests sent by
 * the page.
 */
public class WebSubscriptionPlansFragment extends Fragment implements Billing_Error_Codes, Billing_Errors {

    private static final String TAG = WebSubscriptionPlansFragment.class.getSimpleName();
    private View mView = null;
    private WebView webView = null;
    /**
     * Reloads the WebView and is posted to a Handler by reloadPlansAndStartProgress. The lambda
     * reads the webView field when it runs, so it must not run before initViews has set that
     * field.
     */
    Runnable mWebViewLoading = () -> webView.reload();
    private ProgressHudManager mProgressHudManager = null;
    /**
     * Repeating reload watchdog started by monitorWebPageLoading; cancelTimerToReloadWebView
     * cancels it and resets the field to null.
     */
    private Timer mTimer;
    /**
     * URL starts as the manager's base web URL, and loadPlans appends its query to it. MyWebClient
     * overwrites it with each URL it navigates to or finishes, so afterwards it holds the last
     * page URL. selectedType picks the product branch in loadPlans.
     */
    private String URL = "", selectedType = "";
    /**
     * Number of watchdog reloads done so far, read and written on the timer thread; the card_scan
     * message resets it to 0, which gives the watchdog fresh reloads.
     */
    private int count = 0;
    /**
     * Manager singleton set in initViews; most branches below consult its isShowSubscriptionOffers
     * and isBillingSDKOpenViaSupportSDK flags to choose between finishing the activity and popping
     * back.
     */
    private NetgearBillingManager commonBillingProcessor;
    /**
     * Holds whichever alert is current and is shared by noInternetDialog and showErrorDialog, so
     * opening one first dismisses the other.
     */
    private Dialog builder;
    /**
     * isFromWebPageRequest arms goBackFromWebPage for a single pop and is cleared after it.
     * fromBuyNowOption chooses how far removeAndBackStack pops; initViews overwrites this true
     * default from the arguments.
     */
    private boolean isFromWebPageRequest, fromBuyNowOption = true;
    private CardScanningHandler mCardScanningHandler;
    /**
     * Full first URL built by loadPlans; onPageFinished compares each finished URL against it to
     * tell the initial page from a page the flow moved on to.
     */
    private String POST_URL = "";
    /**
     * Set false whenever a load starts, is overridden or fails, and true once onPageFinished runs;
     * the watchdog and reloadPlansAndStartProgress both retry only while it is false.
     */
    private boolean isPageLoadedSuccessfully = false;
    /**
     * Error-retry stage. Values 0 to 2 allow a reload, 3 shows the error dialog once and moves to
     * 4, and 4 or more ignores further errors. onReceivedError jumps straight to 3 for a lost
     * connection, and onPageFinished sets 4 once a URL other than POST_URL finishes.
     */
    private int errorRetryCount = 0;
    /**
     * Only chooses which failure message is logged when the retry stages end in the error dialog.
     */
    private boolean userAbortedConnection = false;
    /**
     * Screen key passed to the transition tracker in onPageFinished; loadPlans replaces it for
     * most product types, and one product branch keeps this default.
     */
    private String screenName = "Screen_BillingSubscriptionDetails";


    /**
     * The key written here for the buy-now flag must match the one initViews reads back, spelling
     * included. The type is compared with equalsIgnoreCase in loadPlans, so callers must pass a
     * non-null type.
     */
    public static WebSubscriptionPlansFragment newInstance(String type, boolean fromBuyNowOption) {
        BillingUtils.printLog(TAG, "newInstance: selectedType = " + type + " fromBuyNowOption = " + fromBuyNowOption);
        WebSubscriptionPlansFragment fragment = new WebSubscriptionPlansFragment();
        Bundle args = new Bundle();
        args.putString("selectedType", type);
        args.putBoolean("fromByNowOption", fromBuyNowOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.bil_web_page_layout, container, false);
        BillingUtils.printLog(TAG, "onCreateView");
        // Dismisses any progress overlay left over from the previous screen; loadPlans shows a
        // fresh one.
        ProgressHudManager.getInstance().dismissProgressHud();
        // initViews must run first. It sets webView, the manager, the progress manager, URL and
        // the argument values that the next two calls read, and it installs the cookies before the
        // first request goes out.
        initViews();
        initWebviewSettings();
        loadPlans();
        return mView;
    }

    /**
     * This method actually will called from js of web app.
     */
    private void setBuyPlanData() {
        BillingUtils.printLog(TAG, "setBuyPlanData");
        // Sends nothing when the manager has no buy data. Otherwise it wraps the data as a
        // single-quoted argument of the page's buyPlanData function and runs it through a
        // javascript: URL. The bridge calls this off the main thread, so the load is posted to the
        // UI thread, and webView is checked again there because the view may be gone by then.
        if (!TextUtils.isEmpty(commonBillingProcessor.getBuyCookiesData())) {
            final String PLAN_DATA = "javascript:buyPlanData('" + commonBillingProcessor.getBuyCookiesData() + "')";
            requireActivity().runOnUiThread(() -> {
                BillingUtils.showLog("Sending data--->>" + PLAN_DATA);
                if (webView != null)
                    webView.loadUrl(PLAN_DATA);
            });
        }
    }


    /**
     * This method actually will called from js of web app to send the data to web page.
     */
    public void setCostcoData() {
        BillingUtils.printLog(TAG, "setCostcoData");
        // Uses the same javascript: URL technique as setBuyPlanData but calls the page's card-data
        // function, and it has no empty check, so the value is always pushed.
        final String PLAN_DATA = "javascript:costcoData('" + commonBillingProcessor.getCostcoData() + "')";
        requireActivity().runOnUiThread(() -> {
            BillingUtils.showLog("Sending data--->>" + PLAN_DATA);
            if (webView != null)
                webView.loadUrl(PLAN_DATA);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The handler is kept only when the host activity implements CardScanningHandler;
        // otherwise mCardScanningHandler stays null and card_scan messages from the page are
        // ignored.
        if (context instanceof WebSubscriptionPlansFragment.CardScanningHandler) {
            mCardScanningHandler = (WebSubscriptionPlansFragment.CardScanningHandler) context;
        }
    }

    /**
     * Pops the back stack when the web page requested to go back.
     */
    public void goBackFromWebPage() {
        BillingUtils.printLog(TAG, "goBackFromWebPage");
        // Pops only once per arming. Callers set isFromWebPageRequest to true just before goBack
        // and it is cleared here, so a call that was not armed only logs.
        if (isFromWebPageRequest) {
            removeAndBackStack();
            isFromWebPageRequest = false;
        } else {
            BillingUtils.printLog(TAG, "goBackFromWebPage: isFromWebPageRequest is false");
        }
    }

    private void removeAndBackStack() {
        BillingUtils.printLog(TAG, "removeAndBackStack");
        // With fromBuyNowOption set, this pops every entry but the bottom one: for 3 entries the
        // loop runs for i = 0 and 1, queuing two pops and leaving the first entry. Otherwise a
        // single pop removes just this screen.
        if (fromBuyNowOption) {
            int count = getFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                for (int i = 0; i < count - 1; i++) {
                    getFragmentManager().popBackStack();
                }
            }
        } else {
            if (getActivity() != null && getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    private void initViews() {
        BillingUtils.printLog(TAG, "initViews");
        webView = mView.findViewById(R.id.mBillingWebView);
        commonBillingProcessor = NetgearBillingManager.getInstance();
        mProgressHudManager = ProgressHudManager.getInstance();
        // Base URL for loadPlans; it is read here before any navigation overwrites the field.
        URL = commonBillingProcessor.getmBillingWebURL();

        // When arguments are present, a missing flag key reads as false and replaces the field's
        // true default.
        if (getArguments() != null) {
            selectedType = getArguments().getString("selectedType");
            fromBuyNowOption = getArguments().getBoolean("fromByNowOption");
        }
        setWebViewCookies();
    }

    private void setWebViewCookies() {
        BillingUtils.printLog(TAG, "setWebViewCookies");
        try {
            // The legacy CookieSyncManager must be created before getInstance is used. The cookies
            // set below carry the manager's access token and cloud id values and are in place
            // before loadPlans issues the first load. Any failure is only logged, so the page may
            // then load without them.
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().startSync();
            // Accepts third-party cookies for this WebView, so pages it loads from other domains
            // can keep their cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

            CookieManager.getInstance().setCookie(".vendor.example", "access_token=" + commonBillingProcessor.getmAccessToken());

            CookieManager.getInstance().setCookie(".vendor.example", "uxd=" + commonBillingProcessor.getxCloudId());

            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            BillingUtils.printErrorLog(TAG, "setWebViewCookies: Exception " + e.getMessage());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebviewSettings() {
        BillingUtils.printLog(TAG, "initWebviewSettings");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be enabled for the bridge added below and for the javascript: URLs that
        // push data into the page; DOM storage is enabled for the page's own storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // scales it to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Hands the configured WebView to the host's analytics callback before the bridge is
        // attached and before any page loads; it is skipped when no handler is registered.
        startCapturingWebViewOnGlassbox();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Registers the bridge object under the name ok, so the page calls
        // ok.performClick(message). WebView runs such calls on a background thread, not the UI
        // thread, which is why UI work inside is posted with runOnUiThread or goBack.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String plan) {
                BillingUtils.printLog(TAG, "initWebviewSettings: -------Plan-----------" + plan);
                // Null or empty messages are ignored. Exact keywords are matched first, ignoring
                // case, and then substring keywords in the order written, so a message containing
                // several keywords takes the first branch it matches. Anything else is treated as
                // URL-encoded JSON.
                if (plan != null && !plan.equalsIgnoreCase("")) {
                    String decodedPlan = "";
                    if (plan.equalsIgnoreCase("maintenance_back")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK Down for maintenance.", "Started", null);
                        // In the offers flow the result goes to the host handler with code 1024
                        // and the activity closes; without a handler nothing happens. In the
                        // add-ons flow the screen pops back inside the activity instead.
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            if (commonBillingProcessor.getBillingEventHandler() != null) {
                                commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1024",
                                        "Sorry we are down for schedule maintenance right now.", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                                if (getActivity() != null && !getActivity().isFinishing())
                                    getActivity().finish();
                            }
                        } else {
                            isFromWebPageRequest = true;
                            goBack();
                        }
                    } else if (plan.equalsIgnoreCase("back")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-User not interested in offers", "Started", null);
                        // Same split as the maintenance case: the offers flow reports code 1016
                        // through a present handler and finishes the activity, while the add-ons
                        // flow only logs and pops back.
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            // Handling callbacks for not interested in offers.
                            if (commonBillingProcessor.getBillingEventHandler() != null) {
                                if (plan.equalsIgnoreCase("remindMeLater")) {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                            "Failure", "User remind me later in see-offers");
                                    commonBillingProcessor.getBillingEventHandler().onRemindMeLater("1025", "Remind Me Later.");
                                } else {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                            "Failure", "User not interested in see offers");
                                    commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1016",
                                            "Closing billing SDK.", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                                }
                                if (getActivity() != null && !getActivity().isFinishing())
                                    getActivity().finish();
                            }
                        } else {
                            if (plan.equalsIgnoreCase("remindMeLater")) {
                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                        "Failure", "User remind me later in Add-Ons");
                            } else {
                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                        "Failure", "User was not interested in Add-Ons");
                            }
                            isFromWebPageRequest = true;
                            goBack();
                        }
                    } else if (plan.equalsIgnoreCase("COSTCO_CC_back_press")) {
                        // Both steps can run here. The offers/add-ons split first finishes the
                        // activity or pops back, and then a present handler still receives code
                        // 1027, with the activity finished if it is not already finishing.
                        BillingSDKGlassboxManager.getInstance().addAppEvent("EVENT_CostcoCreditCard_Home_NotInterested", "Started", null);
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            if (getActivity() != null && !getActivity().isFinishing())
                                getActivity().finish();
                        } else {
                            isFromWebPageRequest = true;
                            goBack();
                        }
                        // Handling costco back-press callbacks.
                        if (commonBillingProcessor.getBillingEventHandler() != null) {
                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1027",
                                    "COSTCO_CC_back_press", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                            if (getActivity() != null && !getActivity().isFinishing())
                                getActivity().finish();
                        }
                    } else if (plan.equalsIgnoreCase("finish_setup")) {
                        // In the add-ons flow the current category id goes to
                        // setSuccessfulPaymentCategoryIdList before
                        // getSuccessfulPaymentCategoryIdList is read for the 1017 callback below.
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                    "Success", "");
                        } else {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow", "Success", "");
                            NetgearBillingManager.getInstance().setSuccessfulPaymentCategoryIdList(commonBillingProcessor.getmCategoryId());
                        }
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-WebView Payment Successful", "Success", null);
                        if (commonBillingProcessor.isShowSubscriptionOffers() || commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                            BillingUtils.showLog(TAG, "commonBillingProcessor.isShowSubscriptionOffers() : " + commonBillingProcessor.isShowSubscriptionOffers()
                                    + "  OR " + "commonBillingProcessor.isBillingSDKOpenViaSupportSDK(): " + commonBillingProcessor.isBillingSDKOpenViaSupportSDK());
                        } else {
                            // These flags only arm a later goBackFromWebPage for a full pop; this
                            // branch itself leaves the screen only by finishing the activity
                            // through a present handler.
                            isFromWebPageRequest = true;
                            fromBuyNowOption = true;
                        }
                        // Handling success case
                        if (commonBillingProcessor.getBillingEventHandler() != null) {
                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen
                                    ("1017", "Contract purchased successfully.", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                            if (getActivity() != null && !getActivity().isFinishing())
                                getActivity().finish();
                        }
                    } else if (plan.equalsIgnoreCase("COSTCO_CC_Setup_OK")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("COSTCO_CC_Setup_OK", "Success", "");
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                    "Success", "");
                        } else {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow", "Success", "");
                            NetgearBillingManager.getInstance().setSuccessfulPaymentCategoryIdList(commonBillingProcessor.getmCategoryId());
                        }
                        BillingSDKGlassboxManager.getInstance().addAppEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Success", "Success", null);
                        // When not in the offers flow and not opened via the support SDK, the
                        // screen pops back to the bottom entry with no handler callback; otherwise
                        // a present handler gets code 1026 and the activity finishes.
                        if (!commonBillingProcessor.isShowSubscriptionOffers() && !commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                            isFromWebPageRequest = true;
                            fromBuyNowOption = true;
                            goBack();
                        } else if (commonBillingProcessor.getBillingEventHandler() != null) {
                            // Handling callbacks for costco success.
                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1026",
                                    "EVENT_CostcoCreditCard_BSDK_CreditCard_Success", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                            if (getActivity() != null && !getActivity().isFinishing())
                                getActivity().finish();
                        }
                    } else if (plan.equalsIgnoreCase("card_scan")) {
                        // Resets the watchdog counter so the page gets fresh reloads while the
                        // host handles the scan; nothing happens when no handler was attached.
                        if (mCardScanningHandler != null) {
                            count = 0;
                            mCardScanningHandler.onCardScanCallback();
                        }
                    } else if (plan.contains("customGlassboxEvent")) {
                        // The whole raw message is handed over, and the analytics manager does the
                        // parsing.
                        BillingSDKGlassboxManager.getInstance().addAppGlassboxEventsForWeb(plan);
                    } else if (plan.contains("buyplanStart")) {
                        // Pushes buy data to the page and then drops the progress overlay; the
                        // watchdog timer is not touched.
                        setBuyPlanData();
                        stopWebPageLoading();
                    } else if (plan.contains("costcoData")) {
                        setCostcoData();
                        BillingSDKGlassboxManager.getInstance().addAppEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Viewed",
                                "Success", "");
                    } else if (plan.contains("customGOptimizelyEvent")) {
                        try {
                            // Expects a JSON object of the form
                            // {"customGOptimizelyEvent":{"eventName":...}}. A malformed message is
                            // only printed, and no event is tracked.
                            JSONObject jsonObject = new JSONObject(plan);
                            String eventName = jsonObject.getJSONObject("customGOptimizelyEvent").getString("eventName");
                            trackOptimizelyEvent(eventName);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Viewed")) {
                        // Each of these branches forwards a fixed event name whenever the message
                        // merely contains that name.
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Viewed");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Activate")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Activate");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Failed")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Failed");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Success")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Success");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Back")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Back");
                    } else {
                        try {
                            // URLDecoder also turns '+' into spaces. If decoding throws,
                            // decodedPlan stays empty and is parsed as such.
                            decodedPlan = URLDecoder.decode(plan, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        BillingUtils.showLog("------decodedPlan-------" + decodedPlan);
                        Gson gson = new Gson();
                        // The same JSON is parsed into two models: the plan model for purchase and
                        // error messages, and the conditional-action model for a redirect URL. A
                        // message with a non-null message type always takes the first path, so its
                        // redirect URL is not used.
                        BillingPlanDataModel model = gson.fromJson(decodedPlan, BillingPlanDataModel.class);
                        BillingConditionalActionReqPlan model1 = gson.fromJson(decodedPlan, BillingConditionalActionReqPlan.class);

                        if (model != null && model.getMessage() != null && model.getMessage().getType() != null) {
                            if (model.getMessage().getType().equalsIgnoreCase("plan_info")
                                    && model.getMessage().getData() != null) {
                                // Starts the purchase with the parsed plan; the purchase itself is
                                // left to the manager.
                                commonBillingProcessor.purchaseSubscription(getActivity(), model);
                            } else if (model.getMessage().getType().equalsIgnoreCase("error_webview")) {
                                if (commonBillingProcessor.isShowSubscriptionOffers()) {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                            "Failure", "Unable to process your payment.");
                                } else {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                            "Failure", "Unable to process your payment.");
                                }
                                // When not in the offers flow and not opened via the support SDK,
                                // a payment error just pops back to the bottom entry. Otherwise
                                // the handler gets code 1018 with the page's error text when one
                                // is given, else a fixed text, and the activity closes.
                                if (!commonBillingProcessor.isShowSubscriptionOffers() && !commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                                    isFromWebPageRequest = true;
                                    fromBuyNowOption = true;
                                    goBack();
                                } else if (commonBillingProcessor.getBillingEventHandler() != null) {
                                    // Handling payment failed callbacks.
                                    if (model.getMessage().getData() != null && model.getMessage().getData().getError_msg() != null)
                                        commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1018",
                                                model.getMessage().getData().getError_msg(), NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                                    else
                                        commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1018",
                                                "Unable to process your payment.", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                                    if (getActivity() != null && !getActivity().isFinishing())
                                        getActivity().finish();
                                }
                            }
                        } else if (BillingUtils.isNetworkAvailable(getActivity())) {
                            if (model1 != null && model1.getRedirectUrl() != null && !model1.getRedirectUrl().isEmpty()) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(model1.getRedirectUrl()));
                                startActivity(intent);
                            }
                        } else {
                            noInternetDialog();
                        }
                    }
                }
            }
        }, "ok");
    }

    private void stopWebPageLoading() {
        // Only dismisses the progress overlay; it neither stops the WebView nor cancels the
        // watchdog timer.
        BillingUtils.printLog(TAG, "stopWebPageLoading");
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProgressHudManager != null) {
                mProgressHudManager.dismissProgressHud();
            }
        }
    }

    private void startCapturingWebViewOnGlassbox() {
        if (NetgearBillingManager.getInstance().getBillingEventHandler() != null && webView != null) {
            NetgearBillingManager.getInstance().getBillingEventHandler().onBillingGlassBoxWebViewStarted(webView);
        }
    }

    private void noInternetDialog() {
        BillingUtils.printLog(TAG, "noInternetDialog");
        try {
            // Any alert already showing is dismissed first, so at most the one held in builder is
            // visible. Pressing OK only dismisses it and leaves the page as it is.
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                builder = new Dialog(getActivity());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setMessage(getActivity().getString(R.string.bil_unable_to_load))
                        .setCancelable(false)
                        .setPositiveButton(R.string.billing_ok, (dialog, id) -> {
                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                        });
                builder = builder1.create();
            }
            if (getActivity() != null) builder.show();
        } catch (Exception e) {
            BillingUtils.printErrorLog(TAG, "noInternetDialog: Exception " + e.getMessage());
        }
    }

    private void goBack() {
        // goBack is called from the bridge thread and from dialog buttons, so the pop is posted to
        // the UI thread; nothing happens once the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            BillingUtils.printLog(TAG, "goBack");
            getActivity().runOnUiThread(this::goBackFromWebPage);
        }
    }

    public void cardScanningData(String plan) {
        // Loads a URL or javascript: string supplied by the host into the page; the call is
        // ignored when the view is gone.
        BillingUtils.showLog(plan);
        if (webView != null)
            webView.loadUrl(plan);
    }

    public void paymentStatusData(String data) {
        // Unlike cardScanningData this does not check webView, so it must only be called after
        // onCreateView.
        webView.loadUrl(data);
    }

    /**
     * @apiNote : This method will load the respective webpage as per user selection
     */
    public void loadPlans() {
        BillingUtils.printLog(TAG, "loadPlans");
        // The watchdog starts before the first load so that a page which never finishes gets
        // reloaded; its first tick comes after 30 seconds.
        monitorWebPageLoading();
        mProgressHudManager.showProgressHud(getActivity(), "");
        BillingUtils.printLog(TAG, "loadPlans: WebView---Starting the timeout loader for max 90 seconds---");
        String parent = "";
        // selectedType must be non-null here. Each known product type stores its category id from
        // the manager's cached data in preferences and sets screenName; an unknown type stores
        // nothing and keeps the default screen name.
        if (selectedType.equalsIgnoreCase("Armor")) {
            String billing_categoryIdArmor = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_armor_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(billing_categoryIdArmor);
            screenName = "Screen_BillingSubscriptionSecurity";
        } else if (selectedType.equalsIgnoreCase("ProSupport")) {
            String categoryIdProSupport = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_pro_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(categoryIdProSupport);
            screenName = "Screen_BillingSubscriptionDetailsProSupport";
        } else if (selectedType.equalsIgnoreCase("SPC")) {
            String categoryIdSpcMultiSKU = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_parental_controls_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(categoryIdSpcMultiSKU);
            screenName = "Screen_BillingSubscriptionParentalControls";
        } else if (selectedType.equalsIgnoreCase("VPN")) {
            String billing_categoryIdVpn = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_categoryIdVpn());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(billing_categoryIdVpn);
            screenName = "Screen_BillingSubscriptionVPN";
        } else if (selectedType.equalsIgnoreCase("NetgearPlus")) {
            String categoryIdNetgearPlus = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_netgear_plus_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(categoryIdNetgearPlus);
        } else if (selectedType.equalsIgnoreCase("DumaOS")) {
            String categoryIdDuma = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBillingCategoryIdGamingControls());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(categoryIdDuma);
            // Only this product adds isTrialActive, which is the inverse of fromBuyNowOption:
            // false gives "&isTrialActive=true". The value already starts with '&', so it is
            // appended directly after the expiry_banner value.
            parent = "&isTrialActive=" + !fromBuyNowOption;
            screenName = "Screen_BillingSubscriptionGameBooster";
        }

        StringBuilder buffer = new StringBuilder();
        // Query values are appended exactly as returned; StringBuilder writes a null value as the
        // text null.
        buffer.append(URL).append("?").
                append("app_id").append("=").append(commonBillingProcessor.getAppNameContext()).append("&").
                append("category_id").append("=").append(commonBillingProcessor.getmCategoryId()).append("&").
                append("platform").append("=").append("Android").append("&").
                append("continue").append("=").append("https://portal.vendor.example").append("&").
                append("serialNumber").append("=").append(commonBillingProcessor.getDeviceSerialNo()).append("&")
                .append("defaultFlow").append("=").append(commonBillingProcessor.getDefaultFlow()).append("&")
                .append("page_no").append("=").append(BillingUtils.getLoadingPageNo()).append("&").
                append("lang").append("=").append(commonBillingProcessor.getmLocale()).append("&").
                append("promo_code").append("=").append(commonBillingProcessor.getmPromoCode()).append("&").
                append("monthly_promo").append("=").append(commonBillingProcessor.getMonthly_promo()).append("&").
                append("expiry_banner").append("=").append(commonBillingProcessor.getExpiry_banner()).
                append(TextUtils.isEmpty(parent) ? "" : parent).append("&").
                append("isBuyPlanInitialized").append("=").append(commonBillingProcessor.isBuyPlanInitialized()).append("&").
                append("camVersion").append("=").
                append(commonBillingProcessor.getCamVersion()).append("&").append("appVersion").
                append("=").append(commonBillingProcessor.getAppVersion());
        POST_URL = buffer.toString();
        // The client is set before loadUrl so that the first load's start, error and finish
        // callbacks reach MyWebClient.
        webView.setWebViewClient(new MyWebClient());
        BillingUtils.printLog(TAG, "loadPlans: WebView----POST_URL---- " + POST_URL);
        webView.loadUrl(POST_URL);
    }

    private void monitorWebPageLoading() {
        BillingUtils.printLog(TAG, "monitorWebPageLoading");
        // Ticks every 30 seconds after a 30-second delay, on the timer's own thread. Ticks at 30,
        // 60 and 90 seconds reload while the page is not loaded, raising count to 3; the
        // 120-second tick then cancels the timer and shows the timeout dialog. A tick that finds
        // the page loaded cancels the timer, and it shows the dialog only if count has already
        // passed 2.
        count = 0;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BillingUtils.printLog(TAG, "monitorWebPageLoading: WebView: Reloading due to 30 seconds timeout-- " + isPageLoadedSuccessfully + " and count---- " + count);
                if (!isPageLoadedSuccessfully && count <= 2) {
                    BillingUtils.printLog(TAG, "monitorWebPageLoading: WebView: Reloading due to 30 seconds timeout--");
                    count++;
                    logGlassBoxEvent("Success", "Page was not able to in first try, so reloading", 0, "mErrorDescription");
                    reloadWebPageAgain();
                } else {
                    cancelTimerToReloadWebView();
                    if (count > 2) {
                        logGlassBoxEvent("Success", "BLSDK did not loaded even after 3 retries", 0, "mErrorDescription");
                        BillingUtils.printLog(TAG, "monitorWebPageLoading: WebView: All retries crossed, so showing error pop up--");
                        showTimeOutErrorMessage();
                    }
                }
            }
        }, 30000L, 30000L);
    }


    private void cancelTimerToReloadWebView() {
        BillingUtils.printLog(TAG, "cancelTimerToReloadWebView");
        // The null check and reset let several callers cancel in any order; purge drops the
        // cancelled task from the timer's queue.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }


    private void reloadWebPageAgain() {
        BillingUtils.printLog(TAG, "reloadWebPageAgain");
        // Called from the timer thread, so the reload is posted to the UI thread, where the
        // WebView must be used; it is skipped once the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                BillingUtils.printLog(TAG, "reloadWebPageAgain reloading");
                webView.reload();
            });
        }
    }

    private void logGlassBoxEvent(String mSuccessFailureEvent, String mGlassBoxMessage, int mErrorCode, String mErrorDescription) {
        BillingUtils.printLog(TAG, "logGlassBoxEvent: mSuccessFailureEvent = " + mSuccessFailureEvent
                + " mGlassBoxMessage = " + mGlassBoxMessage + " mErrorCode = " + mErrorCode + " mErrorDescription = " + mErrorDescription);
        // The flow name follows isShowSubscriptionOffers, and the detail joins message, code and
        // description with underscores. For example, ("Started", "BLSDK Page starts loading", 0,
        // "mErrorDescription") gives the detail "BLSDK Page starts loading_0_mErrorDescription".
        if (commonBillingProcessor.isShowSubscriptionOffers()) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                    mSuccessFailureEvent, mGlassBoxMessage + "_" + mErrorCode + "_" + mErrorDescription);
        } else {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow", mSuccessFailureEvent,
                    mGlassBoxMessage + "_" + mErrorCode + "_" + mErrorDescription);
        }
    }


    private void reloadPlansAndStartProgress(int errorCode, String description) {
        BillingUtils.printLog(TAG, "reloadPlansAndStartProgress: mErrorCode = " + errorCode + " mErrorDescription = " + description);
        // new Handler() binds to the calling thread's looper; the callers here are WebViewClient
        // callbacks on the UI thread, so the reload runs there.
        Handler handler = new Handler();
        BillingUtils.printLog(TAG, "reloadPlansAndStartProgress: errorRetryCount = " + errorRetryCount + " isPageLoadedSuccessfully = " + isPageLoadedSuccessfully);
        // Worked sequence for repeated load errors: calls with errorRetryCount 0, 1 and 2 each
        // post a reload and count up. The fourth call sees 3, logs, moves to 4 and shows the error
        // dialog, and any later call only logs.
        if (errorRetryCount <= 2 && !isPageLoadedSuccessfully) {
            BillingUtils.printLog(TAG, "WebView---Retrying on error----" + errorRetryCount);
            logGlassBoxEvent("Failure", "Page loading impacting error code, Re-loading web page_Retry_Count_" + errorRetryCount, errorCode, description);
            errorRetryCount++;
            handler.post(mWebViewLoading);
        } else if (errorRetryCount == 3) {
            errorRetryCount++;
            BillingUtils.printLog(TAG, "WebView---There is something a real problem");
            // Only the log text differs between a lost connection and repeated errors; both end in
            // the same dialog.
            if (userAbortedConnection) {
                BillingUtils.printLog(TAG, "WebView---User aborted the Internet connection----");
                logGlassBoxEvent("Failure", "User aborted the internet connection", 0, "mErrorDescription");
            } else {
                BillingUtils.printErrorLog(TAG, "WebView---Page not able to load after retries----");
                logGlassBoxEvent("Failure", "Page could not be load, tries 3 times while faced error", 0, "mErrorDescription");
            }
            handler.removeCallbacks(mWebViewLoading);
            showErrorDialog(BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
        } else {
            BillingUtils.printLog(TAG, "WebView---Redundant Events are coming....");
        }
    }

    private void showTimeOutErrorMessage() {
        BillingUtils.printLog(TAG, "showTimeOutErrorMessage");
        // Runs on the timer thread. The analytics event is logged there, and the dialog is built
        // on the UI thread.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (commonBillingProcessor.isShowSubscriptionOffers()) {
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                        "Failure", BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
            } else {
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                        "Failure", BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
            }
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> showErrorDialog(BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load")));
        }
    }

    private void showErrorDialog(String mMsg) {
        BillingUtils.printLog(TAG, "showErrorDialog: mMsg = " + mMsg);
        try {
            // Replaces whatever alert builder holds. Pressing OK either reports code 1019 and
            // finishes the activity in the offers flow when a handler is present, or arms and runs
            // goBack so removeAndBackStack pops to the bottom entry.
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                builder = new Dialog(getActivity());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setMessage(mMsg)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.billing_ok), (dialog, id) -> {
                            BillingUtils.printLog(TAG, "showErrorDialog: Clicked OK");
                            if (commonBillingProcessor.isShowSubscriptionOffers()) {
                                // Added to handle the web view error case.
                                if (commonBillingProcessor.getBillingEventHandler() != null) {
                                    commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1019",
                                            "Unable to load webview.", NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
                                    if (getActivity() != null && !getActivity().isFinishing())
                                        getActivity().finish();
                                }
                            } else {
                                isFromWebPageRequest = true;
                                fromBuyNowOption = true;
                                goBack();
                            }
                        });
                builder = builder1.create();
            }
            // Unlike the checks above, only a destroyed activity blocks show; any exception while
            // showing is only logged.
            if (getActivity() != null && !getActivity().isDestroyed())
                builder.show();
        } catch (Exception e) {
            BillingUtils.printLog(TAG, "showErrorDialog: Exception = " + e.getMessage());
        }
    }

    /**
     * Track optimizely event.
     *
     * @param eventName the event name
     */
    private void trackOptimizelyEvent(String eventName) {
        BillingUtils.printLog(TAG, "trackOptimizelyEvent: eventName = " + eventName);
        // Tracks only when a valid client exists. The user id is the manager's cloud id when
        // present, else the device's Android ID.
        if (BillingOptimizelyManager.getmOptimizelyClient() != null && BillingOptimizelyManager.getmOptimizelyClient().isValid()) {
            if (commonBillingProcessor != null && commonBillingProcessor.getxCloudId() != null)
                BillingOptimizelyManager.getmOptimizelyClient().track(eventName, commonBillingProcessor.getxCloudId());
            else
                BillingOptimizelyManager.getmOptimizelyClient().track(eventName, BillingUtils.getAndroidID(getActivity()));
            BillingUtils.printLog(TAG, "Event logged at optimizely. EventName : " + eventName);
        } else {
            BillingUtils.printLog(TAG, "mOptimizelyClient is null or not valid...");
        }
    }


    /**
     * Implemented by the host activity and picked up in onAttach; onCardScanCallback is called on
     * the bridge thread when the page sends card_scan.
     */
    public interface CardScanningHandler {

        void onCardScanCallback();
    }

    /**
     * Keeps every navigation inside this WebView and feeds load state to the retry logic. Started
     * and overridden loads clear isPageLoadedSuccessfully, errors choose between retry, dialog or
     * ignore, and finished loads set the flag and can close the retry stages.
     */
    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            BillingUtils.printLog(TAG, "onPageStarted");
            isPageLoadedSuccessfully = false;
            logGlassBoxEvent("Started", "BLSDK Page starts loading", 0, "mErrorDescription");
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            BillingUtils.printLog(TAG, "shouldOverrideUrlLoading");
            isPageLoadedSuccessfully = false;
            // Records the new URL and loads it in the same view; returning true tells WebView that
            // this method has handled the navigation.
            URL = url;
            logGlassBoxEvent("Started", "BLSDK Page starts loading" + "_" + url, 0, "mErrorDescription");
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        @RequiresApi(api = 23)
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError error) {
            super.onReceivedError(view, req, error);
            BillingUtils.printLog(TAG, "onReceivedError");
            // Runs for failing resources of any kind, not only the main page, on API 23 and up.
            // Without a description the code stays 0 and the text stays "error".
            isPageLoadedSuccessfully = false;
            int errorCode = 0;
            String description = "error";
            if (error != null && error.getDescription() != null) {
                errorCode = error.getErrorCode();
                description = error.getDescription().toString();
            }
            BillingUtils.printErrorLog(TAG, "onReceivedError: WebView:--onReceivedError-->>> " + description + "--->>>" + errorCode);

            if (getActivity() != null && !getActivity().isFinishing()) {
                // Aborted or disconnected connections skip the retry stages: setting
                // errorRetryCount to 3 makes reloadPlansAndStartProgress show the dialog at once
                // and mark the stages done.
                if (((errorCode == -6 && description.equals("net::ERR_CONNECTION_ABORTED")) || description.equals("net::ERR_INTERNET_DISCONNECTED"))) {
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: " + description);
                    errorRetryCount = 3;
                    userAbortedConnection = true;
                    reloadPlansAndStartProgress(errorCode, description);
                } else if (error != null && (error.getErrorCode() == WebViewClient.ERROR_CONNECT)) {
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: Not impacting error code so skipping, No need to reload the web page Error Code" + errorCode + "  " + description);
                    logGlassBoxEvent("Success", "Not impacting error code so skipping, No need to reload the web page", errorCode, description);
                } else if (error != null && (error.getErrorCode() == -4
                        || error.getErrorCode() == -12
                        || error.getErrorCode() == -11
                        || error.getErrorCode() == -13
                        || error.getErrorCode() == -14
                        || error.getErrorCode() == -7
                        || error.getErrorCode() == -5
                        || error.getErrorCode() == -9
                        || error.getErrorCode() == -8
                        || error.getErrorCode() == -15
                        || error.getErrorCode() == -1
                        || error.getErrorCode() == -16
                        || error.getErrorCode() == -3
                        || error.getErrorCode() == -10
                        || error.getErrorCode() == 4
                        || error.getErrorCode() == 1
                        || error.getErrorCode() == 2
                        || error.getErrorCode() == 0
                        || error.getErrorCode() == 3
                        || error.getErrorCode() == -2)) {
                    // Codes in this list go through the staged retry in
                    // reloadPlansAndStartProgress.
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: Page loading impacting error code, Re-loading web page Error code " + errorCode + " Error Description " + description);
                    reloadPlansAndStartProgress(errorCode, description);
                } else {
                    // Any other code drops the progress overlay and shows the error dialog
                    // directly, without using the retry stages.
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: Error else case: Error could not catch");
                    if (mProgressHudManager != null) mProgressHudManager.dismissProgressHud();
                    logGlassBoxEvent("Failure", "Unable to load webview", errorCode, description);
                    showErrorDialog(BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A finish on a URL other than POST_URL is taken as the flow having moved on:
            // errorRetryCount 4 stops further error retries, and the watchdog is cancelled. A
            // finish on POST_URL keeps both, but the flag set below makes the next watchdog tick
            // cancel the timer.
            if (!POST_URL.equalsIgnoreCase(url)) {
                BillingUtils.printLog(TAG, "onPageFinished: Webview ---onPageFinished->loaded completely");
                errorRetryCount = 4;
                cancelTimerToReloadWebView();
            } else {
                BillingUtils.printErrorLog(TAG, "onPageFinished: Webview ---onPageFinished-> not loaded completely-->" + url);
            }
            // Every finish records the URL, marks the page loaded, hides the overlay and ends
            // transition tracking for screenName, so these steps run once per finished page.
            URL = url;
            isPageLoadedSuccessfully = true;
            logGlassBoxEvent("Started", "BLSDK Page loaded successfully", 0, "mErrorDescription");
            BillingUtils.showErrorLog("WebView-------onPageFinished---------" + url);
            if (getActivity() != null && !getActivity().isFinishing())
                if (mProgressHudManager != null) mProgressHudManager.dismissProgressHud();
            commonBillingProcessor.getTransitionTracker().end(screenName);
        }
    }


}
