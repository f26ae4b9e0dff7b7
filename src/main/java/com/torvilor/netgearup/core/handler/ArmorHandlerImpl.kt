/*
 * Implements the Armor handler contract as a process-wide singleton. It builds the expiration
 * banner state, turns a router's Armor contract into an Optimizely attribute map, and sends
 * analytics events. show30DaysBanner reports the experiment state through
 * sendOptimizelyReceivedEvent before it picks the banner text. getOptimizelyAttributes builds the
 * map that sendOptimizelyTriggeredEvent later reads back with the same key constants. LantaVia
 * selection and request cancelling go to an optional handler, and loader and error screens go to
 * the NavController the caller passes in.
 */
package com.torvilor.netgearup.core.handler

import android.app.Activity
import androidx.annotation.StringRes
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.armor.AppArmorDiscountExp
import com.torvilor.nhora.armor.ArmorContract
import com.torvilor.nhora.armor.ArmorExpirationBannerState
import com.torvilor.nhora.armor.hiddenBanner
import com.torvilor.nhora.armor.ArmorHandlerInterface
import com.torvilor.nhora.armor.ArmorOptimizelyResponseEvents
import com.torvilor.nhora.armor.ArmorOptimizelyTriggeredEvents
import com.torvilor.nhora.core.LocalizedString
import java.util.HashMap
import java.util.Locale

