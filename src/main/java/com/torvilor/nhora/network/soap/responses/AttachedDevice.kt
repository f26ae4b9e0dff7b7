package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One Device entry of DeviceInfo GetAttachDevice2. JvmOverloads gives the no-argument
 * constructor the XML reader needs; with strict off unknown elements are skipped, and an absent
 * element keeps its default: empty string, 0 or false.
 */
@Root(name = "Device", strict = false)
data class AttachedDevice @JvmOverloads constructor(
    @field:Element(name = "IP", required = false) var ipAddress: String = "",
    @field:Element(name = "Name", required = false) var name: String = "",
    @field:Element(name = "NameUserSet", required = false) var nameUserSet: Boolean = false,
    @field:Element(name = "MAC", required = false) var macAddress: String = "",
    @field:Element(name = "ConnectionType", required = false) var connectionType: String = "",
    @field:Element(name = "SSID", required = false) var ssid: String = "",
    @field:Element(name = "Linkspeed", required = false) var linkSpeed: String = "",
    @field:Element(name = "SignalStrength", required = false) var signalStrength: Int = 0,
    @field:Element(name = "AllowOrBlock", required = false) var allowOrBlock: String = "",
    @field:Element(name = "Schedule", required = false) var schedule: Boolean = false,
    @field:Element(name = "DeviceType", required = false) var deviceType: String = "",
    @field:Element(name = "DeviceTypeUserSet", required = false) var deviceTypeUserSet: Boolean = false,
    @field:Element(name = "DeviceTypeV2", required = false) var deviceTypeV2: String = "",
    @field:Element(name = "Upload", required = false) var upload: String = "",
    @field:Element(name = "Download", required = false) var download: String = "",
    @field:Element(name = "QosPriority", required = false) var qosPriority: Int = 0,
    @field:Element(name = "ConnAPMAC", required = false) var connAPMAC: String = "",
    @field:Element(name = "DeviceModel", required = false) var deviceModel: String = "",
    @field:Element(name = "DeviceBrand", required = false) var deviceBrand: String = ""
)
