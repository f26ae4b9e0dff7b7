package com.torvilor.netgearup.seal.services.model

/**
 * A plan that can be bought for a service, as handed to the service web app.
 */
data class Offering(
    val planType: String,
    val name: String?,
    val title: String,
    val type: String,
    val duration: Int,
    val cost: String?,
    val currency: String?
)
