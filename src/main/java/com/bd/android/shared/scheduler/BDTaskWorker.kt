/*
 * Turns a scheduled task's stored JSON into a broadcast within this app: the tag from input data
 * selects the JSON string held by BDTaskScheduler, one-off entries are removed, and the JSON's
 * action, code and data fill the intent.
 */
package com.bd.android.shared.scheduler

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bd.android.shared.BDUtils

import org.json.JSONException
import org.json.JSONObject

class BDTaskWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {


    override fun doWork(): Result {

        // A missing tag or missing stored entry ends the work as failed.
        val tag = inputData.getString("tag") ?: return Result.failure()
        BDUtils.logDebugInfo(tag = "BDTaskWorker", message = "doWork(..) tag = $tag")

        val workString = BDTaskScheduler.getInstance(applicationContext).optStringData(tag)
            ?: return Result.failure()

        // Removal precedes parsing, so a one-off entry is dropped even if no broadcast follows.
        BDTaskScheduler.getInstance(applicationContext).removeFromPrefIfOneOff(tag)

        val intent = Intent()
        val action = getValue("action", workString) as String
        getValue("code", workString)?.also { intent.putExtra("request_code", it as Int) }
        getValue("data", workString)?.also { intent.putExtra("payload", it as String) }
        intent.setPackage(applicationContext.packageName)
        intent.action = action
        applicationContext.sendBroadcast(intent)

        BDUtils.logDebugError(tag = "BDTaskWorker", message = "sendBroadcast(..) tag = $tag")

        return Result.success()
    }

    /**
     * Parses the whole string on each call and returns null for an absent key or malformed JSON.
     */
    private fun getValue(key: String, jsString: String): Any? {
        return try {
            JSONObject(jsString).opt(key)
        } catch (e: JSONException) {
            BDUtils.logDebugError("BDTaskWorker", "getValue(..) ${e.message}")
            null
        }
    }
}
