package com.torvilor.nhora.internet

import com.torvilor.logging.NtgrLog

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * [HostAddressInterceptor] is used to store the address of the host the
 * network request was sent to.
 */
class HostAddressInterceptor @Inject constructor() : Interceptor {

    /**
     * Callers read the captured address from the response header named HOST_ADDRESS_HEADER_NAME.
     */
    companion object {
        private const val TAG = "HostAddressInterceptor"
        const val HOST_ADDRESS_HEADER_NAME = "hostAddress"
    }

    /**
     * Intercept intercepts the networks request and gets the IP it was sent to.
     * It can be retrieved via the [HOST_ADDRESS_HEADER_NAME] header field.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // OkHttp gives a connection only to network interceptors. Registered as an application
        // interceptor, this yields null and the header carries an empty string.
        val connection = chain.connection()

        // get the address the connection's socket is connected to
        val hostAddress = connection?.socket()?.inetAddress?.hostAddress ?: ""

        val response = chain.proceed(request)

        NtgrLog.log(TAG, "host address: $hostAddress")

        // The header is added to the response, not the request, so the server never sees it.
        return response
            .newBuilder()
            .addHeader(HOST_ADDRESS_HEADER_NAME, hostAddress)
            .build()
    }
}
