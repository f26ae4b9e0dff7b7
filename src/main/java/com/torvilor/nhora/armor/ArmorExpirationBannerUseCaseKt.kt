/*
 * Defines the hidden banner state: not shown, empty text, empty coupon.
 */
package com.torvilor.nhora.armor

import com.torvilor.nhora.core.LocalizedString

val hiddenBanner = ArmorExpirationBannerState(
    showBanner = false,
    bannerText = LocalizedString.empty(),
    couponCode = "",
)
