/*
 * Holds the toolbar state for the satellite placement screen and routes the primary button to the
 * next step. The state is built once, lazily, from a string resource and the base class's back
 * visibility and screen name. Back and help taps on the toolbar go to the base class handlers. The
 * primary action reports analytics, then checks location permission to choose which action to send
 * to the screen router.
 */
package com.torvilor.nhora.onboarding.cob.positionsatellites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class PositionSatellitesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    private val permissionProvider: PermissionProvider,
) : BaseToolbarNavViewModel<PositionSatellitesViewModel.PositionSatellitesState>(savedStateHandle) {

    init {
        // Reports a screen view as soon as the view model is created; the callback is empty, so
        // the result is ignored.
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }
    }

    data class PositionSatellitesState(
        val _toolbarState: ToolbarState,
    ) : BaseViewModel.State(
        _toolbarState,
    )

    /**
     * Lazy, so the toolbar is built on the first read of stateLd rather than during construction.
     */
    private val initialState: PositionSatellitesState by lazy {
        PositionSatellitesState(
            ToolbarState(
                title =
                resourceProvider.getString(
                    R.string.position_satellite_toolbar_title,
                ),
                toolbarBackButtonVisible = backVisible, onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = true, onToolbarHelpButtonPressed = { onHelpClicked(screenName) },
            ),
        )
    }

    /**
     * Each read builds a new MutableLiveData holding the same initialState, so an observer
     * receives that one value and no later updates.
     */
    override val stateLd: LiveData<PositionSatellitesState>
        get() = MutableLiveData(initialState)


    fun onPrimaryCtaClicked() {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }
        // With permission granted, CONTINUE is dispatched; otherwise SHOWLOCATION is dispatched
        // instead, under the same screen name.
        if (permissionProvider.hasLocationPermission()) {
            ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
        } else {
            ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOWLOCATION)
        }
    }
}
