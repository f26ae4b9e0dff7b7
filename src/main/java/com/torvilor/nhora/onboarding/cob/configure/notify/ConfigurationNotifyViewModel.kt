/*
 * Backs the configure-notify screen with a fixed toolbar state titled from setup_configure, with
 * back handling tied to this screen's name. Creating the view model tracks a screen analytics
 * event and initializes the router status model. A continue click tracks the same event again and
 * dispatches CONTINUE to the screen router for this screen.
 */
package com.torvilor.nhora.onboarding.cob.configure.notify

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
class ConfigurationNotifyViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val resourceProvider: ResourceProvider,
    ) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {
        init {
            // Runs once per view model instance, so a configuration change that keeps the view
            // model does not track it again.
            AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }

            initializeRouterStatusModel()
        }

        // Each read wraps the same state object in a new LiveData, so the value never changes and
        // separate reads give separate instances.
        override val stateLd: LiveData<State>
            get() = MutableLiveData(_state)

        // Lazy, so backVisible and screenName are read on the first stateLd access after
        // construction, not in declaration order.
        private val _state: State by lazy {
            BaseViewModel.State(
                toolbarState =
                    ToolbarState(
                        title = resourceProvider.getString(R.string.setup_configure),
                        toolbarBackButtonVisible = backVisible,
                        onToolbarBackButtonPressed = { onBackClicked(screenName) },
                        false,
                        null,
                    ),
            )
        }

        fun onContinueClick() {
            AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }

            // The router decides the next screen from the screen name and the CONTINUE event.
            ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
        }
    }
