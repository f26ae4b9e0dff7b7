package com.torvilor.commonaccount;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.text.TextUtils;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;
import com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts.OCCustomerGetAllContractsResponse;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every public lookup here reports its outcome through a caller-supplied callback rather than a
 * return value. Network calls are queued with Retrofit's enqueue, so results arrive
 * asynchronously. Callback arguments follow the order (response, error message, throwable, found
 * flag), with at most one of the three outcome slots filled.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner,
        Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler{

    private static final String TAG = CommonAccountManager.class.getSimpleName();
    private Context appContext;
    private String mRegion;
    private String mLocale;
    private Boolean shouldShowARNewFlow;
    private String monthly_promo;
    private String mPromoCode;
    private String mDeviceSerialNo;
    private Boolean expiry_banner;
    private boolean showSubscriptionOffers;
    private String mCategoryId;
    private onBillingInitiationHandler onBillingInitiationHandler;

    private void getAllCustomerContracts(final String access_token, final String deviceSerialNumber, final String purchaseType, final String contractType, final RestController.MethodsCallback<OCCustomerGetAllContractsResponse> callback) {
        RetrofitSingleton.getInstance("ocCustomerGetAllContracts_MFA", null).create(RestController.CustomerGetAllContracts.class).ocCustomerGetAllContracts(access_token, deviceSerialNumber, purchaseType, contractType).enqueue(new Callback<OCCustomerGetAllContractsResponse>() {
            @Override
            public void onResponse(Call<OCCustomerGetAllContractsResponse> call, Response<OCCustomerGetAllContractsResponse> response) {

                // Only a 2xx response with a body reaches success(). Any other HTTP result goes to
                // error() with the localized message, or a fixed English one when appContext is
                // null. Transport failures go to failure().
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

        // A null serial number only logs, and the callback is never called. An empty string is
        // still sent.
        if (serialNumber != null) {
            // Catches only exceptions thrown while the request is being set up. Exceptions raised
            // later inside the callbacks are not caught here.
            try {
                fetchPurchasedContractsV2(serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {

                    @Override
                    public void failure(Throwable error) {
                        // Only the failure path dismisses the progress dialog; success and error
                        // do not touch it here.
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
                        // Stays empty when the body has no "data" array, which makes actualResp
                        // the forwarded body.
                        String formattedResp = "";
                        try {
                            // serviceType and planType must be non-null; pass "" to skip a filter.
                            // A NullPointerException here is not caught by the JSON or IO handlers
                            // below, and it never reaches the callback.
                            String tempServiceType = serviceType.trim();
                            String tempPlanType = planType.trim();

                            // With no filter, the untouched response is forwarded and its body is
                            // never read.
                            if (TextUtils.isEmpty(tempServiceType) && TextUtils.isEmpty(tempPlanType)) {
                                if (onFetchContractsCallback != null)
                                    onFetchContractsCallback.onAvailableContractsCallback(response, null, null);
                            } else {

                                // string() consumes the body, so from here on only a rebuilt
                                // ResponseBody can be forwarded.
                                JSONObject responseJson = new JSONObject(response.body().string());
                                // Captured before parseAvailableContracts rewrites responseJson in
                                // place. It is forwarded only when there is no "data" array. It is
                                // the re-serialized JSON, not the original bytes.
                                String actualResp = String.valueOf(responseJson);

                                if (responseJson.has("data")) {
                                    formattedResp = parseAvailableContracts(responseJson, tempServiceType, tempPlanType);
                                }
                                if (onFetchContractsCallback != null) {
                                    // Response.success builds a 200 response that keeps only the
                                    // original content type. The no-contracts case (400/9471)
                                    // therefore shows up only in the body's "meta", not in the
                                    // HTTP status.
                                    Response<ResponseBody> formattedResponse = Response.success(ResponseBody.create(response.body().contentType(),
                                            !TextUtils.isEmpty(formattedResp) ? formattedResp : actualResp));
                                    onFetchContractsCallback.onAvailableContractsCallback(formattedResponse, null, null);
                                }
                            }
                        } catch (JSONException ex) {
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
            try {
                // Any exception while getting the token or starting the request is reported
                // through failure(). HTTP results arrive later through getAllCustomerContracts.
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
        JSONArray contractArray = responseJson.getJSONArray("data");
        JSONArray responseArray = new JSONArray();

        for (int i = 0; i < contractArray.length(); i++) {
            JSONObject contractData = (JSONObject) contractArray.get(i);

            if (!TextUtils.isEmpty(purchaseType)) {
                if (!TextUtils.isEmpty(contractType)) {
                    // The first filter is compared with the "PlanType" field and the second with
                    // "Type". When both are given, both must match. A missing field throws
                    // JSONException, and a non-string value throws ClassCastException.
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

        if (responseArray.length() > 0) {
            // JSONObject.put returns the same object, so this also changes the caller's
            // responseJson.
            parsedResponse = String.valueOf(responseJson.put("data", responseArray));
        } else {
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

    @Deprecated
    /**
     * Get purchased contracts
     * This method fetches the contract details using the given access token
     * @param onGetContractDetailsCallback
     */
    public void getPurchasedContracts(String accessToken, onGetContractDetailsCallback onGetContractDetailsCallback) {

        // A null token only logs, and the callback is never called.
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
                        // Any meta code other than 200 is handed back as a response with found set
                        // to false, not through error(). A null meta code throws on intValue().
                        if (response == null || response.getMeta() == null || response.getMeta().getCode().intValue() != 200) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }

                            return;
                        }

                        // found is true only when a 200 response carries a contracts list, and
                        // that list may still be empty.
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

        // Catches only exceptions thrown while obtaining the token or setting up the request.
        // Exceptions raised later inside the callbacks are not caught here.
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
                        // Same rule as the unfiltered variant: a non-200 meta is returned as a
                        // response with found set to false, and a null code throws on intValue().
                        if (response == null || response.getMeta() == null || response.getMeta().getCode().intValue() != 200) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }

                            return;
                        }

                        // With no contracts list there is nothing to filter, so the response goes
                        // back unchanged with found set to false.
                        if (response.getData() == null || response.getData().getContracts() == null) {
                            if (onGetContractDetailsCallback != null) {
                                onGetContractDetailsCallback.onGetContractDetailsCallback(response, null, null, false);
                            }

                            return;
                        }

                        boolean purchaseTypeFound = false;
                        // serviceType and planType must be non-null; pass "" to skip a filter. A
                        // NullPointerException here is raised inside the callback and never
                        // reaches onGetContractDetailsCallback.
                        String tempServiceType = serviceType.trim();
                        String tempPlanType = planType.trim();

                        if (TextUtils.isEmpty(tempServiceType) && TextUtils.isEmpty(tempPlanType)) {
                            purchaseTypeFound = true;
                        } else {
                            // The arguments are passed as (serviceType, planType), so the service
                            // type is matched against getType() and the plan type against
                            // getPlanType().
                            List<CustomerGetContractMFAResponse.DataBean.ContractsBean> filteredContractListData = parseCustomerContractData(response.getData(), tempServiceType, tempPlanType);

                            if (filteredContractListData.isEmpty()) {
                                // When nothing matches, the caller gets a fresh response with only
                                // meta (400/9471) and no data, and the found flag stays false.
                                response = new CustomerGetContractMFAResponse();

                                CustomerGetContractMFAResponse.MetaBean meta = new CustomerGetContractMFAResponse.MetaBean();
                                meta.setMessage("No Contracts available for the Service Type, Plan Type passed");
                                meta.setCode(Constants.ERROR_CODE_400);
                                meta.setError(Constants.ERROR_CODE_9471);

                                response.setMeta(meta);
                            } else {
                                purchaseTypeFound = true;
                                response.getData().setContracts(filteredContractListData);
                                // Keeps the count in step with the filtered list, because
                                // parseCustomerContractData walks the list by this count.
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
     * Returns a new list holding only the contracts that pass the filters, leaving responseData
     * untouched. If only one filter is non-empty, only that one is applied. Callers skip this
     * method when both filters are empty.
     */
    public List<CustomerGetContractMFAResponse.DataBean.ContractsBean> parseCustomerContractData(CustomerGetContractMFAResponse.DataBean responseData, String purchaseType, String contractType) {
        List<CustomerGetContractMFAResponse.DataBean.ContractsBean> filteredContractListData = new ArrayList<>();

        // The loop is bounded by getContractCount(), not the list size. The count must never
        // exceed getContracts().size(), or get(i) throws; entries past the count are skipped.
        for (int i = 0; i < responseData.getContractCount(); i++) {
            CustomerGetContractMFAResponse.DataBean.ContractsBean contractsBean = responseData.getContracts().get(i);

            if (!TextUtils.isEmpty(purchaseType)) {
                if (!TextUtils.isEmpty(contractType)) {
                    // The first filter is matched against getType() and the second against
                    // getPlanType(). String.valueOf turns a null type into "null", but a null plan
                    // type throws here whenever a second filter is given.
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

    /**
     * Boxed Boolean, so it can be null; unboxing a null value throws.
     */
    public Boolean getExpiry_banner() {
        return expiry_banner;
    }

    /**
     * Boxed Boolean, so it can be null; unboxing a null value throws.
     */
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

    private void gettingPurchaseDateBySN(final String serialNumber, final RestController.MethodsCallback<CAM_GettingPurchaseDateBySNResponse> callback) {
        RetrofitSingleton.getInstance("ocGetPurchaseDateBySN", null).create(RestController.GetPurchaseDateBySN.class).getProductPurchaseDate(serialNumber).enqueue(new Callback<CAM_GettingPurchaseDateBySNResponse>() {
            @Override
            public void onResponse(Call<CAM_GettingPurchaseDateBySNResponse> call, Response<CAM_GettingPurchaseDateBySNResponse> response) {
                // Same split as the contracts lookup: a 2xx with a body goes to success(), other
                // HTTP results to error(), and transport failures to failure().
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
        // A null serial number does nothing at all: no log and no callback. An empty string is
        // still sent.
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

                        // found is true only for code 200 with data whose status is true. For code
                        // 400, meta's message, if present, is passed as the error string beside
                        // the response. Every other outcome passes the response with found set to
                        // false.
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
                if (null != gettingPurchaseDateBySNCallback) {
                    gettingPurchaseDateBySNCallback.onGettingPurchaseDateBySN(null, null, ex, false);
                }
            }
        }

    }

    @Deprecated
    /*
      This Method Get ProductList of the MFA
     */
    public void getCustomerProductList_MFA(final String accessToken, final String deviceXCLoudId, final RestController.MethodsCallback<GetProductListResponse> callback) {

        // The key is a string literal, which stays strongly reachable, so the WeakHashMap does not
        // drop this header entry before the request is built.
        WeakHashMap<Object, Object> headers = new WeakHashMap<>();

        headers.put("xCloudId", deviceXCLoudId);

        RetrofitSingleton.getInstance("ocCustomerGetProducts_MFA", null).create(RestController.CustomerGetProductList_MFA.class).getCustomerProductList_MFA(accessToken, headers).enqueue(new Callback<GetProductListResponse>() {
            @Override
            public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                // Same split: a 2xx with a body goes to success(), other HTTP results to error(),
                // and transport failures to failure().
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
        // Without user info, no request is made and error() gets a fixed English message instead
        // of the localized one.
        if (getInstance().getUserInfo() != null) {
            WeakHashMap<Object, Object> headers = new WeakHashMap<>();
            // The xCloudId header is taken from the current user's id rather than passed in by the
            // caller.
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

    public onBillingInitiationHandler getOnBillingInitiationHandler() {
        return onBillingInitiationHandler;
    }
}
