package com.torvilor.nhora.onboarding.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.util.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * Shared logic of the welcome screens (new system setup, already set up, detect hardware, resume
 * setup): each screen gives its texts through [getContent] and maps its two buttons to one of the
 * actions below.
 */
abstract class BaseNewSystemSetupViewModel(
    val savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    val screenName: String
) : BaseViewModel() {

    abstract fun getContent(): WelcomeUIModel

    abstract fun onPrimaryCtaClicked()

    abstract fun onSecondaryCtaClicked()


    private val _viewEnable = MutableLiveData(true)
    /**
     * False once a button was pressed, so a second tap does not route twice.
     */
    val viewEnable: LiveData<Boolean> = _viewEnable

    private val _hasInternet = MutableLiveData<Boolean>()
    val hasInternet: LiveData<Boolean> = _hasInternet

    /**
     * Fires when the screen asks its activity to start the startup service again.
     */
    val startStartupScreen = SingleLiveEvent<Boolean>()

    fun setViewEnable(enable: Boolean) {
        _viewEnable.value = enable
    }

    fun updateInternetStatus(connected: Boolean) {
        _hasInternet.postValue(connected)
    }

    fun onNewSystemSetupClicked() {
        route(ActionEvent.CONTINUE)
    }

    fun onReturningUserClicked() {
        route(ActionEvent.SSO)
    }

    fun onResumeOnboardingClicked() {
        route(ActionEvent.RESUME_SETUP)
    }

    /**
     * Forgets the saved checkpoint, then lets the activity pick the first screen again.
     */
    fun onStartOverClicked() {
        setViewEnable(false)
        viewModelScope.launch {
            screenRoutingResumeRepository.clearLastSeen()
            startStartupScreen.value = true
        }
    }

    private fun route(actionEvent: ActionEvent) {
        setViewEnable(false)
        ScreenRouterService.dispatchAction(screenName, actionEvent)
    }
}
