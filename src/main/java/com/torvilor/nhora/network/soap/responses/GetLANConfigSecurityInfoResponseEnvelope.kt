/*
 * Reads a SOAP envelope's Body into LAN config security info and a required integer ResponseCode.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * Strict is false, so unmapped elements do not fail parsing; when GetInfoResponse is absent, the
 * empty default instance remains.
 */
@Root(name = "Envelope", strict = false)
data class GetLANConfigSecurityInfoResponseEnvelope @JvmOverloads constructor(

    @field:Element(name = "GetInfoResponse", required = false)
    @field:Path("Body")
    var LANConfigSecurityInfo: LANConfigSecurityInfo = LANConfigSecurityInfo(),

    @field:Element(name = "ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0
)
