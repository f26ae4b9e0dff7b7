/*
 * Starts and stops the periodic analytics upload done by AnalyticsWorker. scheduleSync enqueues
 * unique periodic work with KEEP, so repeat calls leave an existing schedule in place. cancelSync
 * removes it by tag.
 */
package com.torvilor.netgearup.analytics

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object AnalyticsWorkerManager {
    val TAG: String? = AnalyticsWorkerManager::class.qualifiedName

    fun scheduleSync(context: Context)
    {
        val constraints = Constraints
            .Builder()
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Interval and flex window are both 5 minutes, and each run waits for a connected network.
        val work = PeriodicWorkRequest.Builder(
            AnalyticsWorker::class.java,
            5,
            TimeUnit.MINUTES,
            5,
            TimeUnit.MINUTES )
            .setConstraints(constraints)
            .addTag(TAG!!)
            .build()

        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork("com.torvilor.netgearup.analytics.AnalyticsWorkerManager", ExistingPeriodicWorkPolicy.KEEP, work)
    }

    fun cancelSync(context: Context) {
        // Cancels by tag, not by unique name. The tag is this object's qualified name, which
        // matches the unique-work name string above.
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG!!)
    }
}
