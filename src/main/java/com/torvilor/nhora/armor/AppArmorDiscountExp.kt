/*
 * Reads the "app_armordiscount" Optimizely experiment and packs its on/off result and promotion
 * values for an Armor discount into one ExpState. getExpState calls the readers in the order of
 * the constructor arguments: the enabled check, the promo code, the language-specific banner, then
 * the coupon extension JSON. The enabled check first sends a triggered event built from router
 * attributes, then asks for the flag. The last promo code and banner are kept in companion fields
 * that all instances share, and each read passes them back into updateValue together with the
 * newly fetched variable.
 */
package com.torvilor.nhora.armor

import android.text.TextUtils
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import org.json.JSONObject

class AppArmorDiscountExp : OptimizelyExp(expName) {
    companion object expObject {
        const val TAG = "AppArmorDiscountExp"
        const val expName = "app_armordiscount"

        //Feature variable keys
        private const val APP_ARMOR_DISCOUNT_PROMOCODE = "PromoCode"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER = "PromoBanner"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_CN = "PromoBanner_CN"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_TW = "PromoBanner_TW"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_OTHERS = "PromoBanner_"
        private const val APP_ARMOR_DISCOUNT_COUPON_CODE_EXT    = "couponCodeExt"

        //Last known values
        var promoCode = ""
        var promoBanner = ""
    }

    data class ExpState(
        val isFeatureEnabled: Boolean = false,
        val promoCodeVal: String = "",
        val promoBannerVal: String = "",
        val couponCodeExt: JSONObject? = null
    )

    /**
     * isFeatureEnabled is evaluated first, so the triggered event is sent before any variable is
     * read.
     */
    fun getExpState(routerStatusModel: RouterStatusModel): ExpState {
        return ExpState(isFeatureEnabled(routerStatusModel), getPromoCode(), getPromoBanner(), getCouponCodeExt())
    }

    private fun isFeatureEnabled(routerStatusModel: RouterStatusModel): Boolean {
        NtgrLog.log(TAG, "isFeatureEnabled is called")

        // This event goes out on every call, whatever the flag turns out to be.
        ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent(
            expName,
            ArmorHandlerImpl.ATTR_OC_API,
            ArmorHandlerImpl.getInstance().getOptimizelyAttributes(routerStatusModel)
        )

        // The feature name is a literal, and expKey comes from the OptimizelyExp base class.
        val feature: Boolean = OptimizelyHelper.isFeatureEnabled("App Armor discount", expKey)
        NtgrLog.log(TAG, "isFeatureEnabled() -> $feature")
        return feature
    }
    private fun getPromoCode(): String {
        promoCode = updateValue(getFeatureVariableString(APP_ARMOR_DISCOUNT_PROMOCODE), promoCode)
        NtgrLog.log(TAG, "getPromoCode() -> $promoCode")
        return promoCode
    }

    private fun getCouponCodeExt(): JSONObject? {
        // A null result becomes an empty string, so both empty and "{}" give null rather than an
        // empty JSONObject. Malformed text makes the JSONObject constructor throw JSONException,
        // which nothing here catches.
        val featureVariableJSON = getFeatureVariableJSON(APP_ARMOR_DISCOUNT_COUPON_CODE_EXT)?:""
        val couponExtObj: JSONObject? = if(featureVariableJSON.length > 0 && featureVariableJSON != "{}")
                                            JSONObject(featureVariableJSON)
                                        else null

        NtgrLog.log(TAG, "getCouponCodeExt() -> ${couponExtObj}")
        return couponExtObj
    }

    private fun getPromoBanner(): String {
        val language = UtilityMethods.getDeviceLanguageForCam()
        // Other languages build the key from the code in upper case, e.g. "de" gives
        // "PromoBanner_DE" with the log label "others"; lang is used only in the log line.
        val (promoBannerKey, lang) = when (language) {
            "en" -> Pair(APP_ARMOR_DISCOUNT_PROMOBANNER, "en")
            "zh-Hans" -> Pair(APP_ARMOR_DISCOUNT_PROMOBANNER_CN, "zh-Hans")
            "zh-Hant" -> Pair(APP_ARMOR_DISCOUNT_PROMOBANNER_TW, "zh-Hant")
            else -> Pair(
                "${APP_ARMOR_DISCOUNT_PROMOBANNER_OTHERS}${UtilityMethods.getDeviceLanguageForCam().uppercase()}",
                "others"
            )
        }
        promoBanner = updateValue(getFeatureVariableString(promoBannerKey), promoBanner)
        // When the language-specific key yields an empty banner, the read is repeated with the
        // base "PromoBanner" key.
        if (TextUtils.isEmpty(promoBanner) == true) promoBanner = updateValue(
            getFeatureVariableString(
                APP_ARMOR_DISCOUNT_PROMOBANNER
            ), promoBanner
        )

        NtgrLog.log(TAG, "getPromoBanner() $lang -> $promoBanner")
        return promoBanner
    }
}
