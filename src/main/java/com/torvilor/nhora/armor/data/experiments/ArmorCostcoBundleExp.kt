/*
 * Builds the banner and tile state for an Optimizely experiment from its feature variables.
 * Reading expState checks the feature flag, which also sends a triggered event. It then parses the
 * PromoBanner and TileText JSON variables into data classes. A JSONException while parsing either
 * variable yields that part's defaults instead of propagating. The Armor Plus banner text is
 * itself a JSON map of language keys, chosen by device language with an English fallback.
 */
package com.torvilor.nhora.armor.data.experiments

import com.torvilor.netgearup.core.control.NtgrEventManager
import android.text.TextUtils
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import org.json.JSONException
import org.json.JSONObject

class ArmorCostcoBundleExp : OptimizelyExp(expName) {
    /**
     * Defaults describe the off state: flag disabled, and banner and tile hidden with empty texts.
     */
    data class ExpState(
        val isFeatureEnabled: Boolean = false,
        val promoBanner: PromoBanner = PromoBanner(),
        val tile: Tile = Tile()
    )

    data class PromoBanner(
        val shouldDisplay: Boolean = false,
        val bannerText: String = "",
        val bannerTextArmorPlus: String = "",
        val couponCode: String = "",
        val couponCodeExt: JSONObject? = null
    )

    data class Tile(
        val shouldDisplay: Boolean = false,
        val tileText: String = "",
        val remainingDaysText: String = "",
        val colorCode: String = ""
    )

    /**
     * Recomputed on every read, so each access re-evaluates the flag, fires another triggered
     * event and parses both JSON variables again.
     */
    val expState: ExpState
        get() {
            return ExpState(
                isFeatureEnabled = isFeatureEnabled,
                promoBanner = makePromoBanner(),
                tile = makeTile()
            )
        }

    val isFeatureEnabled: Boolean
        get() {
            NtgrLog.log("ArmorCostcoBundleExp", "isFeatureEnabled is called")
            // The triggered event is sent before the flag lookup on each read of this property,
            // with attributes built from the current router status model.
            ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent(
                expName,
                ArmorHandlerImpl.getInstance().sourceOfTruth,
                ArmorHandlerImpl.getInstance().getOptimizelyAttributes(NtgrEventManager.getRouterStatusModel())
            )
            return OptimizelyHelper.isFeatureEnabled("Armor Costco bundle", expKey)
        }

    private fun makePromoBanner(): PromoBanner {
        return try {
            // A null variable becomes an empty string, which JSONObject rejects with a
            // JSONException, so a missing variable gives the default hidden banner.
            val jsonStr = getFeatureVariableJSON(promoBanner)
            val json = JSONObject(jsonStr ?: "")
            // shouldDisplay, bannerText and couponCode are required: getBoolean and getString
            // throw if any is absent, discarding the whole banner. couponCodeExt is optional and
            // stays null when missing.
            val shouldDisplay = json.getBoolean(shouldDisplay)
            val bannerText = json.getString(bannerText)
            // Invalid JSON in the Armor Plus field also throws here, so it lands in the same
            // default banner.
            val bannerTextArmorPlus = getBannerTextArmorPlus(json)
            val couponCode = json.getString(couponCode)
            val couponCodeExt = if (json.has(couponCodeExt)) json.getJSONObject(couponCodeExt) else null

            PromoBanner(
                shouldDisplay,
                bannerText,
                bannerTextArmorPlus,
                couponCode,
                couponCodeExt
            )
        } catch (e: JSONException) {
            PromoBanner()
        }
    }

    private fun makeTile(): Tile {
        return try {
            // All four tile fields are required; a missing variable or any absent field returns
            // the hidden default Tile.
            val json = JSONObject(getFeatureVariableJSON(tile) ?: "")
            val shouldDisplay = json.getBoolean(shouldDisplay)
            val tileText = json.getString(tileText)
            val remainingDaysText = json.getString(remainingDaysText)
            val colorCode = json.getString(colorCode)

            Tile(shouldDisplay, tileText, remainingDaysText, colorCode)
        } catch (e: JSONException) {
            Tile()
        }
    }


