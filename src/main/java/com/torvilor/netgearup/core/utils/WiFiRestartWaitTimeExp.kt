/*
 * At construction, reads the experiment's "waitTime" integer only when the restart-wait feature is
 * enabled, and maps -1 to 0. Otherwise waitTime stays 0.
 */
package com.torvilor.netgearup.core.utils

import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper

class WiFiRestartWaitTimeExp(experiment: String) : OptimizelyExp(experiment) {
    var isFeatureEnabled = OptimizelyHelper.isWiFiRestartWaitTimeEnabled()
    var waitTime: Int = 0

    init {
        if (isFeatureEnabled) {
            waitTime = getFeatureVariableInteger("waitTime")
            waitTime = if (waitTime == -1) 0 else waitTime
        }
    }
}
