package com.torvilor.nhora.onboarding.welcome.alreadysetup

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlreadySetupFragment : BaseNewSystemSetupFragment<AlreadySetupViewModel>() {
    /**
     * Scoped to this fragment by viewModels(); getFragmentViewModel hands the base class this same
     * instance.
     */
    override val newViewModel: AlreadySetupViewModel by viewModels()

    override fun getFragmentViewModel(): AlreadySetupViewModel {
        return newViewModel
    }
}
