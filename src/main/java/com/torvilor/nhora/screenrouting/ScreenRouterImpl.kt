/*
 * Routes screen actions on the supplied coroutine scope. Each dispatch logs an analytics event,
 * asks the resolver for the action and the next screen, and records them as the active state. It
 * then lets the first accepting handler route the held activity. onActivityStarted replays the
 * recorded state on the current activity. The resolver and the activity must be set before use
 * because both fields are lateinit.
 */
package com.torvilor.nhora.screenrouting

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenRouterEvent
import com.torvilor.nhora.screenrouting.handler.ScreenRouteHandler
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.screenrouting.resolver.ScreenResolver
import com.torvilor.nhora.ui.ScreenRoutingActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenRouterImpl(private val scope: CoroutineScope) : ScreenRouter {
    var activeAction: Action? = null
        set(value) {
            field = value
        }

    var activeScreen: Screen? = null
        set(value) {
            field = value
        }

    var activeExtras: Bundle = bundleOf()
        set(value) {
            field = value
        }

    /**
     * A weak reference does not keep the activity alive. get() returns null once the activity is
     * collected, and routing is then skipped.
     */
    private lateinit var activityRef: WeakReference<ScreenRoutingActivity>

    private lateinit var screenResolver: ScreenResolver

    private val handlers: MutableList<ScreenRouteHandler> = mutableListOf()

    override fun addRouteHandler(handler: ScreenRouteHandler) {
        handlers.add(handler)
    }

    override fun setScreenResolver(resolver: ScreenResolver) {
        screenResolver = resolver
    }

    fun setActivity(activity: ScreenRoutingActivity) {
        activityRef = WeakReference(activity)
    }

    override fun dispatchAction(screenName: String, actionEvent: ActionEvent, extras: Bundle) {
        scope.launch {
            AnalyticsImpl.getInstance().track(
                ScreenRouterEvent(
                    "DispatchAction",
                    "$screenName, $actionEvent",
                    "started"
                )
            )
            val prevScreen = screenResolver.resolveScreenFromName(screenName)

            // If the action cannot be resolved, the dispatch ends before any active state changes.
            val action = screenResolver.resolveAction(screenName, actionEvent) ?: return@launch
            val nextScreen = screenResolver.resolveScreenFromAction(action)

            activeAction = action
            activeScreen = nextScreen
            activeExtras = extras
            // The active state is already stored at this point. A dispatch made while no activity
            // is reachable can therefore still be routed by onActivityStarted.
            val activity = activityRef.get() ?: return@launch

            // Only the first handler whose shouldRoute returns true is used. When none accepts,
            // nothing is routed.
            handlers.firstOrNull { it.shouldRoute(prevScreen, nextScreen, action) }?.route(
                activity,
                nextScreen,
                action,
                extras
            )
        }
    }

    override fun onActivityStarted() {
        // The state is read before launching, so the coroutine routes what was active at the time
        // of this call.
        val screen = activeScreen
        val action = activeAction
        val extras = activeExtras
        scope.launch {
            val activity = activityRef.get() ?: return@launch
            if (screen != null && action != null) {
                // The stored screen is passed as both previous and next screen because this
                // replays an already chosen target.
                handlers.firstOrNull { it.shouldRoute(screen, screen, action) }?.route(
                    activity,
                    screen,
                    action,
                    extras
                )
            }
        }
    }
}
