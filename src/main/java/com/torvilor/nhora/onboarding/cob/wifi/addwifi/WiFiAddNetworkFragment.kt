/*
 * Lets the user enter or edit a Wi-Fi network's name, encryption type and password, then passes
 * the result to an activity-scoped shared view model and leaves the screen. setup fills the form
 * from the network chosen for editing, and bind connects the layout, the encryption menu and the
 * observers. Validation errors from the view model show on the matching input fields.
 */
package com.torvilor.nhora.onboarding.cob.wifi.addwifi

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.databinding.ActivityAddNetworkBinding
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel
import com.torvilor.nhora.onboarding.cob.wifi.Ssid

import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class WiFiAddNetworkFragment : Hilt_WiFiAddNetworkFragment<WiFiAddNetworkViewModel, ActivityAddNetworkBinding>(),
    AdapterView.OnItemClickListener {

    private var ssid: Ssid? = null
    /**
     * Scoped to the activity, so the network to edit comes in from other screens that share it,
     * and the saved network goes back to them.
     */
    private val shareViewModel: JoinWiFiShareViewModel by activityViewModels()
    override val newViewModel: WiFiAddNetworkViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.activity_add_network

    override fun setup() {
        super.setup()
        viewModel.setValidator(Validator(requireContext()))
        // If no network was chosen for editing, this is null and the form starts empty.
        ssid = shareViewModel.ssidToEdit.value
        ssid?.let {
            binding.inputLayoutSsid.editText?.setText(it.ssid)
            viewModel.updateNetworkNameText(it.ssid)
        }
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        binding.shareViewModel = shareViewModel
        val auto = binding.encryptionMenu.editText as? AutoCompleteTextView
        auto?.onItemClickListener = this
        setObserver()
    }

    private fun setObserver() {
        viewModel.onSave.observe(viewLifecycleOwner) {
            // The saved network is sent on for connection with its earlier authentication failure
            // cleared.
            it.authError = false
            shareViewModel.setSsidToConnect(it)
            activity?.onBackPressed()
        }
        viewModel.showNetworkNameError.observe(viewLifecycleOwner) {
            binding.inputLayoutSsid.error = it
        }
        viewModel.showPasswordError.observe(viewLifecycleOwner) {
            binding.inputLayoutPassword.error = it
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The encryption label now shown in the menu decides whether the password field appears.
        viewModel.showPasswordField(binding.encryptionMenu.editText?.text.toString())
    }

}
