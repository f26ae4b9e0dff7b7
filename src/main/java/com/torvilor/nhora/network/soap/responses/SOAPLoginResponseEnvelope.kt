/*
 * Reads the required integer ResponseCode from a login SOAP envelope's Body.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "Envelope", strict = false)
data class SOAPLoginResponseEnvelope @JvmOverloads constructor(
    @field:Element(name = "ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore it; with no XML
     * annotation, it is not read from the response.
     */
    var token: String = ""
}
