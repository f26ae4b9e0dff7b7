/*
 * Intercepts OkHttp calls and, when the mock flag is on, swaps the real response body for canned
 * JSON chosen by URI suffix and by the success flag. Both flags are read from MockPreferences on
 * every call into companion fields, so they persist across calls and instances. When mocking is
 * off, the request passes through unchanged.
 */
package com.torvilor.nhora.network.interceptor

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.nhora.debugMenu.mock.MockPreferences
import com.torvilor.nhora.debugMenu.mock.MockResponse
import com.torvilor.nhora.util.tagName
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Suppress("PrivatePropertyName")
class MockInterceptor : Interceptor {

    /**
     * Each entry maps a URI suffix to the asset files used for a success or a failure mock.
     */
    enum class ResponseString(val suffix: String, val successFileName: String, val failFileName: String) {
        CURRENT_BD_STATUS("/UpBackend/getCurrentBDStatus/", "mockResponse/current-bd-status-success.json", "mockResponse/current-bd-status-failure.json")
    }

    companion object {
        const val SUCCESS_CODE = 200
        const val ERROR_CODE = 400

        var isMockEnabled = false
        var isSuccessMockResponseEnabled = false
        var RESPONSE_CODE = SUCCESS_CODE + 250

    }
    override fun intercept(chain: Interceptor.Chain): Response {

        // A null value leaves the flag at its earlier value.
        MockPreferences.getInstance().getMockAPIEnabled().observeOnce {
            NtgrLogger.ntgrLog(tagName(), " mockenabled: $it")
            if (it != null)
                isMockEnabled = it
        }

        MockPreferences.getInstance().getSuccessMockResponseEnabled().observeOnce {
            NtgrLogger.ntgrLog(tagName(), " successEnabled: $it")
            if (it != null)
                isSuccessMockResponseEnabled = it
        }

        if(isMockEnabled) {
            // Only the success flag decides the code passed to MockResponse: true gives 200, false
            // gives 400.
            RESPONSE_CODE = if(isSuccessMockResponseEnabled) SUCCESS_CODE else ERROR_CODE

            val uri = chain.request().url.toUri().toString()
            NtgrLogger.ntgrLog(tagName(), " isMockEnabled: $isMockEnabled isSuccessEnabled: $isSuccessMockResponseEnabled uri: $uri")
            NtgrLogger.ntgrLog(tagName(), " RESPONSE_CODE: $RESPONSE_CODE")

            var responseString = "else returned, not matched"
            with(ResponseString.CURRENT_BD_STATUS) {
                // Only a URI ending in the CURRENT_BD_STATUS suffix gets mock content; any other
                // URI keeps the placeholder text as its body.
                if(uri.endsWith(suffix)) responseString = MockResponse.getMockResponse(RESPONSE_CODE, successFileName, failFileName)
            }

            NtgrLogger.ntgrLog(tagName(), " responseString: $responseString")

            // The real call still runs, so the result carries its request and headers; its body is
            // closed because it is replaced below.
            val realResponse = chain.proceed(chain.request())
            realResponse.body?.close()
            return realResponse
                .newBuilder()
                    .code(SUCCESS_CODE)
                    .protocol(Protocol.HTTP_2)
                    .message(responseString)
                    .body(responseString.toByteArray().toResponseBody("application/json".toMediaTypeOrNull()))
                    .addHeader("content-type", "application/json")
                    .build()
        }
        return chain.proceed(
            chain.request()
                .newBuilder()
                .build()
        )
    }

}
