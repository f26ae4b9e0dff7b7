/*
 * Adapts a Device? flow into Async NetworkMapRouter values. Each device, null included, goes to
 * the view model's handleRouter, and its result is emitted.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.util.Async
import kotlinx.coroutines.flow.FlowCollector

class RouterMappingCollector(
    private val collector: FlowCollector<Async<NetworkMapRouter>>,
    private val viewModel: NetworkMapViewModel
) : FlowCollector<Device?> {
    override suspend fun emit(value: Device?) {
        collector.emit(
            viewModel.handleRouter(
                value
            )
        )
    }
}
