/*
 * Holds LAN MAC and IP address strings read from a GetInfoResponse element; both are optional,
 * default to empty, and the class can travel in Android Parcels.
 */
package com.torvilor.nhora.network.soap.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "GetInfoResponse", strict = false)
@Parcelize
data class LANConfigSecurityInfo @JvmOverloads constructor(
    @field:Element(name = "NewLANMACAddress", required = false)
    var lanMacAddress: String = "",
    @field:Element(name = "NewLANIP", required = false)
    var lanIpAddress: String = "",
) : Parcelable
