/*
 * Holds the survey intro's header, primary call-to-action label, description and privacy policy
 * text, filled by Gson from the named JSON keys.
 */
package com.torvilor.netgearup.core.model.vo.armorsurvey

import com.google.gson.annotations.SerializedName

data class PushSurveyIntroModel(
    @SerializedName("Header")
    val header: String,
    @SerializedName("PrimaryCTA")
    val privacyCta: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("PrivacyPolicy")
    val privacyPolicy: String)
