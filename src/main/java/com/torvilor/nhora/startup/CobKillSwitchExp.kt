/*
 * Sets up an OptimizelyExp experiment under EXP_KEY, passing an empty first argument and the value
 * of GlobalModeSetting.getAndroidID(), and logs that same value once for each instance it builds.
 */
package com.torvilor.nhora.startup

import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.nhora.util.CommonExt

class CobKillSwitchExp :
    OptimizelyExp(
        "",
        EXP_KEY,
        GlobalModeSetting.getAndroidID()
    ) {
    companion object {
        private const val EXP_KEY = "app_cob_control"
    }

    private val TAG = CommonExt.tagName(this)


    init {
        NtgrLogger.ntgrLog(TAG, "DeviceID = ${GlobalModeSetting.getAndroidID()}")
    }
}
