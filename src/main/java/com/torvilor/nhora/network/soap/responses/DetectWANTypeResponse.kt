/*
 * Holds the WAN type string from a DetectWANTypeResponse element, and is Parcelable for passing
 * between components.
 */
package com.torvilor.nhora.network.soap.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict parsing skips extra children, and an absent WANType leaves an empty string.
 */
@Root(name="DetectWANTypeResponse", strict = false)
@Parcelize
data class DetectWANTypeResponse @JvmOverloads constructor(
    @field:Element(name="WANType", required = false)
    var wanType: String = ""
): Parcelable
