/*
 * Declares two suspend network calls keyed by an SSO token and a device id, each returning either
 * an Error or a value.
 */
package com.torvilor.nhora.data.network.chp

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.chp.cdil.ConnectedDevice
import com.torvilor.nhora.network.chp.cdil.FilterStatus
import com.torvilor.nhora.util.Result

interface GeneralNetworkChpDataSource {
    suspend fun getConnectedDevices(
        ssoToken: String,
        deviceId: String,
        filterStatus: FilterStatus
    ): Result<Error, List<ConnectedDevice>>

    /**
     * Success carries no data; only the outcome matters.
     */
    suspend fun pauseUnpauseConnectedDevice(
        ssoToken: String,
        deviceId: String,
        profileId: String,
        mac: String,
        state: Boolean
    ): Result<Error, Unit>
}
