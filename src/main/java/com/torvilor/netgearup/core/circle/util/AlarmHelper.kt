package com.torvilor.netgearup.core.circle.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.torvilor.netgearup.core.utils.NtgrLogger

/**
 * Schedules and cancels the local notification alarms. Each alarm fires
 * RMLLocalNotificationBroadcastManager with its action and extras; the alarm id tells alarms apart.
 */
object AlarmHelper {
    private const val TAG = "AlarmHelper"
    /** Action of each scheduled alarm id, so the same broadcast can be found to cancel it. */
    private const val PREFS = "alarm_helper_actions"

    private fun pendingIntent(context: Context, action: String?, alarmId: Int, bundle: Bundle?): PendingIntent {
        val intent = Intent(context, RMLLocalNotificationBroadcastManager::class.java).setAction(action)
        if (bundle != null) intent.putExtras(bundle)
        return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * A time before now is taken as a delay from now. Without the exact alarm permission the alarm
     * is set inexact and kept, so it is set exact once the permission is granted.
     */
    @JvmStatic
    fun setAlarmManagerForLocalNotification(context: Context, action: String, time: Long, alarmId: Int, bundle: Bundle) {
        val now = System.currentTimeMillis()
        val triggerAt = if (time < now) now + time else time
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val operation = pendingIntent(context, action, alarmId, bundle)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(alarmId.toString(), action).apply()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            AlarmPermissionsBroadcast.setValues(action, triggerAt, alarmId, bundle)
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, operation)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation)
        }
        NtgrLogger.ntgrLog(TAG, "setAlarmManagerForLocalNotification: $action id $alarmId at $triggerAt")
    }

    @JvmStatic
    fun cancelAlarm(context: Context, alarmId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val action = prefs.getString(alarmId.toString(), null)
        prefs.edit().remove(alarmId.toString()).apply()
        val operation = PendingIntent.getBroadcast(context, alarmId, Intent(context, RMLLocalNotificationBroadcastManager::class.java).setAction(action),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        if (operation != null) {
            alarmManager.cancel(operation)
            operation.cancel()
        }
        NtgrLogger.ntgrLog(TAG, "cancelAlarm: id $alarmId")
    }
}
