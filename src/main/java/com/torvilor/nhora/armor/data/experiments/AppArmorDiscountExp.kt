/*
 * Reads the "app_armordiscount" Optimizely experiment and packages its variables for the Armor
 * discount UI. getExpState builds a single ExpState snapshot. It first sends the triggered event
 * and checks the feature flag, then reads the promo code, a banner chosen by device language, an
 * optional coupon JSON and an Armor Plus banner copy. The promo code and promo banner are also
 * stored in companion vars shared by all instances, and each read passes the stored value back
 * into updateValue.
 */
package com.torvilor.nhora.armor.data.experiments

import android.text.TextUtils
import com.torvilor.logging.NtgrLog.Companion.log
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

        /**
         * These are overwritten on every getPromoCode or getPromoBanner call, and the old value is
         * handed to updateValue as its second argument.
         */
        var promoCode = ""
        var promoBanner = ""

        private const val APP_ARMOR_DISCOUNT_PROMOCODE = "PromoCode"
        private const val APP_ARMOR_DISCOUNT_COUPON_CODE_EXT = "couponCodeExt"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER = "PromoBanner"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_OTHERS = "PromoBanner_"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_CN = "PromoBanner_CN"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_TW = "PromoBanner_TW"
        private const val APP_ARMOR_DISCOUNT_PROMOBANNER_ARMOR_PLUS = "PromoBannerArmorPlus"
    }

    /**
     * The defaults describe a disabled experiment with no copy or coupon.
     */
    data class ExpState(
        val isFeatureEnabled: Boolean = false,
        val promoCodeVal: String = "",
        val promoBannerVal: String = "",
        val couponCodeExt: JSONObject? = null,
        val promoBannerArmorPlus: String? = null
    )

    fun getExpState(routerStatusModel: RouterStatusModel): ExpState {
        /**
         * Named arguments are evaluated in the order written, so the triggered event and flag
         * check happen before any variable is read.
         */
        val expState = ExpState(
            isFeatureEnabled = isFeatureEnabled(routerStatusModel),
            promoCodeVal = getPromoCode(),
            promoBannerVal = getPromoBanner(),
            couponCodeExt = getCouponCodeExt(),
            promoBannerArmorPlus = getPromoBannerArmorPlus(
                getFeatureVariableJSON(APP_ARMOR_DISCOUNT_PROMOBANNER_ARMOR_PLUS).orEmpty()
            )
        )

        return expState
    }

    private fun isFeatureEnabled(routerStatusModel: RouterStatusModel): Boolean {
        log(TAG, "isFeatureEnabled is called")
        // Sends a triggered event every time this runs, using attributes derived from the given
        // router status.
        ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent(expName, ArmorHandlerImpl.getInstance().sourceOfTruth, ArmorHandlerImpl.getInstance().getOptimizelyAttributes(routerStatusModel))
        val isEnabled = OptimizelyHelper.isFeatureEnabled(
            "App Armor discount",
            expKey
        )
        log(TAG, "isFeatureEnabled() -> $isEnabled")
        return isEnabled
    }

    private fun getPromoCode(): String {
        promoCode = updateValue(getFeatureVariableString(APP_ARMOR_DISCOUNT_PROMOCODE), promoCode)
        log(TAG, "getPromoCode() -> $promoCode")

        return promoCode
    }

    private fun getCouponCodeExt(): JSONObject? {
        // The expected feature type is json format.
        // So casting the value to JSON object whenever it's non-blank.
        val jsonStr = getFeatureVariableJSON(APP_ARMOR_DISCOUNT_COUPON_CODE_EXT).orEmpty()
        // An empty string and "{}" both yield null. Any other text is parsed, and the JSONObject
        // constructor throws if it is malformed.
        val jsonObj = if (jsonStr.isNotEmpty() && jsonStr != "{}") JSONObject(jsonStr) else null
        log(TAG, "getCouponCodeExt() -> $jsonObj")

        return jsonObj
    }

    private fun getPromoBanner(): String {
        // For example, device language "de" selects the key "PromoBanner_DE". The second element
        // of the pair is used only in the log line.
        val promoBannerLsWithIdentity = when (UtilityMethods.getDeviceLanguageForCam()) {
            "zh-Hans" -> Pair(APP_ARMOR_DISCOUNT_PROMOBANNER_CN, "zh-Hans")
            "zh-Hant" -> Pair(APP_ARMOR_DISCOUNT_PROMOBANNER_TW, "zh-Hant")
            "en" -> Pair(APP_ARMOR_DISCOUNT_PROMOBANNER, "en")
            else -> Pair(
                APP_ARMOR_DISCOUNT_PROMOBANNER_OTHERS + UtilityMethods.getDeviceLanguageForCam().uppercase(),
                "others"
            )
        }

        promoBanner = updateValue(getFeatureVariableString(promoBannerLsWithIdentity.first), promoBanner)
        // If the localized variable gives nothing, the plain "PromoBanner" key is tried next.
        if (TextUtils.isEmpty(promoBanner)) {
            promoBanner = updateValue(getFeatureVariableString(APP_ARMOR_DISCOUNT_PROMOBANNER), promoBanner)
        }

        log(TAG, "getPromoBanner() ${promoBannerLsWithIdentity.second} -> $promoBanner")

        return promoBanner
    }

    /**
     * Expects a JSON object keyed by upper-case language codes and returns the copy for the device
     * language. The result is "" when the input is empty or "{}". Unsupported languages fall back
     * to the "EN" key.
     */
    fun getPromoBannerArmorPlus(armorDiscountVar: String): String {
        // The expected feature type is json format.
        // So casting the value to JSON object whenever it's non-blank.
        val jsonObj = if (armorDiscountVar.isNotEmpty() && armorDiscountVar != "{}") JSONObject(
            armorDiscountVar
        ) else null
        log(TAG, "getPromoBannerArmorPlus() json-> $jsonObj")

        // This stays "" when no JSON object was parsed.
        var value = ""
        jsonObj?.let {
            val langId = UtilityMethods.getDeviceLanguageForCam()
            val (langCode, copy_LangCode) = when (langId) {
                "de" -> "DE" to "de"
                "en" -> "EN" to "en"
                "es" -> "ES" to "es"
                "fr" -> "FR" to "fr"
                "it" -> "IT" to "it"
                "ja" -> "JA" to "ja"
                "ko" -> "KO" to "ko"
                "zh-Hans" -> "CN" to "zh-Hans"
                "zh-Hant" -> "TW" to "zh-Hant"
                else -> {
                    "EN" to "en"
                }
            }
            // For example, device language "zh-Hans" looks up the key "CN". A missing key is
            // treated the same as an empty copy.
            val langCopy = if (jsonObj.has(langCode)) jsonObj.getString(langCode) else ""
            if (langCopy.isEmpty()) {
                log(TAG, "getPromoBannerArmorPlus() particular language copy isn't available in optz. so falling back to english copy")
                // The "EN" copy is only used when the localized copy is empty. If "EN" is also
                // absent, value stays "" before updateValue.
                if (jsonObj.has("EN")) {
                    value = jsonObj.getString("EN")
                }
                value = updateValue(value, langCopy)
            } else {
                value = langCopy
            }
            log(TAG, "getPromoBannerArmorPlus() language=$copy_LangCode , armorDiscountBanner=$langCode -> $value")
        }

        return value
    }


}
