/*
 * Implements the data source by calling a CHP provider's cdil and spc services on an injected
 * coroutine dispatcher. Each call runs inside retryWithErrorWrapper, and handleResult turns the
 * response into a Result using a mapping lambda.
 */
package com.torvilor.nhora.data.network.chp

import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.network.chp.ChpApiServicesProviderImpl
import com.torvilor.nhora.network.chp.cdil.ConnectedDevice
import com.torvilor.nhora.network.chp.cdil.Filter
import com.torvilor.nhora.network.chp.cdil.FilterStatus
import com.torvilor.nhora.network.chp.cdil.GetConnectedDevicesRequest
import com.torvilor.nhora.network.chp.handleResult
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GeneralNetworkChpDataSourceImpl @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : GeneralNetworkChpDataSource {

    /**
     * Built directly rather than injected, so each instance gets its own provider and it cannot be
     * swapped through the constructor.
     */
    val api = ChpApiServicesProviderImpl()

    /**
     * withContext moves the request onto the injected dispatcher; the return type is inferred from
     * this block.
     */
    override suspend fun getConnectedDevices(
        ssoToken: String,
        deviceId: String,
        filterStatus: FilterStatus
    ) = withContext(dispatcher) {
        // The filter is sent as the enum ordinal, so reordering the FilterStatus entries changes
        // the value the service receives.
        retryWithErrorWrapper {
            // The service's first parameter keeps its default value
            api.cdilService.getConnectedDevices(
                request = GetConnectedDevicesRequest(
                    ssoToken,
                    deviceId,
                    Filter(filterStatus.ordinal)
                )
            ).handleResult {
                // Only the response's cdl field becomes the success value.
                it.cdl
            }
        }
    }

    override suspend fun pauseUnpauseConnectedDevice(
        ssoToken: String,
        deviceId: String,
        profileId: String,
        mac: String,
        state: Boolean
    ) = withContext(dispatcher) {
        retryWithErrorWrapper {
            // The empty mapping lambda yields Unit, matching the declared Result<Error, Unit>.
            api.spcService.pauseUnpauseConnectedDevice(
                ssoToken,
                deviceId,
                profileId,
                mac,
                state
            ).handleResult {

            }
        }
    }
}
