/*
 * Runs the advanced network setup screen: it binds its layout to the view model, passes the start
 * call on to that view model, and opens the help dialog when the view model's help flag emits
 * true.
 */
package com.torvilor.nhora.onboarding.checkInternet.advanceSetup

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentAdvanceNetworkSetupBinding
import com.torvilor.nhora.util.DialogHelper
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class AdvanceNetworkSetupFragment :
    Hilt_AdvanceNetworkSetupFragment<AdvanceNetworkSetupViewModel, FragmentAdvanceNetworkSetupBinding>() {

    override val newViewModel: AdvanceNetworkSetupViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        setObservers()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_advance_network_setup
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    private fun setObservers() {
        // Only a true value opens the dialog; the view model sets the flag back to false straight
        // after, and that false emission is ignored here.
        viewModel.showHelpDialog.observe(viewLifecycleOwner, {
            if (it) {
                DialogHelper.showAdvanceSetupHelpDialog(
                    requireContext(),
                    layoutInflater,
                    resources
                )
            }
        })
    }
}
