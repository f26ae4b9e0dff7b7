/*
 * Bundles the values for one menu request: two flags, an Activity and several identifier and promo
 * strings.
 */
package com.torvilor.netgearup.core.control

import android.app.Activity
import org.json.JSONObject

/**
 * multiPromoCodeJson is the only nullable field, so callers must null-check it.
 */
data class OpenMenuDataClass(val seeOffers:Boolean, val activity: Activity, val serialNo: String, val categoryId:String , val promoCode:String ,val monthlyPromo: String, val multiPromoCodeJson: JSONObject? ,val fromExpiryBanner:Boolean)
