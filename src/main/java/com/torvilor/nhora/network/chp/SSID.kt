/*
 * Pairs a Wi-Fi network name with its passphrase.
 */
package com.torvilor.nhora.network.chp

data class SSID(val name: String, val passphrase: String)
