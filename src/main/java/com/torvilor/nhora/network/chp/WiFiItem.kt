/*
 * Holds one Wi-Fi network entry, identified only by its SSID.
 */
package com.torvilor.nhora.network.chp

data class WiFiItem(val ssid: SSID)
