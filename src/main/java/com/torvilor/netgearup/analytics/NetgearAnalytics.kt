/*
 * Records analytics events and also tries to upload them directly. One process-wide instance,
 * built through getInstance, hands each event to ChpAnalytics on a dedicated single thread. After
 * that it schedules the periodic worker and immediately attempts an upload through submit. submit
 * follows the same path as AnalyticsWorker.doWork, but it never changes a row's status. Rows that
 * were not sent therefore simply stay NEW for the next attempt.
 */
package com.torvilor.netgearup.analytics

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvilor.netgearup.analytics.chp.ChpAnalytics
import com.torvilor.netgearup.analytics.chp.ChpEventApiControler
import com.torvilor.netgearup.analytics.storage.AnalyticsStorage
import com.torvilor.netgearup.analytics.storage.UploadStatus
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.cam.CamWrapper
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

/**
 * The constructor is private, so getInstance is the only way to obtain an instance.
 */
class NetgearAnalytics private constructor(context: Context) {

    // Single-threaded scope used for logging events
    private val scope = CoroutineScope(newSingleThreadContext("analytics_scope"))
    /**
     * Only the context from the first getInstance call is kept. Contexts passed to later calls are
     * ignored.
     */
    private val mContext = context
    private val storage = AnalyticsStorage(context)
    /**
     * ChpAnalytics gets the same storage instance that submit reads from.
     */
    private val chpAnalytics = ChpAnalytics(context, storage)

    companion object {
        @Volatile
        private var INSTANCE: NetgearAnalytics? = null

        @Synchronized
        fun getInstance(context: Context): NetgearAnalytics {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NetgearAnalytics(context).also { INSTANCE = it }
            }
        }
    }

    /**
     * The upload blocks the calling thread until sendAppEvents returns. logEvent runs it on the
     * analytics thread, not the caller's thread.
     */
    fun submit(context: Context) {
        NtgrLogger.ntgrLog(AnalyticsWorker.TAG,"Workers started...")
        val storage = this.storage
        val chpEventApi = ChpEventApiControler()
        //If sso token is empty lets return
        try {
            val tmpSSOToken = CamWrapper.get().accessToken
            if (tmpSSOToken.isEmpty()) {
                NtgrLogger.ntgrLog(AnalyticsWorker.TAG,"SSO toke empty lets return")
                return
            }

            val item = storage.getData(UploadStatus.NEW)
            //if item is empty lets cancel worker work
            if (item.isEmpty()) {
                NtgrLogger.ntgrLog(AnalyticsWorker.TAG, "No data found.. we will cancel ops and return")
                // An empty NEW set also stops the periodic worker, just as it does in
                // AnalyticsWorker.
                AnalyticsWorkerManager.cancelSync(context)
                return
            }

            val eventArray = JsonArray()
            item.forEach {
                // A malformed stored string throws a JSON syntax exception here. The
                // RuntimeException handler catches it, and the rows remain NEW.
                eventArray.add(JsonParser.parseString(it.data))
            }
            val jsonObj = JsonObject()
            jsonObj.add("eventList", eventArray)
            NtgrLogger.ntgrLog(AnalyticsWorker.TAG, "Data length" + item.size)
            val tmpResponse = chpEventApi.sendAppEvents(tmpSSOToken, jsonObj)
            // A non-successful response changes nothing, because the rows were never marked
            // UPLOADING.
            if (tmpResponse.isSuccessful) {
                NtgrLogger.ntgrLog(AnalyticsWorker.TAG,"Data uploaded successfully...")
                ArmorUtils.updateCHPAppEventsForRouterOnboard(item)
                // Only the rows that were sent are deleted. Events stored during the call stay NEW
                // and are checked just below.
                storage.delete(item)
                //If new row count is 0. we will cancel the worker operations
                val newRow = storage.getData(UploadStatus.NEW)
                if (newRow.isEmpty()) {
                    NtgrLogger.ntgrLog(AnalyticsWorker.TAG, "Data uploaded.seems no data now. lets cancel worker and return")
                    AnalyticsWorkerManager.cancelSync(context)
                }
            }
        } catch (exception: IOException) {
            NtgrLogger.ntgrLog(AnalyticsWorker.TAG, exception.toString())
            return
        } catch (exception: RuntimeException) {
            NtgrLogger.ntgrLog(AnalyticsWorker.TAG, exception.toString())
            return
        }
        return
    }

    // Stores the event, schedules the periodic sync and uploads right away
    fun logEvent(payload: String) {
        // Work launched here runs on the one analytics thread, so logEvent itself returns without
        // waiting for storage or network.
        scope.launch {
            chpAnalytics.logEvent(payload)
            AnalyticsWorkerManager.scheduleSync(mContext.applicationContext)
            // submit gets the stored context, not the application context used for scheduling.
            submit(mContext)
        }
    }

    // Schedules the periodic upload
    fun startUploadService() {
        AnalyticsWorkerManager.scheduleSync(mContext.applicationContext)
    }

    // Cancels the periodic upload
    fun shutdownUploadService() {
        AnalyticsWorkerManager.cancelSync(mContext.applicationContext)
    }
}
