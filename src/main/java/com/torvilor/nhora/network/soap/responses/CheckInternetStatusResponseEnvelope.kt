/*
 * Maps a SOAP Envelope whose Body holds both the CheckInternetStatusResponse payload and a
 * ResponseCode.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * ResponseCode is required, so an envelope without it fails to parse, while a missing payload
 * keeps a default CheckInternetStatus.
 */
@Root(name="Envelope", strict = false)
data class CheckInternetStatusResponseEnvelope @JvmOverloads constructor(
    @field:Element(name="CheckInternetStatusResponse", required = false)
    @field:Path("Body")
    var checkInternetStatus: CheckInternetStatus = CheckInternetStatus(),
    @field:Element(name="ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0

)
