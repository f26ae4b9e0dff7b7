/*
 * Supplies the text and button actions for the screen shown when a system is already set up, on
 * top of the shared setup view model. The primary button takes the returning-user path and the
 * secondary one starts new system setup.
 */
package com.torvilor.nhora.onboarding.cob.welcome.alreadysetup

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
     * The app name is looked up and passed as the format argument to each string that needs it,
     * and all strings are fetched anew on every call.
     */
    override fun getContent() = WelcomeUIModel(
        title = resourceProvider.getString(
                R.string.title_already_setup,
                resourceProvider.getString(R.string.app_name),
            ),
        description = resourceProvider.getString(
                    R.string.description_already_setup,
                    resourceProvider.getString(R.string.app_name)
                ),
        primaryCtaText = resourceProvider.getString(R.string.go_to_dashboard),
        secondaryCtaText = resourceProvider.getString(R.string.set_up_new, resourceProvider.getString(R.string.app_name))
    )



    override fun onPrimaryCtaClicked() {
        // The primary button, labelled for the dashboard, goes the returning-user way.
        onReturningUserClicked()
    }

    override fun onSecondaryCtaClicked() {
        onNewSystemSetupClicked()
    }
}
