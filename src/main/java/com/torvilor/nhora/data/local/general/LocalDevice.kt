/*
 * Holds one device's identity, version strings and LAN details as an immutable value that Android
 * can pass between components in a Parcel.
 */
package com.torvilor.nhora.data.local.general

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties; only modelName and
 * serialNumber are required.
 */
@Parcelize
data class LocalDevice(
    val modelName: String,
    val serialNumber: String,
    val description: String = "",
    val firmwareVersion: String = "",
    val smartAgentVersion: String = "",
    val firewallVersion: String = "",
    val vpnVersion: String = "",
    val otherSoftwareVersion: String = "",
    val hardwareVersion: String = "",
    val otherHardwareVersion: String = "",
    val firstUseDate: String = "",
    val deviceName: String = "",
    val deviceMode: String = "",
    val lanIpAddress: String = "",
    val lanMacAddress: String = "",
    val internetAvailable: Boolean = true,
) : Parcelable
