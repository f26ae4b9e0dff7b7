/*
 * Logs each request's URL and body size, then the response's round-trip time, header names and
 * body length, and passes the call through. The DOWNLOAD_PIC and UPLOAD_PIC headers act as flags
 * that skip body logging, and both are stripped before sending.
 */
package com.torvilor.nhora.network.interceptor

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.network.BaseRestApi
import com.torvilor.nhora.util.tagName
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException

class NetgearLoggingInterceptor : Interceptor {
    private val TAG = tagName()
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val downloadApi = request.header(BaseRestApi.DOWNLOAD_PIC)
        val uploadApi = request.header(BaseRestApi.UPLOAD_PIC)
        val t1 = System.nanoTime()
        NtgrLogger.ntgrLog(TAG, String.format("--> Sending request for %s", request.url))
        if (request.body != null) {
            val buffer = Buffer()
            // The body is copied into a buffer only to measure its size; upload requests skip the
            // log line.
            request.body!!.writeTo(buffer)
            if (uploadApi == null) {
                NtgrLogger.ntgrLog(
                    TAG,
                    "Sending request body: " + buffer.size + " bytes"
                )
            }
        }
        if (downloadApi != null) {
            builder.removeHeader(BaseRestApi.DOWNLOAD_PIC)
        }
        if (uploadApi != null) {
            builder.removeHeader(BaseRestApi.UPLOAD_PIC)
        }
        var response = chain.proceed(builder.build())
        val t2 = System.nanoTime()
        // Elapsed nanoseconds are divided by 1e6, so 12,345,678 ns logs as 12.3ms.
        NtgrLogger.ntgrLog(TAG, String.format("<-- Received response for %s in %.1fms%n%s", response.request.url, (t2 - t1) / 1e6, response.headers.names()))
        if (downloadApi == null) {
            NtgrLogger.ntgrLog(TAG, "downloadApi header is  null")
            val contentType = response.body!!.contentType()
            // string() reads and closes the body stream, so a new body is built from the read
            // text; download responses skip this so they are not read fully into memory.
            val content = response.body!!.string()
            NtgrLogger.ntgrLog(
                TAG,
                "Received response body: ${content.length} chars"
            )
            val wrappedBody: ResponseBody = content.toResponseBody(contentType)
            response = response.newBuilder().body(wrappedBody).build()
        } else {
            NtgrLogger.ntgrLog(TAG, "downloadApi header is not null")
        }
        return response
    }
}