class ArmorHandlerImpl : ArmorHandlerInterface {
    companion object {

        const val ATTR_OC_API = "ocCustomerGetContracts_MFA"
        const val Attr_ShouldDisplayTile = "ShouldDisplayTile"
        const val Attr_ShouldDisplayPromoBanner = "ShouldDisplayPromoBanner"
        const val Attr_PromoCode = "PromoCode"
        const val Attr_FeatureEnabled = "IsFeatureEnabled"
        const val Attr_PromoBanner = "PromoBanner"
        const val Attr_TileText = "TileText"
        /**
         * Written when the plan type or source is empty; show30DaysBanner writes the same text as
         * a literal for empty promo values.
         */
        const val DEFAULT_VALUE = "N/A"
        /**
         * These keys are written by getOptimizelyAttributes and read back in
         * sendOptimizelyTriggeredEvent. If a key is renamed on only one side, the reader falls
         * back to its default or to the text "null".
         */
        const val SOURCE = "Source"
        const val ARMOR_SUBSCRIPTION_STATUS = "ArmorSubscriptionStatus"
        const val ARMOR_SUBS_AUTORENEW = "ArmorAutoRenewal"
        const val ARMOR_SUBS_DAYS_TO_EXPIRY = "ArmorDaysToExpiry"
        const val ARMOR_COST = "ArmorCost"

        // Singleton instance of ArmorHandlerImpl
        @Volatile
        var INSTANCE: ArmorHandlerImpl? = null

        /**
         * Retrieves the singleton instance of ArmorHandlerImpl.
         * Ensures thread-safety with double-checked locking.
         */
        @JvmStatic
        fun getInstance(): ArmorHandlerImpl {
            // The first read skips the lock once INSTANCE is set. The second read inside
            // synchronized stops two threads that both saw null from each creating an instance.
            // @Volatile makes the assigned instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ArmorHandlerImpl().also { INSTANCE = it }
            }
        }
    }

    /**
     * The source of truth for the Armor user
     * */
    var sourceOfTruth = ATTR_OC_API

    /**
     * Optional. Until it is set, selectLantaVia and cancelApiRequest do nothing.
     */
    private var lantaViaHandler: LantaViaHandler? = null
    /**
     * Calling this again replaces the previous handler; nothing in this class sets it back to
     * null.
     */
    fun setLantaViaHandler(lantaViaHandler: LantaViaHandler) {
        this.lantaViaHandler = lantaViaHandler
    }
    override fun selectLantaVia(isByDashboard: Boolean, activity: Activity) {
        lantaViaHandler?.selectLantaVia(isByDashboard, activity)
    }

    override fun cancelApiRequest() {
        lantaViaHandler?.cancelApiRequest()
    }

    override fun showBdLoaderScreen(
        navController: NavController,
        aboveMessage: String,
        belowMessage: String,
        showLogo: Boolean
    ) {
        navController.showBdLoaderScreen(aboveMessage, belowMessage, showLogo)
    }

    override fun showBDError(navController: NavController, message: String?, errorCode: Int) {
        navController.showBDError(message, errorCode)
    }

    /**
     * Always returns a visible banner; only the text varies. showLocalCoupon takes priority and
     * uses the string resource formatted with date. Otherwise a non-empty experiment promo banner
     * is used as raw text. If neither applies, the resource is used.
     */
    override fun show30DaysBanner(
        @StringRes res: Int,
        date: String,
        armorExpState: AppArmorDiscountExp.ExpState,
        showLocalCoupon: Boolean
    ): ArmorExpirationBannerState {
        // Prepare data for analytics
        val analyticsData = hashMapOf<String, Any>().apply {
            // This analytics event is sent on every call, before the text is chosen and whatever
            // the value of showLocalCoupon. Empty promo code or banner values are reported as
            // "N/A".
            put("OptimizelyFeatureName", "app_armordiscount")
            put("IsFeatureEnabled", armorExpState.isFeatureEnabled)
            put("PromoCode", armorExpState.promoCodeVal.ifEmpty { "N/A" })
            put("PromoBanner", armorExpState.promoBannerVal.ifEmpty { "N/A" })
        }
        // Send Optimizely event for analytics
        getInstance().sendOptimizelyReceivedEvent(analyticsData)
        NtgrLog.log(
            "ArmorHandlerImpl",
            "show30DaysBanner() -> $showLocalCoupon"
        )
        val trialDate = if (showLocalCoupon) {
            LocalizedString.resource(res, date).also {
                NtgrLog.log(
                    "ArmorHandlerImpl",
                    "showLocalCoupon() -> trialDate -> $it"
                )
            }
        } else {
            // The "@Date" placeholder is replaced case-sensitively because ignoreCase is false.
            // For example, promoBannerVal "Ends @Date" with date "soon" gives "Ends soon", while
            // "@date" would be left as it is.
            if (armorExpState.promoBannerVal.isNotEmpty()) {
                LocalizedString.raw(
                    armorExpState.promoBannerVal.replace(
                        "@Date",
                        date,
                        false
                    )
                )
            } else {
                LocalizedString.resource(res, date)
            }.also {
                NtgrLog.log("ArmorHandlerImpl", "show30DaysBanner() -> trialDate -> $it")
            }
        }
        return ArmorExpirationBannerState(true, trialDate, "", false)
    }

    override fun hide30DaysBanner(): ArmorExpirationBannerState {
        return hiddenBanner
    }

    override fun getOptimizelyAttributes(routerStatusModel: RouterStatusModel): HashMap<String, Any> {
        val optimizelyAttributesMap = HashMap<String, Any>()
        // Every attribute below is derived from the one contract that ArmorUtils selects for this
        // router model.
        val armorContract = ArmorUtils.getArmorContractForOptimizely(routerStatusModel)

        // Cost
        val currency = armorContract.currencyCode.ifEmpty { "USD" }.uppercase()
        NtgrLog.log(
            "ArmorHandlerImpl",
            "getOptimizelyAttributes() -> planType: ${armorContract.planType}" +
                    " , isAutoRenew: ${armorContract.isAutoRenew}" +
                    " , source: ${armorContract.source}" +
                    " , daysToExpire: ${armorContract.daysToExpire}"
        )

        // Subscription Status
        val planType = if (armorContract.planType.toMFAString().isNotEmpty()) {
            // Emptiness is tested on toMFAString(); the stored value is toString() lowercased
            // with a fixed locale, so it is the same on every device.
            armorContract.planType.toString().lowercase(Locale.ROOT)
        } else {
            DEFAULT_VALUE
        }

        // The plan type is always present, either as a lowercased name or as "N/A". Auto-renew and
        // days to expiry are stored unchanged as Boolean and Int, which are the types the
        // triggered-event reader casts to.
        optimizelyAttributesMap[ARMOR_SUBSCRIPTION_STATUS] = planType
        optimizelyAttributesMap[ARMOR_SUBS_AUTORENEW] = armorContract.isAutoRenew
        optimizelyAttributesMap[SOURCE] =
            armorContract.source.ifEmpty { DEFAULT_VALUE }
        optimizelyAttributesMap[ARMOR_SUBS_DAYS_TO_EXPIRY] =
            armorContract.daysToExpire
        // ArmorCost is added only when cost is non-empty, so the key can be missing. The currency
        // code defaults to "USD" when empty and is uppercased, then prefixed with no separator:
        // currencyCode "eur" with cost "49.99" gives "EUR49.99".
        if (armorContract.cost.isNotEmpty()) {
            optimizelyAttributesMap[ARMOR_COST] =
                "$currency${armorContract.cost}"
        }
        return optimizelyAttributesMap
    }

    override fun sendOptimizelyTriggeredEvent(
        optimizelyFeatureName: String,
        sourceOfTruth: String,
        optimizelyAttributes: HashMap<String, Any>
    ) {
        // toString() on a missing key yields the text "null" rather than throwing; the same holds
        // for status and cost below.
        val source: String = optimizelyAttributes[SOURCE].toString()
        // A missing key falls back to -1 and false. A value of another type makes the cast throw
        // ClassCastException.
        val armorSubsDaysToExpiry: Int =
            optimizelyAttributes[ARMOR_SUBS_DAYS_TO_EXPIRY] as Int? ?: -1
        val armorAutoRenew: Boolean =
            optimizelyAttributes[ARMOR_SUBS_AUTORENEW] as Boolean? ?: false
        val armorSubscriptionStatus: String = optimizelyAttributes[ARMOR_SUBSCRIPTION_STATUS].toString()
        val armorCost: String = optimizelyAttributes[ARMOR_COST].toString()
        NtgrLog.log(
            "ArmorHandlerImpl",
            "sendOptimizelyTriggeredEvent() log GB event -> eventName: OptimizelyArmorTriggeredEvent" +
                    " , OptimizelyFeatureName: $optimizelyFeatureName" +
                    " , sourceOfTruth: $sourceOfTruth" +
                    " , source: $source" +
                    " , daysLeft: $armorSubsDaysToExpiry" +
                    " , armorAutoRenewal: $armorAutoRenew" +
                    " , armorSubscriptionStatus: $armorSubscriptionStatus" +
                    " , armorSubscriptionCost: $armorCost"
        )
        AnalyticsImpl.getInstance().track(
            ArmorOptimizelyTriggeredEvents(
                optimizelyFeatureName = optimizelyFeatureName,
                sourceOfTruth = sourceOfTruth,
                source = source,
                daysLeft = armorSubsDaysToExpiry,
                armorAutoRenew = armorAutoRenew,
                armorSubscriptionStatus = armorSubscriptionStatus,
                armorSubscriptionCost = armorCost
            )
        )
    }

    /**
     * Logs and tracks the whole map, unchanged, as a single response event.
     */
    override fun sendOptimizelyReceivedEvent(optimizelyResponseMap: HashMap<String, Any>) {
        NtgrLog.log(
            "ArmorHandlerImpl",
            "sendOptimizelyReceivedEvent() log GB event -> eventName: OptimizelyArmorResponseEvent" +
                    " , OptimizelyResponse: $optimizelyResponseMap"
        )
        AnalyticsImpl.getInstance().track(
            ArmorOptimizelyResponseEvents(
                optimizelyResponse = optimizelyResponseMap
            )
        )
    }

    /**
     * Only status 2 maps to EXPIRED; every other value, including negative ones, gives DEFAULT.
     */
    override fun getBDSubscriptionStatus(subscriptionStatus: Int): ArmorContract.PlanType {
        return when (subscriptionStatus) {
            2 -> ArmorContract.PlanType.EXPIRED

            else -> ArmorContract.PlanType.DEFAULT
        }
    }
}
