/*
 * Declares the routing contract. Callers register handlers and a screen resolver, dispatch actions
 * raised on a named screen, and notify the router when an activity starts so routing can resume.
 */
package com.torvilor.nhora.screenrouting

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torvilor.nhora.screenrouting.handler.ScreenRouteHandler
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.resolver.ScreenResolver

interface ScreenRouter {

    fun addRouteHandler(handler: ScreenRouteHandler)
    fun setScreenResolver(resolver: ScreenResolver)

    /**
     * Extras default to an empty Bundle when omitted.
     */
    fun dispatchAction(screenName: String, actionEvent: ActionEvent, extras: Bundle = bundleOf())

    fun onActivityStarted()
}
