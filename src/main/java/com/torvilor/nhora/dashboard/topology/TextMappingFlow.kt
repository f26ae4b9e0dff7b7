/*
 * Maps a flow of Async NetworkMapRouter values to strings. Each collect call collects the source
 * through a new TextMappingCollector built with the view model.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.nhora.util.Async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextMappingFlow(
    private val flow: Flow<Async<NetworkMapRouter>>,
    private val viewModel: NetworkMapViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            TextMappingCollector(
                collector,
                viewModel
            )
        )
    }
}
