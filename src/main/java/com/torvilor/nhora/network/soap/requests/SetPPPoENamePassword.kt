/*
 * SOAP request body carrying a PPPoE login name, password, connection mode and type; Simple XML
 * writes each property as the child element named in its annotation, in the n0 namespace.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "SetPPPoENamePassword")
@Namespace(prefix = "n0", reference = "urn:NETGEAR-ROUTER:service:WANIPConnection:1")
data class SetPPPoENamePassword (
        @field:Element(name = "NewISPLoginname")
        val name: String,

        @field:Element(name = "NewISPPassword")
        val password: String,

        @field:Element(name = "NewConnectionMode")
        val connectionMode: String,

        @field:Element(name = "NewConnectionType")
        val connectionType: String
) : SoapRequestBody
