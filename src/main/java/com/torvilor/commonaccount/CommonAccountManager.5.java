package com.torvilor.commonaccount;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;

import com.google.gson.Gson;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;

import java.io.IOException;
import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This manager listens to the support SDK, activity lifecycle and memory callbacks, and it acts as
 * the billing SDK's handler. It relays token validation, service status and SDK events to the app
 * through camSdkEvents.
 */
public class CommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    private Context appContext;

    private PreferenceManager preferenceManager;
    private CamSdkEvents camSdkEvents;

    /**
     * These are null until a successful service-list response, and they can become null again
     * after a later response that omits them.
     */
    private Integer cas_sp;
    private Integer cas_my_subs;
    private Integer cas_pm;

    /*
     * This method will validate the given client access token
     * params :-
     * token : Token to validate
     * */
    @Deprecated
    public void validateTokenUsingOneCloud(String token, final RestController.MethodsCallback<OneCloudResponse> callback){
        RetrofitSingleton.getInstance("ocAccessTokenValidate_MFA",null).create(RestController.ValidateToken.class).ValidateToken(token).enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {

                // Retrofit fills body only for 2xx responses and errorBody only for the others, so
                // normally just one of these two blocks runs. With a null callback the result is
                // dropped.
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }

                if (response.errorBody() != null && callback != null) {
                    try {
                        // An OkHttp response body can be read only once. IO and JSON errors fall
                        // back to error("") rather than failure, so callers see an empty message,
                        // not a Throwable.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            callback.error(jsonObject.getString("message"));
                        } else {
                            // A JSON error body without a "message" key is reported as an empty
                            // string.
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
        // The token is read from the singleton when this is called, not when the call completes.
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
        if(token != null){
            try {
                validateTokenUsingOneCloud(token,new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void success(OneCloudResponse data) {
                        if (data != null) {
                            // This runs for every non-null response, before the meta code is
                            // checked. An error response can still drive the MFA GUI.
                            detectShowHideMfaGUI(data);

                            if (data.getMeta() != null && data.getMeta().getCode() != null){
                                // Success needs both the success code and a non-null data block. A
                                // success code with no data falls to the else branch and reports
                                // the meta error.
                                if (data.getMeta().getCode().equals(Constants.SUCCESS_CODE) && data.getData() != null) {

                                    // Only fields present in the response overwrite the stored
                                    // values. A missing field keeps whatever was cached before.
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

                                        // The language sync is fire-and-forget and runs before
                                        // isValid(true, 0). Its outcome never changes the
                                        // validation result.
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

                    // Network failure does not reach isValidCallback. Only camSdkEvents and the
                    // Glassbox log hear of it, so callers must not wait on isValid for this case.
                    @Override
                    public void failure(Throwable error) {
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(error);
                        }
                        // The Glassbox event is logged only while a live activity exists. The
                        // error() path below logs unconditionally.
                        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                            Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", error.getMessage());
                        }
                    }

                    // The server's error text is discarded here. Every error body, with or without
                    // a message, is reported as an UnknownJsonParseException. isValidCallback is
                    // not called on this path either.
                    @Override
                    public void error(String error) {
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(new UnknownJsonParseException("Unable to parse response format"));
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
            // A null token is rejected synchronously, without a network call.
            if(isValidCallback != null){
                isValidCallback.isValid(false,null);
            }
        }

    }

    /**
     * This is the billing variant of isTokenValid. It caches email and verification state the same
     * way, but it skips MFA GUI detection and the language sync.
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

                    // On failure the error goes to the billing initiation handler, not to
                    // isValidCallback. Nothing at all happens when appContext is null, because
                    // BillingUtils needs it to build the error model.
                    @Override
                    public void failure(Throwable error) {

                        if (appContext != null){
                            BillingCommonErrorModel errorModel = BillingUtils.NetworkErrorHandler(appContext, error);
                            if (getOnBillingInitiationHandler() != null){
                                getOnBillingInitiationHandler().onStartBillingSDKError(errorModel.getErrorCode(), errorModel.getErrorMessage());
                            }

                            if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                                Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", error.getMessage());
                            }
                        }

                    }

                    // Unlike isTokenValid, this path answers isValidCallback with false and a null
                    // error.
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
     * The update uses the token stored in preferences, not the one just validated. It is skipped
     * when no token is stored, and every outcome is ignored.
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




    private void serviceListAPI() {
        // Retrofit requires a base URL that ends in "/". The same maintenance URL is also passed
        // as the request argument.
        String url = CommonAccountManager.getInstance().getMaintenanceUrl() + "/";
        RetrofitSingleton.getInstanceForDownTime(url).create(RestController.ServiceStatus.class).getServiceStatus(getMaintenanceUrl()).enqueue(new Callback<RedisCacheValuesModel>() {
            @Override
            public void onResponse(Call<RedisCacheValuesModel> call, Response<RedisCacheValuesModel> response) {
                // The code is compared with equals against a boxed int 200, so only an Integer
                // equal to 200 passes. Any other code leaves every cached value unchanged.
                if (response != null && response.body() != null && response.body().getMeta() != null && response.body().getData() != null
                        && response.body().getMeta().getCode() != null && response.body().getMeta().getCode().equals(200)) {

                    // Each value is copied only when present. A key missing from the response
                    // keeps the previous setting here and the default on the new SDK data objects.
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

                    Sp_RedisCache_Status_Data sp_redisCache_status_data = new Sp_RedisCache_Status_Data();

                    if(response.body().getData().getIsPsAvailable() != null) {
                        // The flags arrive as numbers. Any non-zero value means true, for example
                        // 2 gives true and 0 gives false.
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
                        // This value is passed through unconverted, unlike the numeric flags
                        // around it.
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
                        sp_redisCache_status_data.setGuidedAssistanceURL(response.body().getData().getUg_assistance());
                    }

                    if (response.body().getData().getSp_billingsdk_control() != null) {
                        sp_redisCache_status_data.setShowRedBannerForExpiryProducts(response.body().getData().getSp_billingsdk_control() != 0);
                    }


                    // Billing SDK Data
                    BillingRedisCacheData billingRedisCacheData = new BillingRedisCacheData();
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
                        // NetgearPlus title and icon are extracted only when showNetgearPlus is
                        // present in the response.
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
                        billingRedisCacheData.setBilling_categoryIdVpn(response.body().getData().getBilling_vpn_contracts());
                    }

                    if (response.body().getData().getShowVpnControl() != null) {
                        billingRedisCacheData.setShowVpnOption(response.body().getData().getShowVpnControl());
                    }
                    // VPN Service


                    if (response.body().getData().getRemember_me_android() != null) {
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


                    // When either SDK singleton is absent, its values from this response are not
                    // delivered. The preference cache below is still written.
                    if (Sp_SupportSDKInit.getInstance() != null) {
                        Sp_SupportSDKInit.getInstance().setDownTimeValues(sp_redisCache_status_data);
                    }
                    if (NetgearBillingManager.getInstance() != null) {
                        NetgearBillingManager.getInstance().setBillingRedisCacheData(billingRedisCacheData);
                    }


                    // Everything below is written only when preferenceManager exists.
                    if (preferenceManager != null) {
                        // Caching service api response
                        preferenceManager.saveServiceApiData(response.body().getData());

                        // The maintenance URLs and the report status are written even when null,
                        // replacing any earlier value.
                        preferenceManager.setCamMaintenanceUrl(response.body().getData().getCamMaintenanceURL());
                        preferenceManager.setSpMaintenanceUrl(response.body().getData().getSpMaintenanceURL());
                        preferenceManager.setInstaReportStatus(response.body().getData().getInsta_report());

                        // These fields are assigned without a null check, so a response lacking
                        // them resets them to null.
                        cas_sp = response.body().getData().getCas_sp();
                        cas_my_subs = response.body().getData().getCas_my_subs();
                        cas_pm = response.body().getData().getCas_pm();

                        if (response.body().getServicesData() != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body().getServicesData());
                            preferenceManager.saveServicesData(json);
                        }
                    }
                }
            }

            // A failed call changes nothing. Values cached from an earlier response stay in
            // effect.
            @Override
            public void onFailure(Call<RedisCacheValuesModel> call, Throwable t) {
            }
        });
    }

    /**
     * Servicesdata is turned into JSON with Gson and read back with org.json, so the lookup works
     * whatever Java type it holds. Both getString calls run before either setter, so a missing
     * layoutText or icon throws JSONException and leaves both title and icon unset.
     */
    private void storeNetgearPlusDetails(BillingRedisCacheData billingRedisCacheData, Object servicesData) {

        if (servicesData != null){
            Gson gson = new Gson();
            String servicesJson = gson.toJson(servicesData);

            try {
                JSONObject jsonO = new JSONObject(servicesJson);
                if (jsonO.has("NetgearPlus")) {
                    JSONObject netgearPlusObject = jsonO.getJSONObject("NetgearPlus");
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
     * Returns an empty string when no application context is set.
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
        // The session-expired dialog needs both a current activity and the application context.
        // The res text is not used.
        if (getCurrentActivity() != null && appContext != null){
            Util.showSessionExpiredialog(getCurrentActivity(),appContext.getResources().getString(R.string.cam_Access_token_is_expired),null);
        }
    }

    @Override
    public void spMaintenanceUrl(String url) {
        // Without an application context the maintenance screen is not shown.
        if (appContext != null){
            Util.camShowMaintenanceActivity(appContext, url);
        }
    }

    @Override
    public void productDeregisterSuccessCallback(String serialNumber) {
        // The serial number is not forwarded. Listeners only learn that a deregistration
        // succeeded.
        if (camSdkEvents != null) {
            camSdkEvents.onProductDeregisterSuccess();
        }
    }
    /******************* CALLBACK METHOD **********************/


    @Override
    public void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> dataValues) {
        if(camSdkEvents != null)
            camSdkEvents.onCAMGlassBoxEventCallback(eventName,dataValues);
    }


    /**
     * This is a non-static inner class, so every instance is tied to an enclosing
     * CommonAccountManager.
     */
    public class UnknownJsonParseException extends Exception{
        public UnknownJsonParseException(String message) {
            super(message);
        }
    }
}
