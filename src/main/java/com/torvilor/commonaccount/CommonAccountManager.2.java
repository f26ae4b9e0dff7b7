package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.webkit.CookieManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CheckEmailUsageModel.CheckEmailUsageResponse;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h>CommonAccountManager</h> manages the SDK calls and handle some actions.
 * and some common method including API call
 */

public class CommonAccountManager implements Sp_IntegrationCallbackListner, NetgearBillingManager.CommonBillingHandler, Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Helper variable to display log
     */
    private static final String TAG = CommonAccountManager.class.getSimpleName();

    /**
     * Variable for checking billing is initialize or not
     */
    private boolean isBillingInitialise;

    /**
     * Variable for checking support is initialize or not
     */
    private boolean isSupportInitialise;

    /**
     * Used to hold Common account sdk event.
     */
    private CamSdkEvents camSdkEvents;

    /**
     * Credentials used to request a OneCloud user session.
     */
    private String dreamfactory_session_email, dreamfactory_session_password;

    /**
     * Duration requested for a OneCloud user session.
     */
    private Integer dreamfactory_session_duration;

    /**
     * Variable to handle OnUpdatedProfileListener
     */
    private OnUpdatedProfileListener onUpdatedProfileListener;

    /**
     * Variable to handle onUpdatedProfilePictureListener
     */
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;

    /**
     * Variable to handle OnUpdatedFactorsListener
     */
    private OnUpdatedFactorsListener onUpdatedFactorsListener;

    /**
     * Variable for handling common account preference information
     */
    private PreferenceManager preferenceManager;

    /**
     * Variable used to handle SDK context
     */
    private Context appContext;

    public interface OnUpdatedFactorsListener {
        /**
         * Called once the saved list of factors has been updated.
         */
        void onUpdatedFactors();

    }

    public void logout() {
        // Remove the cookie/session saved in cookie manager
        CookieManager.getInstance().removeSessionCookie();

        // Add glassbox event for logout
        Util.addGlassboxEvent("CAM_LOGOUT", "Success", null);

        // Flag for identifying either its an explicit logout or token expired.
        Boolean isExplicitLogout = true;

        // If there is no preference manager, the flag keeps its default of true and the logout is
        // reported as explicit. Otherwise it is read after the preferences are deleted, so it
        // holds whatever getIsExplicitLogout returns once the data has been removed.
        if (preferenceManager != null) {
            // Clear the create account form data stored in shared preference manager
            preferenceManager.clearCreateAccountSavedData();
            // Remove all saved data from shared preference manager.
            preferenceManager.deleteAllPreferences();
            // get the explicit logout flag information from shared preference manager.
            isExplicitLogout = preferenceManager.getIsExplicitLogout();
        }
        // The chat session is ended only when this manager initialised support, even if a support
        // instance exists.
        if (Sp_SupportSDKInit.getInstance() != null && isSupportInitialise) {
            Sp_SupportSDKInit.getInstance().endChatSession();
        }
        // Billing logout follows the same rule: it runs only when this manager initialised
        // billing.
        if (NetgearBillingManager.getInstance() != null && isBillingInitialise) {
            NetgearBillingManager.getInstance().userLogout();
        }
        // Exactly one event is sent: onLogout for an explicit logout, onSessionTokenExpired
        // otherwise. Nothing is sent when no event handler is set.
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
        // Unlike logout, this reads preferenceManager without a null check, so the manager must be
        // set up before a profile update.
        String tokenString = preferenceManager.getToken();
        try {
            validateTokenUsingOneCloud(tokenString, new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse oneCloudResponse) {
                    if (oneCloudResponse != null && oneCloudResponse.getMeta() != null && oneCloudResponse.getMeta().getCode() != null) {
                        // Integer.equals compares values, so 200 matches whether or not the boxed
                        // code is a cached instance.
                        if (oneCloudResponse.getMeta().getCode().equals(Integer.valueOf(200))) {
                            detectShowHideMfaGUI(oneCloudResponse);
                            if (oneCloudResponse.getData() != null) {
                                // The stored country changes only when the response carries one;
                                // otherwise the previous country stays.
                                if (oneCloudResponse.getData().getCountry() !=

                                        null) {
                                    preferenceManager.setCurrentCountry(oneCloudResponse.getData().getCountry());
                                }
                                preferenceManager.saveUserInfo(oneCloudResponse.getData());
                                // The listener is told only after a 200 response with data has
                                // been saved. A 200 response without data changes nothing and
                                // hides no dialog.
                                if (onUpdatedProfileListener != null) {
                                    onUpdatedProfileListener.onUpdatedProfile();
                                }
                            }
                        } else {
                            // Any non-200 code only hides the progress dialog; saved profile data
                            // is left untouched.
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
        getUserProfilePictureUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<ProfilePictureResponse>() {
            @Override
            public void success(ProfilePictureResponse profilePictureResponse) {
                if (profilePictureResponse != null && profilePictureResponse.getMeta() != null &&
                        profilePictureResponse.getMeta().getCode() != null && profilePictureResponse.getMeta().getCode()
                        .equals(Integer.valueOf(200)) && profilePictureResponse.getData() != null &&
                        profilePictureResponse.getData().getPath() != null) {
                    // An empty path clears the saved picture without telling the listener; only a
                    // non-empty path notifies it.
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

            // A server error keeps the previously saved picture, while a network failure below
            // clears it.
            @Override
            public void error(String message) {
            }

            @Override
            public void failure(Throwable t) {
                // On a network failure the saved picture is cleared, so the UI falls back to
                // having no picture.
                preferenceManager.setProfilePicture(null);
            }
        });
    }

    /**
     * Saves the Mfa factors of the given response.
     * This method provide updated Mfa list
     */
    public void updateMfaFactors(MfaResponse mfaresponse) {
        // A response with a missing meta or code is ignored entirely, and the progress dialog is
        // not hidden on that path.
        if (mfaresponse != null && mfaresponse.getMeta() != null && mfaresponse.getMeta().getCode() != null) {
            if (mfaresponse.getMeta().getCode().equals(200) && mfaresponse.getData() != null) {
                if (mfaresponse.getData().getItems() !=

                        null && mfaresponse.getData().getItems().size() > 0) {
                    // The login list is built before the EMAIL factor is removed, so it still
                    // holds that factor; the list saved by saveMfaFactors below never does.
                    ArrayList<ArrayList<Item>> itemList1 = Util.addSection(appContext, (ArrayList<Item>) mfaresponse.getData().getItems());
                    preferenceManager.saveMfaFactorsOfLogin(itemList1);
                    // Removing from the list inside a for-each is only allowed because the loop
                    // breaks straight after, so the iterator is never advanced again; dropping the
                    // break risks a ConcurrentModificationException. Only the first EMAIL factor
                    // is removed, and the caller's response list is changed in place.
                    for (Item item : mfaresponse.getData().getItems()) {
                        if (item.getFactorType().equals("EMAIL")) {
                            preferenceManager.setEmailFactorId(item.getFactorId());
                            mfaresponse.getData().getItems().remove(item);
                            break;
                        }
                    }
                    ArrayList<ArrayList<Item>> itemList = Util.addSection(appContext, (ArrayList<Item>) mfaresponse.getData().getItems());
                    preferenceManager.saveMfaFactors(itemList);
                    if (onUpdatedFactorsListener != null) {
                        onUpdatedFactorsListener.onUpdatedFactors();
                    }
                } else {
                    // A 200 response with no factors saves null as the factor list, and listeners
                    // are still notified so they can show the empty state. The login list is left
                    // as it was.
                    preferenceManager.saveMfaFactors(null);
                    if (onUpdatedFactorsListener != null) {
                        onUpdatedFactorsListener.onUpdatedFactors();
                    }
                }
            } else {
                Util.hideProgressDialog();
            }
            // Runs for every response that has a code, so the dialog is hidden whether or not the
            // factors were saved.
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
        String tokenString = preferenceManager.getToken();
        try {
            if (isProgress) {
                // When isProgress is true, activity must be non-null, since its resources supply
                // the loading text.
                Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
            }
            getFactorsMfaUsingOneCloud(tokenString, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse mfaResponse) {
                    if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null) {
                        if (mfaResponse.getMeta().getCode().equals(Integer.valueOf(200)) && mfaResponse.getData() != null) {
                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {

                                Util.showLog(TAG, "success: mfa Response");
                                // Built before the EMAIL removal below, so the login list keeps
                                // the EMAIL factor and the plain factor list does not.
                                ArrayList<ArrayList<Item>> itemList1 = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                // A LIMITED state only switches the MFA GUI on; no branch here
                                // switches it off.
                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null && mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                    preferenceManager.setMFAGUIEnabled(true);
                                }
                                preferenceManager.saveMfaFactorsOfLogin(itemList1);
                                // As in the other overload, the break right after remove keeps the
                                // for-each from advancing a changed list. Only the first EMAIL
                                // factor is taken out, and its id is kept in preferences.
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
                                // No factors at all saves null as the factor list and still
                                // notifies listeners.
                                preferenceManager.saveMfaFactors(null);
                                if (onUpdatedFactorsListener != null) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    }
                    // Runs for every response, including one with a missing meta or code, so the
                    // dialog never outlives a response.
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
        String tokenString = preferenceManager.getToken();
        try {
            if (isProgress) {
                // As above, a non-null activity is required when isProgress is true.
                Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
            }
            getFactorsMfaUsingOneCloud(tokenString, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse mfaResponse) {
                    // The login variant hides the dialog before looking at the response, so every
                    // response closes it.
                    Util.hideProgressDialog();
                    if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null) {
                        if (mfaResponse.getMeta().getCode().equals(Integer.valueOf(200)) && mfaResponse.getData() != null) {
                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {
                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null && mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                    preferenceManager.setMFAGUIEnabled(true);
                                }
                                // This login variant keeps every factor, EMAIL included, uses
                                // addSectioWhileLogin and only updates the login list; the plain
                                // factor list and the email factor id are left as they were.
                                ArrayList<ArrayList<Item>> itemList1 = Util.addSectioWhileLogin(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                preferenceManager.saveMfaFactorsOfLogin(itemList1);
                                if (onUpdatedFactorsListener != null) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            } else {
                                // With no factors, the login list is saved as null and listeners
                                // are still notified.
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

        RestController.OneCloudSession dreamFactoryLogin = RetrofitSingleton.getInstance("user/session", null).create(RestController.OneCloudSession.class);

        // Uses the session email, password and duration fields as they stand, so they have to be
        // set before this is called. The callback must be non-null here, because only onFailure
        // checks it.
        dreamFactoryLogin.getUserSession(dreamfactory_session_email, dreamfactory_session_password, dreamfactory_session_duration).enqueue(new Callback<OneCloudSessionResponse>() {

            @Override
            public void onResponse(Call<OneCloudSessionResponse> call, Response<OneCloudSessionResponse> response) {
                // Body and error body are checked separately. A successful response with no parsed
                // body, such as an empty 2xx, reaches neither branch, so the callback is never
                // told.
                if (response.body() != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null) {
                    try {
                        // The error body can be read only once; string() consumes it. If it is
                        // missing a "message" field or is not JSON, the callback gets an empty
                        // string instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            // Only the server's "message" text is passed on; the HTTP status code
                            // is not given to the callback.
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
                // A null callback is ignored on failure, but onResponse above calls it without
                // checking.
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    public void changePasswordUsingOneCloud(String token, String currentPassword, String newPassword, final RestController.MethodsCallback<OneCloudResponse> callback) {

        RestController.ChangePassword ocChangePassword = RetrofitSingleton.getInstance("ocChangePassword_MFA", null).create(RestController.ChangePassword.class);

        // The keys are string literals, which are interned and stay strongly reachable, so these
        // entries are not dropped from the weak map before the request is built.
        WeakHashMap<Object, Object> userRequest = new WeakHashMap<>();
        userRequest.put("currentPassword", currentPassword);
        userRequest.put("newPassword", newPassword);
        ocChangePassword.ChangePassword(token, userRequest).enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                // For this and the calls below, a null callback is accepted and the result is
                // simply dropped.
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

        RestController.ForgotPassword ocForgotPassword = RetrofitSingleton.getInstance("ocRequestPasswordReset_MFA", null).create(RestController.ForgotPassword.class);

        // The request always sends "eStore" with the email, and callers cannot change it.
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

        RestController.ResetPasswordMFA ocResetPassword = RetrofitSingleton.getInstance("ocResetPassword_MFA", null).create(RestController.ResetPasswordMFA.class);
        // isResettingEmail is passed to the request as given and may be null, since it is a boxed
        // Boolean.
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

        RestController.UserProfile ocUserProfile = RetrofitSingleton.getInstance("ocGetUserProfile_MFA_GDPR", null).create(RestController.UserProfile.class);

        // The token is sent as given; a null or expired token is left to the server to reject
        // through the error path.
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



}
