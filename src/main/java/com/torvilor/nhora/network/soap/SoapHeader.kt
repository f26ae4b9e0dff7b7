/*
 * SOAP header whose SessionId element is marked required for serialization.
 */
package com.torvilor.nhora.network.soap

import org.simpleframework.xml.Element

class SoapHeader {
    @field:Element(name = "SessionId", required = true)
    lateinit var sessionId: String
}
