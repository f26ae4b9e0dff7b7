/*
 * Builds the SetConfigLANIP SOAP body for LANConfigSecurity, which sends newLANIP as a plain
 * string in the NewLANIP element.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "SetConfigLANIP")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:LANConfigSecurity:1", prefix = "n0")
data class SetConfigLANIP(
    @field:Element(name = "NewLANIP")
    val newLANIP: String
) : SoapRequestBody
