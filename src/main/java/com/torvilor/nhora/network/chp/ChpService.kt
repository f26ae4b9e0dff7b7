/*
 * Declares the cloud onboarding calls for Retrofit. Each @Url default is a Kotlin default
 * argument, so ChpRetrofitUtil.getHost() is evaluated on every call, not when the service is
 * built. Calls made for a user carry the SSO token in the ssoToken header. Every reply is a
 * NetworkResponse inside a Retrofit Response, so callers can read both the HTTP status and the
 * payload.
 */
package com.torvilor.nhora.network.chp

import com.torvilor.nhora.network.chp.model.Config
import com.torvilor.nhora.network.chp.model.Configuration
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The onboarding endpoints of the cloud API; each URL is the endpoint name appended to the host.
 */
interface ChpService {

    @GET
    suspend fun check(
        @Url url: String = "${ChpRetrofitUtil.getHost()}check",
        @Query("serialNumber") serialNumber: String
    ): Response<NetworkResponse<CheckResponse>>

    @GET
    suspend fun getCapabilities(
        @Url url: String = "${ChpRetrofitUtil.getHost()}getCapabilities",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Query("serialNumber") serialNumber: String
    ): Response<NetworkResponse<GetCapabilitiesResponse>>

    @POST
    suspend fun setUserData(
        @Url url: String = "${ChpRetrofitUtil.getHost()}setUserData",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Body body: Map<String, String>
    ): Response<NetworkResponse<SetUserDataResponse>>

    /**
     * The payload is typed Any? because ChpApiImpl discards it and only reports success or error.
     */
    @POST
    suspend fun registerForPush(
        @Url url: String = "${ChpRetrofitUtil.getHost()}registerForPush",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Body body: Map<String, String>
    ): Response<NetworkResponse<Any?>>

    /**
     * Values in this map may be null because deviceName is optional.
     */
    @POST
    suspend fun registration(
        @Url url: String = "${ChpRetrofitUtil.getHost()}registration",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Body body: Map<String, String?>
    ): Response<NetworkResponse<RegistrationResponse>>

    @GET
    suspend fun getRemoteConfiguration(
        @Url url: String = "${ChpRetrofitUtil.getHost()}getRemoteConfiguration",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Query("deviceId") deviceId: Int
    ): Response<NetworkResponse<Config?>>

    /**
     * This call posts to the setRemoteConfiguration endpoint. Retrofit sends the Boolean session
     * header as its text form, true or false.
     */
    @POST
    suspend fun postRemoteConfiguration(
        @Url url: String = "${ChpRetrofitUtil.getHost()}setRemoteConfiguration",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Header(SESSION_HEADER) sessionHeader: Boolean,
        @Query("deviceId") deviceId: Int,
        @Body body: Configuration
    ): Response<NetworkResponse<Any?>>

    /**
     * The payload is a bare Int; ConfigStatus lists the states that this Int stands for, by
     * ordinal.
     */
    @GET
    suspend fun getRemoteConfigurationStatus(
        @Url url: String = "${ChpRetrofitUtil.getHost()}getRemoteConfigurationStatus",
        @Header(SSO_TOKEN_HEADER) ssoToken: String,
        @Query("deviceId") deviceId: Int
    ): Response<NetworkResponse<Int>>

    companion object {
        const val SSO_TOKEN_HEADER = "ssoToken"
        const val SESSION_HEADER = "session"
    }
}

/**
 * The registration payload; ChpApiImpl returns only deviceId to its callers.
 */
data class RegistrationResponse(val deviceId: Int)

/** The account id the cloud keeps for the user, beside the reply's status (as the app backend's reply model reads it). */
data class SetUserDataResponse(val accountId: Int)

/**
 * modelNumber is nullable so that a reply without it can still be read.
 */
data class GetCapabilitiesResponse(
    val capabilities: List<Capability>,
    val modelNumber: String?
) {
    /**
     * One feature of the router, with whether it is enabled.
     */
    data class Capability(val featureName: String, val enabled: Boolean)
}
