/*
 * Declares three POST calls on the support cloud, each sending a JSON body and the session token
 * in the accessToken header. Closing a case answers with the create-case type; its caller reads
 * only the meta.
 */
package netgear.support.com.support_sdk.interfaces;

import com.google.gson.JsonObject;

import netgear.support.com.support_sdk.beans.Sp_RMAResponse;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The support cloud's endpoints called through Retrofit, relative to the support base URL
 * (Sp_NetgearRetrofitClient).
 */
public interface SP_APIInterface {
    @POST("ocCustomerGetRMAs_MFA")
    Call<Sp_RMAResponse> getRMA(@Body JsonObject body, @Header("accessToken") String token);

    @POST("ocCaseCreate_MFA")
    Call<Sp_CreateCaseResponse> createCase(@Body JsonObject body, @Header("accessToken") String token);

    @POST("ocCaseClose_MFA")
    Call<Sp_CreateCaseResponse> closeCase(@Body JsonObject body, @Header("accessToken") String token);
}
