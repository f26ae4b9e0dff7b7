/*
 * Models the CheckInternetStatusResponse payload, and is Parcelable so a parsed result can be
 * passed between Android components.
 */
package com.torvilor.nhora.network.soap.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because strict is false, unknown child elements are ignored, and a missing child leaves its
 * empty-string default.
 */
@Root(name="CheckInternetStatusResponse", strict = false)
@Parcelize
data class CheckInternetStatus @JvmOverloads constructor(
    @field:Element(name="InternetLinkStatus", required = false)
    var internetLinkStatus: String = "",
    @field:Element(name="WANType", required = false)
    var wanType: String = ""
): Parcelable
