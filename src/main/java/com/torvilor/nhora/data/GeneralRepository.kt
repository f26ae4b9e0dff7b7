/*
 * Declares the data operations behind the dashboard: Flow streams of router, satellite, attached
 * device, internet status and LAN security data, alongside suspend refresh and command calls. Most
 * of those calls return only an ActionResult outcome, so the data itself is read through the Flow
 * members.
 */
package com.torvilor.nhora.data

import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.nhora.dashboard.deviceInfo.DeviceType
import com.torvilor.nhora.network.chp.cdil.FilterStatus
import com.torvilor.nhora.network.soap.requests.DeviceConfigStatus
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import kotlinx.coroutines.flow.Flow

interface GeneralRepository {
    fun streamInternetStatus(): Flow<Boolean>

    fun streamRouter(deviceId: Int): Flow<Device>

    fun streamAllSatellites(routerId: Int): Flow<List<Satellite>>

    fun streamAttachedDevices(): Flow<List<AttachedDevice>>
    suspend fun refreshAttachedDevices(): ActionResult
    suspend fun refreshRouter(deviceId: Int): ActionResult
    /**
     * Unlike the other refresh calls, this one returns nothing, so a caller gets no outcome from
     * it.
     */
    suspend fun refreshInternetStatus()
    suspend fun configurationStarted(): ActionResult
    /**
     * With no argument, the finish is reported as APPLIED.
     */
    suspend fun configurationFinished(status: DeviceConfigStatus = DeviceConfigStatus.APPLIED): ActionResult

    suspend fun refreshAllSatellites(deviceId: Int): ActionResult

    fun getLanConfigSecurity(routerId: Int): Flow<LANConfigSecurityInfo>

    /**
     * state is a Boolean that selects pause or unpause for the device with this MAC in the given
     * profile.
     */
    suspend fun pauseUnpauseConnectedDevice(profileId: String, mac: String, state: Boolean): ActionResult
    suspend fun setBlockDeviceByMAC(mac: String, allowOrBlock: String): ActionResult

    suspend fun refreshConnectedDevices(status: FilterStatus): ActionResult

    suspend fun setNetgearDeviceName(mac: String, name: String, type: DeviceType): ActionResult

    val serialNumber: String
}
