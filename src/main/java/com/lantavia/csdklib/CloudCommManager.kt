/*
 * Sends requests to cloud servers through BdCloudComm and turns each reply into either a result
 * object or a DataError. Every public entry point except requestBatch first checks
 * InitClass.isInited(). It then either runs the request on the calling thread and returns the
 * result, or submits it to a fixed thread pool and delivers the outcome to a StdResponseListener
 * through mHandler. Each call builds a fresh BdCloudComm whose target depends on whether a login
 * server is needed and on the stage type. ensureInit must run before any asynchronous call,
 * because sendResponse delivers nothing while mHandler is null.
 */
package com.lantavia.csdklib

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import androidx.core.util.Pair
import com.bd.android.connect.login.ConnectLoginManager
import com.bd.android.shared.cloudcom.BdCloudComm
import com.bd.android.shared.cloudcom.BdCloudCommResponse
import com.bd.android.shared.eventbus.Events
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class CloudCommManager {
    
    /**
     * Compared both with BdCloudComm HTTP codes and with the response codes that
     * ConnectLoginManager passes to its callbacks.
     */
    val HTTP_RESPONSE_OK = HttpURLConnection.HTTP_OK
    /**
     * Default for optInt, so an error body with no "code" key can never match
     * ERROR_WRONG_CREDENTIALS_CODE.
     */
    private val ERROR_UNKNOWN = -1
    private val DEFAULT_SERVER_TIMEOUT_IN_SECONDS      = 30

    private val KEEP_ALIVE_THREAD_POOL_EXECUTOR_IN_MILLS       = (500).toLong()
    /**
     * A cloud error body carrying this code makes both parse methods log the user out and report
     * wrong credentials.
     */
    private val ERROR_WRONG_CREDENTIALS_CODE     = 32004
    private val VALUE_ANDROID                    = "android"
    private val JKEY_DEVICE                      = "device"
    private val JKEY_DEVICE_ID                   = "device_id"

    /**
     * Set only by ensureInit. While it is null, sendResponse silently drops results, so
     * asynchronous listeners are never called.
     */
    private var mHandler: Handler? = null
    private val NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors()
    /**
     * Core and maximum sizes are equal and the queue is unbounded. Extra requests therefore wait
     * in the queue instead of starting new threads, and the keep-alive has no effect, since no
     * thread beyond the core size ever exists.
     */
    private val sExecutor = ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES,
        KEEP_ALIVE_THREAD_POOL_EXECUTOR_IN_MILLS, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    /**
     * Returns true only when the active network has a WiFi, cellular or Ethernet transport. No
     * active network, or missing capabilities, yields false.
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            // A null context gives no way to query connectivity, so the request is attempted
            // anyway.
            return true
        } else {
            try {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var networkAvailable = false
                connMgr.activeNetwork?.let { net ->
                    val capabilities = connMgr.getNetworkCapabilities(net)
                    capabilities?.let {
                        networkAvailable = (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    }
                }
                return networkAvailable
            } catch (securityAccess : SecurityException) {
                //we can get a security exception in case the package does not have network access permissions
                //we don't know if we have a network connection but let's try the request
                return true
            }
        }
    }

    /**
     * Login and its threading are left to ConnectLoginManager. The callback maps 200 to
     * onDataReady and any other code to a DataError, and it is invoked directly rather than
     * through mHandler.
     */
    private fun executeLoginForSetupRequest(token : String?, listener: StdResponseListener?) {
        ConnectLoginManager.getInstance().performTokenLogin(
            token) { responseCode : Int ->
                if (responseCode == HTTP_RESPONSE_OK) {
                    listener?.onDataReady(responseCode)
                } else {
                    listener?.onError(DataError.composeCustomDataError(responseCode))
                }
        }
    }

    /**
     * Runs on an executor thread; the result, including any DataError, is handed to the listener
     * through sendResponse.
     */
    private fun executeLoginRequest(context: Context?, service:String, params:JSONObject?, listener: StdResponseListener?) {
        val result = executeLoginRequestSync(context, service, params)
        sendResponse(result, listener)
    }

    /**
     * Targets the login server using the request overload that has no module or connect source. A
     * null params becomes an empty JSONObject.
     */
    private fun executeLoginRequestSync(context: Context?, service:String, params:JSONObject?) : Any? {
        if (context == null) {
            return DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
        }
        if (isNetworkAvailable(context)) {
            val server = getBdCloudInstance(context, true)
            val resp = server.request(service, params ?: JSONObject())
            return parseResponseResult(context, resp)
        } else {
            return DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET)
        }
    }

    /**
     * A BETA stage type selects the beta resource strings. With a null context no server name is
     * set, and the BdCloudComm default applies. Retries are off, and the timeout is 30 seconds.
     */
    private fun getBdCloudInstance(context: Context?, needLoginServer: Boolean) : BdCloudComm {
        val server = BdCloudComm()
        val isDebug = CloudCommWorker.getStageType(context) == InitClass.STAGETYPE.BETA
        val targetServerName = when (needLoginServer) {
            true -> context?.getString( if (isDebug) R.string.BETA_LOGIN_SERVER else R.string.LOGIN_SERVER)
            false -> context?.getString(if (isDebug) R.string.BETA_NIMBUS_TARGET else R.string.NIMBUS_TARGET)
        }
        targetServerName?.let { server.setServerName(it)}
        server.setUseRetries(false)
        server.setTimeout(DEFAULT_SERVER_TIMEOUT_IN_SECONDS)
        return server
    }

    /**
     * Tries these in order: a list result, an object result, then plain text parsed as a JSON
     * object. errorResponse?.keys() == null holds only when errorResponse is null, since keys()
     * returns an iterator, so any error body skips the success branch even on HTTP 200.
     */
    private fun parseResponseResult(context:Context?, resp: BdCloudCommResponse?): Any? {
        var response: Any? = null
        resp?.let {
            val errorResponse = it.errorResponse
            if (it.httpResponseCode == HTTP_RESPONSE_OK && errorResponse?.keys() == null) {
                when {
                    it.resultListResponse != null -> {
                        response = it.resultListResponse
                    }
                    it.resultResponse != null -> {
                        response = it.resultResponse
                    }
                    else -> {
                        val block = it.plainTextResponse
                        // A 200 reply with no structured result and no text is treated as an
                        // invalid-params error rather than an empty success.
                        if (block == null || block.isEmpty()) {
                            response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
                        } else {
                            // Plain text that is not a JSON object is returned as error -2.
                            val jsonResponse = try {
                                JSONObject(block)
                            } catch (jex: JSONException) {
                                response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
                                // Leaves only the let block. The error already assigned stays, and
                                // the status check below is skipped.
                                return@let
                            }
                            // Text that parses but has neither an OK status nor a result is
                            // wrapped as {"data": <parsed object>} inside an ERROR_CLOUD
                            // DataError.
                            if (!CloudCommWorker.responseHasStatusOk(jsonResponse, true) && !CloudCommWorker.responseHasResult(jsonResponse)) {
                                val dummyResponse = JSONObject()
                                dummyResponse.put("data", jsonResponse)
                                response = DataError(DataError.ERROR_CLOUD, dummyResponse)
                            } else {
                                response = jsonResponse
                            }
                        }
                    }
                }
            } else if (errorResponse != null) {
                // For example, {"code":32004} triggers logout and ERROR_WRONG_LOGIN_CREDENTIALS,
                // while {"message":"x"} gets -1 from optInt and is returned as ERROR_CLOUD
                // wrapping the body.
                if (errorResponse.optInt("code", ERROR_UNKNOWN) == ERROR_WRONG_CREDENTIALS_CODE) {
                    InitClass.performLogout(context)
                    response = DataError.composeCustomDataError(DataError.ERROR_WRONG_LOGIN_CREDENTIALS)
                } else {
                    response = DataError(DataError.ERROR_CLOUD, errorResponse)
                }
            } else  if (it.httpResponseCode == DataError.ERROR_HTTP_UNKNOWN_HOST_EXCEPTION) {
                response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET)
            } else {
                // A non-200 status with no error body.
                response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
            }
        }
        // Reached only when resp is null, because every branch inside let assigns response.
        if (response == null) {
            response =  DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNKNOWN)
        }
        return response
    }

    /**
     * Matches parseResponseResult except for plain text. Here the text is parsed as a JSON array,
     * there is no status or result check, and unparseable text is not an error.
     */
    private fun parseBatchResponseResult(context: Context?, resp: BdCloudCommResponse?): Any? {
        var response: Any? = null
        resp?.let {
            val errorResponse = it.errorResponse
            if (it.httpResponseCode == HTTP_RESPONSE_OK && errorResponse?.keys() == null) {
                when {
                    it.resultListResponse != null -> {
                        response = it.resultListResponse
                    }
                    it.resultResponse != null -> {
                        response = it.resultResponse
                    }
                    else -> {
                        val block = it.plainTextResponse
                        if (block == null || block.isEmpty()) {
                            response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
                        } else {
                            var jsonResponse: Any
                            try {
                                jsonResponse = JSONArray(block)
                            } catch (jex: JSONException) {
                                // The raw string becomes a successful result, so a listener would
                                // receive it through onDataReady.
                                jsonResponse = block
                            }
                            response = jsonResponse
                        }
                    }
                }
            } else if (errorResponse != null) {
                if (errorResponse.optInt("code", ERROR_UNKNOWN) == ERROR_WRONG_CREDENTIALS_CODE) {
                    InitClass.performLogout(context)
                    response = DataError.composeCustomDataError(DataError.ERROR_WRONG_LOGIN_CREDENTIALS)
                } else {
                    response = DataError(DataError.ERROR_CLOUD, errorResponse)
                }
            } else  if (it.httpResponseCode == DataError.ERROR_HTTP_UNKNOWN_HOST_EXCEPTION) {
                response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET)
            } else {
                response = DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
            }
        }
        if (response == null) {
            response =  DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNKNOWN)
        }
        return response
    }

    /**
     * Sends the logout module to the regular target with the app's connect source. It returns the
     * Int 200 on success or a DataError built from the HTTP code, such as a 401 reply giving
     * composeCustomDataError(401).
     */
    private fun executeLogoutRequestSync(context: Context?) : Any {
        var respObj: Any
        if (context == null) {
            respObj = DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
        } else {
            if (isNetworkAvailable(context)) {
                val server = getBdCloudInstance(context, false)
                val resp = server.request("connect/login", "logout", JSONObject(),
                    CloudCommWorker.composeConnectSource(context, CloudCommWorker.getAppId(context)))
                respObj = resp?.let {
                    if (it.httpResponseCode == HTTP_RESPONSE_OK) {
                        HTTP_RESPONSE_OK
                    } else {
                        DataError.composeCustomDataError(it.httpResponseCode)
                    }
                } ?: let {
                   DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNKWNON_RESPONSE)
                }
            } else {
                respObj = DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET)
            }
        }
        return respObj
    }

    /**
     * Same callback mapping as the token login: 200 goes to onDataReady, anything else becomes a
     * DataError, with no mHandler involved.
     */
    private fun executeLogoutRequest(listener: StdResponseListener?) {
        ConnectLoginManager.getInstance().performLogout { responseCode : Int ->
            if (responseCode == HTTP_RESPONSE_OK) {
                listener?.onDataReady(responseCode)
            } else {
                listener?.onError(DataError.composeCustomDataError(responseCode))
            }
        }
    }

    /**
     * Checks run in this order: arguments, then network, then stored login. Empty service or
     * module strings count as invalid params.
     */
    private fun executeRequestSync(context: Context?, service: String, module:String,
                                   params: JSONObject? = JSONObject(), connSources: JSONObject? = null): Any? {
        if (context == null || service.isEmpty() || module.isEmpty()) {
            return DataError.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS)
        }
        if (!isNetworkAvailable(context)) {
            return DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET)
        }
        if (!CloudCommWorker.checkLoginOk(context)) {
            // Subscribers are notified of bad credentials before the caller also receives the
            // error.
            EventBus.getDefault().post(Events.InvalidCredentials())
            return DataError.composeCustomDataError(DataError.ERROR_WRONG_LOGIN_CREDENTIALS)
        }
        val server = getBdCloudInstance(context, false)
        // Explicit connSources always win. Otherwise pairs that CloudCommWorker excludes send no
        // connect source, and all others get one composed from the app id.
        val connectSrc = if (connSources != null) {
            connSources
        } else {
            when (CloudCommWorker.excludeConnectSources(service, module)) {
                true -> null
                false -> CloudCommWorker.composeConnectSource(context, CloudCommWorker.getAppId(context))
            }
        }
        val respObj = server.request(service, module, params, connectSrc)
        return parseResponseResult(context, respObj)
    }


    /**
     * Meant to run on an executor thread: it makes the blocking call, then hops to mHandler to
     * notify.
     */
    private fun executeRequest(context: Context?, service: String, module:String, listener: StdResponseListener?,
                              params: JSONObject? = JSONObject(), connSources: JSONObject? = null) {
        val respObj = executeRequestSync(context, service, module, params, connSources)
        sendResponse(respObj, listener)
    }

    /**
     * DataError and null go to onError. Any other value, including an Int code or a raw string,
     * goes to onDataReady. Delivery happens on the Looper thread that mHandler was created on.
     */
    private fun sendResponse(respObj : Any?, listener: StdResponseListener?) {
        mHandler?.post {
            when (respObj) {
                is DataError -> {
                    //send to UI
                    listener?.onError(respObj)
                }
                null -> {
                    //sending empty data error
                    listener?.onError(null)
                }
                else -> {
                    //send to UI
                    listener?.onDataReady(respObj)
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so call this from such a
     * thread, typically the main one. Later calls keep the first handler.
     */
    fun ensureInit() {
        if (mHandler == null) {
            mHandler = Handler()
        }
    }

    /**
     * The network call runs on the calling thread, which blocks until the reply or the 30-second
     * timeout.
     */
    fun request(context: Context?, service: String, method: String,
                params: JSONObject? = JSONObject(), connSource: JSONObject? = null) : Any? {
        var respObj : Any? = null
        if (!InitClass.isInited()) {
            respObj = DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT)
        } else {
            respObj = executeRequestSync(context, service, method, params, connSource)
        }
        return respObj
    }

    /**
     * Unlike the other entry points it does not check initialization or stored login. It composes
     * connect sources and the server before testing the network, and batch replies go through
     * parseBatchResponseResult.
     */
    fun requestBatch(context: Context?, service: String,
                         batches: MutableList<Pair<String, Array<Any?>>>) : Any? {
        var respObj : Any? = null
        val connectSources = CloudCommWorker.composeConnectSource(context, CloudCommWorker.getAppId(context))
        //get BdCloudComm instances
        val server = getBdCloudInstance(context, false)
        if (isNetworkAvailable(context)) {
            val resp = server.requestbatch(service, connectSources, batches)
            respObj = parseBatchResponseResult(context, resp)
        } else {
            //no network access
            respObj = DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET)
        }
        return respObj
    }

    /**
     * An uninitialized state is reported to the listener on the calling thread. Otherwise the
     * request runs on sExecutor, and the result arrives through mHandler.
     */
    fun request(context: Context?, service: String, method: String, listener: StdResponseListener?,
                params: JSONObject? = JSONObject(), connSource: JSONObject? = null) {
        if (!InitClass.isInited()) {
            listener?.onError(DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT))
        } else {
            val runnableRequest = Runnable { executeRequest(context, service, method, listener, params, connSource) }
            sExecutor.submit(runnableRequest)
        }
    }

    /**
     * The network is checked here on the caller's thread and again inside executeLoginRequestSync
     * on the worker thread.
     */
    fun requestLogin(context: Context?, listener: StdResponseListener?, service:String, params: JSONObject?) {
        if (!InitClass.isInited()) {
            listener?.onError(DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT))
        } else {
            if (isNetworkAvailable(context)) {
                val runnableRequest = Runnable { executeLoginRequest(context, service, params, listener) }
                sExecutor.submit(runnableRequest)
            } else {
                listener?.onError(DataError.composeCustomDataError(DataError.ERROR_LOCAL_NO_INTERNET))
            }
        }
    }

    /**
     * Not submitted to sExecutor, because ConnectLoginManager performs the token login itself.
     */
    fun requestLoginSetup(token : String?, listener: StdResponseListener?) {
        if (!InitClass.isInited()) {
            listener?.onError(DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT))
        } else {
            executeLoginForSetupRequest(token, listener)
        }
    }

    fun requestLogout(listener: StdResponseListener?) {
        if (!InitClass.isInited()) {
            listener?.onError(DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT))
        } else {
            executeLogoutRequest(listener)
        }
    }

    /**
     * Overrides device_id in the connect source with WS_DEVICE_ALL. Because connSources is
     * non-null, the exclusion check in executeRequestSync is bypassed. put may throw
     * JSONException, which is why the method declares it.
     */
    @Throws(JSONException::class)
    fun requestGetOneAll(context: Context?, params: JSONObject?): Any? {
        if (!InitClass.isInited()) {
            return DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT)
        }
        val connectSources = CloudCommWorker.composeConnectSource(context, CloudCommWorker.getAppId(context))
        connectSources.put(JKEY_DEVICE_ID, WS_DEVICE_ALL)
        return executeRequestSync(context, "connect/settings", "get_one", params, connectSources)
    }

    @Throws(JSONException::class)
    fun requestGetOneAll(context: Context?, params: JSONObject?, listener: StdResponseListener?) {
        if (!InitClass.isInited()) {
            listener?.onError(DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT))
        } else {
            val connectSources = CloudCommWorker.composeConnectSource(context, CloudCommWorker.getAppId(context))
            connectSources.put(JKEY_DEVICE_ID, WS_DEVICE_ALL)
            val runnableRequest = Runnable { executeRequest(context,  "connect/settings", "get_one", listener, params, connectSources) }
            sExecutor.submit(runnableRequest)
        }
    }

    @Throws(JSONException::class)
    fun requestSetOneAll(context: Context?, params: JSONObject?): Any? {
        if (!InitClass.isInited()) {
            return DataError.composeCustomDataError(DataError.ERROR_CLOUD_UNINIT)
        }
        val connectSources = CloudCommWorker.composeConnectSource(context, CloudCommWorker.getAppId(context))
        connectSources.put(JKEY_DEVICE_ID, WS_DEVICE_ALL)
        return executeRequestSync(context, "connect/settings", "set_one", params, connectSources)
    }

    /**
     * The companion extends the class, so calls such as CloudCommManager.request(...) share one
     * instance with its own handler and thread pool.
     */
    companion object : CloudCommManager() {
        /**
         * Placed under the device_id key of the connect source to address every device rather than
         * the current one.
         */
        const val WS_DEVICE_ALL   = "all"
    }
}
