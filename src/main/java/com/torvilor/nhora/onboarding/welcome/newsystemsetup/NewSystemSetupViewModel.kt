/*
 * Supplies the welcome texts and button actions for setting up a new system to the shared base
 * view model. getContent builds every label from string resources, and the two CTA overrides send
 * clicks to the base class's new-setup and returning-user handlers.
 */
package com.torvilor.nhora.onboarding.welcome.newsystemsetup

import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel
import com.torvilor.nhora.onboarding.welcome.WelcomeUIModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewSystemSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider
): BaseNewSystemSetupViewModel(savedStateHandle,resourceProvider,"newSystemSetup"){

    /**
     * Three of the four strings use the app name as a format argument, so it is looked up on each
     * call; only the sign-in label has no argument.
     */
    override fun getContent(): WelcomeUIModel {
        return WelcomeUIModel(
            title = resourceProvider.getString(R.string.title_new_system_setup,resourceProvider.getString(R.string.app_name)),
            description = resourceProvider.getString(R.string.description_new_system_setup,resourceProvider.getString(R.string.app_name)),
            primaryCtaText = resourceProvider.getString(R.string.new_setup_title,resourceProvider.getString(R.string.app_name)),
            secondaryCtaText = resourceProvider.getString(R.string.sign_in),
        )
    }

    /**
     * The primary button, labelled with the new-setup text, starts a fresh setup.
     */
    override fun onPrimaryCtaClicked() {
        onNewSystemSetupClicked()
    }

    /**
     * The secondary button, labelled sign in, goes to the returning-user path.
     */
    override fun onSecondaryCtaClicked() {
        onReturningUserClicked()
    }

}
