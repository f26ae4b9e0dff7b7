/*
 * Background worker that reads a serial number from its input data and calls the check API. It
 * records any returned model number in the router repository and the shared router status model,
 * then outputs the device type under DEVICE_TYPE. getApi and onSuccess use serialNumber!!, so they
 * depend on canExecute having set it first.
 */
package com.torvilor.nhora.network.chp

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName

class CheckApiWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseChpApiWorker<CheckResponse>(appContext, workerParams) {

    var serialNumber: String? = null

    override suspend fun canExecute(): Boolean {
        this.serialNumber = inputData.getString("SERIAL_NUMBER")

        return checkMissingInformationData(
            hashMapOf("SERIAL_NUMBER" to serialNumber)
        )
    }

    override suspend fun onSuccess(response: CheckResponse): Result {

        // A null model number skips both updates, but the device type is still returned.
        response.modelNumber?.let { modeNumber ->
            routerRepo.setModelNumber(serialNumber!!, modeNumber)
            NtgrEventManager.getRouterStatusModel().model = modeNumber
        }

        val outputData = Data.Builder().put(DEVICE_TYPE, response.deviceType)
                .build()

        return Result.success(outputData)
    }

    override suspend fun getApi() = api.getCheck(serialNumber!!)

    /**
     * Returns false for the base class's retry flag, so this check is marked as not needing a
     * retry.
     */
    override val isRetryRequired: Boolean get() = false


    override val apiTag: String get() = TroubleshootingEventName.CHECK

    companion object {
        const val DEVICE_TYPE = "deviceType"
    }
}
