package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The router's own details from DeviceInfo GetInfo. JvmOverloads gives the no-argument
 * constructor the XML reader needs; with strict off unknown elements are skipped, and an absent
 * element keeps its empty default.
 */
@Root(name = "GetInfoResponse", strict = false)
data class Device @JvmOverloads constructor(
    @field:Element(name = "ModelName", required = false) var modelName: String = "",
    @field:Element(name = "Description", required = false) var description: String = "",
    @field:Element(name = "SerialNumber", required = false) var serialNumber: String = "",
    @field:Element(name = "Firmwareversion", required = false) var firmwareVersion: String = "",
    @field:Element(name = "SmartAgentversion", required = false) var smartAgentVersion: String = "",
    @field:Element(name = "FirewallVersion", required = false) var firewallVersion: String = "",
    @field:Element(name = "VPNVersion", required = false) var vpnVersion: String = "",
    @field:Element(name = "OthersoftwareVersion", required = false) var otherSoftwareVersion: String = "",
    @field:Element(name = "Hardwareversion", required = false) var hardwareVersion: String = "",
    @field:Element(name = "Otherhardwareversion", required = false) var otherHardwareVersion: String = "",
    @field:Element(name = "FirstUseDate", required = false) var firstUseDate: String = "",
    @field:Element(name = "DeviceName", required = false) var deviceName: String = "",
    @field:Element(name = "DeviceMode", required = false) var deviceMode: String = ""
)
