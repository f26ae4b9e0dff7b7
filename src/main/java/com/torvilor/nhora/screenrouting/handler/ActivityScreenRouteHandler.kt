/*
 * Routes to a screen hosted by a different activity by building an Intent and starting that
 * activity. shouldRoute accepts the move only when the two screens name different activity
 * classes, the next screen exists and it is not legacy. route adds the action and its target as
 * extras, lets the current activity decorate the Intent, then applies the CLEARTOP and DISPOSE
 * options.
 */
package com.torvilor.nhora.screenrouting.handler

import android.content.Intent
import android.os.Bundle
import com.torvilor.logging.NtgrLog
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.ui.ScreenRoutingActivity
import com.torvilor.nhora.ui.util.IntentFactory

class ActivityScreenRouteHandler(private val intentFactory: IntentFactory) : ScreenRouteHandler {

    override fun shouldRoute(
        currentScreen: Screen,
        nextScreen: Screen?,
        action: Action
    ): Boolean {
        // Two screens with no activity name both compare as null, so they are not routed here; a
        // legacy of null counts as non-legacy.
        return currentScreen.android?.activity != nextScreen?.android?.activity
                && nextScreen != null && nextScreen.legacy != true
    }

    override suspend fun route(
        activity: ScreenRoutingActivity,
        nextScreen: Screen?,
        action: Action,
        extras: Bundle
    ) {

        nextScreen ?: return
        NtgrLog.log(TAG, "route() called with: \nactivity = $activity, \nnextScreen = $nextScreen, \naction = $action,\nextras = $extras")
        val intent = intentFactory.makeIntent(activity, Class.forName(nextScreen.android?.activity), extras)
            .putExtra(ScreenRoutingActivity.ACTION, action).putExtra(ScreenRoutingActivity.TARGET, action.target)
        // The screen being left may add its own extras for the next one (e.g. the status screen's joinWiFi).
        activity.decorateIntent(intent, action)
        if (action.options?.contains(ActionOption.CLEARTOP) == true) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
        // finish() runs after startActivity, so with DISPOSE the screen being left is closed once
        // the next one has been started.
        if (action.options?.contains(ActionOption.DISPOSE) == true) activity.finish()
    }

    companion object {
        private const val TAG = "ActivityScreenRouteHandler"
    }
}
