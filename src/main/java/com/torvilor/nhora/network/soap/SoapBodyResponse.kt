/*
 * Response body; the message is read from a SOAPLoginResponse element, and ResponseCode is parsed
 * into an Int, which starts at -1.
 */
package com.torvilor.nhora.network.soap

import com.torvilor.nhora.router.login.SOAPLoginResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementUnion

class SoapBodyResponse {
    @field:ElementUnion(
        Element(name = "SOAPLoginResponse", type = SOAPLoginResponse::class),
    )
    lateinit var message: SoapMessage

    @field:Element(name = "ResponseCode")
    var responseCode: Int = -1
}
