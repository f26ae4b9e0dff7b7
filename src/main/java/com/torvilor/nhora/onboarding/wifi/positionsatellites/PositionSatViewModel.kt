/*
 * Drives the screen that asks the user to position satellites, with an "already plugged in" choice
 * and a "set up later" choice. The screen state is built once from the constructor flags, which
 * pick the toolbar settings and the description text. Each click starts a transition timer, logs
 * an analytics event and records the tapped choice against the router serial number before it
 * acts. The view learns the results by observing the LiveData fields.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.storage.local.SatelliteSearchingPreferences
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 *  ViewModel for the satellite deferral "position satellites" screen.
 */
class PositionSatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val localStorageModel: LocalStorageModel,
    val routerStatusModel: RouterStatusModel,
    val orbiWizardController: OrbiWizardController,
    val navController: NavController,
    private val isFromDashboard: Boolean = false,
    private val isNighthawkMeshSupported: Boolean = false
) : BaseToolbarNavViewModel<PositionSatViewModel.PositionSatState>(savedStateHandle) {

    /**
     * Set only to true: by the secondary click, and by the primary click when the flow came from
     * the dashboard without mesh support.
     */
    private val _onCTAClicked = MutableLiveData<Boolean>()
    val ctaClicked: LiveData<Boolean> = _onCTAClicked

    private val _onBackClicked = MutableLiveData<Boolean>()
    val onBackClicked: MutableLiveData<Boolean> = _onBackClicked

    /**
     * Set to true only on the primary path where mesh is not supported and the flow did not come
     * from the dashboard.
     */
    private val _showDiscoverSatelliteDialog = MutableLiveData<Boolean>()
    val showDiscoverSatelliteDialog: MutableLiveData<Boolean> = _showDiscoverSatelliteDialog

    init {
        // Sends "started" once for each ViewModel instance, at construction; routerStatusModel is
        // already assigned because it is a constructor property.
        sendGBScreenEvent("started")
    }

    /**
     * Every read of this getter makes a new MutableLiveData, but each one wraps the same lazily
     * built state.
     */
    override val stateLd: LiveData<PositionSatState> get() = MutableLiveData(initialState)

    /**
     * Lazy, so the resource strings are resolved on the first read of stateLd. For example,
     * isNighthawkMeshSupported = true picks sat_def_pos_sat_body, and false picks
     * sat_def_pos_sat_body_minute.
     */
    private val initialState by lazy {
        PositionSatState(
            _toolbarState = ToolbarState(
                resourceProvider.getString(com.clarisite.mobile.R.string.app_name),
                isFromDashboard,
                {
                    // The back and help lambdas log their analytics event before they set the flag
                    // the view reacts to.
                    sendGBScreenEvent("cta_back")
                    _onBack.value = true
                },
                true,
                {
                    sendGBScreenEvent("cta_help")
                    onHelp.value = true
                },
                true,
                R.drawable.ic_header_logo
            ),
            descriptionText = if (isNighthawkMeshSupported) {
                resourceProvider.getString(R.string.sat_def_pos_sat_body)
            } else {
                resourceProvider.getString(R.string.sat_def_pos_sat_body_minute)
            }
        )
    }

    fun onPrimaryCtaClicked() {
        // Timing starts first, so the measured transition includes the logging, the storage write
        // and the branch below.
        TransitionTracker.get().begin(ScreenName(screenName).responsivenessKey)
        NtgrLogger.ntgrLog(tagName(), "screenName = $screenName")
        sendGBScreenEvent("cta_already_plugged_in")
        localStorageModel.saveSatDeferralCtaTapped(
            "cta_already_plugged_in",
            routerStatusModel.serialNumber
        )
        // Mesh support takes priority over isFromDashboard. A mesh router dispatches
        // LED_IS_SOLID_WHITE whatever the entry point, so neither of the two flags below is set in
        // that case.
        if (isNighthawkMeshSupported) {
            ScreenRouterService.dispatchAction(screenName, ActionEvent.LED_IS_SOLID_WHITE)
        } else {
            if (isFromDashboard) {
                // Set before the activity is opened, so observers see the click first.
                _onCTAClicked.value = true
                navController.openDetectingSatellitesActivity(
                    DetectingSatellitesActivity.LandedFrom.SAT_DEF_POS_SAT_PLUGGED_IN_CTA.name
                )
            } else {
                // The timestamp is saved in a coroutine, and the dialog flag below is posted
                // without waiting for that coroutine to finish.
                viewModelScope.launch {
                    SatelliteSearchingPreferences.getInstance()
                        .saveSatelliteAlreadyPluggedInPressed(System.currentTimeMillis())
                }
                // postValue queues the update for the main thread, so observers receive it
                // asynchronously.
                _showDiscoverSatelliteDialog.postValue(true)
            }
        }
    }

    fun onSecondaryCtaClicked() {
        TransitionTracker.get().begin(ScreenName(screenName).responsivenessKey)
        sendGBScreenEvent("cta_setup_later")
        localStorageModel.saveSatDeferralCtaTapped(
            "cta_setup_later",
            routerStatusModel.serialNumber
        )
        // The onboarding survey appears only outside the dashboard flow; the click signal is set
        // in both cases.
        if (!isFromDashboard) {
            orbiWizardController.showOnboardingSurvey()
        }
        _onCTAClicked.value = true
    }

    /**
     * Sends the GB screen analytics event with the given result and the router serial number.
     */
    private fun sendGBScreenEvent(result: String) {
        // The event is keyed by this screen's analytics key and carries the result string and the
        // current router serial number.
        AnalyticsImpl.getInstance().track(
            ScreenName(screenName).analyticsKey
        ) {
            put("Result", result)
            put("SerialNumber", routerStatusModel.serialNumber)
        }
    }

    /**
     * Pairs the toolbar with the description text and hands the toolbar to the base State.
     */
    data class PositionSatState(
        val _toolbarState: ToolbarState,
        val descriptionText: String
    ) : BaseViewModel.State(_toolbarState)
}
