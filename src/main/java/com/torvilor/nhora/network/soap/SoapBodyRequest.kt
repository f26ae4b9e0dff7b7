/*
 * Request body carrying one SOAP message; Simple XML names the element after the message's
 * concrete type, which must be GetSupportFeatureListXML or SOAPLoginRequest.
 */
package com.torvilor.nhora.network.soap

import com.torvilor.nhora.router.GetSupportFeatureListXML
import com.torvilor.nhora.router.login.SOAPLoginRequest
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementUnion

class SoapBodyRequest {
    @field:ElementUnion(
        Element(name = "GetSupportFeatureListXML", type = GetSupportFeatureListXML::class),
        Element(name = "SOAPLogin", type = SOAPLoginRequest::class),
    )
    lateinit var message: SoapMessage
}
