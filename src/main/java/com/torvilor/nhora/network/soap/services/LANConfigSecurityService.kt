/*
 * Posts a caller-built SOAP envelope to the given URL with per-call headers, and returns an
 * unexecuted Call whose reply is read into GetLANConfigSecurityInfoResponseEnvelope.
 */
package com.torvilor.nhora.network.soap.services

import com.torvilor.nhora.network.soap.responses.GetLANConfigSecurityInfoResponseEnvelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The router's LANConfigSecurity SOAP actions, posted as a whole envelope in text.
 */
interface LANConfigSecurityService {

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST
    fun getInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String
    ): Call<GetLANConfigSecurityInfoResponseEnvelope>
}
