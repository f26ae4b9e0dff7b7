package com.torvilor.netgearup.seal.services.model

/**
 * What the service web app asks to subscribe to: the service name.
 */
data class SubscriptionInfo(val service: String?)
