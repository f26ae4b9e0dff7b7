/*
 * Bundles eight references (activity, router status model, helper, navigation and wizard
 * controllers, pause banner binding, network state TextView and billing source string) into one
 * immutable value.
 */
package com.torvilor.netgearup.core.circle.util

import android.widget.TextView
import com.torvilor.netgearup.core.circle.control.CircleWizardController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBinding

/**
 * As a data class, its equals, hashCode, toString and copy are all derived from these eight
 * constructor properties and compare them through each property's own equals.
 */
data class PauseUnpauseNetworkStateDataClass(
    val activity: BaseActivity, val routerStatusModel: RouterStatusModel,
    val circleHelper: CircleHelper, val navController: NavController,
    val circleWizardController: CircleWizardController, val networkPauseBannerBinding: LayoutNetworkPauseBannerBinding
, val tvNetworkState: TextView, val billingSource: String)
