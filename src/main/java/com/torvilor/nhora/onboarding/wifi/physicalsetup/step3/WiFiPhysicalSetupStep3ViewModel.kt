/*
 * Drives the third physical-setup step. It supplies fixed screen text and an image, and when
 * continue is tapped it decides whether onboarding goes on to the sat-def step 4 or drops off to
 * the legacy connect-router flow. Two feature flags arrive from OptimizelyViewModelHelper as
 * LiveData keyed by the Android ID. Their values are only sampled at tap time, so a flag not yet
 * delivered counts as off. Both navigation helpers store the choice in FeatureListHelper, send a
 * sat-def experiment event, then dispatch a routing action for this screen.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step3

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyFeatureEnum
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.core.utils.SatDefHelper
import com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel
import com.torvilor.nhora.onboarding.wifi.physicalsetup.PhysicalSetupScreenState
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class WiFiPhysicalSetupStep3ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
) : BaseWiFiPhysicalSetupViewModel(savedStateHandle, resourceProvider)  {

    companion object {
        private const val TAG = "WiFiPhysicalSetupStep3ViewModel"
    }

    /**
     * Recomputed on each primary CTA tap before it is read, so its initial false never decides
     * routing.
     */
    private var isAppWaitForLedEnabledAndSoftBundle = false
    /**
     * Assigned once in init from the app_defer_sat flag; it is only consulted on the Orbi branch
     * and in a log line.
     */
    private val satDeferEnabled: LiveData<Boolean>

    override val screenState: PhysicalSetupScreenState = PhysicalSetupScreenState(
        title = resourceProvider.getString(R.string.reboot_modem_headerbar_title),
        header = resourceProvider.getString(R.string.reboot_modem_step3_header),
        description = resourceProvider.getString(R.string.reboot_modem_step3_body_text),
        primaryCtaTextId = R.string.continue_label,
    )

    private val isAppWaitForLedEnabledLiveData: LiveData<Boolean> = OptimizelyViewModelHelper.instance.getFeatureEnabled(
        OptimizelyFeatureEnum.APP_WAIT_FOR_LED.featureName,
        GlobalModeSetting.getAndroidID()
    )

    init {
        satDeferEnabled = OptimizelyViewModelHelper.instance.getFeatureEnabled("app_defer_sat", GlobalModeSetting.getAndroidID())
    }

    override fun onPrimaryCtaClicked() {
        TransitionTracker.get().begin(ScreenName(screenName).responsivenessKey)
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) {
            put("Result", "cta_next")
        }
        NtgrLog.log(
            TAG, "onPrimaryCtaClicked :  true  : " +
                    "onboardingType :  " + SatDefHelper.onboardingType + ", satDeferEnabled: " + satDeferEnabled.value.toString()
        )
        // True only when all four hold, e.g. a Nighthawk with the LED-wait flag delivered as true,
        // not a mesh hard bundle, onboarded by QR code; a null flag value fails the == true check.
        isAppWaitForLedEnabledAndSoftBundle = ProductTypeUtils.isNighthawk() &&
                isAppWaitForLedEnabledLiveData.value == true &&
                !ProductTypeUtils.isNHMeshHardBundle(routerStatusModel) &&
                SatDefHelper.onboardingType == SatDefHelper.OnboardingType.QR_CODE
        NtgrLog.log(
            TAG, "onPrimaryCtaClicked : isAppWaitForLedEnabledAndSoftBundle : " +
                    isAppWaitForLedEnabledAndSoftBundle + ", isAppWaitForLedEnabled : " + isAppWaitForLedEnabledLiveData.value.toString()
        )
        // For Orbi, sat-def is used for manual onboarding, or for any other onboarding type when satDeferEnabled is on
        if(ProductTypeUtils.isOrbi()){
           // Because || only evaluates its right side when the type is not MANUAL, this is
           // equivalent to MANUAL or satDeferEnabled being true; Orbi QR_CODE with the flag null
           // or false falls through to the check below.
           if(SatDefHelper.onboardingType == SatDefHelper.OnboardingType.MANUAL ||
               (SatDefHelper.onboardingType != SatDefHelper.OnboardingType.MANUAL && satDeferEnabled.value == true)){
                navigateToSatDefStep4Screen()
                // Returning here keeps the common branch below from dispatching a second
                // navigation action.
                return
            }
        }
        // Non-Orbi products, and Orbi cases not caught above, route by the LED-wait result alone.
        if (!isAppWaitForLedEnabledAndSoftBundle) {
            navigateToOldConnectRouterScreen()
        } else {
            navigateToSatDefStep4Screen()
        }
    }

    override fun getModelImage(modelName: String?): Int = R.drawable.ic_physical_setup_step_3

    private fun navigateToSatDefStep4Screen(){
        // Set before the routing action is dispatched, so the stored sat-def state matches the
        // CONTINUE path taken.
        FeatureListHelper.setIsSatDefEnabled(true)
        NtgrEventManager.sendSatDefExpEvent(
            "enabled",
            routerStatusModel.scannedSerialNumber,
            routerStatusModel.numSatellites.toString()
        )
        ScreenRouterService.dispatchAction(
            screenName = screenName,
            actionEvent = ActionEvent.CONTINUE,
        )
    }


    /**
     * Mirrors navigateToSatDefStep4Screen with sat-def disabled, a "disabled" event and the
     * DROP_OFF_TO_LEGACY action.
     */
    private fun navigateToOldConnectRouterScreen(){
        FeatureListHelper.setIsSatDefEnabled(false)
        NtgrEventManager.sendSatDefExpEvent(
            "disabled",
            routerStatusModel.scannedSerialNumber,
            routerStatusModel.numSatellites.toString()
        )
        ScreenRouterService.dispatchAction(
            screenName = screenName,
            actionEvent = ActionEvent.DROP_OFF_TO_LEGACY,
        )
    }
}
