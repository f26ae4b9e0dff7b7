/*
 * Supplies the welcome texts and button actions for finishing a setup already in progress to the
 * shared base view model. getContent builds the labels from string resources, and the CTA
 * overrides send clicks to the base class's resume and start-over handlers.
 */
package com.torvilor.nhora.onboarding.welcome.resumesetup

import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel
import com.torvilor.nhora.onboarding.welcome.WelcomeUIModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ResumeSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider
): BaseNewSystemSetupViewModel(savedStateHandle,resourceProvider,"resumeSetup"){
    /**
     * Only the description uses the app name as a format argument; the title and both button
     * labels are plain strings.
     */
    override fun getContent(): WelcomeUIModel {
        return WelcomeUIModel(
            title = resourceProvider.getString(R.string.title_continue_setup),
            description = resourceProvider.getString(
                R.string.description_in_progress,
                resourceProvider.getString(R.string.app_name)
            ),
            primaryCtaText = resourceProvider.getString(R.string.primary_button_in_progress),
            secondaryCtaText = resourceProvider.getString(R.string.secondary_button_in_progress)
        )
    }

    /**
     * The primary button continues the setup already in progress.
     */
    override fun onPrimaryCtaClicked() {
       onResumeOnboardingClicked()
    }

    /**
     * The secondary button goes to the start-over handler instead of resuming.
     */
    override fun onSecondaryCtaClicked() {
        onStartOverClicked()
    }

}
