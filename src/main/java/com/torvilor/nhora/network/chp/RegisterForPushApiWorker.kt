package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.WorkerParameters
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName

/**
 * Hands the Firebase push token of this phone to the cloud for the signed-in account.
 */
class RegisterForPushApiWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseChpApiWorker<Unit>(appContext, workerParams) {

    private var ssoToken: SSOToken? = null

    override suspend fun canExecute(): Boolean {
        ssoToken = SSOToken.make(inputData.getString(SSO_TOKEN))

        // The PUSH_TOKEN value is fetched from Firebase by checkMissingInformationData.
        return checkMissingInformationData(
            hashMapOf(
                SSO_TOKEN to ssoToken,
                PUSH_TOKEN to null
            )
        )
    }

    override suspend fun getApi() = api.registerForPush(ssoToken!!, getFirebasePushToken()!!)

    override suspend fun onSuccess(response: Unit): Result = Result.success()

    override val apiTag: String get() = TroubleshootingEventName.REGISTER_FOR_PUSH
}
