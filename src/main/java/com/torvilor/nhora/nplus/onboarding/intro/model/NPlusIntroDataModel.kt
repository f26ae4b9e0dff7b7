/*
 * Gson fills this from the Title, Description and LearnMoreCTA keys, and every field defaults to
 * an empty string.
 */
package com.torvilor.nhora.nplus.onboarding.intro.model

import com.google.gson.annotations.SerializedName

data class NPlusIntroDataModel(@SerializedName("Title") var title: String = "",
                               @SerializedName("Description") var description: String = "",
                               @SerializedName("LearnMoreCTA") var learnMoreCtaText: String = "")
