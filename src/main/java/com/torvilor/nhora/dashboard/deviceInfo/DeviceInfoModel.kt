/*
 * Holds the display data for one device, along with a string resource for the device's kind that
 * is chosen from its type.
 */
package com.torvilor.nhora.dashboard.deviceInfo

import com.clarisite.mobile.R

data class DeviceInfoModel constructor(
    var deviceName: String = "",
    var bHConnType: String? = null,
    var bHConnStatus: Int? = null,
    var type: DeviceType = DeviceType.SATELLITE,
    var modelName: String = "",
    var firmwareVersion: String = "",
    var serialNumber: String = "",
    var macAddress: String = "",
    var ipAddress: String = "",
){
    /**
     * Set once per construction, copy included, so a later change to type leaves it stale; a
     * SATELLITE model gets the satellite string.
     */
    var typeText =
        when (type) {
            DeviceType.ORBI, DeviceType.NIGHTHAWK -> R.string.app_name
            DeviceType.EXTENDER -> com.torvilor.netgearup.R.string.extender
            DeviceType.SATELLITE -> com.torvilor.netgearup.R.string.satellite
        }
}
