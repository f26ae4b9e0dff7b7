/*
 * Asks the router over SOAP for its WAN type and its internet status. Each call switches to the
 * injected IO dispatcher, builds a new SoapApiServicesProviderImpl for its SOAP action, sends the
 * request inside retryWithErrorWrapper and turns the response into a Result via parseResult.
 */
package com.torvilor.nhora.data.network.soap.checkInternet

import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.responses.CheckInternetStatus
import com.torvilor.nhora.network.soap.responses.DetectWANTypeResponse
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class InternetStatusDataSourceImpl @Inject constructor(
   @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : InternetStatusDataSource {

    override suspend fun detectWanType(): Result<Error, DetectWANTypeResponse> = withContext(dispatcher) {
        // The SOAP action is a constructor argument, so each call builds its own provider, whose
        // url, hashMap and request body then go together into the service call.
        val apiServicesProviderImpl = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:WANIPConnection:1#DetectWANType")
        retryWithErrorWrapper {

            // execute() is called inside withContext(dispatcher), so the request runs on the
            // injected IO dispatcher, not on the caller's thread.
            val response =
                apiServicesProviderImpl.wanIPConnectionService.getDetectWanType(
                    apiServicesProviderImpl.url,
                    apiServicesProviderImpl.hashMap,
                    apiServicesProviderImpl.getRequestBodyString("")
                ).execute()

            // The first selector picks the payload, wanType, and the second picks responseCode.
            response.parseResult(
                { it.wanType },
                { it.responseCode }
            )
        }
    }

    override suspend fun checkInternetStatus(): Result<Error, CheckInternetStatus> = withContext(dispatcher) {
        // Same flow as detectWanType; only the SOAP action, the service method and the field read
        // from the response differ.
        val apiServicesProviderImpl = SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:WANIPConnection:1#CheckInternetStatus")
        retryWithErrorWrapper {

            val response =
                apiServicesProviderImpl.wanIPConnectionService.checkInternetStatus(
                    apiServicesProviderImpl.url,
                    apiServicesProviderImpl.hashMap,
                    apiServicesProviderImpl.getRequestBodyString("")
                ).execute()

            response.parseResult(
                { it.checkInternetStatus },
                { it.responseCode }
            )
        }
    }
}
