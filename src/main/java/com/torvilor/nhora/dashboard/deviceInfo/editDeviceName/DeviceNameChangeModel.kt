/*
 * Mutable value holding a device's MAC, name and type together.
 */
package com.torvilor.nhora.dashboard.deviceInfo.editDeviceName

import com.torvilor.nhora.dashboard.deviceInfo.DeviceType

data class DeviceNameChangeModel(var mac:String,var name:String,var type:DeviceType)
