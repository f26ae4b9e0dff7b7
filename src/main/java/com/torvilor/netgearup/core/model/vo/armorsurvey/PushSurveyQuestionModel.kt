/*
 * Holds one survey question's two headers, primary call-to-action label, input type and answer
 * options, filled by Gson from the named JSON keys or built from a CostcoSurveyModel.
 */
package com.torvilor.netgearup.core.model.vo.armorsurvey

import com.google.gson.annotations.SerializedName
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoSurveyModel

import java.util.ArrayList

class PushSurveyQuestionModel(
    @SerializedName("Header_1")
    val header1: String,
    @SerializedName("Header_2")
    val header2: String,
    @SerializedName("PrimaryCTA")
    val privacyCta: String,
    @SerializedName("InputType")
    val inputType: String,
    @SerializedName("Options")
    val options: ArrayList<String>) {

    /**
     * Maps a CostcoSurveyModel's title, subtitle, primaryCTA and options onto this shape;
     * inputType is always an empty string here.
     */
    constructor(surveyModel: CostcoSurveyModel) : this(
        header1 = surveyModel.title,
        header2 = surveyModel.subtitle,
        privacyCta = surveyModel.primaryCTA,
        inputType = "",
        options = surveyModel.options)
}
