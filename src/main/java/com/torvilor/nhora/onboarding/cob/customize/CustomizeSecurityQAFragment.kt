/*
 * Binds the two security-answer fields to a fragment-scoped CustomizeViewModel and to the
 * activity's CustomizeShareViewModel. On each new customize state it refreshes the binding and the
 * error text of both answers.
 */
package com.torvilor.nhora.onboarding.cob.customize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentCustomizeSecurityQaBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
class CustomizeSecurityQAFragment : Hilt_CustomizeSecurityQAFragment<CustomizeViewModel, FragmentCustomizeSecurityQaBinding>() {

    /**
     * Fragment scope gives this screen its own CustomizeViewModel, separate from the admin
     * screen's, while sharedViewModel is the activity's single instance.
     */
    private val customizeViewModel: CustomizeViewModel by viewModels()
    val sharedViewModel: CustomizeShareViewModel by activityViewModels()

    override val fragmentViewModel: CustomizeViewModel get() = customizeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = customizeViewModel
        binding.sharedViewModel = sharedViewModel
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        customizeViewModel.customizeState.observe(viewLifecycleOwner) { state ->
            binding.state = state
            // Each field takes its own error, and a null value clears that field's error text.
            // Unlike the admin screen, isErrorEnabled is left as it is.
            binding.inputLayout1.error = state.answer1Error
            binding.inputLayout2.error = state.answer2Error
        }
    }

    override val layoutId: Int get() = R.layout.fragment_customize_security_qa
}
