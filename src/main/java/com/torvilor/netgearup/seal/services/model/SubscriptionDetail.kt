package com.torvilor.netgearup.seal.services.model

/**
 * A service subscription as the cloud reports it: service and plan type, contract status,
 * activation and agent states, and expiry date.
 */
data class SubscriptionDetail(
    val service: String?,
    val serviceType: String?,
    val status: String,
    val activationStatus: String?,
    val agentStatus: String?,
    val expiryDate: String?
)
