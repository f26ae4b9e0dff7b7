/*
 * Refreshes the router and then all satellites for the same routerId. A router failure goes to
 * handleError and skips the satellite refresh.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.nhora.data.ActionResult

internal suspend fun NetworkMapViewModel.refreshRouterAndSatellites() {
    when (val refreshRouterResult = generalRepository.refreshRouter(routerId)) {
        is ActionResult.Failure -> handleError(
            refreshRouterResult.error
        )

        else -> {
            // Reached only when the router refresh did not return a Failure.
            when (val refreshAllSatellitesResult = generalRepository.refreshAllSatellites(routerId)) {
                is ActionResult.Failure -> handleError(refreshAllSatellitesResult.error)
                else -> {}
            }
        }
    }
}
