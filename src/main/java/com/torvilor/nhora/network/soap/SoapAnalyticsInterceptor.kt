/*
 * Records one analytics event for each SOAP call after the chain returns. Subclasses supply a
 * request's SOAP action text, a connection label and the rule for which response codes count as
 * errors. The action is matched to build an API name of the form service_action. The ResponseCode
 * element is read from a peeked copy of the body, so the response handed back is still unread. Any
 * exception while building the event is logged and not thrown.
 */
package com.torvilor.nhora.network.soap

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.analytics.AnalyticsImpl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class SoapAnalyticsInterceptor : Interceptor {
    companion object {
        private const val TAG: String = "SoapApiAnalyticsInterceptor"
        /**
         * Group 1 is the service and group 2 the action, so
         * urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetInfo yields DeviceInfo_GetInfo.
         */
        private const val SOAP_ACTION_REGEX: String = """urn:NETGEAR-ROUTER:service:([^#&]+):1#([^#&\r\n]+)"""
        private const val SOAP_RESPONSE_CODE_REGEX = """<ResponseCode>([^#&]+)<\/ResponseCode>"""
        private const val EVENT_NAME_SOAP_ERROR = "SOAPError"
        private const val EVENT_NAME_SOAP_API = "SOAPApi"
        private const val EVENT_ATTR_VERSION = "version"
    }

    abstract fun getSoapAction(request: Request): String
    abstract val connection: String
    abstract fun isSoapError(responseCode: String?) : Boolean

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(chain.request())
        sendApiAnalytics(connection, request, response)
        return response
    }

    // Function to send API analytics related to SOAP
    fun sendApiAnalytics(
        connection: String,
        request: Request,
        response: Response
    ){
        try {
            val api = parseSoapAction(getSoapAction(request))
            // peekBody with Long.MAX_VALUE buffers the whole body without consuming the stream
            // that the caller will read.
            val resStr = response.peekBody(Long.MAX_VALUE).string()
            val responseCode = parseResponseBody(resStr)
            val code = response.code

            // CS Time
            val time = response.receivedResponseAtMillis - response.sentRequestAtMillis
            // isSoapError receives null when the body has no ResponseCode element, and the
            // subclass decides how null is treated.
            val eventName = if (isSoapError(responseCode))  EVENT_NAME_SOAP_ERROR else EVENT_NAME_SOAP_API
            AnalyticsImpl.getInstance().track(eventName,
                NtgrEventManager.EventType.GLASSBOX,
            ) {
                this["Connection"] = connection
                this["API"] = api
                // Falls back to the HTTP status when no ResponseCode was found.
                this["Code"] = (responseCode ?: code).toString()
                this["Port"] = request.url.port
                // CS Time
                this["CSTime"] = time
                this[EVENT_ATTR_VERSION] = "v2"
            }
        }catch (e : Exception){
            NtgrLogger.ntgrLog(TAG, e.message)
        }
    }

    // Function to parse the SOAP action to get the service and action name
    private fun parseSoapAction(requestBody : String) : String {
        val pattern = SOAP_ACTION_REGEX.toRegex()
        val result = pattern.find(requestBody)
        val resource = result?.groups?.get(1)?.value
        val function = result?.groups?.get(2)?.value
        // With no match both groups are null, and the template produces the string null_null.
        return "${resource}_${function}"
    }

    // Function to parse response body from SOAP to get Response Code
    private fun parseResponseBody(responseBody : String) : String? {
        val pattern = SOAP_RESPONSE_CODE_REGEX.toRegex()
        val result = pattern.find(responseBody)
        return result?.groups?.get(1)?.value
    }

}
