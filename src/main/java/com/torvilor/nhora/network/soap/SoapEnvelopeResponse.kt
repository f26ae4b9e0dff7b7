/*
 * Incoming envelope parsed from the reply; Body is required in the SOAP envelope namespace, while
 * the encodingStyle attribute is optional. When the attribute is absent, encodingStyle stays
 * uninitialized, and reading it throws.
 */
package com.torvilor.nhora.network.soap

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.NamespaceList
import org.simpleframework.xml.Root

@Root(name = "v:Envelope")
@NamespaceList(
    Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
    Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
    Namespace(prefix = "v", reference = "http://www.w3.org/2003/05/soap-envelope")
)
class SoapEnvelopeResponse {
    @field:Element(name = "Body")
    @field:Namespace(reference = "http://www.w3.org/2003/05/soap-envelope")
    lateinit var body: SoapBodyResponse

    @field:Attribute(name = "encodingStyle", required = false)
    lateinit var encodingStyle: String
}
