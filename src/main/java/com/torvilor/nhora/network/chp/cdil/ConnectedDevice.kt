package com.torvilor.nhora.network.chp.cdil

/**
 * One device the router sees, as the cloud lists it.
 */
data class ConnectedDevice(
    val deviceId: String?,
    val cdIp: String?,
    val deviceSignalStrength: String?,
    val cdNetworkInfo: String?,
    val cdStatus: Int,
    val cdTaggedStatus: Int,
    val cdBlockedStatus: Int,
    val profileId: String?,
    val isAdminMac: Boolean,
    val cdName: String?,
    val cdMac: String?,
    val cdModel: String?,
    val cdBrand: String?,
    val connSsid: String?,
    val cdConnInterface: String?,
    val cdType: String,
    val uploadBw: String?,
    val downloadBw: String?,
    val connApMac: String?
)
