/*
 * Mirrors a shared RouterStatusModel into StateFlows for the router, its satellites, its attached
 * devices and internet availability, so callers can observe changes. Each flow is seeded from the
 * model when this object is built. The set, upsert and update methods write both the flow and the
 * model. The refresh methods copy the model's current values back into a flow after other code has
 * changed the model directly. LAN config is read from and written to the model only, with no flow.
 */
package com.torvilor.nhora.data.local.general

import com.google.gson.Gson
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import com.torvilor.nhora.util.toInt
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class GeneralLocalDataSourceImpl @Inject constructor(
    private val routerStatusModel: RouterStatusModel
) : GeneralLocalDataSource {

    companion object {
        const val TAG = "GeneralSharedPreferenceDataSource"
    }

    /**
     * Built during construction, so it holds the model's values from injection time; later direct
     * writes to the model stay unseen until refreshRouter runs.
     */
    private val _routerFlow = MutableStateFlow(getRouterFromRouterStatusModel())
    private val _satellitesFlow = MutableStateFlow(routerStatusModel.allSatellites)
    private val _attachedDevicesFlow = MutableStateFlow(routerStatusModel.attachedDevices)
    private val _internetStatusFlow = MutableStateFlow(routerStatusModel.internetAvailable)

    override fun getInternetStatus(): Flow<Boolean> = _internetStatusFlow

    /**
     * StateFlow skips equal values, so setting the same status twice emits only once, but the
     * model is still written.
     */
    override fun setInternetStatus(available: Boolean) {
        _internetStatusFlow.value = available
        routerStatusModel.internetAvailable = available
    }

    override fun getRouter(id: Int): Flow<Device> = _routerFlow

    /**
     * Needed whenever other code has written the model's router fields directly, since the flow is
     * never rebuilt otherwise.
     */
    override fun refreshRouter(id: Int) {
        _routerFlow.value = getRouterFromRouterStatusModel()
    }

    /**
     * The flow gets the caller's Device as is, while the model receives its fields one by one.
     */
    override suspend fun upsertRouter(device: Device) {
        _routerFlow.value = device
        with(routerStatusModel) {
            modelName = device.modelName
            serialNumber = device.serialNumber
            description = device.description
            firmwareVersion = device.firmwareVersion
            smartAgentversion = device.smartAgentVersion
            firewallVersion = device.firewallVersion
            vpnVersion = device.vpnVersion
            otherSoftwareVersion = device.otherSoftwareVersion
            hardwareVersion = device.hardwareVersion
            otherHardwareVersion = device.otherHardwareVersion
            firstUseDate = device.firstUseDate
            deviceName = device.deviceName
            deviceMode = device.deviceMode
        }
    }

    override suspend fun updateRouterName(mac: String, name: String) {
        // copy yields a new Device whose name differs, so the StateFlow sees an unequal value and
        // emits it.
        _routerFlow.value = _routerFlow.value.copy(deviceName = name)
        routerStatusModel.deviceName = name
    }

    /**
     * Reads the flow's current Device, so it returns whatever the last upsert, rename or refresh
     * set, not a fresh model read.
     */
    override fun getSerialNumber(): String = _routerFlow.value.serialNumber

    override fun getAllSatellites(routerId: Int): Flow<List<Satellite>> = _satellitesFlow

    override fun refreshAllSatellites(routerId: Int) {
        _satellitesFlow.value = routerStatusModel.allSatellites
    }

    override suspend fun upsertAllSatellite(satellites: List<Satellite>) {
        _satellitesFlow.value = satellites
        routerStatusModel.allSatellites = satellites
    }

    override suspend fun updateSatelliteName(mac: String, name: String) {
        _satellitesFlow.value = routerStatusModel.allSatellites.map {
            // Gson round-trips the matching Satellite into a new object before renaming it, so the
            // instance in the old list is not changed. For example, with satellites A (mac1) and B
            // (mac2), renaming mac2 to "Hall" gives [A, renamed copy of B], and A keeps the same
            // instance.
            if (it.macAddress == mac) Gson().fromJson(Gson().toJson(it), Satellite::class.java).apply { deviceName = name } else it
        }
        routerStatusModel.allSatellites = _satellitesFlow.value
    }

    override fun getLANConfigSecurity(routerId: Int): LANConfigSecurityInfo {
        return LANConfigSecurityInfo(
            lanMacAddress = routerStatusModel.lanMacAddress,
            lanIpAddress = routerStatusModel.lanIpAddress
        )
    }

    override suspend fun updateLANConfigSecurity(lanConfigSecurityInfo: LANConfigSecurityInfo) {
        with(routerStatusModel) {
            lanMacAddress = lanConfigSecurityInfo.lanMacAddress
            lanIpAddress = lanConfigSecurityInfo.lanIpAddress
        }
    }

    override fun getAttachDevices(): Flow<List<AttachedDevice>> = _attachedDevicesFlow

    override fun refreshAttachedDevices() {
        // Logs the model's count before it is pulled into the flow.
        NtgrLog.log(TAG, "refreshAttachedDevices - ${routerStatusModel.attachedDevices.size}")
        _attachedDevicesFlow.value = routerStatusModel.attachedDevices
    }

    override suspend fun upsertAttachedDevices(devices: List<AttachedDevice>) {
        // Devices whose MAC belongs to a known satellite are left out
        val satelliteMacs = routerStatusModel.allSatellites.map { it.macAddress }
        // Matching uses exact string equality. For example, with satellite MACs [m1] and devices
        // [m1, m2], both the flow and the model end up with [m2].
        _attachedDevicesFlow.value = devices.filterNot { satelliteMacs.contains(it.macAddress) }
        routerStatusModel.attachedDevices = _attachedDevicesFlow.value
        NtgrLog.log(TAG, "upsertAttachedDevices - ${_attachedDevicesFlow.value.size}")
    }

    override suspend fun updateAttachedDevices(mac: String, status: String) {
        // map is used only for its side effect: it changes the model's own entries in place, and
        // every entry with that MAC is updated.
        routerStatusModel.attachedDevices.filter { it.macAddress == mac }
            .map { it.status = status }
        // The flow gets a newly built list of AttachedDevice(it) objects, which is a different
        // list from the one the model holds.
        _attachedDevicesFlow.value =
            routerStatusModel.attachedDevices.map { AttachedDevice(it) }
    }

    override suspend fun updateAttachedDevices(mac: String, state: Boolean) {
        // Follows the same in-place update and rebuild as the status overload, applied to the
        // blocked flag.
        routerStatusModel.attachedDevices.filter { it.macAddress == mac }
            .map { it.cdBlockedStatus = state.toInt() }
        _attachedDevicesFlow.value =
            routerStatusModel.attachedDevices.map { AttachedDevice(it) }
    }

    /**
     * Used both to seed the router flow and by refreshRouter, so both paths map the same fields.
     */
    private fun getRouterFromRouterStatusModel() = Device(
        modelName = routerStatusModel.modelName,
        description = routerStatusModel.description,
        serialNumber = routerStatusModel.serialNumber,
        firmwareVersion = routerStatusModel.firmwareVersion,
        smartAgentVersion = routerStatusModel.smartAgentversion,
        firewallVersion = routerStatusModel.firewallVersion,
        vpnVersion = routerStatusModel.vpnVersion,
        otherSoftwareVersion = routerStatusModel.otherSoftwareVersion,
        hardwareVersion = routerStatusModel.hardwareVersion,
        otherHardwareVersion = routerStatusModel.otherHardwareVersion,
        firstUseDate = routerStatusModel.firstUseDate,
        deviceName = routerStatusModel.deviceName,
        deviceMode = routerStatusModel.deviceMode
    )
}
