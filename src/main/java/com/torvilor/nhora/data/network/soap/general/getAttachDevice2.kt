/*
 * Requests the attached-device list over SOAP, taking the URL, headers and body from a provider
 * tied to the GetAttachDevice2 action, and maps the reply through parseResult to a Result of
 * devices or an Error.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.GetAttachDevice2
import com.torvilor.nhora.network.soap.responses.AttachedDevice
import com.torvilor.nhora.util.Result
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getAttachDevice2(): Result<Error, List<AttachedDevice>> {
    val provider = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetAttachDevice2")
    return retryWithErrorWrapper {
        // This call is built inside the wrapped block, so each pass creates a fresh request body
        // and call object.
        val call = provider.deviceInfoService.getAttachDevice2(
            url = provider.url,
            headers = provider.hashMap,
            requestBody = provider.getRequestBodyString(command = GetAttachDevice2()),
        )

        val response = call.execute()

        parseResult(
            response = response,
            responseItems = { it.attachedDevices },
            responseCode = { it.responseCode },
        )
    }
}
