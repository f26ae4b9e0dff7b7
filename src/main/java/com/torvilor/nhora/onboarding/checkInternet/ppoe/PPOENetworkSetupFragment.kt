/*
 * Network setup screen that binds its layout to a view model and turns three view-model boolean
 * flags into dialogs. Lifecycle hooks are delegated in turn: bind attaches the view model and
 * observers, setup passes the fragment arguments to the view model, and start starts it. Back
 * presses show an exit-wizard prompt unless backVisible is set.
 */
package com.torvilor.nhora.onboarding.checkInternet.ppoe

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentPppoeNetworkBinding
import com.torvilor.nhora.onboarding.checkInternet.HandleOnBackPressed
import com.torvilor.nhora.util.DialogHelper
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class PPOENetworkSetupFragment : Hilt_PPOENetworkSetupFragment<PPOENetworkSetupViewModel, FragmentPppoeNetworkBinding>(),
    HandleOnBackPressed {

    companion object {
        const val CLASS_NAME = "PPOENetworkSetupFragment"
    }
    override val layoutId: Int get() {
        return R.layout.fragment_pppoe_network
    }

    /**
     * The viewModels() delegate scopes this to the fragment and creates it lazily on first access.
     */
    override val newViewModel: PPOENetworkSetupViewModel by viewModels()

    override fun bind() {
        super.bind()
        // Gives the layout's binding expressions access to the view model before the observers are
        // attached.
        binding.viewModel = viewModel
        setObservers()
    }

    private fun setObservers() {
        // Each observer acts only on a non-null true value, so a false or null emission leaves any
        // dialog already on screen unchanged.
        viewModel.showProgressDialog.observe(viewLifecycleOwner) { show ->
            if (show != null && show) viewModel.navController.showProgressDialog(requireActivity(), "")
        }
        viewModel.showAlertDialog.observe(viewLifecycleOwner) { show ->
            if (show != null && show) viewModel.navController.showAlertDialog(
                requireActivity(),
                resources.getString(R.string.pppoe_api_fail_dialog_description)
            )
        }

        viewModel.showAuthFailedDialog.observe(viewLifecycleOwner) { show ->
            if (show != null && show) DialogHelper.showAuthenticationFailDialog(
                requireActivity(), resources)
        }
    }

    override fun setup() {
        super.setup()
        viewModel.setup(arguments)
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onBackPressed(): Boolean {
        if (viewModel.backVisible)
            return true
        viewModel.navController.showExitWizardAlertDialog(requireActivity())
        return false
    }
}
