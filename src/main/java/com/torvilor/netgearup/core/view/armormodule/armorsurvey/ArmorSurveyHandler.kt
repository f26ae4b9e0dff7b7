/*
 * Drives a one-time in-app survey shown after a push notification, keeping its state in a
 * process-wide singleton. checkIfArmorSurveyNeeded runs first: it decides whether the survey is
 * needed, records the push's deep link and ids, sets the plan type and stores the experiment's
 * survey data on the activity's router status model. startSurvey reads that data back, shows the
 * intro screen and clears isSurveyRequired. The shared surveyCtaClickListener then steps through
 * the question and thank-you screens, or sends a close event for the screen being left.
 */
package com.torvilor.netgearup.core.view.armormodule.armorsurvey

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.vo.armorsurvey.SurveyOptimizelyData
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.BaseActivity
import java.util.concurrent.ConcurrentHashMap
import org.apache.commons.lang3.StringUtils

object ArmorSurveyHandler {
    private const val TAG = "ArmorSurveyHandler"
    /**
     * Kept from startSurvey so later button callbacks can show the next screen and read the router
     * serial number.
     */
    private var activity: BaseActivity? = null

    var isSurveyRequired: Boolean = false
    /**
     * Set only by startSurvey, so the click listener may read it only after a survey has started;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var surveyOptimizelyData: SurveyOptimizelyData
    /**
     * These four values are set by checkIfArmorSurveyNeeded and initPlanType and are sent with
     * each close event.
     */
    var deepLink: String? = ""
    var notificationId: String? = ""
    var eventId: String? = ""
    var armorPlanType: String = ""

    /**
     * Names the screen a callback came from; the listener moves forward only through the first
     * four, and the other two are just logged.
     */
    enum class SurveyScreen {
        INTRO_SCREEN, QUESTION_SCREEN1, QUESTION_SCREEN2, THANKS_SCREEN, COSTCO_SURVEY, COSTCO_THANKS
    }

    /**
     * Passed to SurveyUIUtils with each screen; startSurvey puts the handler's own listener under
     * TAG, and other keys come and go through the register methods.
     */
    private val armorSurveyCtaClickListenerMap: ConcurrentHashMap<String, SurveyCtaClickListener> =
        ConcurrentHashMap()

    /**
     * Proceeds only when checkIfArmorSurveyNeeded has left isSurveyRequired true and stored survey
     * data on the activity; a null surveyOptimizelyData there makes the !! throw.
     */
    fun startSurvey(activity: BaseActivity?) {
        if (activity != null && isSurveyRequired) {
            surveyOptimizelyData = activity.routerStatusModel.surveyOptimizelyData!!
            this.activity = activity
            armorSurveyCtaClickListenerMap[TAG] = surveyCtaClickListener
            surveyOptimizelyData =
                activity.routerStatusModel.surveyOptimizelyData!!
            SurveyUIUtils.showSurveyIntroScreen(
                activity,
                armorSurveyCtaClickListenerMap,
                surveyOptimizelyData.pushSurveyIntroModel,
                SurveyScreen.INTRO_SCREEN
            )
            // Cleared so that a second startSurvey call does nothing until
            // checkIfArmorSurveyNeeded sets it again.
            isSurveyRequired = false
            activity.localStorageModel.saveArmorSurveyShownFlag(true)
            NtgrLogger.ntgrLog(TAG, "startSurvey called " + activity.componentName)
        } else {
            NtgrLogger.ntgrLog(
                TAG, "startSurvey called from null activity " + isSurveyRequired
            )
        }
    }

