/*
 * Holds the toolbar state and the click handlers for the advanced network setup screen. Each
 * handler logs and then dispatches a routing action for this screen through ScreenRouterService.
 * Help requests travel to the fragment through a boolean LiveData. The DHCP handler also marks the
 * ethernet check as completed in the shared router status model before it routes back to the
 * internet check.
 */
package com.torvilor.nhora.onboarding.checkInternet.advanceSetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AdvanceNetworkSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel
) : BaseToolbarNavViewModel<AdvanceNetworkSetupViewModel.AdvanceNetworkSetupWifiState>(savedStateHandle) {

    companion object {
        private const val CLASS_NAME = "AdvanceNetworkSetupViewModel"
    }

    private val _showHelpDialog = MutableLiveData(false)
    val showHelpDialog: LiveData<Boolean>
        get() = _showHelpDialog

    /**
     * The help button sets true and then false at once. Active observers are notified of true, and
     * any observer that attaches later only gets false, so the dialog does not reopen on its own.
     */
    private val uiState = MutableLiveData(
        AdvanceNetworkSetupWifiState(
            _toolbarState = ToolbarState(
                title = resourceProvider.getString(R.string.advanced_network_setup),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = true,
                onToolbarHelpButtonPressed = {
                    _showHelpDialog.value = true
                    _showHelpDialog.value = false
                },
                toolbarTitleImageVisible = false)
        )
    )

    /**
     * Exposes the mutable uiState to callers only as read-only LiveData.
     */
    override val stateLd: LiveData<AdvanceNetworkSetupWifiState> get() = uiState

    data class AdvanceNetworkSetupWifiState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Routes back to the internet status check without changing routerStatusModel, unlike
     * handleDHCPClick.
     */
    fun handleRetryWanDetection() {
        NtgrLog.log(
            CLASS_NAME,
            "showCheckInternetStatus()"
        )
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.SHOW_CHECK_INTERNET_STATUS
        )
    }

    fun handleDHCPClick() {
        NtgrLog.log(
            CLASS_NAME,
            "showCheckInternetStatus()"
        )
        // The flag is set before the dispatch, so it is already true when routing to the status
        // check starts.
        routerStatusModel.isEthernetCheckCompleted = true
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.SHOW_CHECK_INTERNET_STATUS
        )
    }

    /**
     * The static IP and PPPoE handlers each route to their own setup screen, and neither touches
     * routerStatusModel.
     */
    fun handleStaticIPClick() {
        NtgrLog.log(
            CLASS_NAME,
            "handleStaticIPClick()"
        )
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.SHOW_STATIC_IP_NETWORK_SETUP
        )
    }

    fun handlePPOEClick() {
        NtgrLog.log(
            CLASS_NAME,
            "handlePPOEClick()"
        )
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.SHOW_PPOE_NETWORK_SETUP
        )
    }
}
