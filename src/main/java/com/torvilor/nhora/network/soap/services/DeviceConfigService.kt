/*
 * Each method posts a complete SOAP envelope, built by the caller as a string, to the URL it is
 * given, with the caller's headers added per call. The fixed Content-Type marks the body as XML;
 * where the client also carries SoapRemoteHeaderInterceptor, that interceptor replaces this header
 * with JSON. The Call is returned without being run, so the caller chooses whether to execute or
 * enqueue it, and the reply is read into the envelope type named on the method.
 */
package com.torvilor.nhora.network.soap.services

import com.torvilor.nhora.network.soap.responses.GetAllSatellitesResponseEnvelope
import com.torvilor.nhora.network.soap.responses.SOAPLoginResponseEnvelope
import com.torvilor.nhora.network.soap.responses.SoapResponseEnvelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The router's DeviceConfig SOAP actions, posted as a whole envelope in text.
 */
interface DeviceConfigService {

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun soapLogin(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<SOAPLoginResponseEnvelope>

    /**
     * Reads into the same envelope type as DeviceInfoService.getAllSatellites.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun getAllSatellites(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<GetAllSatellitesResponseEnvelope>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun configurationStarted(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<SoapResponseEnvelope>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun configurationFinished(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<SoapResponseEnvelope>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun setBlockDeviceByMAC(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<SoapResponseEnvelope>
}
