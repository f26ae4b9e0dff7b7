/*
 * Reads screen-routing configuration from two optional data sources and maps it onto model objects
 * with Gson. Each getter builds a key path into the nested config, asks the remote source first
 * and uses the local source only when the remote lookup gives null, then parses the string form of
 * the value it found. Validity is judged by the local source alone.
 */
package com.torvilor.nhora.screenrouting.repo

import com.google.gson.GsonBuilder
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.Actions
import com.torvilor.nhora.screenrouting.model.Launch
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.screenrouting.serializer.ActionOptionSerializer

class DefaultScreenRouterRepository(
        private val screenRouterRemoteDataSource: ScreenRouterDataSource?,
        private val screenRouterLocalDataSource: ScreenRouterDataSource?
) : ScreenRouterRepository {
    /**
     * Keys of the nested config map, combined by the getters into lookup paths.
     */
    companion object {
        const val SCREEN_ROUTER_ENTRYPOINTS = "entryPoints"
        const val SCREEN_ROUTER_LAUNCH = "launch"
        const val SCREEN_ROUTER_SCREEN = "screen"
        const val SCREEN_ROUTER_SCREENS = "screens"
        const val SCREEN_ROUTER_ACTIONS = "actions"
        const val SCREEN_ROUTER_ACTION_TYPE = "type"
        const val SCREEN_ROUTER_TARGET = "target"
        const val SCREEN_ROUTER_TARGETTYPE = "targetType"
        const val TARGET_TYPE_SCREEN = "screen"
    }

    /**
     * Fetch launch
     */
    override fun getLaunch(): Launch? {
        val path = listOf(SCREEN_ROUTER_ENTRYPOINTS, SCREEN_ROUTER_LAUNCH)
        // If both sources give null, toString() yields "null", which Gson parses to a null Launch.
        val jsonGefDataSource = screenRouterRemoteDataSource?.getCommand(path)
                ?: screenRouterLocalDataSource?.getCommand(path)

        return GsonBuilder().create().fromJson(jsonGefDataSource.toString(), Launch::class.java)
    }

    /**
     * Fetch screen configuration
     * @param key name of the required screen
     */
    override fun getScreen(key: String): Screen? {
        // Same path as getActions: one screen entry is read both as a Screen and as its Actions.
        val path = listOf(SCREEN_ROUTER_SCREENS, key)
        val jsonGefDataSource = screenRouterRemoteDataSource?.getCommand(path)
                ?: screenRouterLocalDataSource?.getCommand(path)

        return GsonBuilder().create().fromJson(jsonGefDataSource.toString(), Screen::class.java)
    }

    /**
     * Fetch actions of a given screen name
     * @param key screen name
     */
    override fun getActions(key: String): Actions? {
        val path = listOf(SCREEN_ROUTER_SCREENS, key)
        val jsonGefDataSource = screenRouterRemoteDataSource?.getCommand(path)
                ?: screenRouterLocalDataSource?.getCommand(path)
        // ActionOptionSerializer builds the ActionOption values nested in the result instead of
        // Gson's reflective default.
        return GsonBuilder()
                .registerTypeAdapter(ActionOption::class.java, ActionOptionSerializer())
                .create()
                .fromJson(jsonGefDataSource.toString(), Actions::class.java)
    }

    /**
     * Check if data layer(Screen configuration) is loaded or not
     */
    override fun isDataValid(): Boolean {
        // Without a local source this reports false, whatever the remote source holds.
        return screenRouterLocalDataSource?.isDataValid ?: false
    }

    /**
     * Get the action from action event and screen name
     * @param screenName
     * @param actionEvent
     */
    override fun getAction(screenName: String, actionEvent: ActionEvent): Action? {
        // For example, screen "home" and an event whose value is "tap" give [screens, home,
        // actions, tap].
        val path = listOf(SCREEN_ROUTER_SCREENS, screenName, SCREEN_ROUTER_ACTIONS, actionEvent.value)
        val jsonGefDataSource = screenRouterRemoteDataSource?.getCommand(path)
                ?: screenRouterLocalDataSource?.getCommand(path)
        val action = GsonBuilder()
                .registerTypeAdapter(ActionOption::class.java, ActionOptionSerializer())
                .create()
                .fromJson(jsonGefDataSource.toString(), Action::class.java)

        // The stored action is returned with its actionEvent set to the requested event, and a
        // null parse stays null.
        return action?.copy(actionEvent = actionEvent)
    }
}
