/*
 * Background worker that sends an SSO token, user id and email through setUserData and stores the
 * returned AccessId in the user repository. canExecute parses the three values from the worker
 * input into fields, getApi passes them to the call, and onSuccess saves the response.
 */
package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.WorkerParameters
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName
import com.torvilor.nhora.user.UserDataRepository

class SetUserDataApiWorker(appContext: Context, workerParams: WorkerParameters) : BaseChpApiWorker<AccessId>(appContext, workerParams) {

    private val userRepo: UserDataRepository by lazy { UserDataRepository.getInstance() }

    var ssoToken: SSOToken? = null
    var userId: UserId? = null
    var email: Email? = null

    override val apiTag: String get() = TroubleshootingEventName.SET_USER_DATA

    override suspend fun onSuccess(response: AccessId): Result {
        userRepo.setAccessId(
            response
        )
        return Result.success()
    }

    /**
     * Absent or blank input strings become null through the make factories, so a missing value
     * reaches the map as null.
     */
    override suspend fun canExecute(): Boolean {
        ssoToken = SSOToken.make(inputData.getString("SSO_TOKEN"))
        userId = UserId.make(inputData.getString(USER_ID))
        email = Email.make(inputData.getString(EMAIL))

        return checkMissingInformationData(
            hashMapOf(
                "SSO_TOKEN" to ssoToken,
                USER_ID to userId,
                EMAIL to email
            )
        )
    }

    /**
     * The !! assertions require canExecute to have set all three fields first; any null field
     * throws here.
     */
    override suspend fun getApi() = api.setUserData(
        ssoToken!!,
        userId!!,
        email!!
    )

    companion object {

        const val USER_ID = "USER_ID"
        const val EMAIL = "EMAIL"
    }
}
