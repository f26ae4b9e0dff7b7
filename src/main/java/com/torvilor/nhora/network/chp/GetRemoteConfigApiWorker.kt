/*
 * canExecute reads the token and device id into fields and lets checkMissingInformationData decide
 * whether the call may run. getApi then uses both fields with !!, so it depends on canExecute
 * having passed first. On success the configuration that was read is dropped, and the worker
 * returns success with no output data.
 */
package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.WorkerParameters
import com.torvilor.nhora.network.chp.model.Config
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName

/**
 * Reads the configuration the cloud holds for the registered router.
 */
class GetRemoteConfigApiWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseChpApiWorker<Config?>(appContext, workerParams) {

    private var ssoToken: SSOToken? = null
    private var deviceId: Int? = null

    override suspend fun canExecute(): Boolean {
        ssoToken = SSOToken.make(inputData.getString(SSO_TOKEN))
        deviceId = getDeviceId()

        return checkMissingInformationData(
            hashMapOf(
                SSO_TOKEN to ssoToken,
                DEVICE_ID to deviceId
            )
        )
    }

    override suspend fun getApi() = api.getRemoteConfiguration(ssoToken!!, deviceId!!)

    override suspend fun onSuccess(response: Config?): Result = Result.success()

    override val apiTag: String get() = TroubleshootingEventName.GET_REMOTE_CONFIGURATION
}
