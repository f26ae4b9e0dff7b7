package com.torvilor.nhora.network.interceptor

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.network.chp.UpCloudError
import com.torvilor.nhora.util.CommonExt
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

/*
 * Interceptor that sends analytics for UpCloud API. For such APIs, the events are encoded as:
 * Result : <API>_<REST Method>_<status returned in reponse body, or HTTP code>
 * CSTime : Time taken by the API
 * Error Result : <API>_<REST Method>_<error code returned in reponse body>
 * Type : <error description returned in reponse body>
 * */
class UpCloudAnalyticsInterceptor : Interceptor {
    private val TAG = CommonExt.tagName(this)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The event name uses only the last path segment, so endpoints that end in the same
        // segment report under one name.
        val api = chain.request().url.pathSegments.last()
        val method = chain.request().method.lowercase(Locale.ROOT)

        // OkHttp stamps the send and receive times on this response, and CSTime is computed from
        // them.
        val response = chain.proceed(chain.request())

        val code = response.code

        // CS Time
        val time = response.receivedResponseAtMillis - response.sentRequestAtMillis

        // The body is parsed for every response, because success events also use the status from
        // the body.
        val e = parseErrorBody(response)
        if (response.isSuccessful)  {
            // Event for success
            AnalyticsImpl.getInstance().track(
                "UpCloudApi",
                NtgrEventManager.EventType.GLASSBOX,
            ) {
                // This uses the body's status when the body parsed, and the HTTP code otherwise.
                this["Result"] = "${api}_${method}_${if (e != null) e.status else code}"
                this["CSTime"] = time
            }
        } else {
            // if failure and the erroBody errorcode is 0, event code is the same as HTTP code
            val errorCode: Int? = if (e != null && e.code == 0) code else e?.code
            AnalyticsImpl.getInstance().track(
                "UpCloudApi",
                NtgrEventManager.EventType.GLASSBOX,
            ) {
                this["Result"] = "${api}_${method}_${errorCode}"
                // CS Time
                this["CSTime"] = time
            }
            // Failures send a second event. It carries the body's message as Type, but only when
            // that message is non-empty.
            AnalyticsImpl.getInstance().track(
                "UpCloudError",
                NtgrEventManager.EventType.GLASSBOX,
            ) {
                this["Result"] = "${api}_${method}_${errorCode}"

                if (e != null) {
                    if (!e.message.isNullOrEmpty()){
                        this["Type"] = e.message
                    }
                }
            }
        }
        return response
    }

    // Function to parse error body in the response to get the error code
    private fun parseErrorBody(response: Response): UpCloudError? {
        // peekBody copies the whole body without consuming it, so the caller can still read the
        // response. Gson returns null for an empty body.
        val errorBody = response.peekBody(Long.MAX_VALUE).string()
        try {
            return Gson().fromJson(errorBody, UpCloudError::class.java)
        } catch (exception: JsonSyntaxException) {
            NtgrLogger.ntgrLog(TAG, "Exception in parsing errorBody.")
        }
        return null
    }
}
