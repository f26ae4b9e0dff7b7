/*
 * Drives the onboarding configure step: it fetches the remote configuration, posts it once the
 * fetch succeeds, and navigates only after the post has succeeded and a two-second timer has run
 * out. The GET status, the POST status and the timer are merged into one stream of
 * ConfigurationEvent values and folded by scan into an immutable ConfigureState, so each handler
 * receives the previous state and returns the next one. The GET handler starts the POST through a
 * SingleLiveEvent trigger rather than calling it directly. Failures go to the troubleshooting
 * module, apart from two error codes that are handled as routing cases.
 */
package com.torvilor.nhora.onboarding.cob.configure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.scan
import com.torvilor.netgearup.core.utils.timerLiveData
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.network.NetworkManager
import com.torvilor.nhora.network.chp.ChpErrorCodes
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEventName
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Handles the remote configuration calls during onboarding: gets the remote configuration, then posts it.
 */
@HiltViewModel
class ConfigurationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {

    private val TAG = "ConfigurationViewModel"

    // region: initialization
    private val postRemoteConfigurationTrigger = SingleLiveEvent<Unit>()

    /**
     * Lazy, so the GET request and the timer start only when the state is first read through
     * stateLd, not when the view model is built.
     */
    private val _state: LiveData<ConfigureState> by lazy {

        // Seed for the scan fold: both gates, configurationSet and timerExpired, start false, so
        // no navigation can happen until both events have arrived.
        val initialState = ConfigureState(
            _toolbarState = ToolbarState(
                title = resourceProvider.getString(R.string.setup_configure),
                toolbarBackButtonVisible = backVisible,
                onToolbarBackButtonPressed = {
                    onBackClicked(screenName)
                },
                false,
                null
            ),
            configurationSet = false,
            timerExpired = false,
            isConfigured = false
        )
        // All three sources feed one scan, so their handlers run one at a time against the latest
        // state and never update separate copies.
        mergeLiveDataSources<ConfigurationEvent>(
            NetworkManager.startRequest(NetworkManager.getRemoteConfiguration()).requestStatusLiveData
                .map { ConfigurationEvent.GetConfigNetworkEvent(it) },
            postRemoteConfigurationTrigger.switchMap {
                // Listen to this specific post request as long as this UI element is active.
                NetworkManager.startRequest(NetworkManager.postRemoteConfiguration()).requestStatusLiveData.map {
                    // Wrapping the status tells the reducer which request it came from, since the
                    // GET and POST statuses share the same RequestStatus type.
                    ConfigurationEvent.PostConfigNetworkEvent(it)
                }
            },
            timerLiveData(delay = 2, timeUnit = TimeUnit.SECONDS).map {
                // The timer sets a minimum time on this screen: navigation waits for it even if
                // the POST finishes sooner.
                ConfigurationEvent.TimerEvent
            }
        ).scan(initialState) { event: ConfigurationEvent, state: ConfigureState ->
            when (event) {
                is ConfigurationEvent.GetConfigNetworkEvent -> onGetConfig(event, state)
                is ConfigurationEvent.PostConfigNetworkEvent -> onPostNetworkEvent(event, state)
                ConfigurationEvent.TimerEvent -> onTimerEvent(state)
            }
        }.map { it ?: initialState }
    }

