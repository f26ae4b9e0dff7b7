/*
 * Groups the push notification survey content that Gson reads: four nested models for the intro,
 * two questions and thank-you, each paired with a Boolean flag under a matching key. The
 * experiment flag is a constructor argument, set apart from those keyed fields.
 */
package com.torvilor.netgearup.core.model.vo.armorsurvey

import com.google.gson.annotations.SerializedName

data class SurveyOptimizelyData(
    var isExperimentEnabled: Boolean
) {
    /**
     * If the JSON lacks this key the property stays unset, and reading it throws
     * UninitializedPropertyAccessException; the next three models behave the same way.
     */
    @SerializedName("PushNotificationSurvey_Intro")
    lateinit var pushSurveyIntroModel: PushSurveyIntroModel

    @SerializedName("PushNotificationSurvey_FirstQuestion")
    lateinit var pushSurveyQuestionModel: PushSurveyQuestionModel

    @SerializedName("PushNotificationSurvey_SecondQuestion")
    lateinit var pushSurveySecondQuestionModel: PushSurveyQuestionModel

    @SerializedName("PushNotificationSurvey_ThankYou")
    lateinit var pushSurveyThankYouModel: PushSurveyThankYouModel

    /**
     * Each of these flags reads false when its key is absent.
     */
    @SerializedName("PushNotificationSurvey_IntroBoolean")
    var pushNotificationSurveyIntroBoolean: Boolean = false

    @SerializedName("PushNotificationSurvey_FirstQuestionBoolean")
    var pushNotificationSurveyFirstQuestionBoolean: Boolean = false

    @SerializedName("PushNotificationSurvey_SecondQuestionBoolean")
    var pushNotificationSurveySecondQuestionBoolean: Boolean = false

    @SerializedName("PushNotificationSurvey_ThankYouBoolean")
    var pushNotificationSurveyThankYouBoolean: Boolean = false
}
