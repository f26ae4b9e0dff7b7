/*
 * Holds what the armor expiration banner shows: visibility, text, coupon code, share-info flag and
 * optional external coupon JSON.
 */
package com.torvilor.nhora.armor

import com.torvilor.nhora.core.LocalizedString
import org.json.JSONObject

data class ArmorExpirationBannerState(
    val showBanner: Boolean,
    val bannerText: LocalizedString,
    val couponCode: String,
    val showShareInfo: Boolean = false,
    val extCoupon: JSONObject? = null,
)
