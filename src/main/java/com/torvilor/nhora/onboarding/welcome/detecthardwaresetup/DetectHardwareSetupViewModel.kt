/*
 * Builds the detect-hardware welcome screen text from string resources and sends its single button
 * into new system setup. The base receives the screen name "detectHardwareSetup" alongside the
 * saved state and resource provider.
 */
package com.torvilor.nhora.onboarding.welcome.detecthardwaresetup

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
     * secondaryCtaText is left at its null default, so only the title, description and primary
     * text are supplied; each is formatted with app_name.
     */
    override fun getContent(): WelcomeUIModel {
        return WelcomeUIModel(
            title = resourceProvider.getString(
                R.string.lets_set_up_your,
                resourceProvider.getString(R.string.app_name)
            ),
            description = resourceProvider.getString(
                R.string.description_detect_hardware_blank,
                resourceProvider.getString(R.string.app_name)
            ),
            primaryCtaText = resourceProvider.getString(
                R.string.set_up_new, resourceProvider.getString(R.string.app_name)
            ),
        )
    }

    /**
     * The primary button, labelled to set up a new system, starts that setup flow.
     */
    override fun onPrimaryCtaClicked() {
        onNewSystemSetupClicked()
    }

    /**
     * Overridden only to meet the base contract, since getContent sets no secondary text.
     */
    override fun onSecondaryCtaClicked() {
        // we don't need any implementation in this view model
    }
}
