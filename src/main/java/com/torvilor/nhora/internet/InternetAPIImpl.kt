/*
 * Checks internet reachability by fetching one URL and requiring its response body to equal an
 * expected string. The blocking check first asks ConnectivityManager for an active Wi-Fi, cellular
 * or Ethernet network and fails at once if there is none. Otherwise makeRequest sends one uncached
 * request, validateResponse turns the status and body into a success flag and code, and the
 * generate helpers wrap that into an InternetCheckResult. Each completed request or IOException is
 * reported through NtgrEventManager, but the offline shortcut is not.
 */
package com.torvilor.nhora.internet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.control.NtgrEventManager

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

import org.apache.commons.io.IOUtils

/**
 * InternetAPIImpl class is used to check for internet connectivity
 * by requesting [url] and comparing the response body with [matchStr]
 * Call check to check if there is internet or not
 */
@Suppress("BlockingMethodInNonBlockingContext")
class InternetAPIImpl(
    private val url: String,
    private val matchStr: String,
    private val timeout: Long,
    private val context: Context,
    private val executor: Executor = Executors.newSingleThreadExecutor()
) : InternetAPI {
    override fun check(): InternetCheckResult {
        return if (isNetworkAvailable(context)) {
            makeRequest(url, timeout, matchStr)
        } else {
            generateInternetCheckFailureResult(UNKNOWN_HOST_EXCEPTION_ERROR)
        }
    }

    /**
     * The callback runs on the executor thread, not the caller's. With the default single-thread
     * executor, calls on one instance run one at a time in submission order.
     */
    override fun check(callback: (InternetCheckResult) -> Unit) {
        executor.execute {
            callback(check())
        }
    }

    /**
     * A new client is built for each call, and timeouts are in milliseconds.
     * retryOnConnectionFailure(false) makes a failed connection surface as an IOException instead
     * of being retried. HostAddressInterceptor is added as a network interceptor, where OkHttp
     * supplies the live connection, so its header can carry the socket's address.
     */
    private fun makeRequest(url: String, timeout: Long, matchStr: String): InternetCheckResult {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .addNetworkInterceptor(HostAddressInterceptor())
            .build()

        val request = Request.Builder()
            .cacheControl(CacheControl.Builder().noCache().build())
            .url(url)
            .build()

        try {
            // elapsedTime measurement in milliseconds
            val startTime = System.currentTimeMillis()

            client.newCall(request).execute()
                .use { response ->
                    val status = response.code
                    val body = IOUtils.toString(
                        response.body!!.byteStream()
                    )
                    // Elapsed time covers connecting, sending the request and reading the whole
                    // body.
                    val elapsedTime = System.currentTimeMillis() - startTime

                    val hostAddress =
                        response.headers.get(HostAddressInterceptor.HOST_ADDRESS_HEADER_NAME) ?: ""

                    NtgrLog.log(TAG, "Status: $status, Body: ${body}elapsedTime: $elapsedTime")

                    val result = validateResponse(status, body, matchStr)

                    // The event time is 0 for failures, matching csTime in failure results.
                    NtgrEventManager.sendInternetCheckEvent(
                        url,
                        result.second,
                        if (result.first) elapsedTime else 0L
                    )

                    // return a successful or failed result
                    return if (result.first)
                        generateInternetCheckSuccessResult(
                            code = result.second,
                            csTime = elapsedTime,
                            hostAddress = hostAddress
                        )
                    else
                        generateInternetCheckFailureResult(result.second)
                }
        } catch (e: IOException) {
            NtgrLog.log(TAG, "Cause: ${e.cause}, Message: ${e.message}")

            NtgrEventManager.sendInternetCheckEvent(
                url,
                "err_" + e.javaClass.simpleName,
                0L
            )

            // The code is "err_" plus the exception class name; for example, a
            // SocketTimeoutException gives "err_SocketTimeoutException".
            return generateInternetCheckFailureResult("err_" + e.javaClass.simpleName)
        }
    }

    /**
     * Take the status, msg and matchStr and return a Pair to indicate if it is successful
     * and the message for the result
     */
    private fun validateResponse(status: Int, msg: String, matchStr: String): Pair<Boolean, String> =
        when (status) {
            in 200..399 -> {
                // The whole body must equal matchStr exactly. Status 200 with body "Microsoft
                // NCSI" gives (true, "success"), the same body with a trailing newline gives
                // (false, "err_parse"), and status 404 gives (false, "err_http404").
                when (msg) {
                    matchStr -> Pair(true, "success")
                    else -> Pair(false, "err_parse")
                }
            }
            else -> Pair(false, "err_http$status")
        }

    /**
     * A missing active network or missing capabilities gives false. Only the transport type is
     * checked, so a connected network without internet still passes and is caught by the request.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val activeNetwork = cm.getNetworkCapabilities(network) ?: return false

        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    private fun generateInternetCheckSuccessResult(code: String, csTime: Long, hostAddress: String) =
        InternetCheckResult(
            success = true,
            url = this.url,
            code = code,
            csTime = csTime,
            hostAddress = hostAddress
        )

    /**
     * Failure results keep hostAddress at its empty default and csTime at 0.
     */
    private fun generateInternetCheckFailureResult(code: String) =
        InternetCheckResult(
            success = false,
            url = this.url,
            code = code,
            csTime = 0
        )

    companion object {
        private const val TAG = "InternetAPIImpl"
        // Uses the same "err_" format as exception codes, so being offline reports the same code
        // as a DNS failure.
        private const val UNKNOWN_HOST_EXCEPTION_ERROR = "err_UnknownHostException"
    }
}
