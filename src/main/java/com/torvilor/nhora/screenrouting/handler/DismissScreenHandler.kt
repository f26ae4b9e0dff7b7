/*
 * Handles a dismiss action that has no next screen by closing the current fragment, or the whole
 * activity when only one fragment is left.
 */
package com.torvilor.nhora.screenrouting.handler

import android.os.Bundle
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionType
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.ui.ScreenRoutingActivity

class DismissScreenHandler : ScreenRouteHandler {
    override fun shouldRoute(
        currentScreen: Screen,
        nextScreen: Screen?,
        action: Action
    ): Boolean {
        // The action type is a raw value compared with the DISMISS enum's value.
        return nextScreen == null && action.type == ActionType.DISMISS.value
    }

    override suspend fun route(
        activity: ScreenRoutingActivity,
        nextScreen: Screen?,
        action: Action,
        extras: Bundle
    ) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentStack = fragmentManager.fragments

        //this is a hack, we can't dismiss the lastPage fragment that was shown, since we are in it
        if (fragmentStack?.size == 1) {
            activity.finish()
        } else {
            fragmentManager.popBackStack()
        }
    }
}
