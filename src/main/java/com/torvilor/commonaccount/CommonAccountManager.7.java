package com.torvilor.commonaccount;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Bridges callbacks from the support SDK, activity lifecycle, memory trimming and the billing
 * manager, and wraps several REST calls. Each network method enqueues an asynchronous Retrofit
 * call and reports back through MethodsCallback: success when a body is present, error with a
 * message string, or failure with the transport Throwable.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    private static final String TAG = CommonAccountManager.class.getSimpleName();
    private Context appContext;
    private CamSdkEvents camSdkEvents;
    private Timer timer;
    private PreferenceManager preferenceManager;
    private Boolean shouldShowARNewFlow;

    @Override
    public void onBillingInvalidTokenCallback() {
        // The billing SDK is removed first and always, even when no dialog can be shown. The
        // session-expired dialog needs both a current activity and an application context; without
        // either, only the error log is written.
        NetgearBillingManager.getInstance().removeBillingSDK();
        Util.showError("--ErrorCAM---", "onBillingInvalidTokenCallback");
        if (getCurrentActivity() != null && appContext != null) {
            Util.showSessionExpiredialog(getCurrentActivity(), appContext.getResources().getString(R.string.cam_Access_token_is_expired), null);
        }
    }

    @Override
    public void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> data) {
        // Billing and reminder events are forwarded only when camSdkEvents is set. Otherwise they
        // are dropped, not queued.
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

    @Override
    public void shouldShowARNewFlow() {
        Util.showError(TAG, "shouldShowARNewFlow()");
        if (camSdkEvents != null)
            camSdkEvents.onShouldShowARNewFlow();
    }

    private void callServiceListAPI() {
        // Asking for the service list restarts the periodic refresh rather than making a single
        // call.
        startPolling();
    }

    private void stopPolling() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared here and
            // startPolling creates a fresh one. Clearing it also lets stopPolling be called any
            // number of times.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    // Refreshes the service list every five minutes
    private void startPolling() {
        // Stopping first means repeated calls never leave two timers refreshing at once.
        stopPolling();
        timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread. With fixed-rate
        // scheduling, runs that were delayed are caught up in quick succession.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                serviceListAPI();
            }
        }, 10, 1000 * 60 * 5);
    }

    public void getUserLocation(final RestController.MethodsCallback<CountryDetectionModel> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocGetLocation_MFA", null);
        RestController.updateCountry updateLocation = restApi.create(RestController.updateCountry.class);
        Call<CountryDetectionModel> call = updateLocation.getUserLocation();

        call.enqueue(new Callback<CountryDetectionModel>() {
            @Override
            public void onResponse(Call<CountryDetectionModel> call, Response<CountryDetectionModel> response) {
                // A body leads to success and an error body leads to error. A response with
                // neither reaches the callback not at all. An error body without a "message"
                // field, or one that cannot be read or parsed, is reported as an empty string.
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

    private void fetchPurchasedContractsV2(String customerId, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocFetchPurchaseContracts_v2" , null);
        RestController.FetchPurchaseContracts fetchPurchaseContracts = restApi.create(RestController.FetchPurchaseContracts.class);
        Call<ResponseBody> call = fetchPurchaseContracts.FetchPurchasedContracts(customerId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Returning right after success means the error body is never parsed for a
                // successful response.
                if (response.body() != null && callback != null) {
                    callback.success(response);
                    return;
                }
                // Error text comes from the server's "message" field. Without it, the text is the
                // localized common error, or the English fallback when appContext is null. An
                // unreadable body gives "Unable to parse response format". If there is neither a
                // body nor an error body, no callback is made.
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

    public void checkIfOCAPIReachable(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Started", null);
        Retrofit restApi = RetrofitSingleton.getInstance("ocIsReachable", null);
        RestController.CheckOCAPIIfReachable checkOCAPIIfReachable = restApi.create(RestController.CheckOCAPIIfReachable.class);
        Call<ResponseBody> call = checkOCAPIIfReachable.checkIfInternetIsAvailable();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-null body counts as reachable. A response without a body goes to the
                // else branch and is reported as a parse problem, whatever its status code.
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
                    // Transport failures are logged as events only when a callback was given and t
                    // is non-null.
                    if (t != null) {
                        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Takes the country and access token from the caller. The overload below reads both from the
     * current user info instead.
     */
    @Deprecated
    public void createCommonAriaAccount(String countryCode, String AccessToken, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
        Retrofit restApi = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount");
        RestController.createCommonAriaAccount createAriaAccount = restApi.create(RestController.createCommonAriaAccount.class);

        CreateAriaAccountDTO createAriaAccountDTO = new CreateAriaAccountDTO();
        createAriaAccountDTO.setBilling_address(new CreateAriaAccountDTO.BillingAddressBean());
        createAriaAccountDTO.setShipping_address(new CreateAriaAccountDTO.ShippingAddressBean());

        // Only the billing country carries a value. Every other billing and shipping field is sent
        // as an empty string.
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

        // The token and "chp" are passed to the endpoint as given.
        Call<ResponseBody> ariaAccountCall = createAriaAccount.createCommonAriaAccount(AccessToken, "chp", createAriaAccountDTO);
        ariaAccountCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success requires a callback, a body and a 2xx status. Only then is the stored
                // account status set to true.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response);
                    if (preferenceManager != null)
                        preferenceManager.setAriaAccountStatus(true);
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Success", null);
                } else {
                    if (callback != null)
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    // The stored status follows the last attempt, so an error response or a
                    // transport failure sets it to false.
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

    public void createCommonAriaAccount(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        // Without user info no request is made, and the callback gets the fixed English message
        // rather than the localized one.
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

            // The access token is read at call time from the current instance.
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

    public void ocGetUserDetailsFromSerialNumber_MFA(String serialNumber, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Retrofit restApi = RetrofitSingleton.getInstance("ocGetUserDetailsFromSerialNumber_MFA", null);
        RestController.UserDetailsFromSerialNumber userDetailsFromSerialNumber_mfa = restApi.create(RestController.UserDetailsFromSerialNumber.class);

        Call<ResponseBody> ocGetUserDetailsFromSerialNumber_mfa = userDetailsFromSerialNumber_mfa.ocGetUserDetailsFromSerialNumber_MFA(serialNumber);
        ocGetUserDetailsFromSerialNumber_mfa.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unsuccessful response without a body gives the localized common error only
                // when appContext is set. Otherwise the callback is never invoked.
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
     * Behaves like checkIfOCAPIReachable, except that events are recorded under a caller-supplied
     * key and error texts are localized, with an English fallback. A null or empty key suppresses
     * every event while the callback still runs.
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
                    // A missing body is reported to the callback as the generic error, but the
                    // event records it as a parse problem.
                    if (callback != null) {
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                    trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", "Unable to parse response format");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    // The failure event is recorded only when a callback was supplied.
                    callback.failure(t);
                    trackGlassBoxEvent(ocAPIGlassBoxEventKey, "Failure", t.getMessage());
                }
            }
        });
    }

    private void trackGlassBoxEvent(String ocAPIGlassBoxEventKey, String status, String details) {
        // TextUtils.isEmpty is true for both null and "", so either value skips the event.
        if (!TextUtils.isEmpty(ocAPIGlassBoxEventKey))
            Util.addGlassboxEvent(ocAPIGlassBoxEventKey, status, details);
    }

    /**
     * The mode is passed through unchanged. Success needs a 2xx status and a parsed body. Any
     * other response yields the generic error, and no server message is read.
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
                        // The English fallback is used when appContext has not been set.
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
}
