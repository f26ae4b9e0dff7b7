package com.torvilor.netgearup.seal.services.model

/**
 * A service subscription as the cloud reports it: service and plan type, contract status,
 * activation and agent states, and expiry date.
 */
data class SubscriptionDetail(
    var service: String?,
    var serviceType: String?,
    var status: String,
    var activationStatus: String?,
    var agentStatus: String?,
    var expiryDate: String?
)
