/*
 * Maps a router response and a satellite value onto DeviceInfoModel, tagging the first as ORBI and
 * the second as SATELLITE.
 */
package com.torvilor.nhora.dashboard.deviceInfo

import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.nhora.network.soap.responses.Device

/**
 * Copying a default model leaves backhaul, MAC and IP at their defaults, and copy reruns the
 * constructor, so typeText matches ORBI.
 */
internal fun Device.toDeviceInfoModel() =
    DeviceInfoModel().copy(
        deviceName = deviceName,
        type = DeviceType.ORBI,
        modelName = modelName,
        firmwareVersion = firmwareVersion,
        serialNumber = serialNumber,
    )

internal fun Satellite.toDeviceInfoModel() =
    DeviceInfoModel(
        deviceName = deviceName,
        bHConnType = bhConnType,
        bHConnStatus = bhConnStatus,
        type = DeviceType.SATELLITE,
        modelName = modelName,
        firmwareVersion = firmwareVersion,
        serialNumber = serialNumber?:"", // serial number may be missing, default to an empty string
        macAddress = macAddress,
        ipAddress = ipAddress,
    )
