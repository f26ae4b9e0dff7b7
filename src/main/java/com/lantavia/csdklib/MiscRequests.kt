/*
 * Builds and sends requests for download links and the subscription list, and converts between
 * platform and app enums and the strings the server expects. PLATFORM and APPIDS each have a
 * string mapping in both directions, and every invalid or unknown value maps to an empty string or
 * to the INVALID constant. Each request function calls CloudCommManager.ensureInit before
 * CloudCommManager.request, fills a JSONObject body, and hands the result to the given listener.
 * sendDownloadAgentLink also prefixes the app id with the partner id from CloudCommWorker.
 */
package com.lantavia.csdklib

import android.content.Context
import org.json.JSONObject
import java.util.Locale

enum class PLATFORM {
    OS_PLATFORM_INVALID,
    OS_WIN,
    OS_ANDROID,
    OS_MAC,
    OS_IOS
}


enum class APPIDS {
    APP_ID_INVALID,
    APP_ID_CENTRAL,
    APP_ID_CL,
    APP_ID_BMS,
    APP_ID_AVFORMAC,
    APP_ID_PARENTAL,
    APP_ID_DEVMGMT,
    APP_ID_BOX,
    APP_ID_BOX_V2,
    APP_ID_BOX_MGMT,
    APP_ID_AVFREE,
    APP_ID_IOS_SECURITY
}

/**
 * OS string sent by the "send_link" request
 */
private fun getPlatform(platform: PLATFORM): String {
    // OS_PLATFORM_INVALID falls to the else branch, so the request still sends "platform" with an
    // empty value.
    return when (platform) {
        PLATFORM.OS_ANDROID -> "android"
        PLATFORM.OS_IOS -> "ios"
        PLATFORM.OS_MAC -> "osx"
        PLATFORM.OS_WIN -> "windows"
        else -> ""
    }
}

/**
 * appid string from enum APPIDS sent by the "send_link" request
 */
fun getDeployAppId(appids: APPIDS): String {
    // APP_ID_INVALID returns "", so sendDownloadAgentLink would build an app_id ending in a bare
    // dot.
    return when (appids) {
        APPIDS.APP_ID_AVFORMAC -> "avformac"
        APPIDS.APP_ID_CENTRAL -> "connect_mgmt"
        APPIDS.APP_ID_CL -> "cl"
        APPIDS.APP_ID_BMS -> "bms"
        APPIDS.APP_ID_PARENTAL -> "parentaladvisor"
        APPIDS.APP_ID_DEVMGMT -> "devicemanagement"
        APPIDS.APP_ID_BOX -> "box"
        APPIDS.APP_ID_BOX_V2 -> "boxse"
        APPIDS.APP_ID_BOX_MGMT -> "box_mgmt"
        APPIDS.APP_ID_AVFREE -> "avfree"
        APPIDS.APP_ID_IOS_SECURITY -> "iossecurity"
        else -> ""
    }
}

/**
 * Reverses the enum-to-string mapping above by exact, case-sensitive match, so "Box" or " box"
 * gives APP_ID_INVALID.
 */
fun getDeployAppId(appIdSuffix: String): APPIDS {
    return when (appIdSuffix) {
        "connect_mgmt" -> APPIDS.APP_ID_CENTRAL
        "cl" -> APPIDS.APP_ID_CL
        "bms" -> APPIDS.APP_ID_BMS
        "avformac" -> APPIDS.APP_ID_AVFORMAC
        "parentaladvisor" -> APPIDS.APP_ID_PARENTAL
        "devicemanagement" -> APPIDS.APP_ID_DEVMGMT
        "box" -> APPIDS.APP_ID_BOX
        "boxse" -> APPIDS.APP_ID_BOX_V2
        "box_mgmt" -> APPIDS.APP_ID_BOX_MGMT
        "avfree" -> APPIDS.APP_ID_AVFREE
        "iossecurity" -> APPIDS.APP_ID_IOS_SECURITY
        else -> APPIDS.APP_ID_INVALID
    }
}

/**
 * Sends an email to user for downloading the agent or a specific product
 */
fun sendDownloadAgentLink(
    context: Context?, platform: PLATFORM, email: String?,
    deployAppId: APPIDS, listener: StdResponseListener?
) {
    CloudCommManager.ensureInit()

    val params = JSONObject()

    // The app id is the partner id, a dot, and the suffix; for example, partner "p" with
    // APP_ID_BOX_V2 gives "p.boxse".
    val appId = CloudCommWorker.getPartnerId(context) + "." + getDeployAppId(deployAppId)

    // Locale.toString joins language and country with an underscore, such as "en_US", not a
    // hyphenated language tag.
    val lang = Locale.getDefault().toString()
    params.put("lang", lang)
    params.put("platform", getPlatform(platform))
    params.put("app_id", appId)
    // With org.json, putting a null value removes the key, so a null email leaves user_email out
    // of the body.
    params.put("user_email", email)

    CloudCommManager.request(context,"connect/download_agent", "send_link", listener, params)
}

/**
 * Parses an OS platform string into [PLATFORM]
 */
fun getPlatform(strPlatform: String): PLATFORM {
    // Inverse of the private getPlatform; any string not listed, including a differently cased
    // one, gives OS_PLATFORM_INVALID.
    return when (strPlatform) {
        "android" -> PLATFORM.OS_ANDROID
        "ios" -> PLATFORM.OS_IOS
        "osx" -> PLATFORM.OS_MAC
        "windows" -> PLATFORM.OS_WIN
        else -> PLATFORM.OS_PLATFORM_INVALID
    }
}

/**
 * Retrieves a list of subscriptions
 */
fun getSubscriptions(context: Context, listener: StdResponseListener) {
    CloudCommManager.ensureInit()
    // This request sends no body parameters, unlike the others in this file.
    CloudCommManager.request(
        context,"connect/subscription", "list",
        listener
    )
}

enum class PRODUCT {
    PARENTAL, VPN, PROTECTION
}

/**
 * Request a link to download specific product
 *
 * @param context Context
 * @param product parental, vpn or protection
 * @param profileId profile sent only for the parental product
 * @param listener listener for the result
 */
fun getShareLink(context: Context?, product: PRODUCT, profileId: String?, listener: StdResponseListener?) {
    CloudCommManager.ensureInit()
    val body = JSONObject()
    // profile_id is added only for PARENTAL with a non-empty id and is otherwise left out of the
    // body.
    if (product == PRODUCT.PARENTAL && !profileId.isNullOrEmpty()) {
        body.put("profile_id", profileId)
    }

    val pr = when (product) {
        PRODUCT.PARENTAL -> "parental"
        PRODUCT.VPN -> "vpn"
        PRODUCT.PROTECTION -> "protection"
    }
    body.put("product", pr)
    // The type is always "production"; no caller value can change it.
    body.put("type", "production")

    CloudCommManager.request(context,"connect/download_agent", "get_share_link", listener, body)
}
