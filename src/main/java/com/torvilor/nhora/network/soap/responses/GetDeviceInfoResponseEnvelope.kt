/*
 * Maps a SOAP envelope's Body onto a Device from the optional GetInfoResponse element and a
 * required integer ResponseCode, ignoring other elements.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "Envelope", strict = false)
data class GetDeviceInfoResponseEnvelope @JvmOverloads constructor(

    @field:Element(name = "GetInfoResponse", required = false)
    @field:Path("Body")
    var device: Device = Device(),

    @field:Element(name = "ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0
)
