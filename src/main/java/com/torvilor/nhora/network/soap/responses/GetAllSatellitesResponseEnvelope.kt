/*
 * Maps a SOAP Envelope whose satellite list sits under
 * Body/GetAllSatellitesResponse/CurrentSatellites, with a ResponseCode in Body.
 */
package com.torvilor.nhora.network.soap.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * Inline means list entries are direct children of CurrentSatellites with no wrapper element; when
 * none exist the list stays empty, while ResponseCode must be present.
 */
@Root(name="Envelope", strict = false)
data class GetAllSatellitesResponseEnvelope @JvmOverloads constructor(
    @field:ElementList(inline = true, required = false)
    @field:Path("Body/GetAllSatellitesResponse/CurrentSatellites")
    var satellites: List<Satellite> = ArrayList(),
    @field:Element(name="ResponseCode")
    @field:Path("Body")
    var responseCode: Int = 0
)
