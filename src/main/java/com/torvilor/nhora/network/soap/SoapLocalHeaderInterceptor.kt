package com.torvilor.nhora.network.soap

import com.torvilor.nhora.data.SoapAuthenticationRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the router session cookie of the last admin login with every local SOAP call.
 */
class SoapLocalHeaderInterceptor(
    private val soapAuthenticationRepository: SoapAuthenticationRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = soapAuthenticationRepository.getSoapAccessToken()
        val request = if (token.isEmpty()) chain.request()
        else chain.request().newBuilder().header("Cookie", token).build()
        return chain.proceed(request)
    }
}
