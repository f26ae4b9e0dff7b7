/*
 * For successful remote responses, drops any text before the first '<' so converters receive the
 * XML. Failed or bodiless responses pass through unchanged, and the content type is kept.
 */
package com.torvilor.nhora.network.soap

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class SoapRemoteResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)
        var mResponse = response
        val body: ResponseBody? = response.body
        if (response.isSuccessful && body != null) {
            // string() consumes the original body, so a replacement body must be built.
            val bodyString: String = body.string()
            val startSoapTag: Int = bodyString.indexOf('<')
            // Example: "HTTP/1.0 200 OK\r\n\r\n<v:Envelope…" becomes "<v:Envelope…"; with no '<',
            // the body stays whole.
            val bodyNew: String =
                if (startSoapTag >= 0) bodyString.substring(startSoapTag) else bodyString
            mResponse = response.newBuilder()
                .body(bodyNew.toResponseBody(body.contentType()))
                .build()
        }
        return mResponse
    }
}
