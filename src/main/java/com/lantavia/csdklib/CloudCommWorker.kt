/*
 * Keeps the SDK's login and identity state in two private SharedPreferences files,
 * "cloud.com.manager" and "bd.connect", and builds the JSON objects that cloud requests carry. The
 * token, device id and mail setters write to both files, but the token and device id getters read
 * only the "bd.connect" copy, so checkLoginOk and isLoggedIn depend on that file.
 * composeConnectSource and the destination builders combine these stored values into request
 * objects, and the responseHas* helpers inspect parsed replies. Methods that take a Context accept
 * null; they then return defaults or write nothing.
 */
package com.lantavia.csdklib

import android.content.Context
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object CloudCommWorker {

    // returns true if exists user token and device id is set
    @JvmStatic
    fun checkLoginOk(context: Context?): Boolean {
        // The token is checked first; a missing or empty token returns false before the device id
        // is read, so both values must be non-empty.
        if (getUserToken(context).isNullOrEmpty()) {
            return false
        }
        val deviceId = getDeviceId(context)
        return !deviceId.isNullOrEmpty()
    }


    @JvmStatic
    fun clearAll(context: Context?) {
        // Both files are wiped completely, including partner id, stage type and app id, so
        // afterwards getStageType falls back to RELEASE and getPartnerId to "".
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.clear()?.apply() // cloud data
        context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)?.edit()?.clear()?.apply() // bd connect lib data
    }

    @JvmStatic
    fun composeConnectDestination(deviceId: String?, appId: String?): JSONObject {
        val jDestination = JSONObject()

        // When both ids are empty the result has no "connect_destination" key at all; otherwise
        // only the non-empty ids go in, e.g. ("d1", null) gives
        // {"connect_destination":{"device_id":"d1"}}.
        if (deviceId.isNullOrEmpty() && appId.isNullOrEmpty()) {
            return jDestination
        }

        val jConnectDestination = JSONObject()

        if (!deviceId.isNullOrEmpty()) {
            jConnectDestination.put("device_id", deviceId)
        }

        if (!appId.isNullOrEmpty()) {
            jConnectDestination.put("app_id", appId)
        }

        jDestination.put("connect_destination", jConnectDestination)

        return jDestination
    }

    @JvmStatic
    fun composeConnectSource(context: Context?, appId: String?): JSONObject {
        val jSource = JSONObject()

        // getUserToken falls back to "" instead of null, so "user_token" is always present,
        // possibly empty; putOpt leaves out "app_id" only when appId is null.
        jSource.putOpt("user_token", getUserToken(context))

        val deviceId = getDeviceId(context)
        // When no partner id is stored this is "", which differs from "com.lantavia", so the
        // source device id also becomes "central_sdk".
        val sdkOption = getPartnerId(context)

        // non-main partners are identified as the central sdk instead of by device id
        jSource.putOpt("device_id", if ("com.lantavia" != sdkOption) "central_sdk" else deviceId)

        jSource.putOpt("app_id", appId)

        return jSource
    }


    @JvmStatic
    fun excludeConnectSources(service: String?, method: String?): Boolean {
        // Returns true for "connect/device_detection", for "connect/connect" and for
        // "connect/login" with any method except "get_login_token"; a null service or any other
        // service returns false.
        if (service != null) {
            when (service) {
                "connect/login" -> {

                    if(method.isNullOrEmpty())
                        return true

                    if (method == "get_login_token") {
                        return false
                    }

                    return true
                }

                "connect/device_detection" -> {
                    return true
                }

                "connect/connect" -> {

                    return true
                }
            }
        }

        return false
    }


    @JvmStatic
    fun getAppId(context: Context?): String? {
        // Both an absent key and a null context give "", so this getter and the other string
        // getters here never actually return null despite the String? type.
        return context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.getString(
                        "appId", ""
                )?: ""
    }

    @JvmStatic
    fun getAppIdSuffix(context: Context?): String? {
        return context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.getString(
                "appIdSuffix", ""
        )?:""
    }

    @JvmStatic
    fun getDeviceId(context: Context?): String? {
        // Reads the "user.device.id" key in "bd.connect", which setDeviceId also writes.
        return context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)
            ?.getString("user.device.id", "") ?: ""
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun getParentalSettingsConnectDestination(context: Context?) : JSONObject{

        val partnerId = getPartnerId(context)


        // Unlike composeConnectDestination, this returns the inner object itself, with the fixed
        // device_id "all", and does not wrap it under "connect_destination".
        val jConnectDestination = JSONObject()


        jConnectDestination.put(
                "device_id",
                "all"
        )
        // With partner id "com.lantavia" this gives "com.lantavia.parentaladvisor". With
        // none stored it gives ".parentaladvisor".
        jConnectDestination.put("app_id", partnerId + ".parentaladvisor")

        return jConnectDestination
    }

    @JvmStatic
    fun getPartnerId(context: Context?): String? {
        return context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.getString(
                "partnerId", ""
        )?:""
    }

    @JvmStatic
    fun getSenderId(context: Context?): String? {
        return context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.getString(
                "senderId", ""
        )?:""
    }

    @JvmStatic
    fun getStageType(context: Context?): InitClass.STAGETYPE {

        // Only the exact string "release" maps to RELEASE; "beta" or any other stored text gives
        // BETA, while a missing key or null context gives RELEASE.
        val stageTypeString = context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.getString(
                        "keyStageType", "release")?: "release"

        return if (stageTypeString == "release") {
            InitClass.STAGETYPE.RELEASE
        } else {
            InitClass.STAGETYPE.BETA
        }
    }


    @JvmStatic
    fun getUserMail(context: Context?): String? {
        return context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.getString(
                "keyGetUserMail", ""
        )?:""
    }

    @JvmStatic
    fun getUserToken(context: Context?): String? {
        return (context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)
            ?.getString("user.token", "")) ?: ""
    }

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean {
        // Only the token is checked, so this can be true while checkLoginOk is false because the
        // device id is empty.
        return !getUserToken(context).isNullOrEmpty()
    }

    @JvmStatic
    fun removeUserToken(context: Context?) {
        // Removing the token from both files makes isLoggedIn and checkLoginOk return false; the
        // device id, mail and other settings stay stored.
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.remove(
                "keyUserToken"
        )?.apply()
        context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)?.edit()?.remove(
            "user.token")?.apply()
    }


    @JvmStatic
    fun responseHasResult(response: Any): Boolean {
        var validResponse = false

        // Anything other than a JSONObject, such as a JSONArray or a raw String, yields false.
        when (response) {
            is JSONObject -> {
                validResponse = response.has("result")
            }
        }
        return validResponse
    }

    @JvmStatic
    fun responseHasStatusOk(response: Any, checkStringValue: Boolean): Boolean {
        var validResponse = false

        when (response) {
            is JSONObject -> {
                // In string mode "OK" or "ok" passes, and a missing status reads as "" and fails;
                // in numeric mode only 0 passes, a numeric string "0" is converted by optInt and
                // passes, and a non-numeric value becomes -1 and fails.
                if (checkStringValue) {
                    val status = response.optString("status")
                    validResponse = status.lowercase(Locale.US) == "ok"
                } else {

                    if (response.has("status")) {
                        val status = response.optInt("status", -1)
                        validResponse = status == 0
                    }
                }
            }
        }

        return validResponse

    }

    @JvmStatic
    fun setAppId(context: Context?, appId: String) {

        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                "appId", appId)?.apply()
    }

    @JvmStatic
    fun setAppIdSuffix(context: Context?, appIdSuffix: String) {

        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                "appIdSuffix", appIdSuffix)?.apply()
    }

    @JvmStatic
    fun setDeviceId(context: Context?, deviceId: String) {
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                "keyDeviceId", deviceId)?.apply()
        context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)?.edit()?.putString(
                "user.device.id", deviceId)?.apply()
    }

    @JvmStatic
    fun setPartnerId(context: Context?, partnerId: String) {
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                "partnerId", partnerId)?.apply()
    }

    @JvmStatic
    fun setSenderId(context: Context?, senderId: String?) {
        // A null sender id leaves the stored value unchanged, whereas the mail and token setters
        // pass null through to putString, which removes the key.
        if (senderId != null) {
            context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                    "senderId", senderId)?.apply()
        }
    }

    @JvmStatic
    fun setStageType(context: Context?, stage: InitClass.STAGETYPE) {
        // Only RELEASE is stored as "release"; any other stage is stored as "beta", which
        // getStageType maps back to BETA.
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
            "keyStageType", if (stage == InitClass.STAGETYPE.RELEASE) {
            "release"
        } else {
            "beta"
        })?.apply()
    }


    @JvmStatic
    fun setUserMail(context: Context?, userMail: String?) {
        // The mail goes under different keys in each file; getUserMail reads only the
        // "keyGetUserMail" copy in "cloud.com.manager".
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                "keyGetUserMail", userMail)?.apply()
        context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)?.edit()?.putString(
                "PREF_CONNECT_USER_MAIL", userMail)?.apply()
    }

    @JvmStatic
    fun setUserToken(context: Context?, userToken: String?) {
        // apply() updates the in-memory preferences at once and persists asynchronously, so a
        // getUserToken call right after this sees the new token.
        context?.getSharedPreferences("cloud.com.manager", Context.MODE_PRIVATE)?.edit()?.putString(
                "keyUserToken", userToken)?.apply()
        context?.getSharedPreferences("bd.connect", Context.MODE_PRIVATE)?.edit()?.putString(
            "user.token", userToken)?.apply()
    }
}
