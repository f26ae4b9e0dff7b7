/*
 * Shows the static IP form, binds its view model to the layout and starts it on start. It then
 * turns the view model's progress and alert LiveData flags into dialogs shown through the view
 * model's navigation controller. The alert uses a string resource as its message.
 */
package com.torvilor.nhora.onboarding.checkInternet.staticIp

import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentStaticIpNetworkBinding

import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class StaticIPNetworkSetupFragment : Hilt_StaticIPNetworkSetupFragment<StaticIPNetworkSetupViewModel, FragmentStaticIpNetworkBinding>() {
    override val newViewModel: StaticIPNetworkSetupViewModel by viewModels()

    override val layoutId: Int get() = R.layout.fragment_static_ip_network

    override fun bind() {
        super.bind()
        binding.viewModel = this.viewModel
    }

    override fun start() {
        super.start()
        this.viewModel.start()
        setObservers()
    }

    private fun setObservers() {
        viewModel.showProgressDialog.observe(viewLifecycleOwner) {
            // Only a true value opens the dialog and false is ignored here, because the view model
            // closes the progress dialog itself through the navigation controller.
            if (it == true) {
                viewModel.navController.showProgressDialog(
                    requireActivity(), "")
            }
        }
        viewModel.showAlertDialog.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.navController.showAlertDialog(
                    requireActivity(), resources.getString(R.string.static_ip__api_fail_dialog_description))
            }
        }
    }

    companion object {
        const val CLASS_NAME = "StaticIPNetworkSetupFragment"
    }
}
