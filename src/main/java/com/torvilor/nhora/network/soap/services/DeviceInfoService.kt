/*
 * Each call posts the caller's envelope text to the given URL with per-call headers from the map,
 * under a fixed XML Content-Type. The reply is parsed into the envelope type named on the method;
 * for getAttachDevice2 that envelope holds the entries AttachedDevice reads. Nothing is sent until
 * the caller executes or enqueues the returned Call.
 */
package com.torvilor.nhora.network.soap.services

import com.torvilor.nhora.network.soap.responses.GetAllSatellitesResponseEnvelope
import com.torvilor.nhora.network.soap.responses.GetAttachDevice2ResponseEnvelope
import com.torvilor.nhora.network.soap.responses.GetDeviceInfoResponseEnvelope
import com.torvilor.nhora.network.soap.responses.SoapResponseEnvelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The router's DeviceInfo SOAP actions. The action itself travels in the headers (SOAPAction) or,
 * remotely, inside the request text; requestBody is the whole envelope as text.
 */
interface DeviceInfoService {

    /**
     * The reply is read into GetDeviceInfoResponseEnvelope, which carries the router details that
     * Device describes.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun getInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<GetDeviceInfoResponseEnvelope>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun getAttachDevice2(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<GetAttachDevice2ResponseEnvelope>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun getAllSatellites(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<GetAllSatellitesResponseEnvelope>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun setNetgearDeviceName(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<SoapResponseEnvelope>
}
