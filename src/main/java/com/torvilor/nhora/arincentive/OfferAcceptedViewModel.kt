/*
 * Holds the state for the offer-accepted screen, a toolbar title plus an HTML description that is
 * first built with empty placeholders and then refilled from the router's auto-renew discount
 * data. setup runs populateData, which formats the pre-tax charge with a currency symbol, the
 * billing period start date and the remaining discount years. It then posts a copy of the state
 * through the same LiveData that stateLd exposes. onPrimaryCtaClicked records the continue action
 * and asks the screen router to show the subscription detail popup.
 */
package com.torvilor.nhora.arincentive

import android.app.Application
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.DateUtils
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.armor.ArmorContract
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OfferAcceptedViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val application: Application) : BaseToolbarNavViewModel<OfferAcceptedViewModel.OfferAcceptedState>(savedStateHandle) {

    /**
     * The getter returns the lazily built LiveData, so the first read builds the initial state
     * with the empty description.
     */
    override val stateLd: LiveData<OfferAcceptedState>
        get() = initialState

    // Screen state, starting with empty values in the description
    private val initialState: MutableLiveData<OfferAcceptedState> by lazy {
        val title = resourceProvider.getString(R.string.armor_ar_offer_accepted_header_title)
        val toolbarState = ToolbarState(title, false, null, false)
        val descriptionLabel =
            StringUtils.fromHtml(resourceProvider.getString(R.string.armor_ar_offer_accepted_desc, "", "", ""))
        MutableLiveData(OfferAcceptedState(toolbarState, descriptionLabel))
    }

    fun setup() {
        populateData()
    }

    private fun populateData(){
        val armorContract: ArmorContract = ArmorUtils.getArmorContractForOptimizely(routerStatusModel)
        NtgrLog.log(CommonExt.tagName(this), "populateData() -> armorContract: $armorContract")
        // The symbol is resolved from the contract's currency code and then placed directly in
        // front of the pre-tax charge amount.
        val symbol = CurrencySymbol.fromCurrencyCode(armorContract.currencyCode)
        NtgrLog.log(CommonExt.tagName(this), "currencyCode: ${armorContract.currencyCode} symbol: $symbol")
        val totalPretaxChargesStr = "$symbol${routerStatusModel.autoRenewAppliedDiscountResponseModel?.data?.totalPretaxCharges}"
        val advBillingPeriodStartStr = routerStatusModel.autoRenewAppliedDiscountResponseModel?.data?.advBillingPeriodStart?.let{
            // The start date string is parsed into a date and formatted again by DateUtils;
            // without discount data the value stays null.
            DateUtils.getDateString(DateUtils.getDateFromString(it).time)
        }
        val remainingYears = routerStatusModel.autoRenewAppliedDiscountResponseModel?.data?.let {
            // The remaining discount uses are turned into a years label through Years with the
            // resource provider.
            Years.getYears(count = it.remainingDiscountUses, resourceProvider)}
        val currentState = initialState.value
        // copy keeps the toolbar state and replaces only the description; if the LiveData has no
        // value yet, newState is null as well.
        val newState = currentState?.copy(
            descriptionLabel =
            StringUtils.fromHtml(resourceProvider.getString(
                R.string.armor_ar_offer_accepted_desc,
                totalPretaxChargesStr,
                advBillingPeriodStartStr.toString(),
                remainingYears.toString())
            )
        )
        // postValue hands the update to the main thread, so it can be called from any thread, but
        // observers see it only after that dispatch.
        initialState.postValue(newState)
    }

    data class OfferAcceptedState(
        val _toolbarState: ToolbarState,
        val descriptionLabel: Spanned
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Tracks the continue tap with response "N/A", then dispatches the popup action under this
     * screen's name so the router picks what opens next.
     */
    fun onPrimaryCtaClicked(){
        AnalyticsImpl.instance.track(
            ArmorARIncentiveEvent(
                name = "Screen_ARArmorOfferAcceptPrompt",
                result = "cta_continue",
                response = "N/A",
                serialNumber = routerStatusModel.serialNumber, type = null, reason = null
            )
        )
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP)
    }
}
