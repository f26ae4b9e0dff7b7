/*
 * Reads a router's currentsetting page over HTTP. Each call of the returned API builds its own
 * client with 5000 ms connect and read timeouts, then blocks on GET url/currentsetting.htm. It
 * parses the body into a CurrentSetting. The result is a success only for a successful response
 * whose page has a non-empty model; every other outcome, including any exception, becomes a
 * failure message.
 */
package com.torvilor.nhora.router.currentsetting

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.util.toFailure
import com.torvilor.nhora.util.toSuccess
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class CurrentSettingAPIProviderImpl : CurrentSettingAPIProvider {

    override fun get(url: String): CurrentSettingAPI = object : CurrentSettingAPI {
        override fun get(): Result<String, CurrentSetting> {
            return try {
                // A fresh client per call, so calls share no connection pool or state.
                val client = OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build()
                client.newCall(Request.Builder().url("$url/$PAGE").build()).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    val setting = CurrentSetting(body)
                    // A page without a model is not a router's.
                    if (response.isSuccessful && !setting.model.isNullOrEmpty()) {
                        setting.toSuccess()
                    } else {
                        "No router at $url (HTTP ${response.code})".toFailure()
                    }
                }
            } catch (e: Exception) {
                // Timeouts and connection errors land here; a message-less exception falls back to
                // its class name so the failure is never blank.
                NtgrLogger.ntgrLog(TAG, "get $url failed: ${e.message}")
                (e.message ?: e.javaClass.simpleName).toFailure()
            }
        }
    }

    companion object {
        private const val TAG = "CurrentSettingAPIProviderImpl"
        const val PAGE = "currentsetting.htm"
        /**
         * Milliseconds, applied separately to connecting and to reading.
         */
        const val DEFAULT_TIMEOUT = 5000L
    }
}
