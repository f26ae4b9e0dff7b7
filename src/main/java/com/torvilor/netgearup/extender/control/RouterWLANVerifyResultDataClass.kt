/*
 * Holds a router WLAN verify result with the same fields as the info result, minus the enable
 * value.
 */
package com.torvilor.netgearup.extender.control

data class RouterWLANVerifyResultDataClass(
    val success: Boolean,
    val responseCode: String,
    val newSSID: String,
    val newLinkRate: Int,
    val newStatus: String,
    val newChannel: String,
    val newWirelessMode: String,
    val newEncryptionModes: String,
    val newWLANMACAddress: String
)
