package com.torvilor.nhora.nplus.onboarding.valueprop.model

import com.google.gson.annotations.SerializedName

/**
 * One feature row: JSON "text" maps to description and "icon" to icon, and both default to empty.
 */
data class ValuePropFeature(@SerializedName("text") var description: String = "",
                            @SerializedName("icon") var icon: String = "")
