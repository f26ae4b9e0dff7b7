/*
 * Turns a Device? flow into an Async NetworkMapRouter flow. Nothing runs until collect is called,
 * and each call collects the source again through a new RouterMappingCollector bound to the view
 * model.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.util.Async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouterMappingFlow(
    private val flow: Flow<Device?>,
    private val viewModel: NetworkMapViewModel
) : Flow<Async<NetworkMapRouter>> {
    override suspend fun collect(collector: FlowCollector<Async<NetworkMapRouter>>) =
        flow.collect(
            RouterMappingCollector(
                collector,
                viewModel
            )
        )
}
