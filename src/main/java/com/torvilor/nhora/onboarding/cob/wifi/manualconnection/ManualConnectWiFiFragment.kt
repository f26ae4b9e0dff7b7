/*
 * Shows the manual Wi-Fi connection screen, binds its ViewModel to the layout and turns the
 * ViewModel's events into actions: it goes to the dashboard through the activity-scoped shared
 * ViewModel or opens the system Wi-Fi settings.
 */
package com.torvilor.nhora.onboarding.cob.wifi.manualconnection

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.V3FragmentManualConnectWifiBinding
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ManualConnectWiFiFragment: Hilt_ManualConnectWiFiFragment<
        ManualConnectWiFiViewModel,
        V3FragmentManualConnectWifiBinding
        >() {

    // Scoped to the activity, so every fragment in the same activity gets this instance.
    private val sharedViewModel: JoinWiFiShareViewModel by activityViewModels()
    override val newViewModel: ManualConnectWiFiViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel

        setObserver()
    }

    fun setObserver(){
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not duplicated when it is recreated.
        viewModel.proceedToNextScreen.observe(viewLifecycleOwner) {
            sharedViewModel.goToDashboard()
        }
        viewModel.onWifiSettingClick.observe(viewLifecycleOwner) {
            gotoWifiSetting()
        }
    }


    private fun gotoWifiSetting(){
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override val layoutId: Int get() = R.layout.v3_fragment_manual_connect_wifi


}
