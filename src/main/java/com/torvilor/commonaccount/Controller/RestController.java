/*
 * Declares the account cloud calls the SDK makes as nested Retrofit interfaces, grouped by
 * purpose: sign-in and session, password and e-mail changes, profile and picture, product
 * registration and lookup, second-factor pairing and approval, contracts, purchases and billing
 * accounts. A caller gets an interface from a Retrofit instance and calls its method to get a
 * Call. Results reach the SDK's screens through MethodsCallback, as in callUpdateFactors of
 * MultiFactorAuthentication. The interfaces hold no state; what a request sends comes only from
 * its annotations and arguments, and a null argument for a header, form field or query leaves that
 * item out of the request. Answers are parsed into the Model classes, except calls typed
 * ResponseBody, which hand back the raw body.
 */
package com.torvilor.commonaccount.Controller;

import com.torvilor.commonaccount.Model.CheckEmailUsageModel.CheckEmailUsageResponse;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts.OCCustomerGetAllContractsResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;

import java.util.WeakHashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The account cloud's endpoints, one Retrofit interface each, and the callback every request of
 * the SDK reports to. Paths are relative to the base URL the Retrofit instance was built with
 * (RetrofitSingleton: the account base URL, the payments URL or the maintenance URL, all set by
 * the host app). A signed-in call carries the user's token in the "accessToken" header; plain
 * values go as form fields, objects and maps as a JSON body.
 */
public class RestController {

    /**
     * success: a parsed answer; error: the server's message; failure: no answer at all.
     */
    public interface MethodsCallback<T> {
        /**
         * Callers that show a progress dialog clear it in all three methods, as callUpdateFactors
         * does, so the dialog goes away however the request ends.
         */
        void failure(Throwable error);

        void success(T response);

        void error(String error);
    }

    /**
     * Sends the e-mail and password as form fields and carries no accessToken header; duration is
     * an Integer, so a null duration drops that field.
     */
    public interface OneCloudSession {
        @FormUrlEncoded
        @POST("user/session")
        Call<OneCloudSessionResponse> getUserSession(@Field("email") String email, @Field("password") String password, @Field("duration") Integer duration);
    }

    /**
     * The password change goes as a JSON body built from the map, so the keys the caller puts in
     * it become the property names the server reads.
     */
    public interface ChangePassword {
        @POST("ocChangePassword_MFA")
        Call<OneCloudResponse> ChangePassword(@Header("accessToken") String token, @Body WeakHashMap<Object, Object> userRequest);
    }

    /**
     * applicationId, fcmId and emailToken are form fields here, sent with the new address and the
     * current password, whereas Start2FAauth_MFA and Register_MFA send applicationId as a header.
     */
    public interface ChangeEmail {
        @FormUrlEncoded
        @POST("ocChangeEmailCAM_MFA")
        Call<OneCloudResponse> ChangeEmail(@Header("accessToken") String token, @Field("applicationId") String applicationId, @Field("newEmail") String email, @Field("password") String password, @Field("fcmId") String fcmId, @Field("emailToken") String emailToken);
    }

    /**
     * Carries no accessToken header, only the address and a source value.
     */
    public interface ForgotPassword {
        @FormUrlEncoded
        @POST("ocRequestPasswordReset_MFA")
        Call<OneCloudResponse> ForgotPassword(@Field("email") String email, @Field("source") String source);
    }

    /**
     * The Boolean isResettingEmail is written into the form as true or false; the token header
     * sits between the two fields in the parameter list, so arguments must follow that order.
     */
    public interface ResetPasswordMFA {
        @FormUrlEncoded
        @POST("ocResetPassword_MFA")
        Call<OneCloudResponse> ResetPassword_MFA(@Field("isResettingEmail") Boolean isResettingEmail, @Header("accessToken") String token, @Field("newPassword") String newPassword);
    }

    /**
     * No token is sent; the answer's data.exists reports whether an account uses the address.
     */
    public interface CheckEmailUsage {
        @FormUrlEncoded
        @POST("ocCheckEmailUsage")
        Call<CheckEmailUsageResponse> CheckEmailUsage(@Field("email") String email);
    }

    public interface UserProfile {
        @GET("ocGetUserProfile_MFA_GDPR")
        Call<OneCloudResponse> UserProfile(@Header("accessToken") String token);
    }

    public interface GetUserProfilePicture {
        @GET("ocGetUserProfilePicture_MFA")
        Call<ProfilePictureResponse> GetUserProfilePicture(@Header("accessToken") String token);
    }

    public interface RequestEmailConfirmation {
        @FormUrlEncoded
        @POST("ocRequestEmailConfirmation_MFA")
        Call<OneCloudResponse> RequestEmailConfirmation(@Field("email") String email);
    }

