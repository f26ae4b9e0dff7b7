/*
 * Wires the Wi-Fi settings selection to a fragment-scoped BaseWifiViewModel. bind connects the
 * four rows' clicks, and start forwards to the view model's start. Each onResume registers the
 * Wi-Fi handler, then reads the network name and the three optional rows' visibility from the view
 * model. Values changed on the sub screens show when the user comes back. The main row is never
 * hidden.
 */
package com.torvilor.nhora.settings.wifiSettings

import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.BaseWifiSettingsBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Wi-Fi settings selection: the main network's name, and the rows of the main, priority, IoT and
 * guest networks, each shown when the router supports it, each opening its settings.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class BaseWifiSettingsFragment : Hilt_BaseWifiSettingsFragment<BaseWifiViewModel, BaseWifiSettingsBinding>() {
    override val layoutId get() = R.layout.base_wifi_settings
    /**
     * Scoped to this fragment; newViewModel hands this same instance to the base class.
     */
    private val viewModelDelegate: BaseWifiViewModel by viewModels()
    override val newViewModel get() = viewModelDelegate

    override fun bind() {
        super.bind()
        binding.viewmodel = viewModel
        // Each row only forwards to its view model handler, which decides where to go.
        binding.mainWifiSettings.setOnClickListener { viewModel.onMainWifiSettingsClicked() }
        binding.priorityWifiSettings.setOnClickListener { viewModel.onPriorityWifiSettingsClicked() }
        binding.iotWifiSettings.setOnClickListener { viewModel.onIotWifiSettingsClicked() }
        binding.guestWifiSettings.setOnClickListener { viewModel.onGuestWifiSettingsClicked() }
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // Registered before the values below are read, on every resume.
        viewModel.registerWifiHandler()
        // Read once per resume, not observed, so a name change while the screen stays open shows
        // only after the next resume.
        binding.tvLblWifiName.text = viewModel.customSsid.get()
        binding.priorityWifiSettings.visibility = if (viewModel.isPriorityVisible) View.VISIBLE else View.GONE
        // isIotVisible is an observable read by get() here, while the priority and guest flags are
        // plain booleans; all three are sampled only at resume.
        binding.iotWifiSettings.visibility = if (viewModel.isIotVisible.get()) View.VISIBLE else View.GONE
        binding.guestWifiSettings.visibility = if (viewModel.isGuestVisible) View.VISIBLE else View.GONE
    }
}
