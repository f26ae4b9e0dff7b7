/*
 * Builds the SetNetgearDeviceName SOAP body for DeviceInfo, which sends mac and name as MAC and
 * Name elements without the New prefix used elsewhere.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "SetNetgearDeviceName")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceInfo:1", prefix = "n0")
data class SetNetgearDeviceName(
    @field:Element(name = "MAC")
    val mac: String,
    @field:Element(name = "Name")
    val name: String
) : SoapRequestBody
