/*
 * Emits a generic error string resource to the router collector. The throwable is not read.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.netgearup.R
import com.torvilor.nhora.util.Async
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun routerFailure(
    collector: FlowCollector<Async<NetworkMapRouter>>,
    throwable: Throwable
) {
    collector.emit(Async.Error(R.string.some_thing_went_wrong))
}
