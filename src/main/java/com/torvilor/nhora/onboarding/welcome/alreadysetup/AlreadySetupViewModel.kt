/*
 * Builds the already-set-up welcome screen text from string resources and maps its two buttons
 * onto base-class navigation handlers. The base receives the screen name "alreadySetup" alongside
 * the saved state and resource provider.
 */
package com.torvilor.nhora.onboarding.welcome.alreadysetup

import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel
import com.torvilor.nhora.onboarding.welcome.WelcomeUIModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AlreadySetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider
) : BaseNewSystemSetupViewModel(
    savedStateHandle = savedStateHandle,
    resourceProvider = resourceProvider,
    screenName = "alreadySetup"
) {
    /**
     * Each formatted string looks up app_name again as its argument; all four texts are set, so
     * both buttons get labels.
     */
    override fun getContent(): WelcomeUIModel {
        return WelcomeUIModel(
            title = resourceProvider.getString(
                R.string.title_already_setup,
                resourceProvider.getString(R.string.app_name)
            ),
            description = resourceProvider.getString(
                R.string.description_already_setup,
                resourceProvider.getString(R.string.app_name)
            ),
            primaryCtaText = resourceProvider.getString(R.string.go_to_dashboard),
            secondaryCtaText = resourceProvider.getString(
                R.string.set_up_new, resourceProvider.getString(R.string.app_name)
            )
        )
    }

    /**
     * The primary button, labelled to go to the dashboard, takes the returning-user path.
     */
    override fun onPrimaryCtaClicked() {
        onReturningUserClicked()
    }

    /**
     * The secondary button starts a new system setup instead.
     */
    override fun onSecondaryCtaClicked() {
        onNewSystemSetupClicked()
    }
}
