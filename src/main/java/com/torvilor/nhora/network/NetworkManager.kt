/*
 * Builds WorkManager one-time requests for the API workers, enqueues them alone or as a chain, and
 * turns their WorkInfo into RequestStatus values for callers to observe. Each API method returns a
 * Request holding a worker class and an input map, usually with the current token from cam.
 * startRequest or ChainableResponse.then converts that Request with makeWorker, saves its tag and
 * id through trackRequest, and enqueues it. At startup, init reads the saved requests once and
 * deletes those whose work is gone or finished, so the repository, workManager and the application
 * coroutineScope are shared by every path here.
 */
package com.torvilor.nhora.network

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OverwritingInputMerger
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.network.chp.CapabilitiesApiWorker
import com.torvilor.nhora.network.chp.CheckApiWorker
import com.torvilor.nhora.network.chp.GetRemoteConfigApiWorker
import com.torvilor.nhora.network.chp.PostRemoteConfigApiWorker
import com.torvilor.nhora.network.chp.RegisterForPushApiWorker
import com.torvilor.nhora.network.chp.RegistrationApiWorker
import com.torvilor.nhora.network.chp.RemoteConfigurationStatusApiWorker
import com.torvilor.nhora.network.chp.SetUserDataApiWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

object NetworkManager {
    /**
     * Lazy, so WorkManager is only fetched on first use, after the application context exists.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(NetgearUpApp.getContext()) }
    internal val networkManagerRepository: NetworkManagerRepository
    private val cam: CamWrapper
    private val coroutineScope: CoroutineScope =
        (NetgearUpApp.getContext() as NetgearUpApp).applicationScope
    private val dispatcherWrapper: DispatcherWrapper

    /**
     * Holds the id of the last request added and the continuation that ends with it, so status and
     * further chaining refer to that last request.
     */
    class ChainableResponse @SuppressLint("EnqueueWork") constructor(
        private val id: UUID,
        private val continuation: WorkContinuation
    ) {
        /**
         * Each read builds a new LiveData; it follows only the request with this id, not the whole
         * chain before it.
         */
        val requestStatusLiveData: LiveData<RequestStatus>
            get() {
                val statusObs: LiveData<WorkInfo> = workManager.getWorkInfoByIdLiveData(id)
                return statusObs.map { workInfo: WorkInfo? ->
                    workInfoToRequestStatus(
                        workInfo
                    )
                }
            }

        /**
         * The new request becomes a dependent of this continuation, so WorkManager runs it only
         * after the earlier request succeeds; with OverwritingInputMerger a key present in more
         * than one input keeps a single value rather than becoming an array.
         */
        fun then(request: Request): ChainableResponse {
            val worker = makeWorker(request)
            trackRequest(request.worker.simpleName, worker.id)
            val newContinuation = this.continuation.then(worker)
            newContinuation.enqueue()
            return ChainableResponse(worker.id, newContinuation)
        }
    }

    /**
     * Starts a new chain whose first and last request is the given one; use then on the result to
     * append more.
     */
    fun startRequest(request: Request): ChainableResponse {
        val worker = makeWorker(request)

        trackRequest(request.worker.simpleName, worker.id)

        val continuation: WorkContinuation = workManager.beginWith(worker)
        continuation.enqueue()
        return ChainableResponse(worker.id, continuation)
    }

