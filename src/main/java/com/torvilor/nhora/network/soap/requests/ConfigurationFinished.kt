/*
 * Defines the ConfigurationFinished SOAP body for the DeviceConfig service, which carries a single
 * NewStatus string element.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "ConfigurationFinished")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceConfig:1", prefix = "n0")
data class ConfigurationFinished(
    @field:Element(name = "NewStatus")
    val newStatus: String
) : SoapRequestBody
