/*
 * Declares the armor operations that callers reach through one handler. These cover cancelling the
 * pending API request and mapping a subscription status code to a plan type. They also cover
 * building and reporting experiment attributes and events, and producing the 30-day expiration
 * banner state or its hidden form. The rest choose the LantaVia path and show error and loader
 * screens through a NavController. The interface fixes only signatures; implementations decide
 * behaviour.
 */
package com.torvilor.nhora.armor

import android.app.Activity

import androidx.annotation.StringRes

import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel

import java.util.HashMap

interface ArmorHandlerInterface {
    fun cancelApiRequest()
    fun getBDSubscriptionStatus(subscriptionStatus: Int): ArmorContract.PlanType
    fun getOptimizelyAttributes(routerStatusModel: RouterStatusModel): HashMap<String, Any>
    fun hide30DaysBanner(): ArmorExpirationBannerState
    fun selectLantaVia(isByDashboard: Boolean, activity: Activity)
    fun sendOptimizelyReceivedEvent(optimizelyResponseMap: HashMap<String, Any>)
    fun sendOptimizelyTriggeredEvent(
        optimizelyFeatureName: String,
        sourceOfTruth: String,
        optimizelyAttributes: HashMap<String, Any>,
    )

    fun show30DaysBanner(
        @StringRes res: Int,
        date: String,
        armorExpState: AppArmorDiscountExp.ExpState,
        showLocalCoupon: Boolean,
    ): ArmorExpirationBannerState

    /**
     * The fully qualified NavController here is the same type as the imported one used by
     * showBdLoaderScreen.
     */
    fun showBDError(navController: com.torvilor.netgearup.core.control.NavController, message: String?, errorCode: Int)
    fun showBdLoaderScreen(
        navController: NavController,
        aboveMessage: String,
        belowMessage: String,
        showLogo: Boolean,
    )
}