    /**
     * Each CTA click shows the next screen in the fixed order intro, first question, second
     * question, thanks, taking that screen's model from surveyOptimizelyData; a click on the
     * thanks screen only logs.
     */
    var surveyCtaClickListener: SurveyCtaClickListener = object : SurveyCtaClickListener {
        override fun surveyCtaClicked(position: Int, surveyScreen: SurveyScreen?) {
            if (surveyScreen == null) return
            when (surveyScreen) {
                SurveyScreen.INTRO_SCREEN -> {
                    SurveyUIUtils.showSurveyQuestionScreen(
                        activity,
                        armorSurveyCtaClickListenerMap,
                        surveyOptimizelyData.pushSurveyQuestionModel,
                        SurveyScreen.QUESTION_SCREEN1
                    )
                }

                SurveyScreen.QUESTION_SCREEN1 -> {
                    SurveyUIUtils.showSurveyQuestionScreen(
                        activity,
                        armorSurveyCtaClickListenerMap,
                        surveyOptimizelyData.pushSurveySecondQuestionModel,
                        SurveyScreen.QUESTION_SCREEN2
                    )
                }

                SurveyScreen.QUESTION_SCREEN2 -> {
                    SurveyUIUtils.showSurveyThanksScreen(
                        activity,
                        armorSurveyCtaClickListenerMap,
                        surveyOptimizelyData.pushSurveyThankYouModel,
                        SurveyScreen.THANKS_SCREEN
                    )
                }

                SurveyScreen.THANKS_SCREEN -> {
                    NtgrLogger.ntgrLog(
                        TAG, "surveyCtaClickListener bottom cta clicked " + surveyScreen
                    )
                }

                else -> {
                    NtgrLogger.ntgrLog(
                        TAG, "surveyCtaClickListener cta clicked " + surveyScreen
                    )
                }
            }

            NtgrLogger.ntgrLog(
                TAG, "surveyCtaClickListener cta  clicked " + surveyScreen + "  " + position
            )
        }

        // A close sends a "Closed" event labelled Screen_Intro, Screen_1, Screen_2 or
        // Screen_Complete; the serial number is null if activity was never set.
        override fun surveyCrossIconClicked(surveyScreen: SurveyScreen?) {
            NtgrLogger.ntgrLog(TAG, "surveyCtaClickListener cross clicked $surveyScreen")
            if (surveyScreen == null) return
            when (surveyScreen) {
                SurveyScreen.INTRO_SCREEN ->
                    NtgrEventManager.sendArmorPushSurveyEvent(
                        "Closed", "Screen_Intro", armorPlanType,
                        activity?.routerStatusModel?.serialNumber, eventId, deepLink, notificationId
                    )

                SurveyScreen.QUESTION_SCREEN1 ->
                    NtgrEventManager.sendArmorPushSurveyEvent(
                        "Closed", "Screen_1", armorPlanType,
                        activity?.routerStatusModel?.serialNumber, eventId, deepLink, notificationId
                    )

                SurveyScreen.QUESTION_SCREEN2 ->
                    NtgrEventManager.sendArmorPushSurveyEvent(
                        "Closed", "Screen_2", armorPlanType,
                        activity?.routerStatusModel?.serialNumber, eventId, deepLink, notificationId
                    )

                SurveyScreen.THANKS_SCREEN ->
                    NtgrEventManager.sendArmorPushSurveyEvent(
                        "Closed", "Screen_Complete", armorPlanType,
                        activity?.routerStatusModel?.serialNumber, eventId, deepLink, notificationId
                    )

                else -> NtgrLogger.ntgrLog(
                    TAG, "surveyCtaClickListener cross clicked " + surveyScreen
                )
            }
        }
    }

    /**
     * Returns whether the survey should run and leaves the result in isSurveyRequired. When the
     * activity is null, the deep link is empty or isSurveyShown is not exactly false, nothing is
     * recomputed and the earlier isSurveyRequired value is returned.
     */
    @JvmStatic
    fun checkIfArmorSurveyNeeded(
        baseActivity: BaseActivity?,
        deepLink: String?,
        pushType: String?,
        eventId: String?,
        notificationId: String?,
        isSurveyShown: Boolean?
    ): Boolean {
        if (baseActivity != null && !StringUtils.isEmpty(deepLink) && isSurveyShown != null && !isSurveyShown) {
            isSurveyRequired =
                ActivityUtils.checkIfArmorSurveyNeeded(deepLink!!, pushType, isSurveyShown)
            // ActivityUtils and the Optimizely check must both agree; if either says no, the flag
            // is forced back to false.
            if (isSurveyRequired && OptimizelyHelper.isArmorSurveyEnabled(deepLink)) {
                this.deepLink = deepLink
                // "NA" is reported when no id came with the push
                this.eventId = if (!StringUtils.isEmpty(eventId)) eventId else "NA"
                this.notificationId =
                    if (!StringUtils.isEmpty(notificationId)) notificationId else "NA"

                // The plan type is stored for the close events, and the experiment's survey data
                // is stored for startSurvey to read back.
                initPlanType(baseActivity)
                val experiment =
                    ArmorSurveyExperiment("app_armor_pushnotificationsurvey", deepLink)
                baseActivity.routerStatusModel
                    .surveyOptimizelyData = experiment.surveyOptimizelyData
            } else {
                isSurveyRequired = false
            }
        }
        NtgrLogger.ntgrLog(
            TAG, "checkIfArmorSurveyNeeded called " + deepLink + "  " + eventId + " " + notificationId + " " + isSurveyShown + " " + isSurveyRequired
        )
        return isSurveyRequired
    }

    /**
     * A listener registered under an existing key replaces the earlier one.
     */
    fun registerCTACallbackListener(listener: SurveyCtaClickListener, key: String) {
        armorSurveyCtaClickListenerMap[key] = listener
    }

    fun unRegisterCTACallbackListener(key: String) {
        if (armorSurveyCtaClickListenerMap.containsKey(key)) {
            armorSurveyCtaClickListenerMap.remove(key)
        }
    }

    /**
     * Leaves armorPlanType unchanged when the plan type is empty. Status 2 is checked first, so a
     * "Trial" plan with status 2 gives "expired". A "Trial" plan with any other status gives
     * "in_trial", and every other non-empty plan gives "paid".
     */
    fun initPlanType(baseActivity: BaseActivity) {
        if (!StringUtils.isEmpty(baseActivity.routerStatusModel.getArmorPlanType())) {
            if (baseActivity.routerStatusModel.getArmorCurrentStatus() == 2) {
                armorPlanType = "expired"
            } else if ("Trial" == baseActivity.routerStatusModel.getArmorPlanType()) {
                armorPlanType = "in_trial"
            } else {
                armorPlanType = "paid"
            }
        }
    }
}
