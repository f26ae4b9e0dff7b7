/*
 * Holds a fixed screen state and the button actions for the cancellation decision screen. The
 * state LiveData carries a toolbar titled with the cancel_subscription string, with the back
 * button shown, the help button hidden and chat-with-us hidden. Each of the three CTA handlers
 * first sends an analytics event naming its choice with the router serial number. It then either
 * goes back or asks the screen router to open chat support or the cancellation-reason screen.
 */
package com.torvilor.nhora.arincentive.cancelSubscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.arincentive.ArmorARIncentiveEvent
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class ArmorARCancellationViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
     val routerStatusModel: RouterStatusModel,
    savedStateHandle: SavedStateHandle
) :
    BaseToolbarNavViewModel<ArmorARCancellationViewModel.ArmorARCancellationState>(savedStateHandle) {
    /**
     * Created once with the view model. Nothing in this class posts a new value, so stateLd
     * exposes this same state for the view model's lifetime.
     */
    private val armorInitialState: MutableLiveData<ArmorARCancellationState> = MutableLiveData(
        ArmorARCancellationState(
            _toolbarState = ToolbarState(resourceProvider.getString(R.string.cancel_subscription), toolbarBackButtonVisible = true,
                {
                    // The toolbar callback calls onBackClicked with this screen's name, the same
                    // call the primary CTA makes.
                    onBackClicked(screenName)
                }, toolbarHelpButtonVisible = false),
            shouldShowChatWithUs = false
        )
    )
    override val stateLd: LiveData<ArmorARCancellationState>
        get() = armorInitialState
    companion object {
        val CLASS_NAME = ArmorARCancellationViewModel::class.simpleName
    }

    fun onPrimaryCtaClicked() {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorFlowDecision", "cta_keepprotected",
                "N/A", routerStatusModel.serialNumber, null, null)
        )
        // After logging the keep-protected choice, this only leaves the screen and changes nothing
        // about the subscription here.
        onBackClicked(screenName)
    }

    fun onSecondaryCtaClicked() {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorFlowDecision", "cta_chat",
                "N/A", routerStatusModel.serialNumber, null, null)
        )
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_CHAT_SUPPORT_FOR_AR_INCENTIVE)
    }

    fun onCancelNowCtaClicked() {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorFlowDecision", "cta_cancel",
                "N/A", routerStatusModel.serialNumber, null, null)
        )
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_ARMOR_CANCELLATION_REASON)
    }

    data class ArmorARCancellationState(
        val _toolbarState: ToolbarState,
        val shouldShowChatWithUs: Boolean,
    ) : BaseViewModel.State(_toolbarState)


}
