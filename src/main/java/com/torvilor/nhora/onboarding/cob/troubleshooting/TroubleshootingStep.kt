package com.torvilor.nhora.onboarding.cob.troubleshooting

import android.os.Bundle
import com.torvilor.nhora.troubleshooting.Troubleshooting

/**
 * What the troubleshooting manager decided the current screen should do next.
 */
sealed class TroubleshootingStep {
    /**
     * Open the troubleshooting screen [troubleshootingUI] on top of [screenName].
     */
    data class ShowTroubleshootingScreen(
        val troubleshootingUI: Troubleshooting,
        val screenName: String,
        val errorCode: Int,
        val extras: Bundle? = null
    ) : TroubleshootingStep() {
        val screen: Troubleshooting get() = troubleshootingUI
        val previousScreen: String get() = screenName
    }

    data class ShowGenericDialog(
        val apiPath: String,
        val message: String?,
        val code: Int?,
        val status: Int?,
        val extras: Any?
    ) : TroubleshootingStep()

    /**
     * Run the failed step again, from [resumePoint] when given.
     */
    data class Retry(val resumePoint: String? = null) : TroubleshootingStep()

    data class ShowRegularScreen(val screenName: String, val resumePoint: String? = null) : TroubleshootingStep() {
        val screen: String get() = screenName
    }

    data class IgnoreWarning(val warning: String) : TroubleshootingStep()

    object RetryApi : TroubleshootingStep()
}
