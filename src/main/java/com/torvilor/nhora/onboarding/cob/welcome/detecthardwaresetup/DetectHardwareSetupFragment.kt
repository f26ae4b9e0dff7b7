/*
 * Hosts the prompt to set up new hardware; it gets its view model from Hilt and hands it to the
 * shared setup fragment.
 */
package com.torvilor.nhora.onboarding.cob.welcome.detecthardwaresetup

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.cob.welcome.BaseNewSystemSetupFragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen prompting the user to set up new hardware
 *
 */
@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class DetectHardwareSetupFragment : Hilt_DetectHardwareSetupFragment() {

    /**
     * Scoped to this fragment and created on first access.
     */
    override val newViewModel: DetectHardwareSetupViewModel by viewModels()


    override val fragmentViewModel get() = newViewModel
}
