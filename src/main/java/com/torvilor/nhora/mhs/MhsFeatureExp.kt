/*
 * Wraps the "app_mhs_feature" experiment and asks OptimizelyHelper whether the mobile hotspot
 * feature is enabled for its key.
 */
package com.torvilor.nhora.mhs

import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper

class MhsFeatureExp : OptimizelyExp(expName) {

    fun isFeatureEnabled() = OptimizelyHelper.isFeatureEnabled("Mobile hotspot optimizely feature", expKey)

    companion object {
        private const val expName = "app_mhs_feature"
    }
}
