/*
 * Fetches the satellite list over SOAP: a provider built from the action string supplies the URL,
 * headers and request body, the call runs inside retryWithErrorWrapper, and parseResult turns the
 * reply into a Result holding satellites or an Error.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.GetAllSatellites
import com.torvilor.nhora.network.soap.responses.Satellite
import com.torvilor.nhora.util.Result
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getAllSatellites(): Result<Error, List<Satellite>> {
    // The provider is created once, outside the wrapped block, so every pass through that block
    // reuses the same provider and action string.
    val provider = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetAllSatellites")
    return retryWithErrorWrapper {
        val call = provider.deviceInfoService.getAllSatellites(
            url = provider.url,
            headers = provider.hashMap,
            requestBody = provider.getRequestBodyString(command = GetAllSatellites()),
        )

        val response = call.execute()

        parseResult(
            response = response,
            responseItems = { it.satellites },
            responseCode = { it.responseCode },
        )
    }
}
