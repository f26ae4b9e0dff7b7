package com.torvilor.netgearup.core.rest_services;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.torvilor.netgearup.config.model.ConfigResponse;
import com.torvilor.netgearup.core.model.responses.BaseResModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The UP backend calls, on the base URL that RetrofitHelper picks. Headers come from RetrofitHelper
 * (API key, source, version and the user's token).
 */
public interface ApiServices {

    /**
     * The mobile config for the app id ("alpha", "beta" or "prod"); the backend answers with the
     * router list when it holds a newer config version than the one sent.
     */
    @GET(ApiConstants.GET_MOBILE_CONFIG)
    @NonNull
    Call<ConfigResponse> apiGetMobileConfig(@Query("appVersion") @NonNull String appVersion,
                                            @Query("appId") @NonNull String appID,
                                            @Query("configVersion") int version,
                                            @HeaderMap @NonNull Map<String, String> headers);

    /**
     * Sends one app event (a JSON object) to the backend.
     */
    @POST(ApiConstants.EPSB_EVENTS)
    @NonNull
    Call<BaseResModel> sendAppEvents(@Body @NonNull JsonObject event,
                                     @HeaderMap @NonNull Map<String, String> headers);
}