    @Throws(JSONException::class)
    fun getBannerTextArmorPlus(responseJson: JSONObject): String {
        var armorPlusBanner = ""

        // The field holds JSON text, not a nested object. A missing key, an empty string or "{}"
        // leaves json null, and the method then returns an empty string.
        val bannerTextArmorPlus = (if (responseJson.has(bannerTextArmorPlus)) responseJson.getString(
            bannerTextArmorPlus
        ) else null) ?: ""
        var json: JSONObject? = null
        if (bannerTextArmorPlus.isNotEmpty() && bannerTextArmorPlus != "{}") {
            json = JSONObject(bannerTextArmorPlus)
        }
        NtgrLog.log(
            "AppArmorDiscountExp",
            "getBannerTextArmorPlus() json-> $json"
        )
        if (json != null) {
            // Maps the device language to an uppercase key in the JSON. The Chinese scripts use
            // region keys, for example zh-Hant reads TW. Any unlisted language, such as pt, reads
            // EN. The language variable only feeds the log line.
            val currentLocale = UtilityMethods.getDeviceLanguageForCam()
            var language: String
            var armorDiscountBanner: String
            when (currentLocale) {
                "de" -> {
                    language = "de"
                    armorDiscountBanner = "DE"
                }

                "en" -> {
                    language = "en"
                    armorDiscountBanner = "EN"
                }

                "es" -> {
                    language = "es"
                    armorDiscountBanner = "ES"
                }

                "fr" -> {
                    language = "fr"
                    armorDiscountBanner = "FR"
                }

                "it" -> {
                    language = "it"
                    armorDiscountBanner = "IT"
                }

                "ja" -> {
                    language = "ja"
                    armorDiscountBanner = "JA"
                }

                "ko" -> {
                    language = "ko"
                    armorDiscountBanner = "KO"
                }

                "zh-Hans" -> {
                    language = "zh-Hans"
                    armorDiscountBanner = "CN"
                }

                "zh-Hant" -> {
                    language = "zh-Hant"
                    armorDiscountBanner = "TW"
                }

                else -> {
                    language = "en"
                    armorDiscountBanner = "EN"
                }
            }

            //check availability for particular language copy and so language fallback
            var value = ""
            // A missing key and an empty value are treated alike: both take the English fallback
            // below.
            if (json.has(armorDiscountBanner)) {
                value = json.getString(armorDiscountBanner)
            }

            armorPlusBanner = if (TextUtils.isEmpty(value)) {

                //particular language copy isn't available in optz. falling back to english copy.
                NtgrLog.log(
                    "AppArmorDiscountExp",
                    "getBannerTextArmorPlus() particular language copy isn't available in optz. so falling back to english copy"
                )

                var enValue = ""
                if (json.has("EN")) {
                    enValue = json.getString("EN")
                }
                // The English copy and the empty per-language value are both passed to
                // updateValue, and its result becomes the banner text.
                updateValue(enValue, value)
            } else {
                //particular language copy is available in optz.
                value
            }

            NtgrLog.log(
                "AppArmorDiscountExp",
                "getBannerTextArmorPlus() language=$language , armorDiscountBanner=$armorDiscountBanner -> $armorPlusBanner"
            )
        }
        // Empty unless the Armor Plus JSON was present and non-empty.
        return armorPlusBanner
    }

    /**
     * Variable names and JSON field keys must match the Optimizely payloads exactly, since a
     * required key that does not match throws and resets that part to defaults.
     */
    companion object {
        const val expName: String = "app_armor_costco_banner_365"
        private const val promoBanner: String = "PromoBanner"
        private const val tile: String = "TileText"

        const val shouldDisplay: String = "shouldDisplay"
        const val bannerText: String = "bannerText"
        const val couponCode: String = "couponCode"
        const val couponCodeExt: String = "couponCodeExt"

        const val bannerTextArmorPlus: String = "bannerTextArmorPlus"

        private const val tileText: String = "tileText"
        private const val remainingDaysText: String = "remainingDaysText"
        private const val colorCode: String = "colorCode"

        const val expiryDateReplacement: String = "@EXPIRYDATE"
        const val remainingDaysReplacement: String = "@REMAININGDAYS"
    }
}
