/*
 * Both calls post an envelope string built by the caller to the given URL, with extra headers per
 * call and a fixed XML Content-Type. Each returns a Call that sends nothing until it is executed.
 */
package com.torvilor.nhora.network.soap.services

import com.torvilor.nhora.network.soap.responses.CheckInternetStatusResponseEnvelope
import com.torvilor.nhora.network.soap.responses.DetectWanTypeResponseEnvelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The router's WANIPConnection SOAP actions, posted as a whole envelope in text.
 */
interface WANIPConnectionService {

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun getDetectWanType(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<DetectWanTypeResponseEnvelope>

    /**
     * The reply is read into CheckInternetStatusResponseEnvelope.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun checkInternetStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<CheckInternetStatusResponseEnvelope>
}
