/*
 * Provides the configure-notify screen's toolbar state and reports screen events. Creating the
 * model tracks the screen and initializes the router status model. Continue tracks the screen key
 * again, then dispatches CONTINUE to ScreenRouterService for this screenName. The toolbar state is
 * built once and shared by every stateLd read.
 */
package com.torvilor.nhora.onboarding.configure.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConfigurationNotifyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider
): BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {

    /**
     * Built lazily on the first stateLd read, so the title, backVisible and back handler captured
     * then are reused for this model's lifetime.
     */
    private val notifyState: State by lazy {
        return@lazy BaseViewModel.State(
            ToolbarState(
                resourceProvider.getString(R.string.setup_configure),
                backVisible,
                { onBackClicked(screenName) },
                false,
                null
            )
        )
    }

    init {
        // Runs once per view model instance, before initializeRouterStatusModel.
        AnalyticsImpl.getInstance().track(
            ScreenName(screenName).analyticsKey
        ) { }
        initializeRouterStatusModel()
    }

    /**
     * Each read returns a new MutableLiveData around the same cached state, so two reads give
     * separate LiveData objects.
     */
    override val stateLd: LiveData<State> get() {
        return MutableLiveData(notifyState)
    }

    fun onContinueClick() {
        AnalyticsImpl.getInstance().track(
            ScreenName(screenName).analyticsKey
        ) { }

        // Dispatch follows tracking, so the event is recorded before routing.
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }
}
