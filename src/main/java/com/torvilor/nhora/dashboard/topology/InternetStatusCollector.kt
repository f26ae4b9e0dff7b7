/*
 * Wraps a downstream Boolean collector so each internet-status value is logged under the
 * NetworkMapViewModel tag and then passed on unchanged.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.netgearup.core.utils.NtgrLogger
import kotlinx.coroutines.flow.FlowCollector

class InternetStatusCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        NtgrLogger.ntgrLog(
            "NetworkMapViewModel",
            "flow internet status triggered"
        )
        collector.emit(value)
    }
}
