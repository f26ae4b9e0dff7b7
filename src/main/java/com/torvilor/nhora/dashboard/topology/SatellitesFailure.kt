/*
 * Handles a satellite failure by logging it and emitting an empty Success list rather than an
 * error state. The throwable itself is ignored.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.Async
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun satellitesFailure(
    collector: FlowCollector<Async.Success<List<NetworkMapSatellite>>>,
    throwable: Throwable
) {
    NtgrLogger.ntgrLog(
        "NetworkMapViewModel",
        "Something went wrong with satellites"
    )
    collector.emit(Async.Success(emptyList()))
}
