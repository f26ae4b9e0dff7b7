/*
 * Runs one CHP API call as a WorkManager coroutine job and turns its outcome into a success, retry
 * or failure Result. doWork first asks canExecute, then calls the subclass's getApi and hands a
 * success value to onSuccess, or a failure Error to handleError. The missingInformation list is
 * written by checkMissingInformationData and read by generateFailResult, so a rejected canExecute
 * reports whatever that check recorded. handleError chooses retry or failure from the error type
 * and code and WorkManager's runAttemptCount, and packs non-retried errors into output Data.
 */
package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessaging
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.network.ChpErrorCodes
import com.torvilor.nhora.network.ChpNetworkError
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkErrorCodes
import com.torvilor.nhora.router.storage.RouterRepository
import com.torvilor.nhora.util.CommonExt
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.firstOrNull

abstract class BaseChpApiWorker<R>(
    val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    private val TAG: String = CommonExt.tagName(this)

    protected val routerRepo: RouterRepository
            by lazy { RouterRepository.getInstance() }

    val api: ChpApiImpl = ChpApiImpl.get()
    /**
     * Shared between checkMissingInformationData, which only appends, and the fail-result helpers
     * that read it; nothing here clears it.
     */
    private val missingInformation = mutableListOf<String>()

    /**
     * String constants are keys for input and output Data; the two numbers cap runAttemptCount in
     * shouldRetry.
     */
    companion object {
        const val SERIAL_NUMBER = "SERIAL_NUMBER"
        const val DEVICE_ID = "DEVICE_ID"
        const val SSO_TOKEN = "SSO_TOKEN"
        const val PUSH_TOKEN = "PUSH_TOKEN"
        const val DATA = "DATA"
        const val ERROR_MESSAGE = "ERROR_MESSAGE"
        const val ERROR_CODE = "ERROR_CODE"
        const val STATUS_CODE = "STATUS_CODE"
        const val TYPE = "TYPE"
        const val MISSING_INFORMATION = "MISSING_INFORMATION"
        const val COUNT = "COUNT"
        const val MAX_API_RETRY_NUMBER = 2
        const val MAX_NETWORK_RETRY_NUMBER = 3
    }

    // Records every required entry that is empty, zero or null; true when nothing is missing
    protected suspend fun checkMissingInformationData(requiredInfo: Map<String, Any?>): Boolean {
        requiredInfo.forEach {
            when {
                (it.key == PUSH_TOKEN) -> {
                    val token = getFirebasePushToken()
                    if (token.isNullOrEmpty()) missingInformation.add(it.key)
                }
                (it.value is String) -> {
                    if ((it.value as String).isEmpty()) missingInformation.add(
                        it.key
                    )
                }
                (it.value is Int) -> {
                    if ((it.value as Int) == 0) missingInformation.add(it.key)
                }
                (it.value == null) -> missingInformation.add(
                    it.key
                )

                else -> {
                }
            }
        }

        return missingInformation.isEmpty()
    }

    /**
     * Defaults to true, which sends doWork straight to makeApiCall.
     */
    open suspend fun canExecute() = true

    abstract suspend fun getApi(): com.torvilor.nhora.util.Result<Error, R>
    abstract val apiTag: String
    abstract suspend fun onSuccess(response: R): Result

    /**
     * Subclasses can override this to false so every error ends in Result.failure.
     */
    open val isRetryRequired: Boolean
        get() = true

    override suspend fun doWork(): Result {
        NtgrLogger.ntgrLog(TAG, "enter doWork")
        return when (canExecute()) {
            true -> makeApiCall()
            else -> {
                NtgrLogger.ntgrLog(TAG, "Failure: canExecute failed, $missingInformation")
                handleError(generateFailResult())
            }
        }
    }

    /**
     * Order sets priority: with missingInformation = [PUSH_TOKEN, SSO_TOKEN], isSignInRequired
     * wins and the error is MISSING_SSO_TOKEN with status 400, not MISSING_MOBILE_TOKEN.
     */
    private fun generateFailResult() =
        when {
            isSignInRequired() -> ChpNetworkError(
                type = ErrorType.CHP_SERVER_ERROR.code,
                status = HTTP_BAD_REQUEST,
                code = ChpErrorCodes.MISSING_SSO_TOKEN.code,
                message = "Session Expired or Invalid SSO_Token",
                data = null
            )

            isPushTokenMissing() -> ChpNetworkError(
                type = ErrorType.CHP_SERVER_ERROR.code,
                status = HTTP_OK,
                code = ChpErrorCodes.MISSING_MOBILE_TOKEN.code,
                message = "",
                data = null
            )

            else -> ChpNetworkError(
                type = ErrorType.CHP_SERVER_ERROR.code,
                status = HTTP_UNAUTHORIZED,
                code = ChpErrorCodes.MISSING_PARAMETERS.code,
                message = MISSING_INFORMATION,
                data = missingInformation.joinToString()
            )
        }

    /**
     * USER_ID and EMAIL count as sign-in data even though no companion constant names them.
     */
    private fun isSignInRequired() =
        missingInformation.contains(SSO_TOKEN) ||
                missingInformation.contains("USER_ID") ||
                missingInformation.contains("EMAIL")

    private fun isPushTokenMissing() =
        missingInformation.contains(PUSH_TOKEN)

    private suspend fun makeApiCall(): Result {
        return when (val result = getApi()) {
            is com.torvilor.nhora.util.Result.Success -> {
                onSuccess(result.value)
            }
            is com.torvilor.nhora.util.Result.Failure -> {
                handleError(result.value)
            }
        }
    }

    /**
     * The fail result from doWork also goes through here, but its type is CHP_SERVER_ERROR with
     * missing-data codes that shouldRetry does not list, so it ends as a failure unless a subclass
     * overrides this.
     */
    protected open suspend fun handleError(error: Error): Result {
        if (isRetryRequired && shouldRetry(error)) {
            NtgrLogger.ntgrLog(
                TAG,
                "Failure: retrying, retryCount $runAttemptCount, error $error"
            )
            return Result.retry()
        }

        NtgrLogger.ntgrLog(TAG, "Failure: no retry, retryCount $runAttemptCount, error $error")
        val data = workDataOf(
            ERROR_MESSAGE to error.message,
            TYPE to error.type,
            STATUS_CODE to error.status,
            ERROR_CODE to error.code,
            DATA to error.data
        )

        return Result.failure(data)
    }

    /**
     * Types below CHP_SERVER_ERROR are treated as network errors. runAttemptCount starts at 0, so
     * an unknown-host error retries on attempts 0, 1 and 2, giving at most four runs; a listed
     * server code retries on attempts 0 and 1, giving at most three.
     */
    private fun shouldRetry(error: Error) =
        when {
            error.type < ErrorType.CHP_SERVER_ERROR.code -> {
                when (NetworkErrorCodes.from(error.code)) {
                    NetworkErrorCodes.UNKNOWN_HOST_EXCEPTION,
                    NetworkErrorCodes.SOCKET_TIMEOUT_EXCEPTION
                    -> runAttemptCount < MAX_NETWORK_RETRY_NUMBER
                    else -> false
                }
            }
            error.type == ErrorType.CHP_SERVER_ERROR.code -> {
                when (ChpErrorCodes.from(error.code)) {
                    ChpErrorCodes.DATABASE_NOT_CONNECTED,
                    ChpErrorCodes.ONE_CLOUD_EXCEPTION,
                    ChpErrorCodes.ERROR_FROM_X_CLOUD,
                    ChpErrorCodes.FAILED_TO_REGISTER_DEVICE_ACCOUNT
                    -> runAttemptCount < MAX_API_RETRY_NUMBER
                    else -> false
                }
            }
            else -> false
        }


    /**
     * Suspends until the Firebase token task reports back, resuming with the token or with null on
     * failure, so callers see a failed fetch as a missing token.
     */
    protected suspend fun getFirebasePushToken(): String? = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener {
                NtgrLogger.ntgrLog(TAG, "getFirebasePushToken onSuccess")
                cont.resume(it)
            }
            .addOnFailureListener {
                NtgrLogger.ntgrLog(TAG, "getFirebasePushToken onFailure", it)
                cont.resume(null)
            }
    }

    /**
     * An input value of 0 is treated as absent, so the device ID is then looked up from the cached
     * active router.
     */
    protected suspend fun getDeviceId(): Int? =
        inputData.getInt(DEVICE_ID, 0).takeIf { it != 0 } ?: getDeviceIdCache()

    private suspend fun getDeviceIdCache(): Int? {
        // Takes only the first emission of modelFlow; the !! throws a NullPointerException if that
        // emission is missing or has no active router.
        val activeRouter = routerRepo.modelFlow.firstOrNull()?.activeRouter
        return routerRepo.getRouterForSerial(activeRouter!!)?.deviceId
    }
}
