/*
 * Wraps the Wi-Fi settings of a network.
 */
package com.torvilor.nhora.network.chp.model

data class Network(val wifi: WiFi)
