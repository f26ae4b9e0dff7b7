/*
 * Wraps the pending-request list as the single value the repository exposes.
 */
package com.torvilor.nhora.network

data class NetworkManagerModel(
    val requests: List<PendingRequest>
)
