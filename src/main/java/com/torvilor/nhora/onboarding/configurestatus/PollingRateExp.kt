/*
 * Reads the status polling rate from a remote experiment variable once, at construction, and falls
 * back to a default when the variable reports no value.
 */
package com.torvilor.nhora.onboarding.configurestatus

import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.nhora.util.CommonExt

class PollingRateExp : OptimizelyExp("", EXP_KEY, GlobalModeSetting.getAndroidID()) {
    private val TAG = CommonExt.tagName(this)

    var pollingRate: Int = DEFAULT_POLLING_RATE
        private set

    init {
        readIntervalFromOptimizely()
        NtgrLogger.ntgrLog(TAG, "pollingRate = $pollingRate")
    }

    private fun readIntervalFromOptimizely() {
        // A returned -1 counts as unset, so -1 gives 30. Any other value, including 0 or a
        // negative number, is kept as is.
        pollingRate = getFeatureVariableInteger(
            REMOTE_CONFIG_STATUS_POLL_RATE
        ).takeIf { it != -1 } ?: DEFAULT_POLLING_RATE
    }

    companion object {
        private const val REMOTE_CONFIG_STATUS_POLL_RATE = "remoteCfgStatus_pollRate"
        private const val EXP_KEY = "app_cob_control"
        const val DEFAULT_POLLING_RATE = 30
    }
}
