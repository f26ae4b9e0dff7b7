/*
 * Renames the device with the given MAC through a SOAP SetNetgearDeviceName request. The request
 * runs inside retryWithErrorWrapper and yields Unit on success or an Error.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.SetNetgearDeviceName
import com.torvilor.nhora.util.Result

/**
 * mac and name are copied directly into the request body without trimming or length checks.
 */
suspend fun setNetgearDeviceNameCoroutine(
    mac: String,
    name: String
): Result<Error, Unit> {
    // One provider instance serves every attempt made inside the wrapper block.
    val impl = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:DeviceInfo:1#SetNetgearDeviceName")
    return retryWithErrorWrapper {
        // No body data is kept on success; parseResult reads only responseCode.
        impl.deviceInfoService.setNetgearDeviceName(
            impl.url,
            impl.hashMap,
            impl.getRequestBodyString(SetNetgearDeviceName(mac, name))
        ).execute().parseResult({ }, { it.responseCode })
    }
}