    /**
     * Posts to the same path as UpdateUserProfile, but as a form holding only the language, so a
     * caller changing just the language need not build a map.
     */
    public interface UpdateUserProfilePartially {
        @FormUrlEncoded
        @POST("ocUpdateUserProfile_MFA_GDPR")
        Call<OneCloudResponse> UpdateUserProfilePartially(@Header("accessToken") String token, @Field("language") String language);
    }

    /**
     * Same path as UpdateUserProfilePartially; here the whole map is the JSON body, so the server
     * sees exactly the keys the caller put in it.
     */
    public interface UpdateUserProfile {
        @POST("ocUpdateUserProfile_MFA_GDPR")
        Call<OneCloudResponse> UpdateUserProfile(@Header("accessToken") String token, @Body WeakHashMap<Object, Object> requestParams);
    }

    public interface UpdateUserProfilePicture {
        @PUT("ocUpdateUserProfilePicture_MFA")
        Call<ProfilePictureResponse> UpdateUserProfilePicture(@Header("accessToken") String token);
    }

    public interface DeleteUserProfilePicture {
        @DELETE("ocDeleteUserprofilepicture_MFA")
        Call<ProfilePictureResponse> DeleteUserProfilePicture(@Header("accessToken") String token);
    }

    /**
     * Both overloads post to the same path; this shorter one sends the token header and eight form
     * fields, and leaves out purchaseDate, source and purchasedFrom.
     */
    public interface ProductRegister {
        @FormUrlEncoded
        @POST("ocProductRegister_MFA")
        Call<ProductRegistrationResponse> ProductRegister(@Header("accessToken") String token, @Field("customerId") String customerId, @Field("serialNumber") String serialNumber, @Field("model") String model, @Field("country") String country, @Field("hardwareVersion") String hardwareVersion, @Field("firmwareVersion") String firmwareVersion, @Field("description") String description, @Field("version") String version);

        /** The same registration with the purchase date, source and purchase place that the app's registration sends. */
        @FormUrlEncoded
        @POST("ocProductRegister_MFA")
        Call<ProductRegistrationResponse> ProductRegister(@Header("accessToken") String token, @Field("customerId") String customerId, @Field("serialNumber") String serialNumber, @Field("model") String model, @Field("country") String country, @Field("hardwareVersion") String hardwareVersion, @Field("firmwareVersion") String firmwareVersion, @Field("description") String description, @Field("version") String version, @Field("purchaseDate") String purchaseDate, @Field("source") String source, @Field("purchasedFrom") String purchasedFrom);
    }

    /**
     * The serial number goes into the URL query, for example ?serialNumber=ABC123, not into a
     * form.
     */
    public interface RegistrationSearchBySerialNumber {
        @GET("ocRegistrationSearchBySerialNumber_JWT")
        Call<ProductSearchResponse> registrationSearchBySerialNumber(@Header("accessToken") String token, @Query("serialNumber") String serialNumber);
    }

    public interface Auth_MFA {
        @FormUrlEncoded
        @POST("ocAuth_MFA")
        Call<OneCloudResponse> Auth_MFA(@Field("email") String email, @Field("password") String password);
    }

    /**
     * countryCode and phone are separate fields, so the number is split into its two parts before
     * the call.
     */
    public interface StartPairingFactor_MFA {
        @FormUrlEncoded
        @POST("ocStartPairingFactor_MFA")
        Call<MfaResponse> StartPairingFactor_MFA(@Header("accessToken") String token, @Field("applicationId") String applicationId, @Field("countryCode") String countryCode, @Field("phone") String phone);
    }

    public interface FinishPairingFactor_MFA {
        @FormUrlEncoded
        @POST("ocFinishPairingFactor_MFA")
        Call<MfaResponse> FinishPairingFactor_MFA(@Header("accessToken") String token, @Field("pairingId") String pairingId, @Field("otp") String otp);
    }

    /**
     * applicationId is a query parameter here; the MfaResponse's data.items is the list that
     * callUpdateFactors passes through Util.addSection and stores.
     */
    public interface GetFactors_MFA {
        @GET("ocGetFactors_MFA")
        Call<MfaResponse> GetFactors_MFA(@Header("accessToken") String token, @Query("applicationId") String applicationId);
    }

    public interface UnpairFactor_MFA {
        @FormUrlEncoded
        @POST("ocUnpairFactor_MFA")
        Call<MfaResponse> UnpairFactor_MFA(@Header("accessToken") String token, @Field("factorId") String factorId);
    }

