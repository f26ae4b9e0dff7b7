/*
 * Converts a SOAP Device response and a core Satellite model into the network-map topology types,
 * with one extension function per source type and no shared state.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.nhora.network.soap.responses.Device

/**
 * Copies all four fields one to one, so the empty-string defaults of deviceName and deviceMode are
 * never used here.
 */
fun Device.toNetworkMapModel(): NetworkMapRouter {
    return NetworkMapRouter(
        modelName = this.modelName,
        serialNumber = this.serialNumber,
        deviceName = this.deviceName,
        deviceMode = this.deviceMode
    )
}

/**
 * macAddress, deviceName, serialNumber, modelName, bhConnType and deviceType become an empty
 * string when null, and countAttachedDevice becomes "0"; the other fields are passed through
 * unchanged.
 */
fun Satellite.toNetworkMapModel(): NetworkMapSatellite {
    return NetworkMapSatellite(
        ipAddress = this.ipAddress,
        macAddress = this.macAddress ?: "",
        deviceName = this.deviceName ?: "",
        isDeviceNameUserSet = this.isDeviceNameUserSet,
        serialNumber = this.serialNumber ?: "",
        modelName = this.modelName ?: "",
        signalStrength = this.signalStrength,
        parentMac = this.parentMac,
        firmwareVersion = this.firmwareVersion,
        isLightingLEDSupported = this.lightingLEDSupported,
        bHConnStatus = this.bhConnStatus,
        bHConnType = this.bhConnType ?: "",
        countAttachedDevice = this.countAttachedDevice ?: "0",
        deviceType = this.deviceType ?: "",
        satelliteStatus = this.satelliteStatus,
        avsSupport = this.avsSupport

    )
}
