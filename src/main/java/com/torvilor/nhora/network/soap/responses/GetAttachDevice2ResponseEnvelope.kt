/*
 * Maps a SOAP Envelope listing attached devices from
 * Body/GetAttachDevice2Response/NewAttachDevice, with a required ResponseCode in Body.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "Envelope", strict = false)
data class GetAttachDevice2ResponseEnvelope @JvmOverloads constructor(
    @field:ElementList(inline = true, required = false)
    @field:Path("Body/GetAttachDevice2Response/NewAttachDevice")
    var attachedDevices: List<AttachedDevice> = ArrayList(),
    @field:Element(name = "ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0
)
