/*
 * Parcelable holder for the dialog's headings and feature list; the headings default to empty, but
 * features must always be given.
 */
package com.torvilor.netgearup.core.view.armormodule.autoactivation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArmorDetailDatamodel(
    var topHeading: String = "",
    var topSubHeading: String = "",
    var bottomHeading: String = "",
    var features: List<String>
) : Parcelable
