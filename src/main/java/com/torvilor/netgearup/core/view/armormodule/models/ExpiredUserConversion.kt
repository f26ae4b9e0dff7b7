/*
 * Models the content of an expired-user conversion screen as read by Gson, with nullable lists of
 * AverageArmorData and DefaultArmorData and one nullable ArmorFeatures.
 */
package com.torvilor.netgearup.core.view.armormodule.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The JSON keys topHeader1 to topHeader3 fill title1, title2 and description, while the four
 * unannotated strings at the end use their own property names as keys.
 */
data class ExpiredUserConversion(
    @SerializedName("topHeader1")
    val title1: String = "",
    @SerializedName("topHeader2")
    val title2: String = "",
    @SerializedName("topHeader3")
    val description: String = "",
    @SerializedName("averageArmorData")
    val averageArmorData: ArrayList<AverageArmorData>?,
    @SerializedName("armorFeatures")
    val armorFeatures: ArmorFeatures?,
    @SerializedName("defaultArmorData")
    val defaultArmorData:ArrayList<DefaultArmorData>?,
    val finalPrice: String = "",
    val renewMessage: String = "",
    val discount: String = "",
    val primaryCTA: String = ""

)
