/*
 * Holds the router facts from its currentsetting page, all optional strings. The page constructor
 * looks up each known key independently with read. toString writes the non-null fields back as
 * Key=Value lines in a fixed order, joined by CRLF. Feeding that text to the page constructor
 * rebuilds an equal setting.
 */
package com.torvilor.nhora.router.currentsetting

import android.os.Parcelable
import com.torvilor.netgearup.core.utils.StringUtils
import kotlinx.parcelize.Parcelize

/**
 * What a router tells about itself on its currentsetting.htm page ("Key=Value" lines).
 * toString writes the same lines, so CurrentSetting(setting.toString()) reads a stored setting back.
 */
@Parcelize
data class CurrentSetting(
    val model: String? = null,
    val firmware: String? = null,
    val blankState: String? = null,
    val ipAddress: String? = null,
    val parentalControlSupported: String? = null,
    val soapHttpsPort: String? = null,
    val soapVersion: String? = null,
    val installSessionId: String? = null,
    val hashSN: String? = null,
    val loginMethod: String? = null,
    val xCloudSupported: String? = null,
    val readyShareSupportedLevel: String? = null,
    val internetConnectionStatus: String? = null,
    val region: String? = null,
    val regionTag: String? = null
) : Parcelable {

    /**
     * The order of lines on the page does not matter, and keys the page lacks stay null; a page
     * with no matching line gives a setting whose fields are all null.
     */
    constructor(page: String) : this(
        model = read(page, MODEL),
        firmware = read(page, FIRMWARE),
        blankState = read(page, BLANK_STATE),
        ipAddress = read(page, IP_ADDRESS),
        parentalControlSupported = read(page, PARENTAL_CONTROL_SUPPORTED),
        soapHttpsPort = read(page, SOAP_HTTPS_PORT),
        soapVersion = read(page, SOAP_VERSION),
        installSessionId = read(page, INSTALL_SESSION_ID),
        hashSN = read(page, HASH_SN),
        loginMethod = read(page, LOGIN_METHOD),
        xCloudSupported = read(page, XCLOUD_SUPPORTED),
        readyShareSupportedLevel = read(page, READY_SHARE_SUPPORTED_LEVEL),
        internetConnectionStatus = read(page, INTERNET_CONNECTION_STATUS),
        region = read(page, REGION),
        regionTag = read(page, REGION_TAG)
    )

    /**
     * Example: model "R7000" and firmware "V1.0" with everything else null gives
     * "Model=R7000\r\nFirmware=V1.0". Null fields are dropped, so they read back as null. This
     * also replaces the data class toString, so logs show this form.
     */
    override fun toString(): String = listOf(
        MODEL to model, FIRMWARE to firmware, BLANK_STATE to blankState, IP_ADDRESS to ipAddress,
        PARENTAL_CONTROL_SUPPORTED to parentalControlSupported, SOAP_HTTPS_PORT to soapHttpsPort,
        SOAP_VERSION to soapVersion, INSTALL_SESSION_ID to installSessionId, HASH_SN to hashSN,
        LOGIN_METHOD to loginMethod, XCLOUD_SUPPORTED to xCloudSupported,
        READY_SHARE_SUPPORTED_LEVEL to readyShareSupportedLevel,
        INTERNET_CONNECTION_STATUS to internetConnectionStatus, REGION to region, REGION_TAG to regionTag
    ).filter { it.second != null }.joinToString("\r\n") { "${it.first}=${it.second}" }

    /**
     * read trims each line and matches "key=" ignoring case, so "model=R7000" matches Model.
     * Because the "=" is part of the prefix, a "ModelName=x" line does not match Model. When a key
     * appears twice, the first line wins.
     */
    companion object {
        private const val MODEL = "Model"
        private const val FIRMWARE = "Firmware"
        private const val BLANK_STATE = "isBlankState"
        private const val IP_ADDRESS = "IpAddress"
        private const val PARENTAL_CONTROL_SUPPORTED = "ParentalControlSupported"
        /**
         * The key keeps the page's spelling; matching ignores case anyway.
         */
        private const val SOAP_HTTPS_PORT = "SOAP_HTTPs_Port"
        private const val SOAP_VERSION = "SOAPVersion"
        private const val INSTALL_SESSION_ID = "InstallSessionId"
        private const val HASH_SN = "HashSN"
        private const val LOGIN_METHOD = "LoginMethod"
        private const val XCLOUD_SUPPORTED = "XCloudSupported"
        private const val READY_SHARE_SUPPORTED_LEVEL = "ReadyShareSupportedLevel"
        private const val INTERNET_CONNECTION_STATUS = "InternetConnectionStatus"
        private const val REGION = "Region"
        private const val REGION_TAG = "RegionTag"

        /**
         * The value of the first line starting with "key=", or null when the page has none.
         */
        private fun read(page: String, key: String): String? =
            page.lineSequence().map { it.trim() }.firstOrNull { it.startsWith("$key=", ignoreCase = true) }
                ?.let { StringUtils.IgnoreCaseIndex(it, "$key=") }
    }
}
