/*
 * Holds the configuration status screen until two things have happened: a polling result has
 * arrived and a 2000 ms minimum timer has finished. Both onNetworkEvent and onMinTimerEvent record
 * their part in one ConfigState and call checkFinished, so whichever comes second triggers
 * routing. A Success routes CONTINUE and an Error goes to troubleshooting. The fragment calls
 * resume and stop, which restart and cancel the timer.
 */
package com.torvilor.nhora.onboarding.configurestatus.status

import android.os.CountDownTimer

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
class ConfigurationStatusViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                                                       val resourceProvider: ResourceProvider)
    : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {

    private lateinit var countDownTimer: CountDownTimer

    private val initialState: MutableLiveData<BaseViewModel.State> by lazy {
        MutableLiveData<BaseViewModel.State>().apply {
            value = BaseViewModel.State(
                ToolbarState(
                    resourceProvider.getString(R.string.setup_configure),
                    backVisible,
                    { onBackClicked(screenName) },
                    false,
                    null
                )
            )
        }
    }

    override val stateLd: LiveData<BaseViewModel.State> get() = initialState

    /**
     * The result is kept across stop and resume while the timer flag is cleared. So a result that
     * arrived at 500 ms is acted on only when a restarted timer finishes, 2000 ms after resume.
     */
    data class ConfigState(var configStatusResult: PollingResult<String>? = null, var minTimerExpired : Boolean)

    private var configState = ConfigState(null, false)

    /**
     * Set by retry and read by the fragment on start to tell the shared model where to resume.
     */
    var retryApiName: String? = null

    companion object {
        private const val minTimer : Long = 2000
    }

    init {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) {
            this["Result"] = "started"
        }
        // The timer is built here so resume and stop find it already initialized.
        initCountDownTimer()
        initializeRouterStatusModel()
    }

    override fun retry(resumePoint: String?) {
        resumePoint?.let { retryApiName = it }
    }

    fun resume() {
        // Clearing the flag makes each resume wait the full 2000 ms again.
        configState.minTimerExpired = false
        countDownTimer.start()
    }

    fun stop() {
        configState.minTimerExpired = false
        // Cancelling keeps onFinish from routing while the screen is stopped.
        countDownTimer.cancel()
    }

    private fun initCountDownTimer() {
        countDownTimer = object : CountDownTimer(minTimer, minTimer) {
            override fun onTick(millisUntilFinished: Long) { }
            override fun onFinish() {
                onMinTimerEvent()
            }
        }
    }

    fun onNetworkEvent(result: PollingResult<String>) {
        configState.configStatusResult = result
        checkFinished(configState)
    }

    fun onMinTimerEvent() {
        configState.minTimerExpired = true
        checkFinished(configState)
    }

    fun onLearnMoreClicked() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) {
            this["Result"] = "cta_learnmore"
        }
        ScreenRouterService.dispatchAction(screenName, ActionEvent.LEARN_MORE)
    }

    private fun checkFinished(state: ConfigState) {
        if (state.minTimerExpired && state.configStatusResult != null) {
            when (state.configStatusResult) {
                is PollingResult.Success -> ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
                is PollingResult.Error<*> -> (state.configStatusResult as PollingResult.Error<*>).run {
                    @Suppress("UNCHECKED_CAST")
                    sendToTroubleshootingModule(screenName, apiName, data as Map<String, Any>)
                }
                else -> {}
            }
        }
    }
}
