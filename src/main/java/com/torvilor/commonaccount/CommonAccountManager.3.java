package com.torvilor.commonaccount;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.text.TextUtils;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.WeakHashMap;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request method in this part enqueues one asynchronous Retrofit call and reports back
 * through a MethodsCallback. success() receives the parsed body, error() receives a message string
 * (possibly empty), and failure() receives the Throwable when no HTTP response arrived. Every
 * callback argument may be null.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    /**
     * This value is sent as the application id with the pairing and factor-list requests. Whatever
     * it holds at call time, including null, goes out unchanged.
     */
    private String pingIdAppId;

    /* BEGIN One Cloud*/

    //This service can be called anywhere to request the email confirmation again.
    public void requestEmailConfirmationUsingOneCloud(String emailAddress, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // The first argument names the endpoint configuration. No access token is passed for this
        // request.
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
                        // In Retrofit, body() is non-null only for a successful status and
                        // errorBody() only for an unsuccessful one, so at most one of success()
                        // and error() fires. A 2xx response whose body parses to null reaches
                        // neither branch, and the callback then gets no call at all.
                        if (response.errorBody() != null && callback != null) {
                            JSONObject jObjError = null;
                            try {
                                // The error body is a one-shot stream. string() reads it fully, so
                                // it cannot be read a second time here or by later code.
                                jObjError = new JSONObject(response.errorBody().string());
                                // The caller gets the server's "message" field when there is one,
                                // and an empty string otherwise. An unreadable or non-JSON error
                                // body, such as an HTML page, also ends in error("") through the
                                // catch below.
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
                        // This runs only when the call produced no HTTP response, for example on a
                        // network or timeout error. Server-side errors arrive in onResponse
                        // instead.
                        if(callback!=null)
                            callback.failure(t);
                    }
                });
    }

    //This api is used to update the personal information of your user account
    public void updateUserProfilePartiallyUsingOneCloud(String validOauthToken, String securityAnswer, final RestController.MethodsCallback<OneCloudResponse> callback) {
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
        // The service is created first so that the parameter map can be filled before the request
        // is built.
        RestController.UpdateUserProfile apiService = RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR",  null)
                .create(RestController.UpdateUserProfile.class);
        // All keys are string literals, which stay strongly reachable, so the weak keys are not
        // cleared before the map is serialized into the request.
        WeakHashMap<Object, Object> requestParams = new WeakHashMap<>();
        // trim() is applied to each address and name field. A null value for any of these throws
        // NullPointerException before any request is made. language and mailProgram are passed as
        // given.
        requestParams.put("firstName", firstName.trim());
        requestParams.put("lastName", lastName.trim());
        requestParams.put("country", country.trim());
        requestParams.put("city", city.trim());
        requestParams.put("state", state.trim());
        // line2 is sent as "address2" and line1 as "address". Note the reversed parameter order in
        // this method's signature.
        requestParams.put("address2", line2.trim());
        requestParams.put("address", line1.trim());
        requestParams.put("zipcode", zipcode.trim());
        requestParams.put("language", language);
        requestParams.put("mailProgram", mailProgram);
        // security_token is sent only when it is non-empty. A null value throws here.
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

        // This form takes token and user id from the caller. The interface receives
        // languageCode_RFC_3066 before description, the reverse of this method's parameter order.
        Call<ProductRegistrationResponse> call = RetrofitSingleton.getInstance("ocProductRegister_MFA",  null)
                .create(RestController.ProductRegister.class)
                .ProductRegister(oauth_accessToken, user_id, serial_number, model, hardware_version, firmware_version, version, languageCode_RFC_3066, description);

        // "Started" is logged before enqueue. A later Success or Failure event pairs with it,
        // except when onFailure runs with a null callback, which logs nothing further.
        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);
        call.enqueue(new Callback<ProductRegistrationResponse>() {
            @Override
            public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                // The callback is part of this test. A null callback therefore sends even a good
                // response to the else branch, which logs a Failure event. Success also requires a
                // parsed body and a 2xx status.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    if ( response.body().getMeta() != null && response.body().getMeta().getCode() !=null) {
                        // success() fires for any meta code that is present, including codes other
                        // than Constants.SUCCESS_CODE. Callers must check the meta code
                        // themselves, because only the logged event tells the two cases apart.
                        callback.success(response.body());
                        if (response.body().getMeta().getCode().equals(Constants.SUCCESS_CODE)){
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Success", null);
                        }else{
                            // Worked example: a meta code of 400 gives "Http_Code : 400
                            // OC_Error_Code : " followed by the meta error, then "
                            // OC_Error_Message : " followed by the meta message.
                            String message="Http_Code : " + response.body().getMeta().getCode().toString() + " OC_Error_Code : " + response.body().getMeta().getError() + " OC_Error_Message : " + response.body().getMeta().getMessage();
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", message);
                        }
                    }else{
                        // A response without meta or meta code is reported with fixed text rather
                        // than the server's content.
                        callback.error("Something went wrong. Try again.");
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                    }
                }else{
                    // Here a non-2xx status, an empty body or a null callback all end up in this
                    // branch. The errorBody is never read, so the caller always gets the same
                    // fixed text.
                    if(callback !=null)
                        callback.error("Something went wrong. Try again.");
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                }

            }
            @Override
            public void onFailure(Call<ProductRegistrationResponse> call, Throwable t) {
                // The Failure event is logged only when a callback exists. With a null callback, a
                // transport failure leaves only the Started event.
                if(callback!=null){
                    callback.failure(t);
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", t.getMessage());
                }

            }
        });
    }

    //This api can be used to register or re-register a PM product, if country preference is not present, US is taken as default.
    public void productRegisterUsingOneCloud(String serialNo, String model, String hardwareVersion, String firmwareVersion, String version, String description, final RestController.MethodsCallback<ProductRegistrationResponse> callback) {
        // Token, user id and country come from the shared instance returned by getInstance(), not
        // from this object.
        CommonAccountManager manager = getInstance();

        // Without user info no request is sent and no event is logged; only the callback, if any,
        // gets an error.
        if(manager.getUserInfo() != null) {

            String country = manager.getUserInfo().getCountry();
            // A null or empty country falls back to "US", since TextUtils.isEmpty covers both
            // cases.
            country = TextUtils.isEmpty(country) ? "US" : country;

            // The argument order follows the ProductRegister interface: token, user id, serial,
            // model, country, hardware, firmware, description, version. It differs from this
            // method's parameter order. Every string parameter is trimmed, so passing null throws
            // before the call is built.
            Call<ProductRegistrationResponse> call = RetrofitSingleton.getInstance("ocProductRegister_MFA", null)
                    .create(RestController.ProductRegister.class)
                    .ProductRegister(manager.getAccessToken(), manager.getUserInfo().getId(), serialNo.trim(), model.trim(), country, hardwareVersion.trim(), firmwareVersion.trim(), description.trim(), version.trim());

            // This logs the same Started/Success/Failure sequence as the older overload, so both
            // forms report under "CAM_PRODUCT_REGISTRATION".
            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);
            call.enqueue(new Callback<ProductRegistrationResponse>() {
                @Override
                public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                    // As in the older overload, a null callback sends a good response to the
                    // Failure branch.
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
                    // A null callback also suppresses the Failure event here.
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

        // Unlike the other requests, this one passes the access token to getInstance as well as to
        // the request itself.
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

        // The user name and password go straight into the request. No trimming or empty check is
        // done here.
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
        // pingIdAppId is read when the request is built, not when this method is defined, so it
        // must be set before this call.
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
        // pairingId is the one returned by startPairingFactorMfaUsingOneCloud, and otp is the code
        // delivered to the factor registered there.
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
        // This request also carries pingIdAppId, and it uses the same rule as pairing.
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
        // factorId is a String here, while enableFactorMfaUsingOneCloud takes an Integer factor
        // id.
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
        // factor_id is passed as a boxed Integer and may be null. What the request does with null
        // depends on the interface.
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

}
