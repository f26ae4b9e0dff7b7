/*
 * Supplies the fifth physical setup step: fixed texts with the app name inserted into the body, a
 * model-specific image, and two exits routed through ScreenRouterService for this screen. The
 * primary button starts a responsiveness timer and logs analytics before dispatching CONTINUE. The
 * help path dispatches SHOW_HELP with troubleshooting extras.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step5

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel
import com.torvilor.nhora.onboarding.wifi.physicalsetup.PhysicalSetupScreenState
import com.torvilor.nhora.onboarding.wifi.troubleshooting.Troubleshoot
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.util.tagName

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class WiFiPhysicalSetupStep5ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider
) : BaseWiFiPhysicalSetupViewModel(savedStateHandle, resourceProvider) {

    override val screenState = PhysicalSetupScreenState(
        title = resourceProvider.getString(R.string.reboot_modem_step5_title),
        header = resourceProvider.getString(R.string.reboot_modem_step5_header),
        description = resourceProvider.getString(
            R.string.reboot_modem_step5_body_text,
            resourceProvider.getString(R.string.app_name)
        ),
        primaryCtaTextId = R.string.reboot_modem_step5_cta_text
    )

    /**
     * Exact, case-sensitive match on the model name; RS700 and RS700S share one image, and a null
     * or unlisted name such as "RBR750" gets the RBR850 image.
     */
    override fun getModelImage(modelName: String?): Int {
        return when {
            "RS700" == modelName || "RS700S" == modelName -> R.drawable.physical_setup_step5_rs700
            "RBE971" == modelName -> R.drawable.ic_physical_setup_step_5_971
            "RBR850" == modelName -> R.drawable.ic_physical_setup_step_5_850
            else -> R.drawable.ic_physical_setup_step_5_850 // default
        }
    }


    override fun onPrimaryCtaClicked() {
        NtgrLogger.ntgrLog(tagName(), "onPrimaryCtaClicked")

        // The timer begins before navigation is dispatched, so the measured transition starts
        // before the next screen is requested; analytics gets no extra properties.
        TransitionTracker.get().begin(ScreenName(screenName).responsivenessKey)
        AnalyticsImpl.instance.track(
            event = ScreenName(screenName).analyticsKey
        ) {}

        ScreenRouterService.dispatchAction(
            screenName = screenName,
            actionEvent = ActionEvent.CONTINUE
        )
    }

    /**
     * The extras tell the help screen which troubleshooting content to show, passed as the enum
     * constant's name string, together with the current model.
     */
    fun showTroubleshootingTips() {
        ScreenRouterService.dispatchAction(
            screenName = screenName,
            actionEvent = ActionEvent.SHOW_HELP,
            extras = bundleOf(
                "troubleshootingUI" to Troubleshoot.LED_NOT_SOLID_WHITE.name,
                "model" to modelName
            )
        )
    }
}
