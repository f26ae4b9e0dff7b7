/*
 * Lets an individual request override its connect and read timeouts through two custom headers
 * whose values are milliseconds. Each override replaces the chain's current value only when its
 * header is present and non-empty; the write timeout is passed through unchanged. The headers are
 * removed before the request is sent, and the adjusted chain carries the call onward.
 */
package com.torvilor.nhora.network

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.tagName
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Network Interceptor to adjust the timeout values of retrofit call.
 */
class NetgearTimeoutInterceptor : Interceptor {

    private val TAG = tagName()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var connectTimeout: Int
        var readTimeout: Int
        val writeTimeout: Int
        connectTimeout = chain.connectTimeoutMillis()
        readTimeout = chain.readTimeoutMillis()
        writeTimeout = chain.writeTimeoutMillis()
        val connectNew = request.header(BaseRestApi.CONNECT_TIMEOUT)
        val readNew = request.header(BaseRestApi.READ_TIMEOUT)
        // A header of "60000" gives a 60-second connect timeout. A non-numeric value makes toInt
        // throw NumberFormatException, which aborts the call.
        if (connectNew?.isNotEmpty() == true) {
            connectTimeout = connectNew.toInt()
        }
        if (readNew?.isNotEmpty() == true) {
            readTimeout = Integer.valueOf(readNew)
        }
        val builder: Request.Builder = request.newBuilder()
        // Removing a header that is absent has no effect, so both removals run unconditionally.
        builder.removeHeader(BaseRestApi.CONNECT_TIMEOUT)
        builder.removeHeader(BaseRestApi.READ_TIMEOUT)
        // The logged header names come from the already stripped request, so the two timeout
        // headers do not appear in them.
        NtgrLogger.ntgrLog(
            TAG,
            "timeoutInterceptor Request header: " + builder.build().headers.names().toString() + ", connectTimeout: "
        +connectTimeout + ", readTimeout: " + readTimeout
        )
        // Each with* call returns a chain configured with that timeout, and the timeouts apply to
        // proceed on the final chain.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(builder.build())
    }

}
