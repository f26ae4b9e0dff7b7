package com.torvilor.netgearup.core.rest_services;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.torvilor.netgearup.config.model.ConfigResponse;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse;
import com.torvilor.netgearup.seal.services.model.ServiceActivateReq;
import com.torvilor.netgearup.seal.services.model.ServiceSessionTokenRes;
import com.torvilor.netgearup.seal.services.model.ServicesActivationCHPResponse;
import com.torvilor.netgearup.seal.services.model.ServicesDiscoveryResponse;
import com.torvilor.netgearup.seal.services.model.ServicesSubscriptionResponse;
import com.torvilor.netgearup.seal.services.model.UpdateServicesSubscriptionResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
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

    /** The services the router can offer, with their state. */
    @POST(ApiConstants.CHP_SERVICES)
    @NonNull
    Call<ServicesDiscoveryResponse> servicesDiscoveryCHP(@HeaderMap @NonNull Map<String, String> headers);

    @GET(ApiConstants.CHP_SERVICES + "/{serviceName}" + ApiConstants.CHP_SERVICE_SUBSCRIPTIONS)
    @NonNull
    Call<ServicesSubscriptionResponse> getServicesSubscriptions(@Path("serviceName") @NonNull String serviceName,
                                                                @HeaderMap @NonNull Map<String, String> headers);

    @POST(ApiConstants.CHP_SERVICES + "/{serviceName}")
    @NonNull
    Call<ServicesActivationCHPResponse> activateServiceCHP(@Path("serviceName") @NonNull String serviceName,
                                                           @HeaderMap @NonNull Map<String, String> headers,
                                                           @Body @NonNull ServiceActivateReq request);

    /** The body carries the subscription action, e.g. {"action":"DEACTIVATE"}. */
    @PUT(ApiConstants.CHP_SERVICES + "/{serviceName}" + ApiConstants.CHP_SERVICE_SUBSCRIPTIONS)
    @NonNull
    Call<UpdateServicesSubscriptionResp> updateServicesSubscriptionCHP(@Path("serviceName") @NonNull String serviceName,
                                                                      @HeaderMap @NonNull Map<String, String> headers,
                                                                      @Body @NonNull JsonObject action);

    @GET(ApiConstants.CHP_SERVICES_RELAY_SERVICES + "{serviceId}" + ApiConstants.CHP_SERVICES_SESSION_TOKEN)
    @NonNull
    Call<ServiceSessionTokenRes> getServiceSessionToken(@Path("serviceId") @NonNull String serviceId,
                                                        @HeaderMap @NonNull Map<String, String> headers);

    /** Whether a firmware upgrade is required for this router model and version. */
    @GET(ApiConstants.CHP_GET_FW_UPGRADE_STATUS + "{model}")
    @NonNull
    Call<CheckFwUpgradeResponse> getFwUpgradeRequired(@Path("model") @NonNull String model,
                                                      @Query("fwVersion") @NonNull String fwVersion,
                                                      @Query("serialNumber") @NonNull String serialNo,
                                                      @Query("regionCode") int regionCode,
                                                      @Query("reasonToCall") int reasonToCall,
                                                      @HeaderMap @NonNull Map<String, String> headers);
}
