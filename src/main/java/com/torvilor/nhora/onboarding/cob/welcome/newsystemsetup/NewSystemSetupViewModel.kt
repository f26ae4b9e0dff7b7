/*
 * Supplies the text and button actions for the welcome screen of a system not yet set up, on top
 * of the shared setup view model. It swaps the button roles of the already-set-up screen: the
 * primary button starts new setup and the secondary one takes the returning-user path.
 */
package com.torvilor.nhora.onboarding.cob.welcome.newsystemsetup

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
) : BaseNewSystemSetupViewModel(
    savedStateHandle = savedStateHandle,
    resourceProvider = resourceProvider,
    screenName = "newSystemSetup"
) {

    /**
     * Only the sign-in label takes no app name argument; every other string gets the app name
     * inserted into its format.
     */
    override fun getContent() = WelcomeUIModel(
        title = resourceProvider.getString(
                R.string.title_new_system_setup,
                resourceProvider.getString(R.string.app_name),
            ),
        description = resourceProvider.getString(
                    R.string.description_new_system_setup,
                    resourceProvider.getString(R.string.app_name)
                ),
        primaryCtaText = resourceProvider.getString(R.string.new_setup_title, resourceProvider.getString(R.string.app_name)),
        secondaryCtaText = resourceProvider.getString(R.string.sign_in)
    )



    override fun onPrimaryCtaClicked() {
        onNewSystemSetupClicked()
    }

    override fun onSecondaryCtaClicked() {
        // Sign-in is routed to the returning-user path.
        onReturningUserClicked()
    }
}
