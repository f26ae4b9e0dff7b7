/*
 * Supplies a fragment-scoped ResumeSetupViewModel to the new-system-setup base fragment, exposing
 * one instance through both view-model properties.
 */
package com.torvilor.nhora.onboarding.cob.welcome.resumesetup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.cob.welcome.BaseNewSystemSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class ResumeSetupFragment : Hilt_ResumeSetupFragment() {
    override val newViewModel: ResumeSetupViewModel by viewModels()

    override val fragmentViewModel: ResumeSetupViewModel
        get() = newViewModel
}
