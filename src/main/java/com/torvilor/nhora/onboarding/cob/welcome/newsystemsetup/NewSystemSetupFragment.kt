package com.torvilor.nhora.onboarding.cob.welcome.newsystemsetup

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.cob.welcome.BaseNewSystemSetupFragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen is concerned with the "New system setup" screen when not setup yet
 *
 */

@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class NewSystemSetupFragment : Hilt_NewSystemSetupFragment() {

    /**
     * One fragment-scoped instance, returned by both getNewViewModel and getFragmentViewModel so
     * the base class shares it.
     */
    override val newViewModel: NewSystemSetupViewModel by viewModels()



    override val fragmentViewModel get() = newViewModel
}
