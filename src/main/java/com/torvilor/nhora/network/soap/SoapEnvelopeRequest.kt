/*
 * Outgoing SOAP envelope written as v:Envelope with the xsi, xsd and v prefixes declared, and with
 * Header and Body in the SOAP envelope namespace. Both fields are lateinit, so they must be set
 * before serialization, as SoapApiController's envelope builder does.
 */
package com.torvilor.nhora.network.soap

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
class SoapEnvelopeRequest {
    @field:Element(name = "Body")
    @field:Namespace(reference = "http://www.w3.org/2003/05/soap-envelope")
    lateinit var body: SoapBodyRequest

    @field:Element(name = "Header")
    @field:Namespace(reference = "http://www.w3.org/2003/05/soap-envelope")
    lateinit var header: SoapHeader
}
