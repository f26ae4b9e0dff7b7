/*
 * Holds the survey thank-you header, filled by Gson from the "Header" key.
 */
package com.torvilor.netgearup.core.model.vo.armorsurvey

import com.google.gson.annotations.SerializedName

data class PushSurveyThankYouModel(
    @SerializedName("Header")
    val header: String)
