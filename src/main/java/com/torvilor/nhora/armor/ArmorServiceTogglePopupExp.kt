package com.torvilor.nhora.armor

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper

/**
 * Texts of the popup shown before the service toggle is turned off, when the experiment is on.
 * A variable the experiment does not carry gives an empty text.
 */
class ArmorServiceTogglePopupExp : OptimizelyExp(expName) {

    data class ExpState(
        val title: String = "",
        val body: String = "",
        val primaryCTA: String = "",
        val secondaryCTA: String = ""
    )

    fun getExpState(): ExpState {
        return ExpState(
            getFeatureVariableString(title) ?: "",
            getFeatureVariableString(body) ?: "",
            getFeatureVariableString(primaryCTA) ?: "",
            getFeatureVariableString(secondaryCTA) ?: ""
        )
    }

    fun isFeatureEnabled(): Boolean {
        val feature = OptimizelyHelper.isFeatureEnabled("Armor service toggle popup", expKey)
        NtgrLog.log(TAG, "isFeatureEnabled() -> $feature")
        return feature
    }

    companion object {
        const val TAG = "ArmorServiceTogglePopupExp"
        const val expName = "app_armor_service_toggle_popup"

        private const val title = "title"
        private const val body = "body"
        private const val primaryCTA = "primaryCTA"
        private const val secondaryCTA = "secondaryCTA"
    }
}
