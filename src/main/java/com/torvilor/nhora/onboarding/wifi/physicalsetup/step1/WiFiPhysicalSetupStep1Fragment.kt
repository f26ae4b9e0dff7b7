/*
 * Fragment for the first physical-setup step. It creates its Hilt view model and gives the same
 * instance to the base class through both overridden properties. When help is pressed, it builds
 * four title/body pairs from string resources and shows them in a help bottom sheet under the
 * reboot-modem header.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step1

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWiFiPhysicalSetupFragment::class)
class WiFiPhysicalSetupStep1Fragment : Hilt_WiFiPhysicalSetupStep1Fragment() {

    override val newViewModel: WiFiPhysicalSetupStep1ViewModel by viewModels()

    /**
     * Returns the same instance as newViewModel, so the base class sees only one view model.
     */
    override val fragmentViewModel: WiFiPhysicalSetupStep1ViewModel
        get() = newViewModel

    override fun onHelpPressed() {
        // The second body is formatted with the app name, passed twice as arguments.
        val helpOptions = listOf(
            Pair(getString(R.string.reboot_modem_step1_2_help_option1), getString(R.string.reboot_modem_step1_2_help_body1)),
            Pair(getString(R.string.reboot_modem_step1_2_help_option2), getString(R.string.reboot_modem_step1_2_help_body2, getString(R.string.app_name), getString(R.string.app_name))),
            Pair(getString(R.string.reboot_modem_step1_2_help_option3), getString(R.string.reboot_modem_step1_2_help_body3)),
            Pair(getString(R.string.reboot_modem_step1_2_help_option4), getString(R.string.reboot_modem_step1_2_help_body4)),
        )
        // The header here matches the screen title that the step 1 view model uses.
        showBottomSheetHelpOptions(getString(R.string.reboot_modem_headerbar_title), helpOptions, true)
    }
}
