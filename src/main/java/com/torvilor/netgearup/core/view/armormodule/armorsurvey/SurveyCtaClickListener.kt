/*
 * Callbacks a survey screen uses to report a button click or a close, with the screen it came
 * from.
 */
package com.torvilor.netgearup.core.view.armormodule.armorsurvey

interface SurveyCtaClickListener {
    fun surveyCtaClicked(position: Int, surveyScreen: ArmorSurveyHandler.SurveyScreen?)

    fun surveyCrossIconClicked(surveyScreen: ArmorSurveyHandler.SurveyScreen?)
}
