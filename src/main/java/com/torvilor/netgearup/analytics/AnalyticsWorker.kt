/*
 * Uploads queued analytics events as a background WorkManager job. Each run reads the rows stored
 * as NEW and marks them UPLOADING. It then sends them in one batch under an "eventList" key using
 * the SSO access token. On success it deletes them and stops the periodic schedule once nothing
 * new remains. On a failed response or an IO or runtime exception, the rows go back to NEW so a
 * later run sends them again. Every return reports success, so repeats come from the periodic
 * schedule and not from WorkManager retry.
 */
package com.torvilor.netgearup.analytics

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torvilor.netgearup.analytics.chp.ChpEventApiControler
import com.torvilor.netgearup.analytics.storage.AnalyticsStorage
import com.torvilor.netgearup.analytics.storage.UploadStatus
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.cam.CamWrapper
import java.io.IOException

/**
 * workerParams is declared nullable but is forced non-null here, so a null value throws before the
 * worker is built.
 */
class AnalyticsWorker(appContext: Context, workerParams: WorkerParameters?) : Worker(appContext, workerParams!!) {
    private val mContext: Context = appContext
    private var storage = AnalyticsStorage(appContext)
    var chpEventApi = ChpEventApiControler();

    override fun doWork(): Result {
        NtgrLogger.ntgrLog(TAG,"Workers started...")
        //If sso token is empty lets skip this run
        try {
            val tmpSSOToken = CamWrapper.get().accessToken
            // Without a token nothing is sent, and stored rows stay NEW for a later run.
            if (tmpSSOToken.isEmpty()) {
                NtgrLogger.ntgrLog(TAG,"SSO toke empty lets return")
                return Result.success()
            }

            val item = storage.getData(UploadStatus.NEW)
            //if item is empty lets cancel worker work
            if (item.isEmpty()) {
                NtgrLogger.ntgrLog(TAG, "No data found.. we will cancel ops and return")
                // Stopping the schedule here means it must be enqueued again, through
                // NetgearAnalytics.logEvent or startUploadService, before the next upload.
                AnalyticsWorkerManager.cancelSync(mContext)
                return Result.success()
            }

            //Update status to inprogress
            val eventArray = JsonArray()
            item.forEach {
                // The status is saved by the update below, so the exception handlers can find and
                // reset these rows in storage.
                it.uploadStatus = UploadStatus.UPLOADING.status
                // Each stored string is parsed as JSON. A malformed string throws a runtime
                // exception, which the handler below catches.
                eventArray.add(Gson().fromJson(it.data, com.google.gson.JsonElement::class.java))
            }
            storage.update(item)

            val jsonObj = JsonObject()
            jsonObj.add("eventList", eventArray)
            NtgrLogger.ntgrLog(TAG, "Data length" + item.size)
            val tmpResponse = chpEventApi.sendAppEvents(tmpSSOToken, jsonObj)
            if (tmpResponse.isSuccessful) {
                NtgrLogger.ntgrLog(TAG,"Data uploaded successfully...")
                ArmorUtils.updateCHPAppEventsForRouterOnboard(item)
                storage.delete(item)
                //If new row count is 0. we will cancel the worker operations
                val newRow = storage.getData(UploadStatus.NEW)
                if (newRow.isEmpty()) {
                    NtgrLogger.ntgrLog(TAG, "Data uploaded.seems no data now. lets cancel worker and return")
                    AnalyticsWorkerManager.cancelSync(mContext)
                }
            } else {
                // On a non-successful response, the whole batch is put back to NEW in memory and
                // then saved.
                item.forEach {
                    it.uploadStatus = UploadStatus.NEW.status
                }
                storage.update(item)
            }
        } catch (exception: IOException) {
            NtgrLogger.ntgrLog(TAG, exception.toString())
            // The reset reads from storage, not from item, so it also covers failures that happen
            // before the batch was saved as UPLOADING.
            resetUploadingRows()
            return Result.success()
        } catch (exception: RuntimeException) {
            NtgrLogger.ntgrLog(TAG, exception.toString())
            resetUploadingRows()
            return Result.success()
        }
        return Result.success()
    }

    /**
     * Finds every row left UPLOADING and saves it back as NEW, so an interrupted batch is offered
     * again on the next run.
     */
    private fun resetUploadingRows() {
        val pending = storage.getData(UploadStatus.UPLOADING)
        pending.forEach { it.uploadStatus = UploadStatus.NEW.status }
        storage.update(pending)
    }

    companion object {
        val TAG: String? = AnalyticsWorker::class.qualifiedName
    }
}
