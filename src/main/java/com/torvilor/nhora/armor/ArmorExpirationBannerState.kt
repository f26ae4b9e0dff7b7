package com.torvilor.nhora.armor

import com.torvilor.nhora.core.LocalizedString

/**
 * UI state for the expiry banner. showShareInfo is false unless set.
 */
data class ArmorExpirationBannerState(
    val showBanner: Boolean,
    val bannerText: LocalizedString,
    val couponCode: String,
    val showShareInfo: Boolean = false,
)
