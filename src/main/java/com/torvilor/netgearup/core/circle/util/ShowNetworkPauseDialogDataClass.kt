/*
 * Groups nine references into one immutable value: the same set as
 * PauseUnpauseNetworkStateDataClass plus a LocalStorageModel, so they travel together as a single
 * argument.
 */
package com.torvilor.netgearup.core.circle.util

import android.widget.TextView
import com.torvilor.netgearup.core.circle.control.CircleWizardController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBinding

/**
 * Every property is a val, set only through the constructor; copy(...) returns an instance with
 * chosen properties replaced, while the other referenced objects stay shared rather than
 * duplicated.
 */
data class ShowNetworkPauseDialogDataClass(
    val activity: BaseActivity, val localStorageModel: LocalStorageModel,
    val routerStatusModel: RouterStatusModel, val circleHelper: CircleHelper,
    val navController: NavController, val circleWizardController: CircleWizardController,
    val networkPauseBannerBinding: LayoutNetworkPauseBannerBinding, val tvNetworkState: TextView
, val billingSource: String)
