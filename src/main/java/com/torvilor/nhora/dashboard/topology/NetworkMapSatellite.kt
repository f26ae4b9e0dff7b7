package com.torvilor.nhora.dashboard.topology

import android.os.Parcelable
import com.torvilor.netgearup.core.model.vo.SatelliteStatusEnum
import kotlinx.parcelize.Parcelize

/**
 * Plain data holder for a satellite shown on the network map.
 */
@Parcelize
data class NetworkMapSatellite(
    var ipAddress: String = "",
    var macAddress: String = "",
    var deviceName: String = "",
    var isDeviceNameUserSet: Boolean = false,
    var serialNumber: String = "",
    var modelName: String = "",
    var signalStrength: String? = null,
    var parentMac: String? = null,
    var firmwareVersion: String = "",
    var isLightingLEDSupported: Int = 0,
    var bHConnStatus: Int? = null,
    var bHConnType: String = "",
    var countAttachedDevice: String = "0",
    var deviceType: String = "",
    var satelliteStatus: SatelliteStatusEnum? = SatelliteStatusEnum.UNKNOWN,
    var avsSupport: Double = -1.0
) : Parcelable
