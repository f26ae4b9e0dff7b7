package com.torvilor.commonaccount;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import com.torvilor.commonaccount.Activity.AuthenticationActivity;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.singleton.PingIDSdkManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.WeakHashMap;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONException;
import org.json.JSONObject;

import pingidsdkclient.fcm.PingIdPushHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Front door for the account SDK's OneCloud multi-factor calls, account screens and simple
 * dialogs. Every network method here is asynchronous and reports back only through the callback it
 * is given.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    private static final String TAG = CommonAccountManager.class.getSimpleName();
    private Context appContext;
    private PreferenceManager preferenceManager;

    private String pingIdAppId;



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




    private OnUpdatedProfileListener onUpdatedProfileListener;
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;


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
        RestController.Start2FAauth_MFA start2FAauth_mfa = RetrofitSingleton.getInstance("ocStart2FAauth_MFA", null).create(RestController.Start2FAauth_MFA.class);
        // Keys are string literals, which stay strongly reachable, so no entry is dropped from
        // this weak map before the call serializes it. Non-literal keys would not have that
        // guarantee.
        WeakHashMap<Object, Object> requestBody = new WeakHashMap<>();
        requestBody.put("factorId", factorId);
        requestBody.put("mobilePayload", mobilePayload);
        // Sends the application id from getApplicationId(), unlike getFactorIdMfaUsingOneCloud,
        // which sends the pingIdAppId field.
        Call<MfaResponse> call = start2FAauth_mfa.Start2FAauth_MFA(access_token, getApplicationId(),requestBody);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                // Retrofit sets either a body or an error body, never both, so at most one of
                // success() and error() runs per reply.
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
     * Marks factor_id as the primary factor. The reply goes through the same success/error/failure
     * routing as the other OneCloud calls.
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
     * Completes a two-factor sign-in with the OTP and transaction data. The reply is parsed as
     * OneCloudResponse, not MfaResponse.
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
        RestController.GetFactorId_MFA getFactorId_mfa = RetrofitSingleton.getInstance("ocGetFactorId_MFA", null).create(RestController.GetFactorId_MFA.class);
        // Sends the pingIdAppId field as the application id, not getApplicationId().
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
        // authToken is passed through as given, alongside access_token.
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
     * Pairs a trusted factor of the fixed type "EMAIL" for account_id.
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
     * Unlike the other calls, this one reads the stored email and stored access token itself. The
     * caller's accessToken goes in the last argument position.
     */
    public void PairTrustedUnpairFactorMfaUsingOneCloud(String accessToken, String factorId, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.PairTrustedUnpairFactor_MFA pairTrusted_mfa = RetrofitSingleton.getInstance("ocPairTrustedUnpairFactor_MFA", null).create(RestController.PairTrustedUnpairFactor_MFA.class);
        // Argument order is type, stored email, stored access token, factorId, then the caller's
        // token. Swapping the two tokens would send them in each other's place.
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
        // language and version are forwarded unchanged. The reply is a OneCloudResponse.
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

        // Only registration passes an app id to getInstance. Every other call here passes null.
        RestController.Register_MFA register_mfa = RetrofitSingleton.getInstance("ocRegister_MFA_GDPR", appid).create(RestController.Register_MFA.class);

        // Keys are string literals, so the weak map keeps every entry until the body is
        // serialized.
        WeakHashMap<Object, Object> requestBody = new WeakHashMap<>();
        requestBody.put("email", email);
        requestBody.put("password", password);
        requestBody.put("firstName", firstName);
        requestBody.put("lastName", lastName);
        requestBody.put("country", country);
        requestBody.put("language", language);
        requestBody.put("receiveCommunications", receiveCommunications);
        requestBody.put("source", source);
        // reCaptcha must be non-null, because equalsIgnoreCase is called on it. An empty value
        // leaves security_token out of the body entirely, rather than sending it blank.
        if (!reCaptcha.equalsIgnoreCase(""))
            requestBody.put("security_token", reCaptcha);
        // appid is sent both to the Retrofit instance and to the request itself.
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
        // Hands the push payload straight to the PingID push helper. No state in this class is
        // touched.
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
        // Nothing is shown when there is no current activity or it is finishing, because a dialog
        // needs a live window. The check reads getCurrentActivity(), while the builder below uses
        // PingIDSdkManager's current activity.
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
        // With no application context, this method does nothing and reports nothing.
        if (appContext != null) {
            Intent intent = new Intent(appContext, AuthenticationActivity.class);
            // NEW_TASK is required when starting from a non-activity context. CLEAR_TASK makes
            // AuthenticationActivity the only activity in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            appContext.startActivity(intent);
        }
    }





    /**
     * Each setter keeps one listener and replaces any earlier one. Passing null clears it. The
     * listener is held strongly until it is replaced.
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
        // Returns null until a PreferenceManager has been set.
        if (preferenceManager != null)
            return preferenceManager.getUserInfo();
        return null;
    }

    /**
     * deprecated method
     */
    @Deprecated
    public void initLoginAuthentication() {
        // Kept for older callers; it does exactly what showLoginUI does.
        showLoginUI();
    }

    private void openAccountManagementAfterLogin() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, LoginActivity.class);
            // These extras open account management and keep support and billing closed.
            intent.putExtra("isOpenAccMgmt", true);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isBillingOpened", false);
            // CLEAR_TOP reuses an existing LoginActivity and finishes the activities above it.
            // NEW_TASK is needed for a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        }
    }

    private void openAccountManagementAfterLandingPage() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, LandingActivity.class);
            // Same extras as the login path: account management opens, support and billing do not.
            intent.putExtra("isOpenAccMgmt", true);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isBillingOpened", false);
            // CLEAR_TOP reuses an existing LandingActivity and finishes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        }
    }


    /**
     * Records when the user declined or completed MFA setup. accounts_needed is a nullable Integer
     * and is sent as given.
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

        // factorType must be non-null, because equalsIgnoreCase is called on it. The computed
        // nick_name replaces any nickname the caller might expect to send.
        String nick_name = "";
        // SMS factors keep the secret as it is; others get a derived nickname
        if (factorType.equalsIgnoreCase("SMS"))
            nick_name = factor_secret;
        else
            nick_name = Util.getNickName(factor_secret);

        RestController.FinishPairingCAM_MFA finishPairingCAM_mfa = RetrofitSingleton.getInstance("ocFinishPairingCAM_MFA", null).create(RestController.FinishPairingCAM_MFA.class);
        // The stored application id is added here, so callers never pass it.
        Call<MfaResponse> call = finishPairingCAM_mfa.FinishPairingFactor_MFA(access_token, getApplicationId(), factor_id, factorType, payload, pairing_payload, nonce, nick_name);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && callback != null) {

                    // success() runs before the timestamp update, so the caller learns of the
                    // pairing even if that update later fails.
                    callback.success(response.body());
                    // After a successful pairing, the current time is recorded with status 0, so
                    // the MFA reminder is not raised again for this user.
                    String timeStamp = Util.getCurrentTimeStamp();
                    // access_token is checked here, even though the pairing request above was
                    // already sent with it.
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
     * Fire-and-forget. Success, error and failure are all ignored, so a failed update leaves the
     * earlier denied timestamp on the server. status is sent as accounts_needed. The call goes
     * through getInstance(), not this instance.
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
     * Unlike the CAM variant, the caller supplies nick_name directly, and no timestamp update
     * follows success.
     */
    public void finishPairingFactorPSEMfaUsingOneCloud(String access_token, Integer factor_id, String factorType, String factor_secret, String nick_name, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.FinishPairingPSE finishPairingPSE = RetrofitSingleton.getInstance("ocFinishPairingPSE_MFA", null).create(RestController.FinishPairingPSE.class);
        // The stored application id is added here, as in the CAM pairing call.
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




}
