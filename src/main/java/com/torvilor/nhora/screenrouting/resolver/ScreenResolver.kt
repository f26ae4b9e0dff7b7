/*
 * Resolves screens by name or from an action, suspending for the latter, and finds a screen's
 * action for an event.
 */
package com.torvilor.nhora.screenrouting.resolver

import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.Screen

interface ScreenResolver {

    fun resolveScreenFromName(screenName: String): Screen
    fun resolveAction(screenName: String, actionEvent: ActionEvent): Action?
    suspend fun resolveScreenFromAction(action: Action): Screen?
}
