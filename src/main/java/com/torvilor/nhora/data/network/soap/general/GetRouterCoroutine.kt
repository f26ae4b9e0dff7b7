/*
 * Fetches the router's device information with a SOAP GetInfo request and returns either the
 * parsed Device or an Error. A provider is built for this action, and the request then runs inside
 * retryWithErrorWrapper.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.DeviceInfoGetInfo
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.util.Result

suspend fun getRouterCoroutine(): Result<Error, Device> {
    // The provider is created once, outside the wrapper block, so every attempt reuses its url,
    // header map and body builder.
    val impl = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetInfo")
    return retryWithErrorWrapper {
        // parseResult gets two lambdas: the first maps a parsed response to its device field, and
        // the second reads its responseCode.
        impl.deviceInfoService.getInfo(
            impl.url,
            impl.hashMap,
            impl.getRequestBodyString(DeviceInfoGetInfo())
        ).execute().parseResult({ it.device }, { it.responseCode })
    }
}
