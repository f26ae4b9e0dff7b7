/*
 * Switches screens inside the same activity by committing the next screen's fragment. shouldRoute
 * accepts the move when both screens name the same activity and the next screen names a fragment
 * and is not legacy. route first lets the activity handle the action itself, then commits a
 * transaction through the factory built from the action's target, type, options, event and
 * popUpTo.
 */
package com.torvilor.nhora.screenrouting.handler

import android.os.Bundle
import com.torvilor.logging.NtgrLog
import com.torvilor.nhora.core.FragmentTransactionFactory
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.ActionType
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.ui.ScreenRoutingActivity

class FragmentScreenRouteHandler(private val fragmentTransactionFactory: FragmentTransactionFactory) : ScreenRouteHandler {
    override fun shouldRoute(
        currentScreen: Screen,
        nextScreen: Screen?,
        action: Action
    ): Boolean {

        return currentScreen.android?.activity == nextScreen?.android?.activity &&
                nextScreen?.android?.fragment != null && nextScreen.legacy != true
    }

    override suspend fun route(
        activity: ScreenRoutingActivity,
        nextScreen: Screen?,
        action: Action,
        extras: Bundle
    ) {
        nextScreen ?: return
        NtgrLog.log(TAG, "route() called with: \nactivity = $activity, \nnextScreen = $nextScreen, \naction = $action,\nextras = $extras")
        // A true result means the activity consumed the action, so nothing is committed.
        if (activity.routeFragment(action))
            return

        // A screen without a fragment commits nothing.
        // The activity may pick the fragment of the screen it was started for.
        val ownFragment = if (action.target == activity.routeAction.target) activity.conditionalRouteFragment() else null
        (ownFragment ?: nextScreen.android?.fragment)?.let {

            // True only for a PUSH without DISPOSE: PUSH with null options gives true, while PUSH
            // with DISPOSE, or any other type, gives false.
            val transactionFlags = (action.type == ActionType.PUSH.value) &&
                    (action.options?.contains(ActionOption.DISPOSE) != true)

            fragmentTransactionFactory.commit(
                activity,
                FragmentTransactionFactory.TransactionBuilder(
                    it,
                    action.target!!,
                    transactionFlags,
                    action.actionEvent ?: ActionEvent.NONE,
                    action.popUpTo
                ),
                extras
            )
        }
    }

    companion object {
        private const val TAG = "FragmentScreenRouteHandler"
    }
}
