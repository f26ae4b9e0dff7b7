package com.torvilor.nhora.dashboard.topology

import com.torvilor.nhora.data.ActionResult
import com.torvilor.nhora.data.GeneralRepository

/**
 * Refreshes the stored router from the router itself; a failure goes to the screen's error
 * handling.
 */
internal suspend fun NetworkMapViewModel.refreshRouterTask(generalRepository: GeneralRepository, routerId: Int) {
    val result = generalRepository.refreshRouter(routerId)
    if (result is ActionResult.Failure) handleError(result.error)
}

/**
 * Refreshes the stored satellites from the router; a failure goes to the screen's error handling.
 */
internal suspend fun NetworkMapViewModel.refreshSatelliteTask(generalRepository: GeneralRepository, routerId: Int) {
    val result = generalRepository.refreshAllSatellites(routerId)
    if (result is ActionResult.Failure) handleError(result.error)
}
