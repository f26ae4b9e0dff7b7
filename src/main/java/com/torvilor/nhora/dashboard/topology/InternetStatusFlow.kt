/*
 * Wraps a Boolean flow so every collect call routes its values through InternetStatusCollector,
 * which logs each value before forwarding it.
 */
package com.torvilor.nhora.dashboard.topology

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InternetStatusFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(InternetStatusCollector(collector))
}
