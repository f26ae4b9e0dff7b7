/*
 * Drives the splash screen by merging the first onboarding record and the first resume checkpoint
 * into one state stream, then routing onward once both are known. Each value from either source
 * becomes an Action. makeNextState folds that Action into the current State, recomputes the
 * version label and hands the result to checkDone. checkDone picks the next routing event from the
 * terms flag and the checkpoint's screen name. Creating the view model also records a "started"
 * analytics event.
 */
package com.torvilor.nhora.startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.scan
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ScreenRouterCheckpoint
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel
@Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val onboardingRepository: OnboardingStoreRepository,
    private val res: ResourceProvider
) : BaseToolbarNavViewModel<SplashViewModel.State>(savedStateHandle) {
    private val TAG = tagName()

    init {
        // track analytics
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            this["Result"] = "started"
        }
    }

    // One case per source, so the fold can tell which field of State a value belongs in.
    sealed class Action {
        data class Onboarding(val onboardingModel: OnboardingModel) : Action()
        data class ResumePoint(val checkpointPoint: ScreenRouterCheckpoint) : Action()
    }

    // onboardingModel and checkpoint stay null until their source has delivered, which checkDone
    // relies on.
    data class State(
        val _toolbarState: ToolbarState,
        val showVersion : Boolean,
        val version: String,
        val onboardingModel: OnboardingModel? = null,
        val checkpoint: ScreenRouterCheckpoint? = null
    ) : BaseViewModel.State(_toolbarState)

    // Each read of stateLd builds a new merged chain from initialState. Any null the scan emits is
    // replaced by initialState, so observers never receive null.
    override val stateLd: LiveData<State> get() {
        return mergeLiveDataSources<Action>(
                onboardingRepository.firstAsLiveData().map { Action.Onboarding(it) },
                screenRoutingResumeRepository
                    .firstAsLiveData()
                    .map { Action.ResumePoint(it) }
            )
            .scan(initialState) { action, state ->
                makeNextState(action, state)
            }
            .map { it ?: initialState }
    }

    override fun start() {
        super.start()
        NtgrLogger.ntgrLog(TAG, "ViewModel Started")
    }

    // The first let only stores the new field. The second derives fields from the combined state.
    // For example, a model with termsAccepted true gives showVersion true, while a missing model
    // gives false.
    private fun makeNextState(action: Action, state: State): State {
        NtgrLogger.ntgrLog(TAG, "scan called with: action = $action, state = $state")
        when(action) {
            is Action.Onboarding -> state.copy(
                onboardingModel = action.onboardingModel
            )
            is Action.ResumePoint -> state.copy(
                checkpoint = action.checkpointPoint
            )
        }.let { nextState ->
            nextState.copy(
                showVersion = nextState.onboardingModel?.termsAccepted ?: false,
                version = res.getString(R.string.application_version) + ProductTypeUtils.getVersionName()
            )
        }.let {
            checkDone(it)
            return it
        }
    }

    // Starts with an empty toolbar title, an empty version and a hidden version, until the first
    // action arrives.
    private val initialState: State by lazy {
        State(
            ToolbarState(
                "",
                false,
                null,
                false,
                null
            ),
            false,
            ""
        )
    }

    // Dispatches nothing until both the model and the checkpoint are non-null. Because it runs on
    // every new state, it can dispatch again on later actions. Unaccepted terms always lead to
    // SHOWTERMS. Otherwise a screenName matching LEGACY gives DASHBOARD, any other non-empty name
    // gives RESUME_SETUP, and an empty name gives NEW_SYSTEM_SETUP.
    private fun checkDone(state: State){
        state.onboardingModel?.run {
            state.checkpoint?.run {
                if (!termsAccepted) {
                    ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOWTERMS)
                } else if (screenName == ScreenRoutingScreenName.LEGACY.value) {
                    ScreenRouterService.dispatchAction(screenName, ActionEvent.DASHBOARD)
                } else if(screenName.isNotEmpty()) {
                    ScreenRouterService.dispatchAction(screenName, ActionEvent.RESUME_SETUP)
                } else {
                    ScreenRouterService.dispatchAction(screenName, ActionEvent.NEW_SYSTEM_SETUP)
                }
            }
        }
    }
}
