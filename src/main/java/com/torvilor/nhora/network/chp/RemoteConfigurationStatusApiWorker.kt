/*
 * Fetches this device's remote configuration status as an Int and returns it in the work output
 * under STATUS. canExecute fills the token and device id fields and checks them with
 * checkMissingInformationData; getApi reads those same fields, so canExecute must run first.
 */
package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName

internal class RemoteConfigurationStatusApiWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseChpApiWorker<Int>(appContext, workerParams) {
    companion object {
        const val STATUS = "STATUS"
    }

    private var ssoToken: SSOToken? = null
    private var deviceId: Int? = null

    override suspend fun canExecute(): Boolean {
        // make yields null for a null or blank string.
        ssoToken = SSOToken.make(inputData.getString("SSO_TOKEN"))
        deviceId = getDeviceId()

        val providedData = hashMapOf<String, Any?>(
            "SSO_TOKEN" to ssoToken,
            "DEVICE_ID" to deviceId
        )
        return checkMissingInformationData(providedData)
    }

    override suspend fun getApi(): com.torvilor.nhora.util.Result<com.torvilor.nhora.network.Error, Int> {
        // The !! assertions throw if canExecute has not set both fields.
        return api.getRemoteConfigurationStatus(ssoToken!!, deviceId!!)
    }

    override suspend fun onSuccess(response: Int): Result {
        val output = workDataOf(STATUS to response)
        return Result.success(output)
    }

    override val apiTag: String get() = TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS
}
