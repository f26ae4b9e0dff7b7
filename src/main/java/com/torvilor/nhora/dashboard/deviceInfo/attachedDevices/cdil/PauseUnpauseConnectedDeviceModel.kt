/*
 * Carries the profile, device MAC and requested access state that allowOrUnblockDevice posts on
 * allowOrBlock.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil

import com.torvilor.nhora.network.soap.responses.InternetAccessStatus

data class PauseUnpauseConnectedDeviceModel(
    val profileId: String,
    val mac: String,
    val internetAccessStatus: InternetAccessStatus
)
