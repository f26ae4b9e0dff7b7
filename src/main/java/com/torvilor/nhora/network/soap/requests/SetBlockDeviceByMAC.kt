/*
 * Builds the SetBlockDeviceByMAC SOAP body for DeviceConfig, which sends mac and allowOrBlock as
 * the NewMACAddress and NewAllowOrBlock elements, both plain strings.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "SetBlockDeviceByMAC")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceConfig:1", prefix = "n0")
data class SetBlockDeviceByMAC(
    @field:Element(name = "NewMACAddress")
    val mac: String,
    @field:Element(name = "NewAllowOrBlock")
    val allowOrBlock: String
) : SoapRequestBody
