/*
 * Logs each HTTP exchange with the request URL, the request body size and the response time and
 * header names. It also strips two marker headers before the request goes out. The
 * download-picture marker decides whether the response body is read. When that header is absent,
 * the body is read fully into a string, its length is logged, and the response is rebuilt around a
 * fresh copy. The upload-picture marker only suppresses the request-size log line.
 */
package com.torvilor.nhora.network

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.tagName
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class NetgearLoggingInterceptor : Interceptor {

    private val TAG: String = tagName()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val downloadApi = request.header(BaseRestApi.DOWNLOAD_PIC)
        val uploadApi = request.header(BaseRestApi.UPLOAD_PIC)

        // The start time is taken before body buffering, so the logged duration includes that work
        // as well as the network call.
        val t1 = System.nanoTime()
        //for Network log
        NtgrLogger.ntgrLog(
            TAG,
            String.format("--> Sending request for %s", request.url)
        )
        if (request.body != null) {
            // The request body is written into a throwaway buffer only to measure its size. The
            // request itself is not changed.
            val buffer = Buffer()
            request.body!!.writeTo(buffer)
            if (null == uploadApi)  NtgrLogger.ntgrLog(TAG, "Sending request body: " + buffer.size + " bytes")
        }

        //To remove customHeader and header redundant.
        if (downloadApi != null) requestBuilder.removeHeader(BaseRestApi.DOWNLOAD_PIC)
        // Both markers are removed from the builder, not from the original request, so the server
        // never receives them.
        if (uploadApi != null)   requestBuilder.removeHeader(BaseRestApi.UPLOAD_PIC)

        var response = chain.proceed(requestBuilder.build())
        val t2 = System.nanoTime()
        //for Network log
        NtgrLogger.ntgrLog(
            TAG,
            String.format(
                "<-- Received response for %s in %.1fms%n%s",
                response.request.url, (t2 - t1) / 1e6,
                response.headers.names()
            )
        )

        //for Network log
        if (downloadApi == null) {
            NtgrLogger.ntgrLog(
                TAG,
                "downloadApi header is  null"
            )
            val responseContentType = response.body!!.contentType()
            // string() reads the whole body and consumes it. That is why a new body is built from
            // the same text and content type below, because the caller could not read the original
            // again.
            val responseBody = response.body!!.string()

            //for Network log
            NtgrLogger.ntgrLog(
                TAG,
                "Received response body: " + responseBody.length + " characters"
            )
            val responseBodyCopy = responseBody.toResponseBody(responseContentType)
            // For example, a 512-character JSON reply is logged as 512 characters, and the caller
            // receives an equivalent body.
            response = response
                .newBuilder()
                .body(responseBodyCopy)
                .build()
        } else {
            // Download responses are returned exactly as received, so their body is never read
            // here.
            NtgrLogger.ntgrLog(
                TAG,
                "downloadApi header is not null"
            )
        }
        return response
    }
}
