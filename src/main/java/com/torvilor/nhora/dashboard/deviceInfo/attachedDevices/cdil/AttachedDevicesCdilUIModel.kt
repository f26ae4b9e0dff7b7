package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil

import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus

/**
 * One row of the cloud (CDIL) attached-device list. [id] is the row's position in the filtered
 * list; [pinned] says whether the row is left swiped open and is not part of equals.
 */
data class AttachedDevicesCdilUIModel(
    val macAddress: String,
    val profileId: String,
    val brand: String,
    val model: String,
    val connectionType: String,
    val deviceImageResId: String,
    val name: String,
    val serviceCode: String,
    val internetStatus: DeviceStatus,
    val connectionTypeImageResId: Int,
    val internetAccessState: InternetAccessStatus,
    val accessControlButtonResId: Int,
    val homeAdmin: Boolean,
    val id: Long
) {
    var pinned: Boolean = false

    var isPinned: Boolean
        get() = pinned
        @JvmName("setIsPinned")
        set(value) {
            pinned = value
        }

    val uniqueID: Long get() = id

    val isAdminDevice: Boolean get() = homeAdmin

    /** The device type's icon-font text the row's image view shows. */
    val connectedDeviceImageText: String get() = deviceImageResId

    val connectionStatusImg: Int get() = connectionTypeImageResId

    val accessControlButtonImg: Int get() = accessControlButtonResId
}
