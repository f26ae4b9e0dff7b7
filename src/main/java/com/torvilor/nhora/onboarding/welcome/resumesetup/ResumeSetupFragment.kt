package com.torvilor.nhora.onboarding.welcome.resumesetup

import androidx.fragment.app.viewModels
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResumeSetupFragment : BaseNewSystemSetupFragment() {
    override val newViewModel: ResumeSetupViewModel by viewModels()

    override fun getFragmentViewModel(): ResumeSetupViewModel {
        return newViewModel
    }

}
