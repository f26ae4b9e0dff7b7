package com.torvilor.nhora.nplus.onboarding.valueprop.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped content for the value-proposition screen: a header bar title, a title, the feature
 * list and three button labels, read from capitalised JSON keys. Every String defaults to empty,
 * but features has no default and must be given when building it in Kotlin.
 */
data class NPlusValuePropDataModel(@SerializedName("HeaderBarTitle") var headerBarTitle: String = "",
                                   @SerializedName("Title") var title: String = "",
                                   @SerializedName("Features") var features: ArrayList<ValuePropFeature>,
                                   @SerializedName("PrimaryCTA") var primaryCTA: String = "",
                                   @SerializedName("SecondaryCTA") var secondaryCTA: String = "",
                                   @SerializedName("InfoCTA") var infoCTA: String = "")
