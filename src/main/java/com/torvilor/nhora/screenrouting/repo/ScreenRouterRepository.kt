/*
 * Read operations the router needs on screen-routing configuration: the launch entry, a screen,
 * its actions, or one action by event, each possibly null, plus whether configuration loaded.
 */
package com.torvilor.nhora.screenrouting.repo

import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.Actions
import com.torvilor.nhora.screenrouting.model.Launch
import com.torvilor.nhora.screenrouting.model.Screen

interface ScreenRouterRepository {
    fun getLaunch(): Launch?
    fun getScreen(key: String): Screen?
    fun getActions(key: String): Actions?
    fun isDataValid(): Boolean
    fun getAction(screenName: String, actionEvent: ActionEvent): Action?
}
