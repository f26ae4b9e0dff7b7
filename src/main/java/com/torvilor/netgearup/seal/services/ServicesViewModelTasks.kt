package com.torvilor.netgearup.seal.services

import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager
import com.torvilor.netgearup.seal.services.model.DiscoveryResult
import java.io.IOException

/*
 * The work behind ServicesViewModel's calls: discovery, subscription status and web app downloads.
 * The view model runs them off the main thread; the dispatch ones run on it.
 */

private const val TASKS_TAG = "ServicesViewModelTasks"
private const val NON_SEAL_NETDUMA = "netduma"

/** Subscription status of every installable discovered service; each answer is posted. */
internal suspend fun getServicesStatusTask(controller: ServicesCHPApiController, routerStatusModel: RouterStatusModel, viewModel: ServicesViewModel) {
    val services = routerStatusModel.discoveredServices ?: return
    for (service in services) {
        if (!service.app.installable) continue
        try {
            val response = controller.getSubscriptions(service.name)
            if (response.isSuccessful) {
                routerStatusModel.updateServiceSubscription(response.body()?.data)
                viewModel.serviceStatus.postValue(response.body())
            }
        } catch (e: IOException) {
            viewModel.onError("getServicesStatus ${service.name}: ${e.localizedMessage}")
        }
    }
}

/**
 * Discovers the services, reports them, downloads the missing web apps and then reports again
 * once the downloads are checked. Any failure counts as a failed discovery.
 */
internal suspend fun serviceDiscoveryTask(controller: ServicesCHPApiController, routerStatusModel: RouterStatusModel, viewModel: ServicesViewModel,
                                          seALDownloadManager: SeALDownloadManager) {
    try {
        val response = controller.discovery()
        val services = response.body()?.data
        if (!response.isSuccessful || services == null) {
            onDiscoveryFailTask(routerStatusModel, viewModel)
            return
        }
        routerStatusModel.setDiscoveredServices(services)
        viewModel.dispatchDiscoveryResult(services)
        seALDownloadManager.checkAndDownload(services)
        viewModel.confirmDownloadSuccess(seALDownloadManager, services)
    } catch (e: IOException) {
        NtgrLogger.ntgrLog(TASKS_TAG, "serviceDiscoveryTask -> ${e.message}")
        onDiscoveryFailTask(routerStatusModel, viewModel)
    }
}

/** No services are offered after a failed discovery. */
internal suspend fun onDiscoveryFailTask(routerStatusModel: RouterStatusModel, viewModel: ServicesViewModel) {
    routerStatusModel.setDiscoveredServices(null)
    viewModel.dispatchDiscoveryResult(null)
}

/** Routers without the service platform serve the NetDuma web app themselves: fetch it once. */
internal suspend fun checkAndDownloadForNonSealNetDumaTask(routerStatusModel: RouterStatusModel, seALDownloadManager: SeALDownloadManager,
                                                           viewModel: ServicesViewModel) {
    if (!seALDownloadManager.isWebAppAvailable(NON_SEAL_NETDUMA)) {
        seALDownloadManager.startDownload(DiscoveryResult(NON_SEAL_NETDUMA, DiscoveryResult.App("", true)), "nonSeal")
    }
    viewModel.dispatchDownloadResult(seALDownloadManager.isWebAppAvailable(NON_SEAL_NETDUMA))
}

internal fun dispatchDownloadResultTask(downloaded: Boolean?, viewModel: ServicesViewModel) {
    viewModel.downloaStatus.value = downloaded
}

internal fun dispatchDiscoveryResultTask(apps: List<DiscoveryResult>?, viewModel: ServicesViewModel) {
    viewModel.discoveryStatus.value = apps
}
