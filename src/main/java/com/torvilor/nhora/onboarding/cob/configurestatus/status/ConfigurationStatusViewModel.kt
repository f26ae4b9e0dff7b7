/*
 * Holds the configure-status screen until two events have both happened: a polling result arrives
 * through onNetworkEvent, and a two-second minimum timer finishes. Each event writes into the
 * shared configState and then calls checkFinished. That method routes only when both are present:
 * a Success dispatches CONTINUE, and an Error hands off to troubleshooting. The timer is built in
 * init but does not start until resume(). stop() cancels it and clears the expired flag, so a
 * result that arrives while stopped waits for the next full run.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus.status

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.configurestatus.PollingResult
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConfigurationStatusViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider
) :
    BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {

    companion object {
        /**
         * Minimum time in milliseconds the screen stays up. It is used as both the total length
         * and the tick interval of the timer.
         */
        private const val minTimer = 2000L
    }

    /**
     * Built on the first read of stateLd. It holds a fixed toolbar whose back button passes
     * screenName to onBackClicked.
     */
    private val initialState: MutableLiveData<BaseViewModel.State> by lazy {
        MutableLiveData<BaseViewModel.State>().apply {
            this.value = State(
                toolbarState = ToolbarState(
                    title = resourceProvider.getString(R.string.setup_configure),
                    toolbarBackButtonVisible = backVisible,
                    onToolbarBackButtonPressed = View.OnClickListener { onBackClicked(screenName) },
                    toolbarHelpButtonVisible = false,
                    onToolbarHelpButtonPressed = null
                )
            )
        }
    }

    private lateinit var countDownTimer: CountDownTimer
    /**
     * Both event handlers share this. A stored result stays until a later network event replaces
     * it.
     */
    private var configState = ConfigState(minTimerExpired = false)
    var retryApiName: String? = null

    data class ConfigState(
        var configStatusResult: PollingResult<String>? = null,
        var minTimerExpired: Boolean,
    )

    init {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) { }
        initCountDownTimer()
        initializeRouterStatusModel()
    }

    override val stateLd: LiveData<State> get() {
        return initialState
    }

    /**
     * A null name is ignored, so the previous retryApiName is kept.
     */
    override fun retry(retryApiName: String?) {
        retryApiName?.let {
            this.retryApiName = it
        }
    }

    fun resume() {
        configState.minTimerExpired = false
        countDownTimer.start()
    }

    fun stop() {
        configState.minTimerExpired =  false
        countDownTimer.cancel()
    }

    private fun initCountDownTimer() {
        // Total and interval are both minTimer, and onTick does nothing, so the timer's only
        // effect is onFinish after 2000 ms.
        countDownTimer = object : CountDownTimer(minTimer, minTimer) {

            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                onMinTimerEvent()
            }
        }
    }

    // Network Event
    fun onNetworkEvent(result: PollingResult<String>) {
        configState.configStatusResult = result
        checkFinished(configState)
    }

    // Min Timer Event
    fun onMinTimerEvent() {
        configState.minTimerExpired = true
        checkFinished(configState)
    }

    fun onLearnMoreClicked() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) { }
        ScreenRouterService.dispatchAction(
            screenName = screenName,
            actionEvent = ActionEvent.LEARN_MORE
        )
    }

    private fun checkFinished(state: ConfigState) {
        // Example: a result that arrives at 500 ms is only stored, and the timer finishing at 2000
        // ms makes the second call route. If the timer finishes first, the later result routes at
        // once. Results that are neither Success nor Error are ignored.
        state.configStatusResult?.let { result ->
            if (state.minTimerExpired) {
                if (result is PollingResult.Success) {
                    ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
                } else if (result is PollingResult.Error<*>) {
                    sendToTroubleshootingModule(screenName, result.apiName, result.data as Map<String, Any>)
                }
            }
        }
    }

}
