/*
 * Backs the security subscription page. setup reads whether the page was opened from the cancel
 * confirmation and fills the page from the contract currently held. start then refreshes the
 * contracts and fills it again. populateData derives every displayed field from one contract and
 * copies it into the existing state, so the toolbar is kept. The bottom CTA either routes a
 * renewing contract towards cancellation or re-enables renewal. callAutoRenewAPI sends the
 * opposite of the current setting and refreshes the page on success. The page reports UI requests
 * through one-shot SingleLiveEvents.
 */
package com.torvilor.nhora.arincentive

import android.os.Bundle
import android.text.Spanned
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
import com.torvilor.netgearup.core.utils.DateUtils
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.arincentive.cancelSubscription.ArmorSubscriptionARCancellationFeatureExp
import com.torvilor.nhora.armor.ArmorContract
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
 * The security subscription's page: its plan, when it renews or ends, and the one action on it
 * (cancel the auto-renewal, or turn it back on).
 */
@HiltViewModel
class ArmorSubscriptionDetailViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val navController: NavController,
    val localStorageModel: LocalStorageModel,
    val armorHelper: ArmorHelper,
    val routerStatusModel: RouterStatusModel,
    savedStateHandle: SavedStateHandle,
    val armorAutoRenewUseCase: ARIncentiveUseCases,
    val billingSdkHandler: BillingSdkHandler
) : BaseToolbarNavViewModel<ArmorSubscriptionDetailViewModel.ArmorSubscriptionDetailState>(savedStateHandle) {

    companion object {
        private const val TAG = "ArmorSubscriptionDetailViewModel"
    }

    /**
     * Every field except the toolbar has an empty default, so until populateData posts, the page
     * shows only its toolbar.
     */
    data class ArmorSubscriptionDetailState(
        val _toolbarState: ToolbarState,
        val title: String = "",
        val description: CharSequence = "",
        val subsDetailBoxTitle: String = "",
        val subsDetailBoxDescription: Spanned? = null,
        val bulletsPointTitle: String = "",
        val years: String = "",
        val eligibleEnrolled: Boolean = false,
        val autoRenew: Boolean = false,
        val showRightArrow: Boolean = false,
        val nextBillingDate: String = "",
        val nextBillingAmount: String = "",
        val afterDiscountPrice: String = "",
        val couponCodeText: String = "",
        val bottomCTAText: String = ""
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Kept private and exposed read-only through stateLd. populateData copies its current value,
     * which carries the toolbar over.
     */
    private val detailState = MutableLiveData(
        ArmorSubscriptionDetailState(
            ToolbarState(
                title = resourceProvider.getString(R.string.armor_subscription_detail_title),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = false
            )
        )
    )
    override val stateLd: LiveData<ArmorSubscriptionDetailState>
        get() = detailState

    /**
     * populateData posts false when there is no contract; otherwise it posts true only for a PAID
     * plan.
     */
    val showPrimaryCTA = SingleLiveEvent<Boolean>()
    /**
     * Posted when the contract doesn't renew and the page wasn't opened from the cancel
     * confirmation.
     */
    val showWelcomeBackDialog = SingleLiveEvent<Boolean>()
    val showArmorReport = SingleLiveEvent<Boolean>()
    /**
     * Posted when the auto-renew use case emits Error or Failure.
     */
    val showApiCallErrorPopup = SingleLiveEvent<Boolean>()
    /**
     * Posted by onCancelCTAClicked for a contract that was just turned off. The request itself is
     * made by callAutoRenewAPI.
     */
    val callAutoRenewApi = SingleLiveEvent<Boolean>()
    /**
     * Set true before the contract refresh in start and false in its callback.
     */
    val showProgress = SingleLiveEvent<Boolean>()

    /**
     * Written only by setup; it stays false until setup runs.
     */
    private var isFromCancelConfirmation = false

    fun setup(arguments: Bundle?) {
        // Null arguments or a missing key both give false; comparing to true turns the nullable
        // result into a plain Boolean.
        isFromCancelConfirmation = arguments?.getBoolean("isFromCancelConfirmation", false) == true
        // The first fill uses whatever contract routerStatusModel holds now, before start's
        // refresh replaces it.
        populateData(getArmorContract(routerStatusModel))
    }

    /**
     * Reads the account's contracts again, so the page shows what the billing cloud holds now.
     */
    override fun start() {
        sendARIncentiveScreenStartedEvent()
        // The order matters: the spinner is raised before the refresh, and the callback lowers it
        // before the page is filled again.
        showProgress.postValue(true)
        billingSdkHandler.getRefreshedContracts {
            showProgress.postValue(false)
            populateData(getArmorContract(routerStatusModel))
        }
    }

    /**
     * Worked example: a renewing contract with remainingDiscountUses "2" gives remainingUses 2 and
     * eligibleEnrolled true, so years is filled and the right arrow is shown. With "abc" or null
     * the count becomes 0 and both stay off.
     */
    private fun populateData(armorContract: ArmorContract?) {
        NtgrLog.log(TAG, "populateData() -> armorContract: $armorContract")
        val current = detailState.value ?: return
        // A missing contract only hides the CTA; the fields already shown are left as they are.
        if (armorContract == null) {
            showPrimaryCTA.postValue(false)
            return
        }
        // The symbol prefixes both the cost and the pre-tax total.
        val symbol = CurrencySymbol.fromCurrencyCode(armorContract.currencyCode)
        // An empty expiry date yields an empty string instead of being parsed.
        val endDate = if (armorContract.expiryDate.isEmpty()) "" else
            DateUtils.getDateString(DateUtils.getDateFromString(armorContract.expiryDate).time)
        val remainingUses = armorContract.remainingDiscountUses?.toIntOrNull() ?: 0
        val eligibleEnrolled = armorContract.isAutoRenew && remainingUses > 0
        // A new experiment instance is made on each fill; only its coupon text is used here.
        val offerData = ArmorSubscriptionARCancellationFeatureExp().getOfferData()
        // postValue delivers on the main thread later, so this can run from the refresh callback.
        detailState.postValue(
            current.copy(
                title = resourceProvider.getString(R.string.armor_subscription_detail_plan),
                description = StringUtils.fromHtml(resourceProvider.getString(R.string.armor_subscription_detail_desc)),
                subsDetailBoxTitle = resourceProvider.getString(
                    if (armorContract.isAutoRenew) R.string.armor_subscription_auto_renew_on else R.string.armor_subscription_auto_renew_off
                ),
                subsDetailBoxDescription = StringUtils.fromHtml(resourceProvider.getString(
                    if (armorContract.isAutoRenew) R.string.armor_subscription_renews_on else R.string.armor_subscription_ends_on, endDate
                )),
                bulletsPointTitle = resourceProvider.getString(R.string.armor_subscription_bullets_title),
                years = if (eligibleEnrolled) Years.getYears(remainingUses, resourceProvider) else "",
                eligibleEnrolled = eligibleEnrolled,
                autoRenew = armorContract.isAutoRenew,
                showRightArrow = eligibleEnrolled,
                nextBillingDate = endDate,
                nextBillingAmount = "$symbol${armorContract.cost}",
                afterDiscountPrice = "$symbol${armorContract.totalPretaxCharges ?: ""}",
                couponCodeText = offerData.couponCodeText,
                bottomCTAText = resourceProvider.getString(
                    if (armorContract.isAutoRenew) R.string.armor_subscription_cancel_auto_renew else R.string.armor_subscription_turn_on_auto_renew
                )
            )
        )
        // Only a bought subscription renews; a trial or an expired one has nothing to change here.
        showPrimaryCTA.postValue(armorContract.planType == ArmorContract.PlanType.PAID)
    }

    /**
     * A renewing subscription goes to the cancellation offers when their experiment is on, else
     * straight to the confirmation; one that doesn't renew is offered to renew again.
     */
    fun onCancelCTAClicked() {
        // Without a contract the click does nothing.
        val armorContract = getArmorContract(routerStatusModel) ?: return
        if (armorContract.isAutoRenew) {
            AnalyticsImpl.instance.track(
                ArmorARIncentiveEvent("Screen_ARArmorSubscriptionDetail", "cta_cancel",
                    "N/A", routerStatusModel.serialNumber, null, null)
            )
            // The experiment flag is read on each click, so it decides the route at click time.
            ScreenRouterService.dispatchAction(
                screenName,
                if (ArmorSubscriptionARCancellationFeatureExp().isFeatureEnabled()) ActionEvent.SHOW_ARMOR_AR_CANCELLATION
                else ActionEvent.SHOW_CANCELLATION_CONFIRMATION
            )
        } else if (isFromCancelConfirmation) {
            // just turned off on the confirmation screen: no welcome back, the call goes straight out
            callAutoRenewApi.postValue(true)
        } else {
            // The ordinary path for a contract that doesn't renew: ask first, before any request
            // is made.
            showWelcomeBackDialog.postValue(true)
        }
    }

    /**
     * Asks the billing cloud for the opposite of the contract's auto-renew setting.
     */
    fun callAutoRenewAPI(armorContract: ArmorContract?) {
        viewModelScope.launch {
            // The setting is inverted. A renewing contract sends "FALSE". A null contract or one
            // that doesn't renew sends "TRUE".
            armorAutoRenewUseCase(
                ARIncentiveDataProviderImpl(
                    routerStatusModel = routerStatusModel,
                    netgearBillingManager = NetgearBillingManager.getInstance(),
                    resourceProvider = resourceProvider
                ),
                couponCode = "",
                isForAppliedDiscount = false,
                isAutoRenew = if ((armorContract != null) && armorContract.isAutoRenew) "FALSE" else "TRUE"
            ).collect { response ->
                when (response) {
                    is ARIncentiveResultState.Error, is ARIncentiveResultState.Failure -> {
                        NtgrLog.log(TAG, "callAutoRenewAPI() failed: $response")
                        navController.cancelProgressDialog()
                        // The page keeps its previous state; only the popup reports the failure.
                        showApiCallErrorPopup.postValue(true)
                    }
                    is ARIncentiveResultState.Success -> billingSdkHandler.getRefreshedContracts {
                        navController.cancelProgressDialog()
                        // Filling the page again after the refresh flips the auto-renew title, the
                        // description and the bottom CTA text to the new setting.
                        populateData(getArmorContract(routerStatusModel))
                    }
                }
            }
        }
    }

    /**
     * The security report of the router (its screen is not in the build: the step only logs).
     */
    fun showArmorReport() {
        // The progress dialog is dismissed first, so it doesn't stay over the next screen.
        navController.cancelProgressDialog()
        navController.showArmorReportDetail(screenName)
    }

    fun sendARIncentiveScreenStartedEvent() {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorSubscriptionDetail", "started",
                armorState(), routerStatusModel.serialNumber, null, null)
        )
    }

    /**
     * The view event reports the auto-renew state; the CTA events report "N/A".
     */
    fun sendARIncentiveScreenReactivatePromptEvent(type: String, isViewEvent: Boolean) {
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent("Screen_ARArmorReactivatePrompt", type,
                if (isViewEvent) armorState() else "N/A", routerStatusModel.serialNumber, null, null)
        )
    }

    /**
     * Maps the current contract to "ARon" or "ARoff", and to "N/A" when there is no contract.
     */
    private fun armorState(): String =
        getArmorContract(routerStatusModel)?.let { if (it.isAutoRenew) "ARon" else "ARoff" } ?: "N/A"
}
