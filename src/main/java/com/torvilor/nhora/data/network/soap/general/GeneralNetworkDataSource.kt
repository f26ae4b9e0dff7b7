/*
 * Declares suspending operations for the router and its network: an internet check, attached
 * devices and their names or block setting, satellites, configuration start and finish, LAN
 * security info, and the router itself. Every call except checkInternet wraps its outcome in a
 * Result typed with Error.
 */
package com.torvilor.nhora.data.network.soap.general

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.soap.requests.DeviceConfigStatus
import com.torvilor.nhora.network.soap.responses.AttachedDevice
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import com.torvilor.nhora.network.soap.responses.Satellite
import com.torvilor.nhora.util.Result

interface GeneralNetworkDataSource {

    /**
     * Returns a plain Boolean rather than a Result, so callers get no Error detail from this
     * check.
     */
    suspend fun checkInternet(): Boolean

    suspend fun getAttachDevice2(): Result<Error, List<AttachedDevice>>

    suspend fun setNetgearDeviceName(mac: String, name: String): Result<Error, Unit>
    suspend fun setBlockDeviceByMAC(mac: String, allowOrBlock: String): Result<Error, Unit>

    suspend fun getAllSatellites(): Result<Error, List<Satellite>>
    suspend fun configurationStarted(): Result<Error, Unit>
    suspend fun configurationFinished(status: DeviceConfigStatus): Result<Error, Unit>

    suspend fun getLANConfigSecurity() : Result<Error, LANConfigSecurityInfo>

    suspend fun getRouter() : Result<Error, Device>
}
