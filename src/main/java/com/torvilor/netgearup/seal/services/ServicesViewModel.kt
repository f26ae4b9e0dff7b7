/*
 * Holds LiveData for subscription status, discovery results and download outcome, and starts the
 * work behind them on coroutine scopes running on the IO dispatcher. Each public entry point
 * passes this view model to a matching task function, which gets the shared state through it. The
 * internal dispatch methods switch to the main dispatcher before calling their task functions, and
 * they suspend their caller until that work finishes. Only the status request keeps its Job and
 * uses the exception handler that logs through onError.
 */
package com.torvilor.netgearup.seal.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager
import com.torvilor.netgearup.seal.services.model.DiscoveryResult
import com.torvilor.netgearup.seal.services.model.ServicesSubscriptionResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServicesViewModel : ViewModel() {

    companion object {
        val CLASS_NAME: String? = ServicesViewModel::class.simpleName;

        //Agent Status
        const val WEB_APP = "webapp"
        const val AGENT_STATUS_ENABLED = "ENABLED"
        const val AGENT_STATUS_DISABLED = "DISABLED"

        //Activation status
        const val ACTIVATION_STATUS_ACTIVATED = "ACTIVATED"
        const val ACTIVATION_STATUS_DEACTIVATED = "DEACTIVATED"

        //Entitlement
        const val ENTITLEMENT_STATE_NONE = "none"
        const val ENTITLEMENT_STATE_STARTED = "started"

        //CHP_STATUS
        const val CHP_STATUS_ACTIVATED = "activated"
        const val CHP_STATUS_RENEWED = "renewed"
        const val CHP_STATUS_EXTENDED = "extended"
        const val CHP_STATUS_CANCELLED = "cancelled"
        const val CHP_STATUS_EXPIRED = "expired"

    }

    val serviceStatus: MutableLiveData<ServicesSubscriptionResponse> = MutableLiveData();
    val discoveryStatus: MutableLiveData<List<DiscoveryResult>> = MutableLiveData();
    val downloaStatus: MutableLiveData<Boolean> = MutableLiveData();
    /**
     * Catches uncaught failures only from the status coroutine, which is the one scope built with
     * this handler, and logs the message through onError.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            onError("Exception handled: ${exception.localizedMessage}")
        }

    /**
     * Holds only the latest status request, because each call to getServicesStatus overwrites it,
     * so onCleared can cancel just that one.
     */
    var job: Job? = null;

    fun getServicesStatus(
        routerStatusModel: RouterStatusModel,
        servicesCHPApiController: ServicesCHPApiController
    ) {

        job =
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                getServicesStatusTask(servicesCHPApiController, routerStatusModel, this@ServicesViewModel)
            }
    }

    //Start Service Discovery
    fun serviceDiscovery(
        routerStatusModel: RouterStatusModel,
        servicesCHPApiController: ServicesCHPApiController,
        seALDownloadManager: SeALDownloadManager
    ) {

        // This scope has no exception handler, and nothing keeps its Job, so an uncaught exception
        // here does not reach onError and the work is not cancelled with the view model.
        CoroutineScope(Dispatchers.IO).launch {
            serviceDiscoveryTask(servicesCHPApiController, routerStatusModel, this@ServicesViewModel,
                seALDownloadManager)
        }

    }

    fun onDiscoveryFail(routerStatusModel: RouterStatusModel) {
        CoroutineScope(Dispatchers.IO).launch {
            onDiscoveryFailTask(routerStatusModel, this@ServicesViewModel)
        }
    }

    fun checkAndDownloadForNonSealNetDuma(
        routerStatusModel: RouterStatusModel,
        seALDownloadManager: SeALDownloadManager
    ) {
        NtgrLogger.ntgrLog(CLASS_NAME, "checkAndDownloadForNonSealNetDuma")

        CoroutineScope(Dispatchers.IO).launch {
            checkAndDownloadForNonSealNetDumaTask(routerStatusModel, seALDownloadManager, this@ServicesViewModel)
        }
    }

    internal suspend fun dispatchDownloadResult(b: Boolean?) {
        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchDownloadResult ${b}")
        // Runs the task on the main thread, and the calling IO coroutine waits for it to finish
        // before going on.
        withContext(Dispatchers.Main) {
            dispatchDownloadResultTask(b, this@ServicesViewModel);
        }
    }

    internal suspend fun dispatchDiscoveryResult(apps: List<DiscoveryResult>?) {
        withContext(Dispatchers.Main) {
            dispatchDiscoveryResultTask(apps, this@ServicesViewModel)
        }
    }

    //confirm download success, else delete webapp, then dispatch an empty discovery result
    internal suspend fun confirmDownloadSuccess(seALDownloadManager :SeALDownloadManager, apps :  List<DiscoveryResult>) {
        NtgrLogger.ntgrLog(CLASS_NAME, "serviceDiscovery confirmDownloadSuccess check")
        // For example, an installable app whose name is reported as unavailable is removed, while
        // a non-installable app is never checked, even if it is missing.
        for (app in apps) {
            // only installable web apps are checked for availability
            if (app.app.installable && !seALDownloadManager.isWebAppAvailable(app.name)) {
                seALDownloadManager.removeWebApp(app.name);
            }
        }

        // Sent once after the loop whether or not anything was removed, and always as null rather
        // than the checked list.
        dispatchDiscoveryResult(null);
    }

    internal fun onError(message: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "Exception in API call, : ${message}")
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only the stored status job and leaves the other launched scopes running.
        job?.cancel()
    }
}
