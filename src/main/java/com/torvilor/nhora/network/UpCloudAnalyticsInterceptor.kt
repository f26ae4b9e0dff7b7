/*
 * Records an analytics event for every UpCloud call after it completes, keyed by the last path
 * segment and the lowercase HTTP method. The duration is taken from the response's sent and
 * received timestamps. The body is peeked and parsed as an UpCloudError on both success and
 * failure. A successful call produces one event, and a failed call produces two. The response is
 * returned unchanged.
 */
package com.torvilor.nhora.network

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.util.tagName
import okhttp3.Interceptor
import okhttp3.Response

class UpCloudAnalyticsInterceptor : Interceptor {

  private val TAG: String = tagName()

  override fun intercept(chain: Interceptor.Chain): Response {
    // For a URL ending in /devices/status, api is "status".
    val api = chain.request().url.pathSegments.last()
    val method = chain.request().method.lowercase()
    val response = chain.proceed(chain.request())
    val statusCode = response.code
    // Both timestamps are epoch milliseconds, so the difference is the round trip in milliseconds.
    val time = response.receivedResponseAtMillis - response.sentRequestAtMillis
    val upCloudError: UpCloudError? = parseErrorBody(response)
    val isSuccess = response.isSuccessful
    if(isSuccess) {
      AnalyticsImpl.getInstance().track("UpCloudApi", NtgrEventManager.EventType.GLASSBOX) {
        // A non-zero status in the body takes precedence over the HTTP code. For example, a GET on
        // status with HTTP 200 and no body status gives "status_get_200".
        put("Result", "${api}_${method}_${upCloudError?.status?.takeIf { it != 0 } ?: statusCode}")
        put("CSTime", time)
      }
    } else {
      // A body code of 0 falls back to the HTTP status. When nothing was parsed, errorCode is
      // null, ErrorCode is left out, and ErrorInfo contains "null".
      val errorCode: Int? = if (upCloudError?.code == 0) statusCode else upCloudError?.code
      AnalyticsImpl.getInstance().track("UpCloudApi", NtgrEventManager.EventType.GLASSBOX) {
        put("Api", api)
        put("CspType", method)
        errorCode?.let { put("ErrorCode", it) }
        put("CSTime", time)
      }
      AnalyticsImpl.getInstance().track("UpCloudError", NtgrEventManager.EventType.GLASSBOX) {
        put("ErrorInfo", "${api}_${method}_$errorCode : ${upCloudError?.message.orEmpty()}")
      }
    }

    return response
  }

  @Suppress("BlockingMethodInNonBlockingContext")
  private fun parseErrorBody(response: Response): UpCloudError? {
    // Using peekBody instead of body because if an interceptor reads the response body (as done
    // here) and doesn't call response.newBuilder().body(body) after reading it from the response,
    // it leaves the response body empty.
    val responseString = response.peekBody(Long.MAX_VALUE).string()
    // Gson returns null for an empty body. Only malformed JSON is caught here, and it is logged
    // and treated as null.
    return try {
      Gson().fromJson(responseString, UpCloudError::class.java)
    } catch (ex: JsonSyntaxException) {
      NtgrLogger.ntgrLog(TAG, "Exception in parsing errorBody.")
      null
    }
  }
}
