package com.torvilor.netgearup.seal.package_manager

import com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog
import com.torvilor.netgearup.seal.services.model.DiscoveryResult

/**
 * Downloads the web app of every installable discovered service that is not on the phone yet and
 * unpacks it where the web app screen loads it from; web apps already present are left as they are.
 */
internal suspend fun checkAndDownloadWork(results: List<DiscoveryResult>, manager: SeALDownloadManager) {
    for (result in results) {
        if (!result.app.installable) {
            continue
        }
        if (manager.isWebAppAvailable(result.name)) {
            ntgrLog("SeALDownloadWork", "checkAndDownloadWork -> ${result.name} already available")
        } else {
            manager.startDownload(result, "discovery")
            manager.unzipIfNeeded(result.name)
        }
    }
}
