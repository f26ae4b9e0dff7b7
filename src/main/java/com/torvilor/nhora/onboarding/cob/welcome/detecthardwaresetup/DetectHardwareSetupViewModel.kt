/*
 * Supplies the text and action for the prompt to set up new hardware, on top of the shared setup
 * view model. Only one button is offered, and it starts new system setup.
 */
package com.torvilor.nhora.onboarding.cob.welcome.detecthardwaresetup

import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel
import com.torvilor.nhora.onboarding.welcome.WelcomeUIModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class DetectHardwareSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider
) : BaseNewSystemSetupViewModel(
    savedStateHandle = savedStateHandle,
    resourceProvider = resourceProvider,
    screenName = "detectHardwareSetup"
) {

    /**
     * No secondary button text is passed, so the WelcomeUIModel default applies; the app name
     * fills the format placeholder of each of the other strings.
     */
    override fun getContent() = WelcomeUIModel(
        title = resourceProvider.getString(
                    R.string.lets_set_up_your,
                    resourceProvider.getString(R.string.app_name),
                ),
        description = resourceProvider.getString(
                    R.string.description_detect_hardware_blank,
                    resourceProvider.getString(R.string.app_name)
                ),
        primaryCtaText = resourceProvider.getString(R.string.set_up_new, resourceProvider.getString(R.string.app_name)),
    )



    override fun onPrimaryCtaClicked() {
        // The same call as the new-setup buttons on the other two welcome screens.
        onNewSystemSetupClicked()
    }

    // This screen has no secondary action
    override fun onSecondaryCtaClicked() {
    }
}
