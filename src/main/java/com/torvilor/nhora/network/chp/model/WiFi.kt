package com.torvilor.nhora.network.chp.model

import com.torvilor.nhora.network.chp.WiFiItem

/**
 * The main networks, then the guest and smart-home networks when set.
 */
data class WiFi(
    val wifi: List<WiFiItem>,
    val guest: List<WiFiItem>?,
    val iot: List<WiFiItem>?
)
