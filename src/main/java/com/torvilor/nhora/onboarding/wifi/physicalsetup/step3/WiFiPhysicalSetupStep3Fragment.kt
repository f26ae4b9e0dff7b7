/*
 * Drives the reboot-modem step-3 screen and, when help is requested, opens a bottom sheet of two
 * help topics. The first topic's body takes the app name as its format argument. As in step 2,
 * both view-model overrides resolve to one fragment-scoped instance.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step3

import androidx.fragment.app.viewModels
import com.clarisite.mobile.R as ClarisiteR
import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWiFiPhysicalSetupFragment::class)
class WiFiPhysicalSetupStep3Fragment : Hilt_WiFiPhysicalSetupStep3Fragment() {

    override val newViewModel: WiFiPhysicalSetupStep3ViewModel by viewModels()

    override val fragmentViewModel: WiFiPhysicalSetupStep3ViewModel get() {
        return newViewModel
    }
    override fun onHelpPressed() {
        val items = listOf(
            Pair(
                getString(R.string.reboot_modem_step3_help_option1), getString(R.string.reboot_modem_step3_help_body1,
                getString(ClarisiteR.string.app_name))
            ),
            Pair(
                getString(R.string.reboot_modem_step3_help_option2), getString(R.string.reboot_modem_step3_help_body2)
            )
        )
        // Passes no third argument, unlike step 2, which passes true, so the sheet gets whatever
        // showBottomSheetHelpOptions does without it.
        showBottomSheetHelpOptions(getString(R.string.reboot_modem_headerbar_title), items)
    }
}
