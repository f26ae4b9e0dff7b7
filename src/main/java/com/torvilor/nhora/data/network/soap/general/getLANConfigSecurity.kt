/*
 * Reads the LAN configuration security info as a single object rather than a list: the request
 * uses the provider's lanConfigSecurityService, keyed by its GetInfo action, runs inside
 * retryWithErrorWrapper and is parsed into a Result.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.LANConfigSecurityGetInfo
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import com.torvilor.nhora.util.Result
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getLANConfigSecurity(): Result<Error, LANConfigSecurityInfo> {
    val provider = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:LANConfigSecurity:1#GetInfo")
    return retryWithErrorWrapper {
        val call = provider.lanConfigSecurityService.getInfo(
            url = provider.url,
            headers = provider.hashMap,
            requestBody = provider.getRequestBodyString(command = LANConfigSecurityGetInfo()),
        )

        val response = call.execute()

        // The item selector picks out one LANConfigSecurityInfo field, so the Result carries that
        // object instead of a list, and the response code is read from the same response.
        parseResult(
            response = response,
            responseItems = { it.LANConfigSecurityInfo },
            responseCode = { it.responseCode },
        )
    }
}
