package com.torvilor.netgearup.core.circle.util

import android.view.View
import android.widget.TextView
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.view.BaseActivity

/**
 * What the expiry banner's action needs: the screen, router state, navigation, billing and the
 * banner views, plus the billing source reported for the purchase.
 */
data class CircleExpiryBannerCTADataClass(
    val activity: BaseActivity, val routerStatusModel: RouterStatusModel,
    val navController: NavController, val billingSdkHandler: BillingSdkHandler?,
    val rlExpiryBanner: View, val tvCircleExpiry: TextView,
    val billingSource: String, val circleHelper: CircleHelper)
