/*
 * Lets a request override the connect and read timeouts, in milliseconds, through the
 * CONNECT_TIMEOUT and READ_TIMEOUT headers. It strips those headers and then proceeds with the
 * adjusted chain. The write timeout is always kept from the chain.
 */
package com.torvilor.nhora.network.interceptor

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.network.BaseRestApi
import com.torvilor.nhora.util.tagName
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class NetgearTimeoutInterceptor : Interceptor {
    private val TAG = tagName()
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var builder: Request.Builder?
        val request = chain.request()
        var connectTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        val writeTimeout = chain.writeTimeoutMillis()
        val connect_new = request.header(BaseRestApi.CONNECT_TIMEOUT)
        val read_new = request.header(BaseRestApi.READ_TIMEOUT)
        // A null or empty header keeps the chain's value; a non-numeric value makes toInt throw
        // NumberFormatException.
        if (connect_new != null && !connect_new.isEmpty()) {
            // For example, a header of 30000 sets a 30-second connect timeout.
            connectTimeout = connect_new.toInt()
        }
        if (read_new != null && !read_new.isEmpty()) {
            readTimeout = read_new.toInt()
        }
        builder = request.newBuilder()
        //remove the non-standard headers
        builder.removeHeader(BaseRestApi.CONNECT_TIMEOUT)
        builder.removeHeader(BaseRestApi.READ_TIMEOUT)
        NtgrLogger.ntgrLog(
            TAG, "timeoutInterceptor Request header: " + builder.build().headers.names() +
                    ", connectTimeout: " + connectTimeout + ", readTimeout: " + readTimeout + ""
        )
        // The new timeouts apply only to this call's chain, not to the client's defaults.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(builder.build())
    }
}
