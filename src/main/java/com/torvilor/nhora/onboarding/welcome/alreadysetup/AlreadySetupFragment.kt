/*
 * Hosts the already-set-up welcome screen by extending BaseNewSystemSetupFragment through the
 * Hilt-generated base and supplying this screen's view model.
 */
package com.torvilor.nhora.onboarding.welcome.alreadysetup

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class AlreadySetupFragment : Hilt_AlreadySetupFragment() {
    override val newViewModel: AlreadySetupViewModel by viewModels()

    /**
     * Returns the same fragment-scoped instance as newViewModel, so both properties share one view
     * model.
     */
    override val fragmentViewModel: AlreadySetupViewModel get() = newViewModel
}
