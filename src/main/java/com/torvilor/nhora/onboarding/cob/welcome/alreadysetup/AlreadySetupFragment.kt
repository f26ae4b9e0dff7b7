package com.torvilor.nhora.onboarding.cob.welcome.alreadysetup

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.cob.welcome.BaseNewSystemSetupFragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen shown when a system has already been set up
 *
 */

@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class AlreadySetupFragment : Hilt_AlreadySetupFragment() {

    /**
     * Scoped to this fragment; both base-class accessors below hand out this same instance.
     */
    override val newViewModel: AlreadySetupViewModel by viewModels()



    override val fragmentViewModel get() = newViewModel
}
