package com.torvilor.netgearup.seal.services.model

/**
 * A service contract of this router, as handed to the service web app.
 */
data class Entitlement(
    val type: String,
    val name: String?,
    val title: String?,
    val planType: String,
    val status: String,
    val autoRenew: Boolean,
    val purchaseDate: String?,
    val expiryDate: String?
)
