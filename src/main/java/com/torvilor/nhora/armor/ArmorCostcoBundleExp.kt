/*
 * Reads the remote Optimizely flag and two JSON feature variables for the Armor bundle promotion
 * and turns them into plain values for banner and tile callers. getExpState runs isFeatureEnabled,
 * makePromoBanner and makeTile in that order on every call. The two builders parse on their own,
 * so a failure in one falls back to its defaults without touching the other or the enabled flag.
 */
package com.torvilor.nhora.armor

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import org.json.JSONException
import org.json.JSONObject

/*
    This class handles the business rules around the banner and tile. It verifies whether
    the feature is enabled and reads whether the tile and banner should
    be displayed or not.
 */

class ArmorCostcoBundleExp : OptimizelyExp(expName) {

    data class ExpState(
        val isFeatureEnabled: Boolean = false,
        val promoBanner: PromoBanner = PromoBanner(),
        val tile: Tile = Tile()
    )

    data class PromoBanner(
        val shouldDisplay: Boolean = false,
        val bannerText: String = "",
        val couponCode: String = "",
        val couponCodeExt: JSONObject? = null
    )

    data class Tile(
        val shouldDisplay: Boolean = false,
        val tileText: String = "",
        val remainingDaysText: String = "",
        val colorCode: String = ""
    )

    fun getExpState(): ExpState {
        return ExpState(isFeatureEnabled(), makePromoBanner(), makeTile())
    }

    fun isFeatureEnabled(): Boolean {

        NtgrLog.log("ArmorCostcoBundleExp", "isFeatureEnabled is called")
        val armorHandlerImpl = ArmorHandlerImpl.getInstance()
        // This event is sent before the flag is checked, so it goes out on every state read,
        // whether or not the feature is enabled.
        armorHandlerImpl.sendOptimizelyTriggeredEvent(expName, ArmorHandlerImpl.ATTR_OC_API, armorHandlerImpl.getOptimizelyAttributes(NtgrEventManager.getRouterStatusModel()))

        return OptimizelyHelper.isFeatureEnabled("Armor Costco bundle", expKey)
    }

    private fun makePromoBanner(): PromoBanner {
        return try {
            // A missing variable becomes an empty string, which JSONObject rejects with a
            // JSONException, so it lands in the same fallback as malformed JSON.
            val json = JSONObject(getFeatureVariableJSON(promoBanner) ?: "")
            // shouldDisplay, bannerText and couponCode are required, and any missing or mistyped
            // one throws. couponCodeExt is optional, but if it is present and not an object the
            // whole banner still reverts to defaults.
            PromoBanner(
                json.getBoolean(shouldDisplay),
                json.getString(bannerText),
                json.getString(ArmorCostcoBundleExp.couponCode),
                if (json.has(couponCodeExt)) json.getJSONObject(couponCodeExt) else null
            )
        } catch (e: JSONException) {
            PromoBanner()
        }
    }

    private fun makeTile(): Tile {
        return try {
            // All four tile fields are required. For example, JSON with shouldDisplay true but no
            // colorCode yields a hidden default Tile.
            val json = JSONObject(getFeatureVariableJSON(tile) ?: "")
            Tile(
                json.getBoolean(shouldDisplay),
                json.getString(tileText),
                json.getString(remainingDaysText),
                json.getString(colorCode)
            )
        } catch (e: JSONException) {
            Tile()
        }
    }

    companion object {
        const val expName = "app_armor_costco_banner_365"
        const val bannerText = "bannerText"
        const val couponCode = "couponCode"
        const val couponCodeExt = "couponCodeExt"
        /**
         * These placeholder tokens are left in remote text for callers to substitute.
         */
        const val remainingDaysReplacement = "@REMAININGDAYS"
        const val expiryDateReplacement = "@EXPIRYDATE"

        private const val promoBanner = "PromoBanner"
        /**
         * Both the banner and tile JSON objects use this key.
         */
        const val shouldDisplay = "shouldDisplay"

        private const val tile = "TileText"
        private const val tileText = "tileText"
        private const val remainingDaysText = "remainingDaysText"
        private const val colorCode = "colorCode"
    }
}
