/*
 * Declares the local store for satellites, the router, attached devices, LAN security settings and
 * internet status. Most reads return Flows for observers to collect. Suspend upsert and update
 * calls do the writes, and the refresh methods are separate non-suspending calls.
 */
package com.torvilor.nhora.data.local.general

import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import kotlinx.coroutines.flow.Flow

interface GeneralLocalDataSource {

    fun getAllSatellites(routerId: Int): Flow<List<Satellite>>

    suspend fun upsertAllSatellite(satellite: List<Satellite>)

    fun refreshAllSatellites(routerId: Int)

    suspend fun updateSatelliteName(mac: String, name: String)

    fun getRouter(id: Int): Flow<Device>

    suspend fun upsertRouter(localDevice: Device)

    fun refreshRouter(id: Int)

    suspend fun updateRouterName(mac: String, name: String)

    fun getAttachDevices(): Flow<List<AttachedDevice>>
    suspend fun upsertAttachedDevices(devices: List<AttachedDevice>)
    fun refreshAttachedDevices()
    /**
     * The two overloads differ only in whether the device's status is given as a String or as a
     * Boolean state.
     */
    suspend fun updateAttachedDevices(mac: String, status: String)
    suspend fun updateAttachedDevices(mac: String, state: Boolean)

    fun getSerialNumber(): String

    suspend fun updateLANConfigSecurity(lanConfigSecurityInfo: LANConfigSecurityInfo)
    /**
     * Unlike most reads here, this returns the value directly rather than a Flow.
     */
    fun getLANConfigSecurity(routerId: Int): LANConfigSecurityInfo

    fun getInternetStatus(): Flow<Boolean>

    fun setInternetStatus(available: Boolean)
}
