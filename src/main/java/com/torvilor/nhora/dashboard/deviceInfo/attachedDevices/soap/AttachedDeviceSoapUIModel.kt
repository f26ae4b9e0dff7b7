/*
 * Holds the display state of one attached device for a list row, with defaults so that an instance
 * can be built with no arguments.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap

import com.torvilor.netgearup.R
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus

/**
 * As a data class, equality covers all fifteen constructor properties, so the diff callback treats
 * a change in any of them as changed content, while item identity rests on ipAddress alone.
 */
data class AttachedDeviceSoapUIModel (
    var ipAddress:String ="",
    var macAddress:String="",
    var brand:String="",
    var model:String="",
    var connectionType:String="",
    var connectedDeviceImageText:String="",
    var name:String="",
    var description:String="",
    var internetStatus: DeviceStatus=DeviceStatus.OFFLINE,
    var connectionStatusImg: Int=R.drawable.connected_device_wired,
    var internetAccessState: InternetAccessStatus = InternetAccessStatus.ALLOW,
    var isAccessControlSupported: Boolean = true,
    var shouldAllowAccessControl : Boolean=false,
    var AccessControlSwitchImg:Int = R.drawable.switch_on,
    val uniqueID: Long = 0L)