    /**
     * factorId is an Integer here but a String in UnpairFactor_MFA and SetPrimary_MFA; both are
     * written into the form as text, so 42 and "42" send the same value.
     */
    public interface EnableFactor_MFA {
        @FormUrlEncoded
        @POST("ocEnableFactor_MFA")
        Call<MfaResponse> EnableFactor_MFA(@Header("accessToken") String token, @Field("factorId") Integer factorId);
    }

    /**
     * applicationId goes as a header and the map as the JSON body; the two headers are ordered
     * token first, then applicationId.
     */
    public interface Start2FAauth_MFA {
        @POST("ocStart2FAauth_MFA")
        Call<MfaResponse> Start2FAauth_MFA(@Header("accessToken") String token, @Header("applicationId") String applicationId, @Body WeakHashMap<Object, Object> requestBody);
    }

    public interface SetPrimary_MFA {
        @FormUrlEncoded
        @POST("ocSetPrimary_MFA")
        Call<MfaResponse> SetPrimary_MFA(@Header("accessToken") String token, @Field("factorId") String factorId);
    }

    /**
     * Typed OneCloudResponse, unlike the other factor calls, so its answer is parsed with the
     * account model rather than MfaResponse.
     */
    public interface Finish2FAauth_MFA {
        @FormUrlEncoded
        @POST("ocFinish2FAauth_MFA")
        Call<OneCloudResponse> Finish2FAauth_MFA(@Header("accessToken") String token, @Field("factorId") String factorId, @Field("otp") String otp, @Field("transactionData") String transactionData);
    }

    public interface GetFactorId_MFA {
        @FormUrlEncoded
        @POST("ocGetFactorId_MFA")
        Call<MfaResponse> GetFactorId_MFA(@Header("accessToken") String token, @Field("applicationId") String applicationId, @Field("mobilePayload") String mobilePayload, @Field("factorType") String factorType);
    }

    /**
     * Sends an authToken form field in addition to the accessToken header; the two are distinct
     * parameters and must not be swapped.
     */
    public interface UpdatefactorNickName {
        @FormUrlEncoded
        @POST("ocUpdateFactorNickname_MFA")
        Call<MfaResponse> UpdatefactorNickName(@Header("accessToken") String token, @Field("factorId") String factorId, @Field("factorNickname") String nickName, @Field("authToken") String authToken);
    }

    public interface PairTrusted_MFA {
        @FormUrlEncoded
        @POST("ocPairTrusted_MFA")
        Call<MfaResponse> PairTrusted_MFA(@Header("accessToken") String token, @Field("applicationId") String applicationId, @Field("factorType") String factorType, @Field("accountId") String accountId);
    }

    /**
     * The accessToken header is the third parameter, after factorType and email, and
     * factorAccessToken is a separate form field, so arguments must follow exactly this order.
     */
    public interface PairTrustedUnpairFactor_MFA {
        @FormUrlEncoded
        @POST("ocPairTrustedUnpairFactor_MFA")
        Call<MfaResponse> PairTrustedUnpairFactor_MFA(@Field("factorType") String factorType, @Field("email") String email, @Header("accessToken") String token, @Field("factorId") String factorId, @Field("factorAccessToken") String factorAccessToken);
    }

    /**
     * version is a primitive int and so is always in the query, 0 included; language, a String,
     * drops out when null.
     */
    public interface PrivacyPolicy_MFA {
        @GET("ocGetPrivacyPolicy")
        Call<OneCloudResponse> GetPrivacyPolicy(@Header("accessToken") String token, @Query("language") String language, @Query("version") int version);
    }

    /**
     * Carries no accessToken: the map is the JSON body and applicationId travels in a header.
     */
    public interface Register_MFA {
        @POST("ocRegister_MFA_GDPR")
        Call<OneCloudResponse> Register_MFA(@Header("applicationId") String applicationId, @Body WeakHashMap<Object, Object> requestBody);
    }

    /**
     * deniedTimestamp is sent exactly as the caller formats it; nothing here builds or checks it.
     */
    public interface UpdateDeniedTimestamp_MFA {
        @FormUrlEncoded
        @POST("ocUpdateDeniedTimestamp_MFA")
        Call<MfaResponse> UpdateDeniedTimestamp_MFA(@Header("accessToken") String token, @Field("accountsNeeded") Integer accountsNeeded, @Field("deniedTimestamp") String deniedTimestamp);
    }

