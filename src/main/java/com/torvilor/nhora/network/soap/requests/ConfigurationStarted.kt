/*
 * Defines the ConfigurationStarted SOAP body for the DeviceConfig service, which sends sessionId
 * as the NewSessionID child element.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "ConfigurationStarted")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceConfig:1", prefix = "n0")
data class ConfigurationStarted(
    @field:Element(name = "NewSessionID")
    val sessionId: String
) : SoapRequestBody
