package com.torvilor.nhora.onboarding.cob.qr

/**
 * Values read from a router QR code by QRCodeParser. Fields a code type does not carry keep
 * their defaults.
 */
data class QRCodeInfo(
    var ssid: String = "",
    var pin: String? = null,
    var passphrase: String = "",
    var serialNumber: String = "",
    var macAddress: String = "",
    var sku: String = "",
    var noOfSatellites: Int = 0,
    var isProductTypeValid: Boolean = true,
    var model: String = "",
    var version: Int = 0,
    var type: String = "",
    var variant: String = "",
    var url: String = "",
    var blankState: Boolean = false,
    var armorStatus: Boolean = false,
    var adminName: String? = null
)