    /**
     * The method shares its name with FinishPairingFactor_MFA, but it posts to
     * ocFinishPairingCAM_MFA with the token header and seven form fields; which request runs
     * depends on the interface the call is made on.
     */
    public interface FinishPairingCAM_MFA {
        @FormUrlEncoded
        @POST("ocFinishPairingCAM_MFA")
        Call<MfaResponse> FinishPairingFactor_MFA(@Header("accessToken") String token, @Field("applicationId") String applicationId, @Field("factorId") Integer factorId, @Field("factorType") String factorType, @Field("payload") String payload, @Field("pairingPayload") String pairingPayload, @Field("nonce") String nonce, @Field("factorNickname") String nickName);
    }

    /**
     * Like FinishPairingCAM_MFA, except that it sends factorSecret instead of payload,
     * pairingPayload and nonce.
     */
    public interface FinishPairingPSE {
        @FormUrlEncoded
        @POST("ocFinishPairingPSE_MFA")
        Call<MfaResponse> FinishPairingPSE_MFA(@Header("accessToken") String token, @Field("applicationId") String applicationId, @Field("factorId") Integer factorId, @Field("factorType") String factorType, @Field("factorSecret") String factorSecret, @Field("factorNickname") String nickName);
    }

    public interface ValidateToken {
        @GET("ocAccessTokenValidate_MFA")
        Call<OneCloudResponse> ValidateToken(@Header("accessToken") String token);
    }

    public interface ServiceStatus {
        @GET
        Call<RedisCacheValuesModel> getServiceStatus(@Url String url);
    }

    /**
     * Carries no token and no parameters; the answer is parsed as CountryDetectionModel.
     */
    public interface updateCountry {
        @GET("ocGetLocation_MFA")
        Call<CountryDetectionModel> getUserLocation();
    }

    /**
     * Returns the raw ResponseBody unparsed; the caller reads it and has to close it, as OkHttp
     * requires.
     */
    public interface FetchPurchaseContracts {
        @GET("ocFetchPurchaseContracts_v2")
        Call<ResponseBody> FetchPurchasedContracts(@Query("serialNumber") String serialNumber);
    }

    public interface CheckOCAPIIfReachable {
        @GET("ocIsReachable")
        Call<ResponseBody> checkIfInternetIsAvailable();
    }

    /**
     * source goes into the query string while the account DTO is the JSON body, so one request
     * uses both.
     */
    public interface createCommonAriaAccount {
        @POST("ocCreateCommonAriaAccount")
        Call<ResponseBody> createCommonAriaAccount(@Header("accessToken") String token, @Query("source") String source, @Body CreateAriaAccountDTO account);
    }

    public interface UserDetailsFromSerialNumber {
        @GET("ocGetUserDetailsFromSerialNumber_MFA")
        Call<ResponseBody> ocGetUserDetailsFromSerialNumber_MFA(@Query("serialNumber") String serialNumber);
    }

    public interface CustomerGetContractMFA {
        @GET("ocCustomerGetContracts_MFA")
        Call<CustomerGetContractMFAResponse> ocCustomerGetContract(@Header("accessToken") String token);
    }

    /**
     * Three query filters sit next to the token; a null filter is left out of the URL, so only the
     * given ones are sent.
     */
    public interface CustomerGetAllContracts {
        @GET("ocCustomerGetAllContracts_MFA")
        Call<OCCustomerGetAllContractsResponse> ocCustomerGetAllContracts(@Header("accessToken") String token, @Query("serialNumber") String serialNumber, @Query("purchaseType") String purchaseType, @Query("contractType") String contractType);
    }

    public interface GetPurchaseDateBySN {
        @GET("ocGetPurchaseDateBySN")
        Call<CAM_GettingPurchaseDateBySNResponse> getProductPurchaseDate(@Query("serialNumber") String serialNumber);
    }

    public interface CustomerGetProductList_MFA {
        @POST("ocCustomerGetProducts_MFA")
        Call<GetProductListResponse> getCustomerProductList_MFA(@Header("accessToken") String token, @Body WeakHashMap<Object, Object> filter);
    }

    /**
     * Carries no accessToken header; all the data is in the SubscriptionModel body.
     */
    public interface createCHPService {
        @POST("ocCreateCHPService")
        Call<CreateCHPServiceResponse> ocCreateCHPService(@Body SubscriptionModel subscriptionModel);
    }

    /**
     * token and Cookie are headers and the rest are form fields; isMobile is a primitive boolean,
     * so it is always sent as true or false, while a null cookieData leaves the Cookie header out.
     */
    public interface getBuyPlan {
        @FormUrlEncoded
        @POST("ocGetBuyPlan")
        Call<ResponseBody> ocGetBuyPlan(@Header("accessToken") String token, @Field("serialNumber") String serialNumber, @Field("categoryId") Integer categoryId, @Field("serviceLabel") String serviceLabel, @Field("source") String source, @Header("Cookie") String cookieData, @Field("isMobile") boolean isMobile);
    }
}
