/*
 * Defers scheduling one local-notification alarm until the exact-alarm permission state changes.
 * setValues stores the alarm's action, launch time, id and bundle in companion state. On the
 * matching broadcast, onReceive passes them to setAlarmManagerForLocalNotification and clears
 * them. Each setValues call overwrites any earlier pending request.
 */
package com.torvilor.netgearup.core.circle.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torvilor.netgearup.core.circle.util.AlarmHelper.setAlarmManagerForLocalNotification
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.tagName

class AlarmPermissionsBroadcast: BroadcastReceiver() {

    companion object {
        /**
         * Process-wide and shared by every receiver instance.
         */
        private var bundle: Bundle? = null
        private var action: String? = null
        private var launchTime: Long? = null
        private var alarmId: Int? = null
        fun setValues(action: String, launchTime: Long, alarmId: Int, bundle: Bundle) {
            Companion.action = action
            Companion.launchTime = launchTime
            Companion.alarmId = alarmId
            Companion.bundle = bundle
        }


        private fun resetValues() {
            action = null
            launchTime = null
            alarmId = null
            bundle = null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        NtgrLogger.ntgrLog(tagName(), "onReceive: alarmPermissionsBroadcast")

        if (intent == null) return
        when (intent.action) {
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                // A missing value means nothing is pending, so the method returns and leaves the
                // stored state as it is.
                val tempAction = action ?: return
                val tempLaunchTime = launchTime ?: return
                val tempAlarmId = alarmId ?: return
                val tempBundle = bundle ?: return

                if (context != null) {
                    setAlarmManagerForLocalNotification(
                        context, tempAction, tempLaunchTime, tempAlarmId, tempBundle
                    )
                }
                // This also runs when context is null, so the request is dropped without being
                // scheduled.
                resetValues()
            }
        }
    }
}
