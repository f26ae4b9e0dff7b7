package com.torvilor.nhora.onboarding.welcome.resumesetup

import androidx.fragment.app.viewModels
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class ResumeSetupFragment : Hilt_ResumeSetupFragment() {
    override val newViewModel: ResumeSetupViewModel by viewModels()

    override fun getFragmentViewModel(): ResumeSetupViewModel {
        return newViewModel
    }

}
