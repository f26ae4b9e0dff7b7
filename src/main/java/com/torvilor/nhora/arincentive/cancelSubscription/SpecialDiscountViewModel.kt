/*
 * Drives a subscription-cancellation screen that offers a discount instead of cancelling.
 * populateData merges the router's armor contract and an experiment's offer data into the screen
 * state. The two CTA handlers log an analytics event and raise a progress flag in LiveData.
 * callAutoRenewAPI and callRenewDiscountAPI each collect a result flow and pass every emission to
 * responseHandling. That method either refreshes contracts and dispatches a navigation action, or
 * dismisses the dialog and raises the error flag. populateData must run before
 * callRenewDiscountAPI, because it is the only place that sets the offer data.
 */
package com.torvilor.nhora.arincentive.cancelSubscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.arincentive.ARIncentiveDataProviderImpl
import com.torvilor.nhora.arincentive.ARIncentiveResultState
import com.torvilor.nhora.arincentive.ARIncentiveUseCases
import com.torvilor.nhora.arincentive.ArmorARIncentiveEvent
import com.torvilor.nhora.arincentive.CurrencySymbol
import com.torvilor.nhora.armor.ArmorContract
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SpecialDiscountViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val navController: NavController,
    val arIncentiveUseCases: ARIncentiveUseCases,
    val billingSdkHandler: BillingSdkHandler,
    savedStateHandle: SavedStateHandle
) : BaseToolbarNavViewModel<SpecialDiscountViewModel.CancelConfirmationState>(savedStateHandle) {
    /**
     * Screen state for this view; _toolbarState is forwarded to BaseViewModel.State and the other
     * fields hold display text.
     */
    data class CancelConfirmationState(
        val _toolbarState: ToolbarState,
        val cost: String,
        val futurePriceText: String,
        val couponCodeText: String,
        val contentText: String

    ) : BaseViewModel.State(_toolbarState)


    companion object {
        private const val TAG = "SpecialDiscountViewModel"
        /**
         * The tag passed to responseHandling picks the navigation on success:
         * AUTO_RENEW_APPLIED_DISCOUNT leads to SHOW_AR_OFFER_ACCEPTED, and any other tag leads to
         * SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP.
         */
        private const val AUTO_RENEW = "AutoRenew"
        private const val AUTO_RENEW_APPLIED_DISCOUNT = "AutoRenew-AppliedDiscount"
    }

    /**
     * setup and initialize both just run populateData, so each call rereads the contract and offer
     * and posts a fresh state.
     */
    fun setup() {
        initialize()
    }

    fun initialize() {
        populateData()
    }

    /**
     * Assigned only in populateData; reading it earlier, as callRenewDiscountAPI does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var armorAROfferData: ArmorSubscriptionARCancellationFeatureExp.OfferData
    /**
     * These flags start false and are only ever set to true in this class; nothing here resets
     * them after they are shown.
     */
    val showProgressDialogForAutoRenew = MutableLiveData<Boolean>(false)
    val showProgressDialogForAutoRenewDiscount = MutableLiveData<Boolean>(false)
    val showApiCallErrorPopup = MutableLiveData<Boolean>(false)
    /**
     * The toolbar back action passes screenName to onBackClicked. The cost "99.99" shows until
     * populateData posts the contract's cost.
     */
    override val stateLd: LiveData<CancelConfirmationState> = MutableLiveData(
        CancelConfirmationState(
            _toolbarState = ToolbarState(
                title = resourceProvider.getString(R.string.cancel_subscription),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = false
            ), cost = "99.99", futurePriceText = "", couponCodeText = "", contentText = ""
        )
    )

    private fun populateData() {
        val armorContract = ArmorUtils.getArmorContractForOptimizely(routerStatusModel)
        NtgrLog.log(TAG, "populateData() -> armorContract: $armorContract")

        val optimizelyExp = ArmorSubscriptionARCancellationFeatureExp()
        armorAROfferData = optimizelyExp.getOfferData()
        NtgrLog.log(TAG, "populateData() -> armorAROfferData: $armorAROfferData")

        // The currency symbol comes from the contract's currency code and is prefixed to the cost
        // with no separator.
        val currencyCode = armorContract.currencyCode
        val currencySymbol = CurrencySymbol.fromCurrencyCode(currencyCode)
        NtgrLog.log(TAG, "currencyCode: $currencyCode symbol: $currencySymbol")

        // Copies the current state, so the toolbar is kept. If stateLd has no value, null is
        // posted; postValue delivers asynchronously, from any thread.
        val state = stateLd.value?.copy(
            cost = "$currencySymbol${armorContract.cost}",
            futurePriceText = armorAROfferData.futurePriceText,
            couponCodeText = armorAROfferData.couponCodeText,
            contentText = armorAROfferData.contentText
        )
        (stateLd as MutableLiveData).postValue(state)
    }

    /**
     * Primary CTA means taking the offer, so it raises the discount progress flag; the secondary
     * CTA raises the plain auto-renew flag.
     */
    fun onPrimaryCtaClicked() {
        sendGlassBoxEventCTAClicks("cta_takeoffer")
        showProgressDialogForAutoRenewDiscount.postValue(true)
    }

    fun onSecondaryCtaClicked() {
        sendGlassBoxEventCTAClicks("cta_cancel")
        showProgressDialogForAutoRenew.postValue(true)
    }

    fun callAutoRenewAPI(armorContract: ArmorContract?) {
        viewModelScope.launch {
            // Request the opposite of the contract's current auto-renew setting
            val autoRenewFlow = arIncentiveUseCases(
                ARIncentiveDataProviderImpl(
                    routerStatusModel = routerStatusModel,
                    netgearBillingManager = NetgearBillingManager.getInstance(),
                    resourceProvider = resourceProvider
                ),
                couponCode = "",
                isForAppliedDiscount = false,
                isAutoRenew = if ((armorContract!= null)&&armorContract.isAutoRenew) "FALSE" else "TRUE"
            )
            // Loading emissions are only logged; Error, Failure and Success each reach the UI
            // through responseHandling.
            autoRenewFlow.collect { responseHandling(it, AUTO_RENEW) }
        }
    }

    fun callRenewDiscountAPI() {
        viewModelScope.launch {
            // Applies the offer's coupon code with isForAppliedDiscount set; isAutoRenew is left
            // empty for this request.
            val renewDiscountFlow = arIncentiveUseCases(
                ARIncentiveDataProviderImpl(
                    routerStatusModel = routerStatusModel,
                    netgearBillingManager = NetgearBillingManager.getInstance(),
                    resourceProvider = resourceProvider
                ),
                couponCode = armorAROfferData.couponCode,
                isForAppliedDiscount = true,
                isAutoRenew = ""
            )
            renewDiscountFlow.collect { responseHandling(it, AUTO_RENEW_APPLIED_DISCOUNT) }
        }
    }

    /**
     * Takes Any, so a value that matches none of the four ARIncentiveResultState branches is
     * ignored without a log line.
     */
    private fun responseHandling(response: Any, tag: String) {
        when (response) {
            is ARIncentiveResultState.Error -> {
                NtgrLog.log(TAG, "ARIncentiveResultState.Error($tag): code = ${response.code} message = ${response.message}")
                errorHandling()
            }
            is ARIncentiveResultState.Failure -> {
                NtgrLog.log(TAG, "ARIncentiveResultState.Failure($tag): message = ${response.message}")
                errorHandling()
            }
            is ARIncentiveResultState.Loading -> {
                NtgrLog.log(TAG, "ARIncentiveResultState.Loading($tag)")
            }
            is ARIncentiveResultState.Success -> {
                NtgrLog.log(TAG, "ARIncentiveResultState.Success($tag): ${response.data}")
                // The dialog is dismissed and navigation dispatched only inside this callback,
                // after contracts are refreshed; if it never fires, the dialog stays up.
                billingSdkHandler.getRefreshedContracts { customerGetContractMFAResponse ->
                    NtgrLog.log(TAG, "customerGetContractMFAResponse callback received($tag)")
                    navController.cancelProgressDialog()
                    // Smart cast on response.data. The discount response is kept on the shared
                    // routerStatusModel so later readers of that model can use it.
                    if (response.data is ARIncentiveUseCases.RenewDiscountResultModel) {
                        NtgrLog.log(TAG, "response.data is ARIncentiveUseCases.RenewDiscountResultModel")
                        routerStatusModel.autoRenewAppliedDiscountResponseModel = response.data.renewDiscountResponseModel
                    }
                    // The next screen depends on the tag, not on the data type; an AUTO_RENEW
                    // success that carried a RenewDiscountResultModel would still store it and go
                    // to the detail popup.
                    if (tag == AUTO_RENEW_APPLIED_DISCOUNT) {
                        NtgrLog.log(TAG, "SHOW_AR_OFFER_ACCEPTED")
                        ScreenRouterService.dispatchAction(
                            screenName,
                            ActionEvent.SHOW_AR_OFFER_ACCEPTED
                        )
                    } else {
                        NtgrLog.log(TAG, "SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP")
                        ScreenRouterService.dispatchAction(
                            screenName,
                            ActionEvent.SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by the Error and Failure branches: it dismisses the dialog before signalling the
     * error popup.
     */
    private fun errorHandling() {
        navController.cancelProgressDialog()
        showApiCallErrorPopup.postValue(true)
    }

    private fun sendGlassBoxEventCTAClicks(ctaAction: String) {
        // Screen name and a third field are fixed strings, the router serial identifies the
        // device, and the last two fields are null.
        AnalyticsImpl.getInstance().apply {
            track(
                ArmorARIncentiveEvent(
                    "Screen_ARArmorOffer",
                    ctaAction,
                    "N/A",
                    routerStatusModel.serialNumber,
                    null,
                    null
                )
            )
        }
    }

}
