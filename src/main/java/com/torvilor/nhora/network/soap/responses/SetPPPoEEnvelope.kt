/*
 * Reads only the ResponseCode inside Body from a SOAP envelope; strict = false lets all other
 * elements pass unread.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "Envelope", strict = false)
data class SetPPPoEEnvelope @JvmOverloads constructor(

        @field:Element(name = "ResponseCode")
        @field:Path(value = "Body")
        var responseCode: Int = 0
)
