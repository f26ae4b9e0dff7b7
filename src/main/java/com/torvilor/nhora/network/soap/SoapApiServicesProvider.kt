package com.torvilor.nhora.network.soap

import com.torvilor.nhora.network.soap.services.DeviceConfigService
import com.torvilor.nhora.network.soap.services.DeviceInfoService
import com.torvilor.nhora.network.soap.services.LANConfigSecurityService
import com.torvilor.nhora.network.soap.services.WANIPConnectionService

/**
 * getRequestBodyString escapes the body unless the caller passes skipEscaping = true.
 */
interface SoapApiServicesProvider {
    val url: String
    val wanIPConnectionService: WANIPConnectionService
    val lanConfigSecurityService: LANConfigSecurityService
    val deviceInfoService: DeviceInfoService
    val deviceConfigService: DeviceConfigService
    val hashMap: HashMap<String, String>

    /**
     * Creates a request body string for SOAP API calls.
     *
     * @param requestBody The request body to be converted to a string.
     * @param skipEscaping Whether to skip escaping the request body string.
     * @return The formatted request body string.
     */
    fun getRequestBodyString(requestBody: Any, skipEscaping: Boolean = false): String
}
