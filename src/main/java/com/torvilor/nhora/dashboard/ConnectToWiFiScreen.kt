/*
 * Builds the connect-to-WiFi screen's render state once, at construction, from string resources
 * plus the given network name and password, and turns button presses into effects. The view
 * renders state and passes each button's ActionId to onButtonPressed. Copying goes to the
 * clipboard, while opening system WiFi settings or dismissing emits a one-shot Dismiss on actions
 * for the view to handle.
 */
package com.torvilor.nhora.dashboard

import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.ui.util.ClipboardHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Presentation layer for the connect-to-WiFi screen.
 *
 * Converts string resources into state the view can immediately render.
 */
class ConnectToWiFiScreen(
    private val res: ResourceProvider,
    private val clipboardHandler: ClipboardHandler,
    ssid: String,
    private val password: String
) {
    // Transient, consumed exactly once (e.g. dismiss).
    private val _actions = Channel<Action>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * consumeAsFlow allows a single collector; with capacity 1 and DROP_OLDEST, trySend never
     * fails for lack of space, and unread Dismiss events collapse to the newest one.
     */
    val actions: Flow<Action> = _actions.consumeAsFlow()

    /**
     * Step 1 formats ssid and password into one string and is the only step with a button; the
     * private setter keeps state read-only outside, and nothing here reassigns it.
     */
    var state: State = State(
        title = res.getString(R.string.connect_to_wifi_title),
        steps = listOf(
            Step(
                text = res.getString(R.string.connect_to_wifi_step_1, ssid, password),
                button = Button(
                    text = res.getString(R.string.connect_to_wifi_step_1_action),
                    actionId = ActionId.COPY_PASSWORD
                )
            ),
            Step(
                text = res.getString(R.string.connect_to_wifi_step_2),
                button = null
            ),
            Step(
                text = res.getString(R.string.connect_to_wifi_step_3),
                button = null
            )
        ),
        primaryCta = Button(
            text = res.getString(R.string.connect_to_wifi_primary_cta),
            actionId = ActionId.GO_TO_SYSTEM_WIFI
        )
    )
        private set


    fun onButtonPressed(actionId: ActionId) {
        when (actionId) {
            ActionId.COPY_PASSWORD -> {
                // The clipboard label comes from a resource, while the copied value is the raw
                // password.
                clipboardHandler.copyToClipboard(res.getString(R.string.wifi_password), password)
            }
            ActionId.GO_TO_SYSTEM_WIFI -> {
                // Routing is requested before Dismiss is queued, so the screen closes only after
                // the system settings dispatch has been made.
                ScreenRouterService.dispatchSystem("wifi settings")
                _actions.trySend(Action.Dismiss)
            }
            ActionId.DISMISS -> {
                _actions.trySend(Action.Dismiss)
            }
        }
    }

    sealed class Action {
        object Dismiss : Action()
    }

    data class State(
        val title: String,
        val steps: List<Step>,
        val primaryCta: Button
    )

    data class Button(val text: String, val actionId: ActionId)
    data class Step(val text: String, val button: Button?)

    /**
     * No button in state carries DISMISS; it arrives only when a caller passes it directly.
     */
    enum class ActionId { COPY_PASSWORD, GO_TO_SYSTEM_WIFI, DISMISS }
}
