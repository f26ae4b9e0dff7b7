/*
 * Reads a polling rate from the Optimizely experiment "app_cob_control", using the device Android
 * ID as the user. The value is resolved once at construction and logged, and it falls back to
 * DEFAULT_POLLING_RATE when the feature variable is unset.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus

import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.nhora.util.CommonExt

class PollingRateExp :
    OptimizelyExp("", EXP_KEY, GlobalModeSetting.getAndroidID()) {
    companion object {
        private const val REMOTE_CONFIG_STATUS_POLL_RATE = "remoteCfgStatus_pollRate"

        private const val EXP_KEY = "app_cob_control"
        const val DEFAULT_POLLING_RATE = 30
    }

    private val tag = CommonExt.tagName(this)

    /**
     * Publicly readable but set only here, so it stays fixed after construction.
     */
    var pollingRate: Int =
        DEFAULT_POLLING_RATE
        private set

    init {
        readIntervalFromOptimizely()
        NtgrLogger.ntgrLog(tag, "pollingRate = $pollingRate")
    }

    private fun readIntervalFromOptimizely() {
        // -1 means the variable is not set, so the default applies
        getFeatureVariableInteger(REMOTE_CONFIG_STATUS_POLL_RATE).let {
            // A returned -1 gives 30 and a returned 10 gives 10; only -1 is replaced, so 0 or
            // other negatives pass through unchanged.
            pollingRate = if (it != -1) it else DEFAULT_POLLING_RATE
        }
    }
}
