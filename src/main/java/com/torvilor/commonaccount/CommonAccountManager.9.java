package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.PostSubscriptionData;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    private ApiSecurity apiSecurity;
    private static final String TAG = CommonAccountManager.class.getSimpleName();
    private boolean isRestricted;
    private boolean isReturningUser;
    private boolean shouldUseAwsWaf;
    private static CommonAccountManager instance = null;

    enum BuildEnvironment {PROD, QA, STG, SPECIAL}

    private PreferenceManager preferenceManager;

    private Context appContext;
    private boolean isNeedLoginWithOTP;
    private boolean isNeedLoginWithGoogle;
    private boolean isNeedLoginWithMagicLink;

    public interface OnUpdatedProfileListener {
        void onUpdatedProfile();
    }

    public interface OnUpdatedProfilePictureListener {
        void onUpdatedProfilePicture();
    }

    public interface OnUpdatedFactorsListener {
        void onUpdatedFactors();
    }

    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    /**
     * Creates a 30-day trial CHP service for the given serial number and subscription type.
     *
     * @param serialNumber
     * @param subscriptionType
     * @param callback
     */
    public void ocCreateCHPService(String serialNumber, String subscriptionType, final RestController.MethodsCallback<CreateCHPServiceResponse> callback) {
        // Both arguments must be non-null, since trim() is called before the emptiness test; blank
        // values after trimming take the else branch and report cam_common_error.
        if (!TextUtils.isEmpty(serialNumber.trim()) && !TextUtils.isEmpty(subscriptionType.trim())) {
            SubscriptionModel subscriptionModel = new SubscriptionModel();
            // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale is.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();
            Date date = new Date();
            String startDate = dateFormat.format(date);
            cal.setTime(date);
            // Calendar.add rolls across month and year ends, so a start on day 20 of a 31-day
            // month gives an expiry on day 19 of the next month.
            cal.add(Calendar.DATE, 30);
            String expiryDate = dateFormat.format(new Date(cal.getTimeInMillis()));
            subscriptionModel.setStartDate(startDate);
            subscriptionModel.setExpiryDate(expiryDate);
            subscriptionModel.setSerialNo(serialNumber.trim());
            subscriptionModel.setPaymentSource("BSDK");
            // These empty defaults are sent as they are when no user info is available.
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
            // The order id is the expiry instant in milliseconds, since cal already holds the date
            // 30 days ahead, not the moment of purchase.
            subscriptionModel.setPartnerOrderId(String.valueOf(cal.getTimeInMillis()));
            subscriptionModel.setPurchaseDate(startDate);
            subscriptionModel.setSubscriptionType(subscriptionType);

            if (preferenceManager != null && !TextUtils.isEmpty(preferenceManager.getServicesData())) {
                JSONObject jsonObject;
                String servicesData = preferenceManager.getServicesData();
                try {
                    jsonObject = new JSONObject(servicesData);
                    // The services JSON is keyed by the trimmed subscription type. With no entry,
                    // service and cloudServiceName stay empty, planId stays null, and the request
                    // is still sent. If a getString fails partway, fields read before it keep
                    // their values.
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
            // Produces "<app context id>-Android".
            subscriptionModel.setDataSource(getAppContextId() + "-Android");
            PostSubscriptionData postSubscriptionData = new PostSubscriptionData();
            postSubscriptionData.setService(service);
            postSubscriptionData.setServiceType("trial");
            postSubscriptionData.setServiceState("activated");
            subscriptionModel.setPostSubscriptionData(postSubscriptionData);
            Call<CreateCHPServiceResponse> request = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class).ocCreateCHPService(subscriptionModel);
            request.enqueue(new Callback<CreateCHPServiceResponse>() {
                @Override
                public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
                    // Success needs a 2xx status and a non-null body; any other HTTP outcome
                    // becomes error(), while transport failures go to failure() instead.
                    if (callback != null && response.body() != null && response.isSuccessful())
                        callback.success(response.body());
                    else if (callback != null) {
                        // Falls back to the English text when appContext has not been set.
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
     * Sends every value exactly as given, with no trimming or emptiness checks; this overload sets
     * neither planId nor dataSource.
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

    public void setOptimizelyInstance(OptimizelyClient optimizelyClient) {
        // A null or invalid client is silently ignored, so neither this SDK nor the billing
        // manager receives it.
        if (optimizelyClient != null && optimizelyClient.isValid()) {
            // A fresh OptimizelyManager is created on every valid call, and the client is then
            // passed on to NetgearBillingManager.
            OptimizelyManager optimizelyManager = new OptimizelyManager();
            optimizelyManager.setmOptimizelyClient(optimizelyClient);
            NetgearBillingManager.getInstance().setOptimizelyInstance(optimizelyClient);
        }
    }

    public void restrictBackLandingActivity(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public boolean getRestrictBackPressOfLandingActivity() {
        return isRestricted;
    }

    public class UnknownJsonParseException extends Exception {
        public UnknownJsonParseException(String errMsg) {
            super(errMsg);
        }
    }

    public void isNeedLoginWithOTP(boolean isNeedLoginWithOTP) {
        this.isNeedLoginWithOTP = isNeedLoginWithOTP;
    }

    public void isNeedLoginWithGoogle(boolean isNeedLoginWithGoogle) {
        this.isNeedLoginWithGoogle = isNeedLoginWithGoogle;
    }

    public void isNeedLoginWithMagicLink(boolean isNeedLoginWithMagicLink) {
        this.isNeedLoginWithMagicLink = isNeedLoginWithMagicLink;
    }

    public void getBuyPlan(final String serialNumber, final String serviceLabel, String cookieData) {
        Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Started", null);

        // serviceLabel must be non-null here, because the lookup trims it before the emptiness
        // checks below run.
        List<Object> categoryIdForBuyPlanList = getCategoryIdForBuyPlan(serviceLabel);
        // Get Bill Server Url
        String billSrvrUrl = preferenceManager.getServiceApiData().getBill_srvr();

        // The size check guards the two casts below. The lookup returns either null or exactly
        // [Integer cat_id, String plan_type].
        if (!StringUtils.isEmpty(serialNumber) && !StringUtils.isEmpty(serviceLabel) &&
                !StringUtils.isEmpty(billSrvrUrl) && categoryIdForBuyPlanList != null && categoryIdForBuyPlanList.size() > 1) {
            // The flag is set before the request is sent and stays true even if the call later
            // fails.
            NetgearBillingManager.getInstance().setBuyPlanInitialized(true);
            Util.showLog(TAG, "Cat ID and Plan type  == " + categoryIdForBuyPlanList.get(0) + " " + categoryIdForBuyPlanList.get(1) + NetgearBillingManager.getInstance().isBuyPlanInitialized());
            Call<ResponseBody> request = RetrofitSingleton.getInstanceForDownTime(billSrvrUrl).create(RestController.getBuyPlan.class).ocGetBuyPlan(getAccessToken(), serialNumber, (Integer) categoryIdForBuyPlanList.get(0), (String) categoryIdForBuyPlanList.get(1), "CSDK", cookieData, true);
            request.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Non-2xx responses and empty bodies are dropped with no analytics event; only
                    // transport failures and read errors record Failure.
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        try {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Success", response.message());
                            // The body can be read only once. If reading throws, the Success event
                            // has already been recorded, so Failure is logged as well.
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
     * Returns [cat_id, plan_type] for the trimmed label, or null when the services data is absent,
     * the label or either key is missing, or parsing fails.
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
                        // getInt also accepts a numeric string such as "12"; a non-numeric value
                        // throws and the method returns null.
                        categoryIdList.add(validJsonObject.getInt("cat_id"));
                        categoryIdList.add(validJsonObject.getString("plan_type"));
                        return categoryIdList;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Util.showLog(TAG, "getCategoryIdForBuyPlan : null");
        return categoryIdList;
    }

    public void isReturningUser(boolean isReturningUser) {
        this.isReturningUser = isReturningUser;
    }

    public boolean shouldUseAwsWaf() {
        return shouldUseAwsWaf;
    }

    @Nullable
    public String getAwsWafToken() {
        // apiSecurity must be assigned before this is called. The token itself may be null.
        return apiSecurity.getToken();
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onError(String error) {

    }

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
