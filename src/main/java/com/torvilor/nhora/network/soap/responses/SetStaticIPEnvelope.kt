/*
 * Parses a SOAP envelope into its Body/ResponseCode integer, ignoring other elements; the default
 * 0 with @JvmOverloads yields a no-argument constructor.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "Envelope", strict = false)
data class SetStaticIPEnvelope @JvmOverloads constructor(

        @field:Element(name = "ResponseCode")
        @field:Path(value = "Body")
        var responseCode: Int = 0
)
