/*
 * Sends a SOAP SetBlockDeviceByMAC request that marks one device, identified by MAC, as allowed or
 * blocked. The call runs inside retryWithErrorWrapper and yields Unit or an Error.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.SetBlockDeviceByMAC
import com.torvilor.nhora.util.Result

/**
 * Both arguments go unchanged into the request body; nothing here validates the MAC format or the
 * allowOrBlock value.
 */
suspend fun setBlockDeviceByMacCoroutine(
    mac: String,
    allowOrBlock: String
): Result<Error, Unit> {
    // The provider is built outside the wrapper, so each attempt shares one instance.
    val impl = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetBlockDeviceByMAC")
    return retryWithErrorWrapper {
        // The success lambda returns Unit and ignores the body, so only responseCode from the
        // parsed response is read.
        impl.deviceConfigService.setBlockDeviceByMAC(
            impl.url,
            impl.hashMap,
            impl.getRequestBodyString(SetBlockDeviceByMAC(mac, allowOrBlock))
        ).execute().parseResult({ }, { it.responseCode })
    }
}
