package com.torvilor.nhora.network.chp.cob.model

import com.torvilor.nhora.network.chp.*

/**
 * Holds one SSID; being a data class, two items are equal when their SSIDs are equal.
 */
data class WiFiItem(val ssid: SSID)
