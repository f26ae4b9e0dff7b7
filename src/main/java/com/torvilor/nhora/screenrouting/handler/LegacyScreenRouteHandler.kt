/*
 * Hands screens marked legacy over to UpController. shouldRoute accepts a non-null next screen
 * whose legacy flag is true and which differs from the current one. route reads the onboarding
 * punch-through model and the stored onboarding model. Then, on the injected dispatcher, it picks
 * one controller call by the screen's name, passing the models, the route extras or nothing. A
 * name with no match opens the v3 punch-through dashboard.
 */
package com.torvilor.nhora.screenrouting.handler

import android.os.Bundle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.control.UpController
import com.torvilor.nhora.legacybridge.LegacyScreen
import com.torvilor.nhora.onboarding.cob.Onboarding
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.ui.ScreenRoutingActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class LegacyScreenRouteHandler(
    internal val upController: UpController,
    private val onboarding: Onboarding,
    private val onboardingStoreRepository: OnboardingStoreRepository,
    private val dispatcher: CoroutineDispatcher
) :
    ScreenRouteHandler {
    override fun shouldRoute(
        currentScreen: Screen,
        nextScreen: Screen?,
        action: Action
    ): Boolean {
        // Screens are compared with equals, so routing to a screen equal to the current one is
        // refused.
        return currentScreen != nextScreen && nextScreen != null && nextScreen.legacy == true
    }

    override suspend fun route(
        activity: ScreenRoutingActivity,
        nextScreen: Screen?,
        action: Action,
        extras: Bundle
    ) {
        nextScreen ?: return
        NtgrLog.log(TAG, "route() called with: \nactivity = $activity, \nnextScreen = $nextScreen, \naction = $action,\nextras = $extras")


        // first() suspends until each flow emits once and then stops collecting; both models are
        // read on every route, even for the branches below that take no model.
        val punchThroughModel = onboarding.toV2PunchThroughFlow(activity).first()
        val onboardingModel = onboardingStoreRepository.modelFlow.first()

        // The controller call runs on the injected dispatcher, and route does not return until
        // that call returns.
        withContext(dispatcher) {
            // The name is compared with each LegacyScreen value in order, and the first match
            // picks the call.
            when (nextScreen.name) {
                LegacyScreen.NEWSYSSETUP.value -> upController.launchNewSystemSetup(punchThroughModel, onboardingModel)
                LegacyScreen.TERMS.value -> upController.launchTerms(punchThroughModel, onboardingModel)
                LegacyScreen.QRSCAN_PERM.value -> upController.launchQRScanPermission(punchThroughModel, onboardingModel)
                LegacyScreen.QRSCAN.value -> upController.launchQRScan(punchThroughModel, onboardingModel)
                LegacyScreen.PHYSICAL.value -> upController.launchPhysical(punchThroughModel, onboardingModel)
                LegacyScreen.MANUAL.value -> upController.launchManual(punchThroughModel, onboardingModel)
                LegacyScreen.SETUP_DETECTION.value -> upController.launchDeviceDetection(punchThroughModel, onboardingModel)
                LegacyScreen.TTD_DASHBOARD.value -> upController.ttdDashboard(punchThroughModel, onboardingModel)
                LegacyScreen.CONNECT_PRODUCT.value -> upController.launchConnectProduct(punchThroughModel, onboardingModel)
                LegacyScreen.CONTINUE_ONBOARDING.value -> upController.continueOnboarding(punchThroughModel, onboardingModel)
                // From here on, the calls take no onboarding models.
                LegacyScreen.MAIN_WIFI_SETTINGS.value -> upController.launchMainWifiSettings()
                LegacyScreen.IOT_WIFI_SETTING.value -> upController.launchIotWifiSettings()
                LegacyScreen.GUEST_WIFI_SETTING.value -> upController.launchGuestWifiSettings()
                LegacyScreen.PRIORITY_WIFI_SECURITY_METHOD.value -> upController.launchPriorityWifiSecurityMethodScreen()
                LegacyScreen.SHOW_LOCATION_PERMISSION.value -> upController.notificationPermissionsComplete()
                LegacyScreen.DEVICE_DETECTION.value -> upController.checkDeviceForManualAutoConnect()
                // These calls receive the extras passed to route.
                LegacyScreen.SHOW_ADMIN_SETUP.value -> upController.networkCreated(extras)
                LegacyScreen.SKIP_ADMIN_SETUP.value -> upController.skipPersonalization(extras)
                LegacyScreen.SHOW_PERSONALIZATION.value -> upController.onBackCreateWiFiNetwork(extras)
                LegacyScreen.SHOW_SATELLITE_DETAIL.value -> upController.launchSatelliteDetail(extras)
                LegacyScreen.SHOW_ADMIN_LOGIN.value -> upController.launchAdminLogin()
                else -> {
                    // The fallback takes the data and extras of the activity's own launching
                    // intent rather than the route extras.
                    upController.v3PunchThroughDashboard(punchThroughModel, onboardingModel, activity.intent.data, activity.intent.extras)
                    // Passing 0 for both animations turns off the transition animation for this
                    // launch.
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }

    companion object {
        private const val TAG = "LegacyScreenRouteHandler"
    }
}
