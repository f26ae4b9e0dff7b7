/*
 * Exposes a router's SOAP actions as suspend functions that return Result values. Each action
 * method creates a new SoapApiServicesProviderImpl for one SOAP action URN and takes a service
 * from it. It calls that service with the provider's url, hashMap and a request body, executes the
 * call, and hands the response to parseResult together with one lambda for the success value and
 * one for the response code. All of this runs inside retryWithErrorWrapper on the injected
 * dispatcher. The methods share no state beyond the two constructor dependencies, so no call order
 * is required by this class.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.internet.InternetAPIProvider
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.network.soap.requests.ConfigurationFinished
import com.torvilor.nhora.network.soap.requests.ConfigurationStarted
import com.torvilor.nhora.network.soap.requests.DeviceConfigStatus
import com.torvilor.nhora.network.soap.requests.SetBlockDeviceByMAC
import com.torvilor.nhora.network.soap.requests.SetNetgearDeviceName
import com.torvilor.nhora.network.soap.responses.AttachedDevice
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import com.torvilor.nhora.network.soap.responses.Satellite
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state. A fresh provider is built inside every call, so nothing from one call's
 * provider is reused by the next or shared between concurrent calls.
 */
class GeneralNetworkDataSourceImpl @Inject constructor(
    private val internetAPIProvider: InternetAPIProvider,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : GeneralNetworkDataSource {
    /**
     * Unlike the other methods, this runs on the caller's coroutine context and outside
     * retryWithErrorWrapper, so any exception thrown by check() reaches the caller directly. The
     * result is only the success flag of the check response.
     */
    override suspend fun checkInternet(): Boolean {
        return internetAPIProvider.netgearICA.check().success
    }

    override suspend fun getRouter(): Result<Error, Device> = withContext(dispatcher) {
        retryWithErrorWrapper {
            // The constructor argument is the SOAP action this provider targets; the url, hashMap
            // and requestBody read below come from this same instance.
            val soapApiServicesProvider = SoapApiServicesProviderImpl(
                "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetInfo"
            )
            val deviceInfoService = soapApiServicesProvider.deviceInfoService

            val response = deviceInfoService.getInfo(
                soapApiServicesProvider.url,
                soapApiServicesProvider.hashMap,
                soapApiServicesProvider.requestBody
            ).execute()
            // parseResult receives the raw response, a lambda that picks the device out of the
            // parsed body, and a lambda that reads its responseCode. How success is decided is
            // left to parseResult.
            parseResult(response, { it.device }, { it.responseCode })
        }
    }

    /**
     * Follows the same steps as getRouter, but against the DeviceConfig service. The success value
     * is the satellites list from the parsed body.
     */
    override suspend fun getAllSatellites(): Result<Error, List<Satellite>> =
        withContext(dispatcher) {
            retryWithErrorWrapper {

                val soapApiServicesProvider = SoapApiServicesProviderImpl(
                    "urn:NETGEAR-ROUTER:service:DeviceConfig:1#GetAllSatellites"
                )
                val deviceConfigService = soapApiServicesProvider.deviceConfigService

                val response = deviceConfigService.getAllSatellites(
                    soapApiServicesProvider.url,
                    soapApiServicesProvider.hashMap,
                    soapApiServicesProvider.requestBody
                ).execute()
                parseResult(response, { it.satellites }, { it.responseCode })
            }
        }

    override suspend fun getLANConfigSecurity(): Result<Error, LANConfigSecurityInfo> =
        withContext(dispatcher) {
            retryWithErrorWrapper {
                val soapApiServicesProvider = SoapApiServicesProviderImpl(
                    "urn:NETGEAR-ROUTER:service:LANConfigSecurity:1#GetInfo"
                )
                val lanConfigSecurityService = soapApiServicesProvider.lanConfigSecurityService

                val response = lanConfigSecurityService.getInfo(
                    soapApiServicesProvider.url,
                    soapApiServicesProvider.hashMap,
                    soapApiServicesProvider.requestBody
                ).execute()
                // The success value is the LANConfigSecurityInfo property of the parsed body.
                parseResult(response, { it.LANConfigSecurityInfo }, { it.responseCode })
            }
        }

    override suspend fun setNetgearDeviceName(
        mac: String,
        name: String
    ): Result<Error, Unit> = withContext(dispatcher) {
        retryWithErrorWrapper {
            val soapApiServicesProvider = SoapApiServicesProviderImpl(
                "urn:NETGEAR-ROUTER:service:DeviceInfo:1#SetNetgearDeviceName"
            )
            val deviceInfoService = soapApiServicesProvider.deviceInfoService

            val response = deviceInfoService.setNetgearDeviceName(
                soapApiServicesProvider.url,
                soapApiServicesProvider.hashMap,
                soapApiServicesProvider.getRequestBodyString(SetNetgearDeviceName(mac, name))
            ).execute()
            // The parsed body carries no value for the caller, so the empty lambda yields Unit.
            // The outcome then rests on the response code extractor and parseResult.
            parseResult(response, {}, { it.responseCode })
        }
    }


    /**
     * Calls GetAttachDevice2 on the DeviceInfo service and returns the attachedDevices list from
     * the parsed body.
     */
    override suspend fun getAttachDevice2(): Result<Error, List<AttachedDevice>> =
        withContext(dispatcher) {
            retryWithErrorWrapper {
                val soapApiServicesProvider = SoapApiServicesProviderImpl(
                    "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetAttachDevice2"
                )
                val deviceInfoService = soapApiServicesProvider.deviceInfoService

                val response = deviceInfoService.getAttachDevice2(
                    soapApiServicesProvider.url,
                    soapApiServicesProvider.hashMap,
                    soapApiServicesProvider.requestBody
                ).execute()
                parseResult(response, { it.attachedDevices }, { it.responseCode })
            }
        }

    override suspend fun configurationStarted(): Result<Error, Unit> = withContext(dispatcher) {
        retryWithErrorWrapper {
            val soapApiServicesProvider = SoapApiServicesProviderImpl(
                "urn:NETGEAR-ROUTER:service:DeviceConfig:1#ConfigurationStarted"
            )
            val deviceConfigService = soapApiServicesProvider.deviceConfigService

            val response = deviceConfigService.configurationStarted(
                soapApiServicesProvider.url,
                soapApiServicesProvider.hashMap,
                soapApiServicesProvider.getRequestBodyString(ConfigurationStarted("A7D88AE69687E58D9A0"))
            ).execute()
            parseResult(response, {}, { it.responseCode })
        }
    }

    override suspend fun configurationFinished(status: DeviceConfigStatus): Result<Error, Unit> =
        withContext(dispatcher) {
            retryWithErrorWrapper {
                val soapApiServicesProvider = SoapApiServicesProviderImpl(
                    "urn:NETGEAR-ROUTER:service:DeviceConfig:1#ConfigurationFinished"
                )
                val deviceConfigService = soapApiServicesProvider.deviceConfigService

                val response = deviceConfigService.configurationFinished(
                    soapApiServicesProvider.url,
                    soapApiServicesProvider.hashMap,
                    soapApiServicesProvider.getRequestBodyString(ConfigurationFinished(status.value))
                ).execute()
                parseResult(response, {}, { it.responseCode })
            }
        }

    /**
     * mac and allowOrBlock are passed as raw strings into SetBlockDeviceByMAC; this method makes
     * no check on their content before sending.
     */
    override suspend fun setBlockDeviceByMAC(mac: String, allowOrBlock: String): Result<Error, Unit> =
        withContext(dispatcher) {
            retryWithErrorWrapper {
                val soapApiServicesProvider = SoapApiServicesProviderImpl(
                    "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetBlockDeviceByMAC"
                )
                val deviceConfigService = soapApiServicesProvider.deviceConfigService

                val response = deviceConfigService.setBlockDeviceByMAC(
                    soapApiServicesProvider.url,
                    soapApiServicesProvider.hashMap,
                    soapApiServicesProvider.getRequestBodyString(SetBlockDeviceByMAC(mac, allowOrBlock))
                ).execute()
                // As with the other write actions, the empty success lambda turns any accepted
                // response into Unit.
                parseResult(response, {}, { it.responseCode })
            }
        }

}
