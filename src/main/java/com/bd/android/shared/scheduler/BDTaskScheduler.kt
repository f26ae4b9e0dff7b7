/*
 * Keeps each periodic task twice: as JSON text in private preferences under its action, and as
 * unique WorkManager work named and tagged with the same action. The worker gets the action as its
 * "tag" input and can look the stored entry up with optStringData. cancelPeriodicTask removes both
 * halves, and one instance per process is built from the first context given.
 */
package com.bd.android.shared.scheduler

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Schedules tasks run by [BDTaskWorker]: each task is kept in the "bd.task.scheduler" preferences
 * under its tag as {"action", "code", "data", "one_off"}; when it runs, the worker broadcasts the
 * action inside the app.
 */
class BDTaskScheduler private constructor(private val context: Context) {

    private val prefs = context.getSharedPreferences("bd.task.scheduler", Context.MODE_PRIVATE)

    fun schedulePeriodicTask(
        requestCode: Int,
        action: String,
        data: String?,
        intervalSeconds: Long,
        flexSeconds: Long,
        requiresNetwork: Boolean,
        requiresCharging: Boolean
    ) {
        val task = JSONObject()
        task.put("action", action)
        task.put("code", requestCode)
        task.putOpt("data", data)
        task.put("one_off", false)
        // Stored before the work is enqueued, so the entry exists by the time the worker starts.
        prefs.edit().putString(action, task.toString()).apply()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (requiresNetwork) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED)
            .setRequiresCharging(requiresCharging)
            .build()
        // WorkManager raises intervals below its 15-minute minimum, so a requested 60 seconds runs
        // about every 15 minutes.
        val request = PeriodicWorkRequest.Builder(
            BDTaskWorker::class.java, intervalSeconds, TimeUnit.SECONDS, flexSeconds, TimeUnit.SECONDS
        )
            .setConstraints(constraints)
            .setInputData(Data.Builder().putString("tag", action).build())
            .addTag(action)
            .build()
        // REPLACE cancels any work already under this action and starts the schedule again.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(action, ExistingPeriodicWorkPolicy.REPLACE, request)
    }

    fun cancelPeriodicTask(tag: String) {
        prefs.edit().remove(tag).apply()
        WorkManager.getInstance(context).cancelUniqueWork(tag)
    }

    fun optStringData(tag: String): String? = prefs.getString(tag, null)

    fun removeFromPrefIfOneOff(tag: String) {
        val stored = optStringData(tag) ?: return
        // Entries written by schedulePeriodicTask carry one_off false, so this keeps them. Stored
        // text that is not JSON makes the JSONObject constructor throw.
        if (JSONObject(stored).optBoolean("one_off", false)) {
            prefs.edit().remove(tag).apply()
        }
    }

    companion object {
        @Volatile
        private var sInstance: BDTaskScheduler? = null

        @JvmStatic
        fun getInstance(context: Context): BDTaskScheduler {
            return sInstance ?: synchronized(this) {
                // Holds the application context when there is one, so no activity is kept alive;
                // contexts passed to later calls are ignored.
                sInstance ?: BDTaskScheduler(context.applicationContext ?: context).also { sInstance = it }
            }
        }
    }
}
