/*
 * Asks the cloud for one device's connected devices, filtered by status.
 */
package com.torvilor.nhora.network.chp.cdil

data class GetConnectedDevicesRequest(
    val ssoToken: String,
    val deviceId: String,
    val filter: Filter
)
