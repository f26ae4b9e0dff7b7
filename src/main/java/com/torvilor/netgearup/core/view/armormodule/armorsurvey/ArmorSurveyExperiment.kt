/*
 * Reads the push-notification survey setup from Optimizely and packs it into a
 * SurveyOptimizelyData object for the survey screens. The secondary constructor does all the work,
 * and only when OptimizelyHelper reports the survey enabled for the given deep link. It then reads
 * four boolean feature variables and fetches the JSON variable for each screen whose flag is true.
 * It turns each JSON into its model with Gson and copies the flags and models into
 * surveyOptimizelyData. Built with the primary constructor alone, or for a deep link where the
 * survey is off, the object keeps the default SurveyOptimizelyData(false).
 */
package com.torvilor.netgearup.core.view.armormodule.armorsurvey

import com.google.gson.Gson
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyIntroModel
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyQuestionModel
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyThankYouModel
import com.torvilor.netgearup.core.model.vo.armorsurvey.SurveyOptimizelyData
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.optimizely.ab.optimizelyjson.OptimizelyJSON

class ArmorSurveyExperiment(experiment: String) : OptimizelyExp(experiment) {
    private var gson = Gson()
    /**
     * Assigned a fresh instance at construction and never replaced, so the ?. calls in the
     * constructor always reach it; only its fields change.
     */
    val surveyOptimizelyData: SurveyOptimizelyData? = SurveyOptimizelyData(false)

    /**
     * Per-screen switches read from feature variables; each one decides whether the matching JSON
     * below is fetched.
     */
    private var isIntroScreen: Boolean = false
    private var isFirstQuestionScreen: Boolean = false
    private var isSecondQuestionScreen: Boolean = false
    private var isThanksScreen: Boolean = false

    /**
     * These stay null for any screen whose switch is false.
     */
    private var jsonIntro: OptimizelyJSON? = null
    private var jsonQuestionFirst: OptimizelyJSON? = null
    private var jsonQuestionSecond: OptimizelyJSON? = null
    private var jsonThanks: OptimizelyJSON? = null

    /**
     * Runs after the primary constructor, so surveyOptimizelyData already exists when its fields
     * are filled in here.
     */
    constructor(exp: String, deepLink: String?) : this(exp) {
        if (OptimizelyHelper.isArmorSurveyEnabled(deepLink)) {
            isIntroScreen = this.getFeatureVariableBoolean("PushNotificationSurvey_IntroBoolean")
            isFirstQuestionScreen = this.getFeatureVariableBoolean("PushNotificationSurvey_FirstQuestionBoolean")
            isSecondQuestionScreen = this.getFeatureVariableBoolean("PushNotificationSurvey_SecondQuestionBoolean")
            isThanksScreen = this.getFeatureVariableBoolean("PushNotificationSurvey_ThankYouBoolean")

            if (isIntroScreen)
                jsonIntro = OptimizelyHelper.getFeatureVarFromJson(
                    expKey, "PushNotificationSurvey_Intro", OptimizelyHelper.getUserId()
                )
            if (isFirstQuestionScreen)
                jsonQuestionFirst = OptimizelyHelper.getFeatureVarFromJson(
                    expKey,
                    "PushNotificationSurvey_FirstQuestion",
                    OptimizelyHelper.getUserId()
                )
            if (isSecondQuestionScreen)
                jsonQuestionSecond = OptimizelyHelper.getFeatureVarFromJson(
                    expKey,
                    "PushNotificationSurvey_SecondQuestion",
                    OptimizelyHelper.getUserId()
                )
            if (isThanksScreen)
                jsonThanks = OptimizelyHelper.getFeatureVarFromJson(
                    expKey, "PushNotificationSurvey_ThankYou", OptimizelyHelper.getUserId()
                )
            // When a screen's JSON was not fetched, toString() on the null reference gives the
            // text "null", which Gson parses to a null model, so a disabled screen ends up with a
            // null model rather than an exception.
            val introScreen =
                gson.fromJson(jsonIntro.toString(), PushSurveyIntroModel::class.java)
            val firstQuestionScreen = gson.fromJson(
                jsonQuestionFirst.toString(), PushSurveyQuestionModel::class.java
            )
            val secondQuestionScreen = gson.fromJson(
                jsonQuestionSecond.toString(), PushSurveyQuestionModel::class.java
            )
            val thanksScreen =
                gson.fromJson(jsonThanks.toString(), PushSurveyThankYouModel::class.java)

            // Flags and models are written only after all four parses have returned; a Gson
            // exception before this point leaves the shared object at its defaults.
            surveyOptimizelyData?.pushNotificationSurveyIntroBoolean = isIntroScreen
            surveyOptimizelyData?.pushNotificationSurveyFirstQuestionBoolean = (isFirstQuestionScreen)
            surveyOptimizelyData?.pushNotificationSurveySecondQuestionBoolean = (isSecondQuestionScreen)
            surveyOptimizelyData?.pushNotificationSurveyThankYouBoolean = (isThanksScreen)

            surveyOptimizelyData?.pushSurveyIntroModel = introScreen
            surveyOptimizelyData?.pushSurveyQuestionModel = firstQuestionScreen
            surveyOptimizelyData?.pushSurveySecondQuestionModel = secondQuestionScreen
            surveyOptimizelyData?.pushSurveyThankYouModel = thanksScreen
            NtgrLogger.ntgrLog(
                "constructor", " " + isFirstQuestionScreen + " " + isIntroScreen + " " + isThanksScreen
                        + " " + surveyOptimizelyData
            )
        }
    }
}
