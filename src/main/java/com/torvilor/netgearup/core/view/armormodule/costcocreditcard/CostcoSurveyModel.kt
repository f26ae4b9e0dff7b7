/*
 * Gson model of a survey prompt: title, subtitle, one button label and the answer options, all
 * empty by default.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import com.google.gson.annotations.SerializedName

data class CostcoSurveyModel(
    @SerializedName("Title")
    val title: String = "",

    @SerializedName("Subtitle")
    val subtitle: String = "",

    @SerializedName("PrimaryCTA")
    val primaryCTA: String = "",

    @SerializedName("Options")
    val options: ArrayList<String> = ArrayList()
)
