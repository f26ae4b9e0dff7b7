/*
 * Gson model of a services screen's texts: header, services, captions, button labels, a
 * credit-card block, and a survey for each interested or not-interested answer.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses. Keys missing from the JSON keep these defaults, but an explicit JSON null still replaces
 * them.
 */
data class CostcoCCDataModel(
    @SerializedName("HeaderBarTitle")
    val headerBarTitle: String = "",

    @SerializedName("Services")
    val services: ArrayList<CostcoService> = ArrayList(),

    @SerializedName("BottomCaption")
    val bottomCaption: String? = "",

    @SerializedName("BottomCaption2")
    val bottomCaption2: String? = "",

    @SerializedName("PrimaryCTA")
    val primaryCTA: String = "",

    @SerializedName("SecondaryCTA")
    val secondaryCTA: String = "",

    @SerializedName("CreditCard")
    val creditCard: CreditCard = CreditCard(),

    @SerializedName("SurveyInterested")
    val surveyIntreseted: CostcoSurveyModel = CostcoSurveyModel(),

    @SerializedName("SurveyNotInterested")
    val surveyNotIntreseted: CostcoSurveyModel = CostcoSurveyModel(),

    @SerializedName("BottomSheets")
    val bottomSheets: List<CostcoBottomSheet>? = null
) {
    data class CreditCard(
        @SerializedName("Title")
        val title: String = "",

        @SerializedName("PrimaryCTA")
        val primaryCTA: String = ""
    )
}
