/*
 * Shows the new-system-setup welcome screen by handing the shared base fragment a
 * NewSystemSetupViewModel that Hilt injects.
 */
package com.torvilor.nhora.onboarding.welcome.newsystemsetup

import androidx.fragment.app.viewModels
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNewSystemSetupFragment::class)
class NewSystemSetupFragment : Hilt_NewSystemSetupFragment() {
    override val newViewModel: NewSystemSetupViewModel by viewModels()

    /**
     * Returns the instance viewModels() creates, so both properties point at the one view model
     * scoped to this fragment.
     */
    override val fragmentViewModel: NewSystemSetupViewModel get() = newViewModel

}