    // APIs
    fun setUserData(): Request {
        // The token, id and email are read from cam when the Request is built, not when the worker
        // runs.
        return Request(
            worker = SetUserDataApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken,
                "USER_ID" to cam.xid,
                "EMAIL" to cam.email
            )
        )
    }

    fun registerForPushNotifications(): Request {
        return Request(
            worker = RegisterForPushApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken
            )
        )
    }

    /**
     * Values in data must be types that androidx.work.Data accepts, since makeWorker copies them
     * into input Data.
     */
    data class Request(
        val worker: Class<out ListenableWorker>,
        val data: Map<String, Any?> = mapOf()
    )

    /**
     * The tag is the worker's simple class name, so every request of one API shares a tag; the 10
     * 000 ms exponential backoff only applies when the worker asks to retry.
     */
    private fun makeWorker(request: Request): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(request.worker)
            .setInputMerger(OverwritingInputMerger::class.java)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
            .addTag(request.worker.simpleName)
            .setInputData(
                Data.Builder()
                    .putAll(request.data)
                    .build()
            )
            .build()
    }

    /**
     * A null WorkInfo means WorkManager has no record for the id, which maps to Unknown with a
     * generic network error code.
     */
    internal fun workInfoToRequestStatus(workInfo: WorkInfo?): RequestStatus {
        NtgrLogger.ntgrLog("workInfoToRequestStatus.id $workInfo")
        return if (workInfo != null) {
            when (workInfo.state) {
                // BLOCKED means the request is waiting on an earlier request in its chain, so it
                // is reported the same as ENQUEUED.
                WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED -> RequestStatus.Pending
                WorkInfo.State.RUNNING -> RequestStatus.Running
                WorkInfo.State.SUCCEEDED -> RequestStatus.Succeeded(workInfo.outputData.keyValueMap)
                WorkInfo.State.FAILED -> RequestStatus.Failed(workInfo.outputData.keyValueMap)
                WorkInfo.State.CANCELLED -> RequestStatus.Canceled(
                    mapOf(
                        "ERROR_MESSAGE" to "Request Canceled",
                        "TYPE" to ErrorType.GENERIC_NETWORK_ERROR.code,
                        "ERROR_CODE" to NetworkErrorCodes.API_WORKER_CANCELLED.code
                    )
                )
            }
        } else {
            RequestStatus.Unknown(
                mapOf(
                    "ERROR_MESSAGE" to "Request in Unknown state",
                    "TYPE" to ErrorType.GENERIC_NETWORK_ERROR.code,
                    "ERROR_CODE" to NetworkErrorCodes.API_WORKER_UNKNOWN_STATE.code
                )
            )
        }
    }

    /**
     * isFinished is true only for Succeeded, Canceled and Failed, so observers waiting for it keep
     * waiting on Unknown.
     */
    sealed class RequestStatus {
        abstract val isFinished: Boolean

        // Renders array values by content instead of by identity
        fun contentDeepToString(data: Map<String, Any?>): String {
            // For example, data holding "ids" mapped to arrayOf(1, 2) prints "ids=[1, 2]" instead
            // of an array hash.
            return data.map { (key, value) ->
                if (value is Array<*>) "$key=${value.contentDeepToString()}" else "$key=$value"
            }.joinToString(", ")
        }

        object Pending : RequestStatus() {
            override val isFinished: Boolean = false
        }

        object Running : RequestStatus() {
            override val isFinished: Boolean = false
        }

        data class Succeeded(val data: Map<String, Any?>) : RequestStatus() {
            override val isFinished: Boolean = true

            override fun toString(): String {
                return "Succeeded(data=${contentDeepToString(data)})"
            }
        }

        /**
         * Keeps the default data class toString, so array values in data print by identity.
         */
        data class Canceled(val data: Map<String, Any?>) : RequestStatus() {
            override val isFinished: Boolean = true
        }

        data class Failed(val data: Map<String, Any?>) : RequestStatus() {
            override val isFinished: Boolean = true

            override fun toString(): String {
                return "Failed(data=${contentDeepToString(data)})"
            }
        }

        /**
         * Not a data class, so two Unknown values with equal data are still unequal.
         */
        class Unknown(val data: Map<String, Any?>) : RequestStatus() {
            override val isFinished: Boolean = false
        }
    }

    fun capabilities(serialNumber: String?): Request {
        return Request(
            worker = CapabilitiesApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken,
                "SERIAL_NUMBER" to serialNumber
            )
        )
    }

    fun registration(serialNumber: String?, deviceName: String?): Request {
        return Request(
            worker = RegistrationApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken,
                "SERIAL_NUMBER" to serialNumber,
                "DEVICE_NAME" to deviceName
            )
        )
    }

    fun getRemoteConfiguration(): Request {
        return Request(
            worker = GetRemoteConfigApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken
            )
        )
    }

    fun postRemoteConfiguration(): Request {
        return Request(
            worker = PostRemoteConfigApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken
            )
        )
    }

    fun remoteConfigurationStatus(): Request {
        return Request(
            worker = RemoteConfigurationStatusApiWorker::class.java,
            data = mapOf(
                "SSO_TOKEN" to cam.accessToken
            )
        )
    }

    /**
     * Unlike the other API requests, this one sends no token.
     */
    fun check(serialNumber: String): Request {
        return Request(
            worker = CheckApiWorker::class.java,
            data = mapOf(
                "SERIAL_NUMBER" to serialNumber
            )
        )
    }

    /**
     * Saving runs on the IO dispatcher without being awaited, so the request may be enqueued
     * before its record is stored.
     */
    private fun trackRequest(
        tag: String,
        uuid: UUID
    ) {
        coroutineScope.launch(dispatcherWrapper.io) {
            networkManagerRepository.saveRequest(PendingRequest(tag, uuid))
        }
    }

    /**
     * cam and dispatcherWrapper are assigned before the observer is registered, since the cleanup
     * below uses dispatcherWrapper and later API calls use cam.
     */
    init {
        networkManagerRepository = NetworkManagerRepository.getInstance()

        cam = CamWrapper.get()
        dispatcherWrapper = DispatcherWrapper.getInstance()
        // Drop tracked requests whose work is gone or already finished
        networkManagerRepository.firstAsLiveData().observeOnce { model ->
            for (request in model.requests) {
                // One coroutine per saved request, so a slow or failing lookup does not hold up
                // the others.
                coroutineScope.launch(dispatcherWrapper.io) {
                    val workInfoFuture = workManager.getWorkInfoById(request.uuid)
                    // A finished future is read directly, and its ExecutionException is unwrapped
                    // so the coroutine fails with the underlying cause; otherwise the code
                    // suspends on await.
                    val workInfo = if (workInfoFuture.isDone) {
                        try {
                            workInfoFuture.get()
                        } catch (ex: ExecutionException) {
                            throw ex.cause ?: ex
                        }
                    } else {
                        workInfoFuture.await()
                    }

                    // Requests still pending or running stay saved; any request WorkManager no
                    // longer knows, or that reached a final state, is removed.
                    if (workInfo == null || workInfo.state.isFinished) {
                        networkManagerRepository.removeRequest(request)
                    }
                }
            }
        }
    }
}
