package com.torvilor.nhora.network.soap

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Remote SOAP calls go to the relay, which takes the router request as text under these headers.
 */
class SoapRemoteHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("charset", "UTF-8")
            .build()
        return chain.proceed(request)
    }
}
