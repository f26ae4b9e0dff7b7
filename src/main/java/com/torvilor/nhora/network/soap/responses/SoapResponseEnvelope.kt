package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * SOAP response envelope that only reads the response code from the body.
 */
@Root(name = "Envelope", strict = false)
data class SoapResponseEnvelope @JvmOverloads constructor(
    @field:Element(name = "ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0,
)
