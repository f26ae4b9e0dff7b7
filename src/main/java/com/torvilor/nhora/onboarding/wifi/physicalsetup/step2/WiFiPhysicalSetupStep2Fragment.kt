/*
 * Drives the reboot-modem step-2 screen of Wi-Fi physical setup and, when help is requested, opens
 * a bottom sheet of four help topics. Both view-model overrides resolve to one fragment-scoped
 * instance, and that instance supplies the screen's content.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step2

import androidx.fragment.app.viewModels
import com.clarisite.mobile.R as ClarisiteR
import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWiFiPhysicalSetupFragment::class)
class WiFiPhysicalSetupStep2Fragment : Hilt_WiFiPhysicalSetupStep2Fragment() {

    override val newViewModel: WiFiPhysicalSetupStep2ViewModel by viewModels()

    /**
     * Returns the lazily created newViewModel, so the base class sees the same instance under both
     * properties.
     */
    override val fragmentViewModel: WiFiPhysicalSetupStep2ViewModel get() {
        return newViewModel
    }

    override fun onHelpPressed() {
        // Each Pair holds a topic title and its body text. The second body fills both of its
        // format arguments with the app name.
        val items = listOf(
            Pair(getString(R.string.reboot_modem_step1_2_help_option1), getString(R.string.reboot_modem_step1_2_help_body1)),
            Pair(
                getString(R.string.reboot_modem_step1_2_help_option2),
                getString(
                    R.string.reboot_modem_step1_2_help_body2,
                    getString(ClarisiteR.string.app_name),
                    getString(ClarisiteR.string.app_name)
                )
            ),
            Pair(getString(R.string.reboot_modem_step1_2_help_option3), getString(R.string.reboot_modem_step1_2_help_body3)),
            Pair(getString(R.string.reboot_modem_step1_2_help_option4), getString(R.string.reboot_modem_step1_2_help_body4))
        )
        showBottomSheetHelpOptions(getString(R.string.reboot_modem_headerbar_title), items, true)
    }
}
