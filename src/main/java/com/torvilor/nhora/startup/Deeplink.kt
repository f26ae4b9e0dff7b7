/*
 * Decides how an activity opened from a push notification or from a link with a goto query
 * parameter should route. handleDeepLink takes the push path when the extras carry PUSHID and the
 * link path otherwise. Both paths fill the shared DeepLinkStatus, may pass a UTM value to
 * ActivityUtils, and end in sendToRouterDashboard. That call opens the overview and finishes the
 * activity only when the router status is filled. redirectToDeeplinkIfExist is separate and only
 * dispatches a dashboard action through ScreenRouterService.
 */
package com.torvilor.nhora.startup

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.control.UpController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.Constants
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent

/**
 * This will check if the intent contains deeplink data
 */
fun Activity.hasDeepLink(): Boolean = intent.extras?.containsKey("PUSHID") == true ||
    intent.data?.getQueryParameter("goto")?.run { length > 0 } == true

/**
 * Dispatches the dashboard action for [target] when the activity was opened with a deep link,
 * unless the deep link points to RMCFG.
 */
fun Activity.redirectToDeeplinkIfExist(target: String) {
    if (hasDeepLink()) {
        val data = intent.data
        // toString turns a missing goto into the text "null", so a push opened without a link URI
        // still passes the check below and dispatches.
        val action = data?.getQueryParameter("goto").toString()
        if (action != "RMCFG")
            ScreenRouterService.dispatchAction(target, ActionEvent.DASHBOARD)
    }
}

/**
 * Handles the push notification or deep link data the activity was opened with.
 */
fun Activity.handleDeepLink(
    routerStatusModel: RouterStatusModel, localStorageModel: LocalStorageModel,
    deepLinkStatus: DeepLinkStatus, upController: UpController,
    navController: NavController
) {
    val extras = intent.extras
    val data = intent.data
    // Push extras take precedence: when PUSHID is present, a link with goto is handled inside
    // handleExtrasPush rather than here.
    if (extras != null && extras.containsKey("PUSHID")) {
        handleExtrasPush(
            this, localStorageModel, routerStatusModel, deepLinkStatus,
            upController, navController, extras, data
        )
    } else {
        if (data?.getQueryParameter("goto")?.run { length > 0 } == true) {
            // utmSet is false because on this path no push data could have set a UTM value.
            handleDataPush(this, deepLinkStatus, routerStatusModel, navController, false, data)
        }
    }
}

private fun handleExtrasPush(
    activity: Activity, localStorageModel: LocalStorageModel,
    routerStatusModel: RouterStatusModel, deepLinkStatus: DeepLinkStatus,
    upController: UpController, navController: NavController, extras: Bundle, data: Uri?
) {
    localStorageModel.savePushNotificationEvent(
        Constants.NotiEventType.NOTI_CTA_EVENT,
        extras.getString("MESSAGE"),
        extras.getString("PUSHTYPE"),
        extras.getString("DEEPLINK"),
        routerStatusModel.getSerialNumber(),
        extras.getString("EVENT_ID"),
        extras.getString("NOTIFICATION_ID")
    )
    deepLinkStatus.modelNo = extras.getString("MODELNO", "")
    deepLinkStatus.msg = extras.getString("MESSAGE", "")

    // An empty UTM_KEY counts as absent, which leaves utmSet false so the link's own UTM parameter
    // can still be applied.
    val utmString = extras.getString("UTM_KEY")?.takeIf { it.isNotEmpty() }

    var utmSet = false
    utmString?.run {
        ActivityUtils.updateUtmData(this)
        utmSet = true
    }

    val pingIdSDK = extras.getString("pingidsdk")
    // Compared as text: only the exact string "true" keeps the bundle in twoFANotiBundle and skips
    // openPushStatus and all navigation.
    if (pingIdSDK == "true") {
        routerStatusModel.twoFANotiBundle = extras
    } else {
        upController.openPushStatus = true

        if (data?.getQueryParameter("goto")?.run { length > 0 } == true) {
            handleDataPush(activity, deepLinkStatus, routerStatusModel, navController, utmSet, data)
        } else {
            // Without a goto target, the push is treated as a plain notification open.
            deepLinkStatus.openNotification = true
            sendToRouterDashboard(activity, routerStatusModel, navController)
        }
    }
    // Runs after handleDataPush, so eventId from the EVENT_ID extra replaces any value taken from
    // the link's eventID parameter.
    setDeepLinkData(deepLinkStatus, extras)
}

private fun handleDataPush(
    activity: Activity, deepLinkStatus: DeepLinkStatus, routerStatusModel: RouterStatusModel,
    navController: NavController, utmSet: Boolean, data: Uri
) {

    deepLinkStatus.deepLinkStatus = true
    deepLinkStatus.deepLinkCurrentScreen = data.getQueryParameter("goto")
    deepLinkStatus.deepLinkCurrentId = data.getQueryParameter("id") ?: ""

    // eventId is assigned only when the link has a non-empty eventID; otherwise any earlier value
    // stays.
    data.getQueryParameter("eventID").takeIf { !it.isNullOrEmpty() }
        ?.also { deepLinkStatus.eventId = it }

    deepLinkStatus.deepLinkPromoCode = data.getQueryParameter("promo") ?: ""
    // keep the utm value already set from the push notification data instead of
    // overwriting it with the one from the deep link
    if (!utmSet) checkUtmData(data)
    sendToRouterDashboard(activity, routerStatusModel, navController)
}

private fun checkUtmData(data: Uri) {
    // Matching is case-sensitive and takes the first name in query order. For ?goto=X&UTM_KEY=abc
    // the value abc is passed on, while a key named utm_source would not match.
    data.queryParameterNames.firstOrNull { key -> key.contains("UTM") }
        ?.let { utmKey ->
            data.getQueryParameter(utmKey)?.takeIf { it.isNotEmpty() }?.run {
                ActivityUtils.updateUtmData(this)
            }
        }
}

private fun sendToRouterDashboard(
    activity: Activity, routerStatusModel: RouterStatusModel,
    navController: NavController
) {
    // All three router fields must be non-empty. Otherwise nothing navigates and the activity
    // stays open with DeepLinkStatus already filled.
    if (routerStatusModel.model.length > 0 && routerStatusModel.serialNumber.length > 0
        && routerStatusModel.firmwareVersion.length > 0
    ) {
        navController.showOverview(routerStatusModel.deviceClass)
        activity.finish()
    }
}

private fun setDeepLinkData(deepLinkStatus: DeepLinkStatus, extras: Bundle) {
    deepLinkStatus.pushType = extras.getString("PUSHTYPE", "")
    deepLinkStatus.notificationId = extras.getString("NOTIFICATION_ID", "")
    deepLinkStatus.eventId = extras.getString("EVENT_ID", "")
    deepLinkStatus.deepLink = extras.getString("DEEPLINK", "")
}
