package com.torvilor.nhora.dashboard.deviceInfo.deviceDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentDeviceDetailsBinding
import com.torvilor.nhora.dashboard.deviceInfo.editDeviceName.EditDeviceNameDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The details page of the device info pager: the router's or a satellite's name, model, firmware,
 * serial number, MAC and IP, as [DeviceDetailsViewModel] reads them for the "mac"/"isRouter"
 * arguments the pager passes on.
 */
@AndroidEntryPoint(Fragment::class)
class DeviceDetailsFragment : Hilt_DeviceDetailsFragment() {

    private val viewModel: DeviceDetailsViewModel by viewModels()
    lateinit var binding: FragmentDeviceDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_details, container, false)
        binding.viewModel = viewModel
        // The layout binds the view model's state flows, which are collected for this owner.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showEditDeviceNameDialog.observe(viewLifecycleOwner) { show ->
            if (show) {
                val device = viewModel.uiState.value.deviceInfo
                EditDeviceNameDialogFragment().apply {
                    arguments = bundleOf(
                        "deviceType" to device.type,
                        "deviceMacAddress" to viewModel.mac,
                        "deviceName" to device.deviceName
                    )
                }.show(childFragmentManager, EditDeviceNameDialogFragment::class.java.simpleName)
            }
        }
    }
}
