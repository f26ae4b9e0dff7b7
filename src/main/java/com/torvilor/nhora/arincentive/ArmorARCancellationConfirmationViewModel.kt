/*
 * Confirms that the user wants auto-renewal of the security contract switched off. The state holds
 * only a toolbar, built once when the view model is created. The two CTAs record an analytics
 * event. "Keep protected" goes back. "Cancel" posts the callAutoRenewApi event, and the request
 * itself runs only when callAutoRenewAPI is invoked. That request sends "FALSE" through the use
 * case. On success it refreshes the contracts and then dispatches the subscription detail popup
 * with isFromCancelConfirmation set, the key that ArmorSubscriptionDetailViewModel.setup reads. On
 * failure it posts showApiCallErrorPopup.
 */
package com.torvilor.nhora.arincentive

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Asks once more before the security subscription's auto-renewal is turned off; on "turn off" the
 * billing cloud is asked to stop renewing and the subscription page shows the result.
 */
@HiltViewModel
class ArmorARCancellationConfirmationViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val navController: NavController,
    val localStorageModel: LocalStorageModel,
    val routerStatusModel: RouterStatusModel,
    val arIncentiveUseCases: ARIncentiveUseCases,
    val billingSdkHandler: BillingSdkHandler,
    savedStateHandle: SavedStateHandle
) : BaseToolbarNavViewModel<ArmorARCancellationConfirmationViewModel.ArmorARCancellationConfirmationState>(savedStateHandle) {

    companion object {
        private const val TAG = "ArmorARCancellationConfirmationViewModel"
    }

    data class ArmorARCancellationConfirmationState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Its back button takes the same onBackClicked(screenName) exit as the secondary CTA, so both
     * leave auto-renewal unchanged.
     */
    override val stateLd: LiveData<ArmorARCancellationConfirmationState> = MutableLiveData(
        ArmorARCancellationConfirmationState(
            ToolbarState(
                title = resourceProvider.getString(R.string.cancel_subscription),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = false
            )
        )
    )

    /**
     * Posted true only by onPrimaryCtaClicked. Observing it does not call the billing cloud by
     * itself; callAutoRenewAPI does.
     */
    val callAutoRenewApi = SingleLiveEvent<Boolean>()
    /**
     * Posted true when the use case emits Error or Failure.
     */
    val showApiCallErrorPopup = SingleLiveEvent<Boolean>()

    fun onPrimaryCtaClicked() {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorOfferCancelPrompt", "cta_cancel",
                "N/A", routerStatusModel.serialNumber, null, null)
        )
        // postValue is used, so the click handler can post from any thread; a SingleLiveEvent
        // delivers the value once.
        callAutoRenewApi.postValue(true)
    }

    fun onSecondaryCtaClicked() {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorOfferCancelPrompt", "cta_keepprotected",
                "N/A", routerStatusModel.serialNumber, null, null)
        )
        // Nothing is sent to the billing cloud on this path.
        onBackClicked(screenName)
    }

    /**
     * Turns the auto-renewal of the router's security contract off.
     */
    fun callAutoRenewAPI() {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            // Each call builds a fresh data provider around the shared NetgearBillingManager
            // instance. It passes no coupon and no discount, and "FALSE" as a string turns renewal
            // off.
            arIncentiveUseCases(
                ARIncentiveDataProviderImpl(
                    routerStatusModel = routerStatusModel,
                    netgearBillingManager = NetgearBillingManager.getInstance(),
                    resourceProvider = resourceProvider
                ),
                couponCode = "",
                isForAppliedDiscount = false,
                isAutoRenew = "FALSE"
            ).collect { response ->
                when (response) {
                    is ARIncentiveResultState.Error, is ARIncentiveResultState.Failure -> {
                        NtgrLog.log(TAG, "callAutoRenewAPI() failed: $response")
                        // The progress dialog is dismissed on the failure path and on the success
                        // path, so neither leaves it on screen.
                        navController.cancelProgressDialog()
                        showApiCallErrorPopup.postValue(true)
                    }
                    is ARIncentiveResultState.Success -> billingSdkHandler.getRefreshedContracts {
                        // The contract is read inside the refresh callback, so the log shows the
                        // auto-renew value after the refresh.
                        NtgrLog.log(TAG, "auto-renew now ${getArmorContract(routerStatusModel)?.isAutoRenew}")
                        navController.cancelProgressDialog()
                        // The dispatch happens only after the refresh callback. The flag makes the
                        // detail page treat a contract that no longer renews as just cancelled.
                        ScreenRouterService.dispatchAction(
                            screenName,
                            ActionEvent.SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP,
                            bundleOf("isFromCancelConfirmation" to true)
                        )
                    }
                }
            }
        }
    }
}
