/*
 * Hilt view model for the first physical-setup step. It fills the shared screen state with the
 * reboot-modem title, the step 1 header and body, and a continue label. It also gives one fixed
 * step image.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step1

import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel
import com.torvilor.nhora.onboarding.wifi.physicalsetup.PhysicalSetupScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WiFiPhysicalSetupStep1ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider
) : BaseWiFiPhysicalSetupViewModel(savedStateHandle, resourceProvider) {

    /**
     * Built once from resources when the view model is created; the button label is passed as a
     * resource id, not a string.
     */
    override val screenState = PhysicalSetupScreenState(
        resourceProvider.getString(R.string.reboot_modem_headerbar_title),
        resourceProvider.getString(R.string.reboot_modem_step1_header),
        resourceProvider.getString(R.string.reboot_modem_step1_body_text),
        R.string.continue_label
    )

    /**
     * Ignores modelName, so every model, null included, gets the same drawable.
     */
    override fun getModelImage(modelName: String?): Int {
        return R.drawable.ic_physical_setup_step_1
    }
}
