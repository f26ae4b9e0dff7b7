/*
 * Maps a SOAP Envelope with a DetectWANTypeResponse payload and a ResponseCode, both read from
 * inside Body.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * A missing payload falls back to an empty DetectWANTypeResponse, but ResponseCode is required and
 * parsing fails without it.
 */
@Root(name="Envelope", strict = false)
data class DetectWanTypeResponseEnvelope @JvmOverloads constructor(
    @field:Element(name="DetectWANTypeResponse", required = false)
    @field:Path("Body")
    var wanType: DetectWANTypeResponse = DetectWANTypeResponse(),

    @field:Element(name="ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0
)
