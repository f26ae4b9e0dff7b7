/*
 * Gson-mapped content for the learn-more screen: a title, a list of feature strings, two
 * call-to-action labels and bottom header and description text. The SerializedName values give the
 * JSON keys. features has no default, so callers must supply it.
 */
package com.torvilor.nhora.nplus.onboarding.learnmore.model

import com.google.gson.annotations.SerializedName

data class NPlusLearnMoreDataModel(
    @SerializedName("Title")
    var title: String = "",
    @SerializedName("Features")
    var features: ArrayList<String>,
    @SerializedName("PrimaryCTA")
    var primaryCTA: String = "",
    @SerializedName("SecondaryCTA")
    var secondaryCTA: String = "",
    @SerializedName("BottomHeader")
    var bottomHeader: String = "",
    @SerializedName("BottomDescription")
    var bottomDesc: String = ""
)
