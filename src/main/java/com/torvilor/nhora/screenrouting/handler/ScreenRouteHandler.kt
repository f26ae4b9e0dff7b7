/*
 * Defines a routing strategy: shouldRoute tests the current screen, a nullable next screen and the
 * action, and the suspending route navigates from the activity with the given extras.
 */
package com.torvilor.nhora.screenrouting.handler

import android.os.Bundle
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.ui.ScreenRoutingActivity

interface ScreenRouteHandler {

    fun shouldRoute(currentScreen: Screen, nextScreen: Screen?, action: Action) : Boolean

    suspend fun route(activity: ScreenRoutingActivity, nextScreen: Screen?, action: Action, extras: Bundle)
}
