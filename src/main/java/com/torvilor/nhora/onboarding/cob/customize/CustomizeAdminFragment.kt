/*
 * Binds the admin password screen to a fragment-scoped CustomizeViewModel and to the activity's
 * CustomizeShareViewModel. Each new customize state is copied into the binding and into the
 * password field's error.
 */
package com.torvilor.nhora.onboarding.cob.customize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentCustomizeAdminBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
class CustomizeAdminFragment : Hilt_CustomizeAdminFragment<CustomizeViewModel, FragmentCustomizeAdminBinding>() {

    /**
     * Fragment scope gives this screen its own CustomizeViewModel, while sharedViewModel is the
     * activity's single instance.
     */
    private val customizeViewModel: CustomizeViewModel by viewModels()
    val sharedViewModel: CustomizeShareViewModel by activityViewModels()

    /**
     * Returns the same instance that is bound to the layout below.
     */
    override val fragmentViewModel: CustomizeViewModel get() = customizeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = customizeViewModel
        binding.sharedViewModel = sharedViewModel

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        customizeViewModel.customizeState.observe(viewLifecycleOwner) { state ->
            binding.state = state
            binding.inputLayoutPassword.error = state.adminPwdError
            // The error slot is enabled only while adminPwdError is non-null, so a null error
            // clears and hides it.
            binding.inputLayoutPassword.isErrorEnabled = state.adminPwdError != null
        }
    }

    override val layoutId: Int get() = R.layout.fragment_customize_admin
}
