/*
 * Holds the inputs getBrandWithType needs. The defaults describe an allowed device with empty
 * text.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices

import com.torvilor.nhora.network.soap.responses.InternetAccessStatus

data class DeviceBrandModelConnectionType(
    var brand: String = "",
    var model: String = "",
    var connectionType: String = "",
    var internetAccessState: InternetAccessStatus = InternetAccessStatus.ALLOW,
)
