/*
 * Sends issue reports and management requests for one app to the connect/issues_mgmt cloud
 * service. Each operation has a synchronous form that returns a BdCloudCommResponse and a form
 * that passes the response to a callback. Both forms first resolve the server URL with
 * BdPdi.getSpecificPdi for the stored app id, then build a JSON body and send it through a new
 * BdCloudComm. Early failures are returned by the synchronous form or handed to the callback by
 * the other form. The app id is the only state the methods share.
 */
package com.bd.android.connect.issuesmgmt

import com.bd.android.connect.login.BdPdi
import com.bd.android.shared.cloudcom.BdCloudComm
import com.bd.android.shared.cloudcom.BdCloudCommResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IssuesMgmt(private val mAppId: String) {

    // Error codes: -110 when no PDI is available for the app, -106 when the JSON request could not be built
    fun setIssues(issuesArray: List<Issue>, callback: BdCloudComm.ResponseCallback?) {
        // The empty else makes the if-expression evaluate to Unit so it can be returned. When
        // there is no URL and the callback is null, the method returns without reporting the error
        // to anyone.
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return if (callback != null) {
            callback.onResponseCallback(BdCloudCommResponse(-110, null))
        } else{ }
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        try {
            // Only the JSON building can throw JSONException here, and the catch turns it into the
            // -106 response for the callback.
            jsonDataRequest.put("issues", issuesArray.generateJsonArray())
            cloudCom.requestAsync(SERVICE, METHOD_SET_ISSUES, jsonDataRequest, serverUrl, callback)
        } catch (e: JSONException) {
            callback?.onResponseCallback(BdCloudCommResponse(-106, null))
        }
    }

    /**
     * Synchronous counterpart: it sends the same body and returns the response from request
     * instead of using a callback.
     */
    fun setIssues(issuesArray: List<Issue>): BdCloudCommResponse {
        val serverUrl = BdPdi.getSpecificPdi(mAppId)
            ?: return BdCloudCommResponse(-110, null)
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        return try {
            jsonDataRequest.put("issues", issuesArray.generateJsonArray())
            cloudCom.request(SERVICE, METHOD_SET_ISSUES, jsonDataRequest, serverUrl)
        } catch (e: JSONException) {
            BdCloudCommResponse(-106, null)
        }
    }

    /**
     * Builds the same body as setIssues but sends it to the add method instead of set_issues.
     */
    fun addIssues(issuesArray: List<Issue>): BdCloudCommResponse {
        val serverUrl = BdPdi.getSpecificPdi(mAppId)
            ?: return BdCloudCommResponse(-110, null)
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        return try {
            jsonDataRequest.put("issues", issuesArray.generateJsonArray())
            cloudCom.request(SERVICE, METHOD_ADD, jsonDataRequest, serverUrl)
        } catch (e: JSONException) {
            BdCloudCommResponse(-106, null)
        }
    }

    fun addIssues(issuesArray: List<Issue>, callback: BdCloudComm.ResponseCallback?) {
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return if (callback != null) {
            callback.onResponseCallback(BdCloudCommResponse(-110, null))
        } else{ }
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        try {
            jsonDataRequest.put("issues", issuesArray.generateJsonArray())
            cloudCom.requestAsync(SERVICE, METHOD_ADD, jsonDataRequest, serverUrl, callback)
        } catch (e: JSONException) {
            callback?.onResponseCallback(BdCloudCommResponse(-106, null))
        }
    }

    /**
     * Sends bare issue ids instead of full issue objects. For example, listOf(3, 7) becomes
     * {"issues":[3,7]}, and an empty list still sends {"issues":[]}.
     */
    fun removeIssues(issuesArray: List<Int>, callback: BdCloudComm.ResponseCallback?) {
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return if (callback != null) {
            callback.onResponseCallback(BdCloudCommResponse(-110, null))
        } else{ }
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        try {
            jsonDataRequest.put("issues",
                JSONArray(issuesArray.map { it })
            )
            cloudCom.requestAsync(SERVICE, METHOD_REMOVE, jsonDataRequest, serverUrl, callback)
        } catch (e: JSONException) {
            callback?.onResponseCallback(BdCloudCommResponse(-106, null))
        }
    }

    fun removeIssues(issuesArray: List<Int>): BdCloudCommResponse {
        val serverUrl = BdPdi.getSpecificPdi(mAppId)
            ?: return BdCloudCommResponse(-110, null)
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        return try {
            jsonDataRequest.put("issues",
                JSONArray(issuesArray.map { it })
            )
            cloudCom.request(SERVICE, METHOD_REMOVE, jsonDataRequest, serverUrl)
        } catch (e: JSONException) {
            BdCloudCommResponse(-106, null)
        }
    }

    /**
     * The body names a single device, for example {"connect_destination":{"device_id":"abc"}}. The
     * put of device_id runs outside the helper's try, so a JSONException from that put reaches the
     * caller instead of becoming -106.
     */
    @Throws(JSONException::class)
    fun getDeviceIssues(deviceID: String): BdCloudCommResponse {
        return mgmtSideDeviceIdMethod(METHOD_GET_DEVICE_ISSUES, deviceID)
    }

    @Throws(JSONException::class)
    fun getDeviceIssues(deviceID: String, callback: BdCloudComm.ResponseCallback?) {
        // Uses the callback helper mgmtSideDeviceIsMethod, which builds the same device body as
        // mgmtSideDeviceIdMethod.
        mgmtSideDeviceIsMethod(METHOD_GET_DEVICE_ISSUES, deviceID, callback)
    }

    /**
     * Sends no request body at all. The all-devices helpers have no JSON step, so -110 is their
     * only early failure.
     */
    fun getAllIssues(): BdCloudCommResponse {
        return mgmtSideAllDevicesMethodSync(METHOD_GET_ALL_ISSUES)
    }

    fun getAllIssues(callback: BdCloudComm.ResponseCallback?) {
        mgmtSideAllDevicesMethod(METHOD_GET_ALL_ISSUES, callback)
    }

    @Throws(JSONException::class)
    fun fixDeviceIssues(deviceID: String): BdCloudCommResponse {
        return mgmtSideDeviceIdMethod(METHOD_FIX_DEVICE_ISSUES, deviceID)
    }

    @Throws(JSONException::class)
    fun fixDeviceIssues(deviceID: String, callback: BdCloudComm.ResponseCallback?) {
        mgmtSideDeviceIsMethod(METHOD_FIX_DEVICE_ISSUES, deviceID, callback)
    }

    fun fixAllIssues(): BdCloudCommResponse {
        return mgmtSideAllDevicesMethodSync(METHOD_FIX_ALL_ISSUES)
    }

    fun fixAllIssues(callback: BdCloudComm.ResponseCallback?) {
        mgmtSideAllDevicesMethod(METHOD_FIX_ALL_ISSUES, callback)
    }

    @Throws(JSONException::class)
    private fun mgmtSideDeviceIdMethod(method: String, deviceId: String): BdCloudCommResponse {
        // The URL is resolved before any JSON is built, so a missing PDI returns -110 even when
        // the device id is unusable.
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return BdCloudCommResponse(-110, null)
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        val destinationJson = JSONObject()
        destinationJson.put("device_id", deviceId)
        return try {
            jsonDataRequest.put("connect_destination", destinationJson)
            cloudCom.request(SERVICE, method, jsonDataRequest, serverUrl)
        } catch (e: JSONException) {
            BdCloudCommResponse(-106, null)
        }
    }

    @Throws(JSONException::class)
    private fun mgmtSideDeviceIsMethod(method: String, deviceId: String, callback: BdCloudComm.ResponseCallback?) {
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return if (callback != null) {
            callback.onResponseCallback(BdCloudCommResponse(-110, null))
        } else{ }
        val cloudCom = BdCloudComm()
        val jsonDataRequest = JSONObject()
        val destinationJson = JSONObject()
        destinationJson.put("device_id", deviceId)
        try {
            // Only this put is covered by the catch; the device_id put above is not.
            jsonDataRequest.put("connect_destination", destinationJson)
            cloudCom.requestAsync(SERVICE, method, jsonDataRequest, serverUrl, callback)
        } catch (e: JSONException) {
            callback?.onResponseCallback(BdCloudCommResponse(-106, null))
        }
    }

    private fun mgmtSideAllDevicesMethodSync(method: String): BdCloudCommResponse {
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return BdCloudCommResponse(
            -110, null)
        val cloudCom = BdCloudComm()
        // Passes null as the data, which leaves the request with no payload.
        return cloudCom.request(SERVICE, method, null, serverUrl)
    }

    private fun mgmtSideAllDevicesMethod(method: String, callback: BdCloudComm.ResponseCallback?) {
        val serverUrl = BdPdi.getSpecificPdi(mAppId) ?: return if (callback != null) {
            callback.onResponseCallback(BdCloudCommResponse(-110, null))
        } else{}
        val cloudCom = BdCloudComm()
        cloudCom.requestAsync(SERVICE, method, null, serverUrl, callback)
    }

    @Throws(JSONException::class)
    private fun List<Issue>.generateJsonArray(): JSONArray {
        val jsonArray = JSONArray()

        this.forEach { issue ->
            jsonArray.put(
                JSONObject().apply {
                    put("issue_id", issue.issueId)
                    put("fixable", issue.fixable)
                    put("severity", issue.severity)
                    put("params", issue.params)
                }
            )
        }
        return jsonArray
    }

    companion object {
        /**
         * Every request in this class goes to this service, and the METHOD_ constants below choose
         * the operation.
         */
        private const val SERVICE = "connect/issues_mgmt"

        private const val METHOD_SET_ISSUES = "set_issues"
        private const val METHOD_ADD = "add"
        private const val METHOD_REMOVE = "remove"
        private const val METHOD_GET_ALL_ISSUES = "get_all_issues"
        private const val METHOD_GET_DEVICE_ISSUES = "get_device_issues"
        private const val METHOD_FIX_DEVICE_ISSUES = "fix_device_issues"
        private const val METHOD_FIX_ALL_ISSUES = "fix_all_issues"
    }
}
