/*
 * Supplies the text and reminder interval for the push education screen, gated by a remote
 * Optimizely feature keyed by this device's Android ID. When the singleton is first used, it
 * builds one PushEducScreenData from string-resource defaults. If the feature is on, it replaces
 * each text with the matching remote variable and takes the interval from the remote integer
 * variable. The view model reads pushEduScreenData and sends the two CTA event keys back through
 * Optimizely tracking.
 */
package com.torvilor.nhora.onboarding.wifi.push

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper

/**
 * The same key goes to the superclass and to the enabled check, so the flag and its variables come
 * from one feature.
 */
private const val APP_PUSH_EDUCATION_FEATURE_KEY = "app_pusheducationscreen"

object PushEducationOptimizelyFeature : OptimizelyExp(
    "",
    APP_PUSH_EDUCATION_FEATURE_KEY,
    GlobalModeSetting.getAndroidID(NetgearUpApp.getContext())
) {
    private const val CLASS_NAME = "PushEducationOptimizelyFeature"

    const val PUSH_EDU_SCREEN_EVENT_CTA_ALLOW = "CTA_NotificationsPermission_Accept"
    const val PUSH_EDU_SCREEN_EVENT_CTA_LATER = "CTA_NotificationsPermission_Decline"

    private const val HEADER_BAR_TITLE = "HeaderBarTitle"
    private const val HEADER = "Header"
    private const val BODY = "Body"
    private const val PRIMARY_CTA = "PrimaryCTA"
    private const val SECONDARY_CTA = "SecondaryCTA"
    private const val REMINDER_DAYS = "reminderDays"

    /**
     * Interval in days that reminderDays keeps only when the feature is disabled.
     */
    private const val DAYS_INTERVAL_TO_SHOW_PUSH_EDU_SCREEN = 90

    data class PushEducScreenData(
        var headerBarTitle: String = NetgearUpApp.getContext().getString(R.string.turn_on_push_notifications),
        var header: String = NetgearUpApp.getContext().getString(R.string.push_education_title),
        var body: String = NetgearUpApp.getContext().getString(
            R.string.push_education_body,
            NetgearUpApp.getContext().getString(com.clarisite.mobile.R.string.app_name)
        ),
        var primaryCTA: String = NetgearUpApp.getContext().getString(R.string.allow_notifications),
        var secondaryCTA: String = NetgearUpApp.getContext().getString(R.string.maybe_later),
        var reminderDays: Int = DAYS_INTERVAL_TO_SHOW_PUSH_EDU_SCREEN
    )

    init {
        NtgrLogger.ntgrLog(CLASS_NAME, "Inside init")
    }

    fun isFeatureEnabled(): Boolean {
        return OptimizelyHelper.isPushEduScreenFeatureEnabled(APP_PUSH_EDUCATION_FEATURE_KEY)
    }

    /**
     * Kotlin runs object initializers in declaration order, so this fetch runs once, right after
     * the init log. A later change to the flag is not seen unless something reassigns this var.
     */
    var pushEduScreenData: PushEducScreenData = getPushEduScreenDataFromOptimizely()
    private fun getPushEduScreenDataFromOptimizely(): PushEducScreenData {
        NtgrLogger.ntgrLog(CLASS_NAME, "getPushEduScreenDataFromOptimizely")
        // The defaults are built first so that each remote string lookup is paired with its
        // resource-backed value in updateValue.
        val localVar = PushEducScreenData()
        pushEduScreenData = if (isFeatureEnabled()) {
            NtgrLogger.ntgrLog(CLASS_NAME, "getPushEduScreenDataFromOptimizely feature is enabled")
            // The arguments are positional and must follow the constructor order. reminderDays
            // comes straight from the integer variable, with no default passed beside it.
            PushEducScreenData(
                updateValue(getFeatureVariableString(HEADER_BAR_TITLE), localVar.headerBarTitle),
                updateValue(getFeatureVariableString(HEADER), localVar.header),
                updateValue(getFeatureVariableString(BODY), localVar.body),
                updateValue(getFeatureVariableString(PRIMARY_CTA), localVar.primaryCTA),
                updateValue(getFeatureVariableString(SECONDARY_CTA), localVar.secondaryCTA),
                getFeatureVariableInteger(REMINDER_DAYS)
            )
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "getPushEduScreenDataFromOptimizely feature is disabled")
            localVar
        }
        return pushEduScreenData
    }
}
