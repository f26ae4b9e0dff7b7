/*
 * One feature entry, mapping the JSON keys "text" and "icon".
 */
package com.torvilor.nhora.nplus.onboarding.learnmore.model

import com.google.gson.annotations.SerializedName

data class NetgearPlusLearnMoreFeatures(
    @SerializedName("text")
    var desciption: String = "",
    @SerializedName("icon")
    var icon: String = ""
)