    init {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) { }
        initializeRouterStatusModel()
    }

    /**
     * Exposes the scanned ConfigureState as the base State type that the toolbar base class
     * observes.
     */
    override val stateLd: LiveData<BaseViewModel.State> get() = _state.switchMap {
        MutableLiveData(it)
    }

    /**
     * Never changes the state; it only starts the POST or routes away, so its outcome is seen
     * later as PostConfigNetworkEvent values.
     */
    fun onGetConfig(event: ConfigurationEvent.GetConfigNetworkEvent, state: ConfigureState): ConfigureState {
        val requestStatus = event.requestStatus
        when (requestStatus) {
            // The remote configuration was retrieved, post it next.
            is NetworkManager.RequestStatus.Succeeded -> {
                // postValue hands the value to the main thread; the switchMap above then starts
                // the POST request and listens to its status.
                postRemoteConfigurationTrigger.postValue(Unit)
            }
            is NetworkManager.RequestStatus.Failed -> {
                // retrieve the error code
                val errorCode = ChpErrorCodes.from(
                    requestStatus.data["ERROR_CODE"] as? Int
                )

                // Base setup is still in progress on the router, so go to device detection.
                if (errorCode == ChpErrorCodes.ROUTER_GUI_BASE_SETUP_IN_PROGRESS) {
                    ScreenRouterService.dispatchAction(screenName, ActionEvent.SETUP_DEVICE_DETECTION)
                    // The user is routed to device detection, so no troubleshooting is sent and
                    // the state is returned unchanged.
                    return state
                } else {
                    sendToTroubleshootingModule(
                        screenName,
                        TroubleshootingEventName.GET_REMOTE_CONFIGURATION,
                        requestStatus.data
                    )
                }
            }
            // Remote API Call unknown result
            is NetworkManager.RequestStatus.Unknown -> {
                sendToTroubleshootingModule(
                    screenName,
                    TroubleshootingEventName.GET_REMOTE_CONFIGURATION,
                    requestStatus.data
                )
            }
            // Remote API Call was canceled
            is NetworkManager.RequestStatus.Canceled -> {
                sendToTroubleshootingModule(
                    screenName,
                    TroubleshootingEventName.GET_REMOTE_CONFIGURATION,
                    requestStatus.data
                )
            }
            // These events can be ignored.
            NetworkManager.RequestStatus.Pending,
            NetworkManager.RequestStatus.Running, -> Unit
        }
        return state
    }

    /**
     * Marks the POST as done and checks at once whether the timer has also expired.
     */
    fun onNetworkSucceeded(state: ConfigureState): ConfigureState {
        // Posting the configuration succeeded.
        return state.copy(configurationSet = true).also {
            checkFinished(it)
        }
    }

    /**
     * Navigates only once both gates are set, so whichever of the timer or the POST arrives second
     * triggers it. Example: POST succeeds at 1 s, giving configurationSet true and timerExpired
     * false, so nothing happens; the timer at 2 s sets both and dispatches. isConfigured chooses
     * JOIN_WIFI over CONTINUE.
     */
    fun checkFinished(state: ConfigureState) {
        if (state.timerExpired && state.configurationSet) {
            if (state.isConfigured) {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.JOIN_WIFI)
            } else {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
            }
        }
    }

    fun onPostNetworkEvent(event: ConfigurationEvent.PostConfigNetworkEvent, state: ConfigureState): ConfigureState {
        when (val requestStatus = event.requestStatus) {
            is NetworkManager.RequestStatus.Succeeded -> {
                return onNetworkSucceeded(state)
            }
            is NetworkManager.RequestStatus.Failed -> {
                // A missing or non-Int ERROR_CODE passes null to ChpErrorCodes.from.
                val errorCode = ChpErrorCodes.from(requestStatus.data["ERROR_CODE"] as? Int)
                // A configuration attempt already in progress is treated as a successful post, so
                // the flow goes on instead of showing troubleshooting.
                if (errorCode == ChpErrorCodes.PREVIOUS_CONFIGURATION_ATTEMPT_IN_PROGRESS) {
                    return onNetworkSucceeded(state)
                } else {
                    sendToTroubleshootingModule(
                        screenName,
                        TroubleshootingEventName.POST_REMOTE_CONFIGURATION,
                        requestStatus.data
                    )
                }
            }
            is NetworkManager.RequestStatus.Canceled -> {
                sendToTroubleshootingModule(
                    screenName,
                    TroubleshootingEventName.POST_REMOTE_CONFIGURATION,
                    requestStatus.data
                )
            }
            is NetworkManager.RequestStatus.Unknown -> {
                sendToTroubleshootingModule(
                    screenName,
                    TroubleshootingEventName.POST_REMOTE_CONFIGURATION,
                    requestStatus.data
                )
            }
            // Intermediate statuses leave the state unchanged while waiting for a final result.
            NetworkManager.RequestStatus.Pending -> Unit
            NetworkManager.RequestStatus.Running -> Unit
        }
        return state
    }

    /**
     * Sets the timer gate; the navigation decision is left to checkFinished, as it is for the POST
     * path.
     */
    fun onTimerEvent(state: ConfigureState): ConfigureState {
        // two second timer has elapsed.
        return state.copy(timerExpired = true).also {
            checkFinished(it)
        }
    }

    override fun showRegularScreen(
        screen: String,
        defaultStaSsid: String?,
    ) {
        // Only the CONFIG_NOTIFY screen moves this flow on with CONTINUE; every other routed
        // screen is ignored here.
        if (screen == ScreenRoutingScreenName.CONFIG_NOTIFY.value) {
            ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
        }
    }

    // endregion

    data class ConfigureState(
        val _toolbarState: ToolbarState,
        val configurationSet: Boolean,
        val timerExpired: Boolean,
        val isConfigured: Boolean,
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Events folded by the scan above: one per request status update from each request, plus the
     * single timer tick.
     */
    sealed class ConfigurationEvent {

        data class GetConfigNetworkEvent(val requestStatus: NetworkManager.RequestStatus) :
            ConfigurationEvent()

        data class PostConfigNetworkEvent(val requestStatus: NetworkManager.RequestStatus) :
            ConfigurationEvent()

        object TimerEvent : ConfigurationEvent()
    }
}
