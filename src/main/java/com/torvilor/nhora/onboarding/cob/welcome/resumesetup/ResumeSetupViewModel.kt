/*
 * Fills the shared welcome-style setup screen with "setup in progress" text and routes its two
 * buttons. getContent builds a WelcomeUIModel entirely from string resources. The primary button
 * resumes onboarding and the secondary button starts over, both through handlers inherited from
 * the base view model, which also receives the "resumeSetup" key.
 */
package com.torvilor.nhora.onboarding.cob.welcome.resumesetup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel
import com.torvilor.nhora.onboarding.welcome.WelcomeUIModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@StabilityInferred(parameters = 0)
@HiltViewModel
class ResumeSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
) : BaseNewSystemSetupViewModel(
    savedStateHandle = savedStateHandle,
    resourceProvider = resourceProvider,
    "resumeSetup"
) {
    /**
     * Strings are looked up through resourceProvider on every call rather than cached.
     */
    override fun getContent(): WelcomeUIModel
        = WelcomeUIModel(
            title = resourceProvider.getString(R.string.title_continue_setup),
            description = resourceProvider.getString(
                R.string.description_in_progress,
                resourceProvider.getString(com.clarisite.mobile.R.string.app_name)
            ),
            primaryCtaText = resourceProvider.getString(R.string.primary_button_in_progress),
            secondaryCtaText = resourceProvider.getString(R.string.secondary_button_in_progress)
        )


    override fun onPrimaryCtaClicked() {
        onResumeOnboardingClicked()
    }

    override fun onSecondaryCtaClicked() {
        onStartOverClicked()
    }
}
