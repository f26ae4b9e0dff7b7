package com.torvilor.nhora.screenrouting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.ActionType
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.screenrouting.repo.ScreenRouterRepository
import com.torvilor.nhora.ui.ScreenRoutingActivity
import com.torvilor.nhora.util.SingleLiveEvent
import com.torvilor.nhora.util.tagName

/**
 * Routes the app launch: reads entryPoints.launch from the routing table and starts the activity of
 * that screen, handing it the launch data and extras.
 */
class OldScreenRouter {

    val screenRoutingLD = SingleLiveEvent<Pair<Action, Bundle>>()

    val screenRoutingTsLD = SingleLiveEvent<Action>()

    val screenRoutingLegacyLD = SingleLiveEvent<String>()

    private var screenRouterRepository: ScreenRouterRepository? = null

    fun setScreenRouterRepository(repository: ScreenRouterRepository?) {
        screenRouterRepository = repository
    }

    /**
     * Starts the launch screen. Returns the launch action and its screen, or null when the routing
     * table has no launch screen.
     */
    fun dispatchLaunch(context: Context, data: Uri?, extras: Bundle?): Pair<Action, Screen>? {
        val repository = screenRouterRepository ?: ScreenRouterService.provideScreenRouterRepository(context)
        val target = repository.getLaunch()?.target ?: return null
        val screen = repository.getScreen(target) ?: return null
        val action = Action(ActionType.PRESENT.value, target, listOf(ActionOption.DISPOSE), ActionEvent.LAUNCH)
        NtgrLogger.ntgrLog(tagName(), "dispatchLaunch() target: $target - activity: ${screen.android?.activity}")
        val intent = ScreenRoutingActivity.getIntent(context, action) ?: return null
        intent.data = data
        extras?.let { intent.putExtras(it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return Pair(action, screen)
    }
}

/**
 * Dispatches the action event of a screen through the screen router.
 */
fun dispatchAction(screenName: String, actionEvent: ActionEvent, extras: Bundle = bundleOf()) {
    ScreenRouterService.dispatchAction(screenName, actionEvent, extras)
}
