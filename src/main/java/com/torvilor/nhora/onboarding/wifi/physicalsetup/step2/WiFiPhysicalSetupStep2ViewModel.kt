/*
 * Supplies the fixed text and image for the step-2 setup screen to the shared base view model. Its
 * strings are resolved once through ResourceProvider when the view model is built. The button
 * label is passed as a resource id and resolved later, not as a string.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step2

import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel
import com.torvilor.nhora.onboarding.wifi.physicalsetup.PhysicalSetupScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WiFiPhysicalSetupStep2ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider
) : BaseWiFiPhysicalSetupViewModel(savedStateHandle, resourceProvider) {
    override val screenState: PhysicalSetupScreenState = PhysicalSetupScreenState(
        title = resourceProvider.getString(R.string.reboot_modem_headerbar_title),
        header = resourceProvider.getString(R.string.reboot_modem_step2_header),
        description = resourceProvider.getString(R.string.reboot_modem_step2_body_text),
        primaryCtaTextId = R.string.continue_label
    )

    /**
     * The result never depends on modelName, even when it is null.
     */
    override fun getModelImage(modelName: String?): Int {
        // Same image for every model
        return R.drawable.ic_physical_setup_step_2
    }
}
