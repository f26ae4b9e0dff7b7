/*
 * Holds toolbar state and navigation actions for the screen. All navigation goes through
 * ScreenRouterService, keyed by this screen's screenName. The primary action routes to satellite
 * mesh detection. The help action routes to troubleshooting tips and sends a bundle with the
 * router model from the injected RouterStatusModel.
 */
package com.torvilor.nhora.dashboard.addSatellite.ledSolidWhite

import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class LedSolidWhiteViewModel @Inject constructor(savedStateHandle: SavedStateHandle, val routerStatusModel: RouterStatusModel) :
    BaseToolbarNavViewModel<LedSolidWhiteViewModel.LedSolidWhiteScreenState>(savedStateHandle) {

    /**
     * Built lazily, so the toolbar state is made once, on first access. Back calls onBackClicked
     * with this screen's name, and help sets onHelp to true.
     */
    protected val ledSolidWhiteScreenState: LedSolidWhiteScreenState by lazy {
        val toolbarState = ToolbarState(
            title = "",
            toolbarBackButtonVisible = backVisible,
            onToolbarBackButtonPressed = View.OnClickListener { onBackClicked(screenName) },
            toolbarHelpButtonVisible = true,
            onToolbarHelpButtonPressed = View.OnClickListener { onHelp.value = true }
        )
        LedSolidWhiteScreenState(toolbarState)
    }

    /**
     * Each read returns a new MutableLiveData that holds the same cached state object.
     */
    override val stateLd: LiveData<LedSolidWhiteScreenState> get() {
        return MutableLiveData(ledSolidWhiteScreenState)
    }

    fun onPrimaryCtaClicked() {
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.DETECTING_SATELLITE_MESH
        )
    }

    /**
     * The bundle's "troubleshootingUI" key picks which tips to show, and "model" carries the
     * router model read at the moment of the press.
     */
    fun showTroubleshootingTips() {
        NtgrLogger.ntgrLog(tagName(), "showTroubleshootingTips screenName = $screenName")
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.SHOW_HELP,
            bundleOf(
                "troubleshootingUI" to "LED_NOT_SOLID_WHITE_SATELLITE",
                "model" to routerStatusModel.model
            )
        )
    }

    /**
     * Adds nothing beyond the toolbar state passed to the base State.
     */
    data class LedSolidWhiteScreenState(val _toolbarState: ToolbarState) : BaseViewModel.State(_toolbarState)
}
