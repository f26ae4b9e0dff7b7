/*
 * Turns a flow of nullable Extender lists into successful NetworkMapSatellite lists. Each collect
 * call collects the source through a new SatelliteMappingCollector built with the view model.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.nhora.util.Async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SatelliteMappingFlow(
    private val flow: Flow<List<Extender?>>,
    private val viewModel: NetworkMapViewModel
) : Flow<Async.Success<List<NetworkMapSatellite>>> {
    override suspend fun collect(collector: FlowCollector<Async.Success<List<NetworkMapSatellite>>>) =
        flow.collect(
            SatelliteMappingCollector(
                collector,
                viewModel
            )
        )
}
