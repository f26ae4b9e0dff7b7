/*
 * Holds a parsed router WLAN info result: a success flag, a response code and the radio's reported
 * state and settings.
 */
package com.torvilor.netgearup.extender.control

data class RouterWLANInfoResultDataClass(
    val success: Boolean,
    val responseCode: String,
    val newEnable: Int,
    val newSSID: String,
    val newLinkRate: Int,
    val newStatus: String,
    val newChannel: String,
    val newWirelessMode: String,
    val newEncryptionModes: String,
    val newWLANMACAddress: String
)
