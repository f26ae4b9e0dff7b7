/*
 * Hosts the fifth physical setup step, handing the base fragment its fragment-scoped view model
 * and turning help presses into troubleshooting navigation.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step5

import androidx.fragment.app.viewModels

import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupFragment

class WiFiPhysicalSetupStep5Fragment :
    BaseWiFiPhysicalSetupFragment() {

    override val newViewModel: WiFiPhysicalSetupStep5ViewModel by viewModels()

    override val fragmentViewModel: WiFiPhysicalSetupStep5ViewModel get() = newViewModel

    override fun onHelpPressed() {
        newViewModel.showTroubleshootingTips()
    }
}
