/*
 * Hosts the detect-hardware welcome screen by extending BaseNewSystemSetupFragment through the
 * Hilt-generated base and supplying this screen's view model.
 */
package com.torvilor.nhora.onboarding.welcome.detecthardwaresetup

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class DetectHardwareSetupFragment : Hilt_DetectHardwareSetupFragment() {
    override val newViewModel: DetectHardwareSetupViewModel by viewModels()

    /**
     * Returns the same fragment-scoped instance as newViewModel, so both properties share one view
     * model.
     */
    override val fragmentViewModel: DetectHardwareSetupViewModel get() = newViewModel
}
