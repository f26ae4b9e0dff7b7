/*
 * Builds the state and data for a chat support screen tied to the AR incentive offer. The toolbar
 * state is created once with a back handler, and stateLd exposes it to the base toolbar view
 * model. getMetaData gathers several inputs into a flat map of ten string entries and fills any
 * gaps with fixed fallbacks. Those inputs are the router's current armor contract, the cloud
 * environment, the access token and the cancellation offer. callOCGetContractsAPI asks the billing
 * SDK for refreshed contracts. In its callback it either dispatches the subscription detail popup
 * through the screen router or raises an error event.
 */
package com.torvilor.nhora.arincentive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.BuildConfig
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.arincentive.cancelSubscription.ArmorSubscriptionARCancellationFeatureExp
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt supplies every constructor argument; the saved state handle is passed straight to the base
 * class and is not kept as a property.
 */
@HiltViewModel
class ChatSupportARIncentiveViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val navController: NavController,
    val routerStatusModel: RouterStatusModel,
    savedStateHandle: SavedStateHandle,
    val billingSdkHandler: BillingSdkHandler

    ) : BaseToolbarNavViewModel<ChatSupportARIncentiveViewModel.ChatSupportARIncentiveState>(savedStateHandle) {
    /**
     * Tag used for every log line this class writes.
     */
    private val CLASS_NAME = "ChatSupportARIncentiveViewModel"

    /**
     * One-shot signals the view observes; showProgress is raised before the contracts call, and
     * showApiCallErrorPopup is raised when that call returns nothing.
     */
    val showProgress = SingleLiveEvent<Boolean>()
    val showApiCallErrorPopup = SingleLiveEvent<Boolean>()

    /**
     * The back handler is a lambda, so screenName is read when the button is pressed rather than
     * when this state is built.
     */
    private val chatSupportARIncentiveState = MutableLiveData(
        ChatSupportARIncentiveState(
            _toolbarState = ToolbarState(
                title = resourceProvider.getString(R.string.cta_chat_with_us),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { onBackClicked(screenName = screenName) },
                toolbarHelpButtonVisible = false
            )
        )
    )

    override val stateLd: LiveData<ChatSupportARIncentiveState>
        get() = chatSupportARIncentiveState


    /**
     * Data classes
     */
    data class ChatSupportARIncentiveState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Only env, token and remainingDiscountUses are required; the other fields are nullable and
     * default to an empty string when omitted.
     */
    data class ChatSupportQueryModel(
        val env: String,
        val token: String,
        val remainingDiscountUses: String,
        val priceDiscount: String? = DEFAULT_VALUE,
        val priceDiscountCurrency: String? = DEFAULT_VALUE,
        val priceOriginal: String? = DEFAULT_VALUE,
        val sfContractId: String? = DEFAULT_VALUE,
        val planInstanceNo: String? = DEFAULT_VALUE,
        val couponCode: String? = DEFAULT_VALUE,
        val serialNumber: String? = DEFAULT_VALUE
    ) {
        /**
         * These constants are the keys getMetaData puts in its returned map, so renaming one
         * changes the keys that map carries.
         */
        companion object {
            /**
             * keys
             */
            const val environment: String = "env"
            const val token: String = "token"
            const val remainingDiscountUses: String = "remainingDiscountUses"
            const val priceDiscount: String = "priceDiscount"
            const val priceDiscountCurrency: String = "priceDiscountCurrency"
            const val priceOriginal: String = "priceOriginal"
            const val sfContractId: String = "sfContractId"
            const val planInstanceNo: String = "planInstanceNo"
            const val couponCode: String = "couponCode"
            const val serialNumber: String = "serialNumber"

            /**
             * values
             */
            const val DEFAULT_VALUE: String = ""
            /**
             * This is the four-character text "null", not a null reference; it fills in for a
             * missing discount count or original price.
             */
            const val DEFAULT_COUNT: String = "null"
        }
    }

    /**
     * Custom methods
     */
    fun getMetaData(): Map<String, String>{
        val currentContract = getArmorContract(routerStatusModel)
        // Values read from currentContract stay null when there is no contract, because the
        // fallbacks are applied only when the map is built below. Price discount and coupon code
        // come from the offer data of a newly created feature object.
        val chatSupportQueryModel = ChatSupportQueryModel(
            env = BuildConfig.CLOUD_ENV.toString().lowercase(Locale.ROOT),
            token = CamWrapper.get().accessToken,
            remainingDiscountUses = currentContract?.remainingDiscountUses ?: ChatSupportQueryModel.DEFAULT_COUNT,
            priceDiscount = ArmorSubscriptionARCancellationFeatureExp().getOfferData().futurePrice,
            priceDiscountCurrency = currentContract?.currencyCode,
            priceOriginal = currentContract?.cost,
            sfContractId = currentContract?.contractSfId,
            planInstanceNo = currentContract?.planInstanceID,
            couponCode = ArmorSubscriptionARCancellationFeatureExp().getOfferData().couponCode,
            serialNumber = routerStatusModel.serialNumber
        )
        // The access token is masked so it never reaches the log
        NtgrLog.log(CLASS_NAME, "getMetaData() chatSupportQueryModel: ${chatSupportQueryModel.copy(token = "***")}")
        // Fallbacks differ by field. With no contract, remainingDiscountUses and priceOriginal
        // become "null" and priceDiscountCurrency becomes "USD". Any null sfContractId,
        // planInstanceNo, priceDiscount, couponCode or serialNumber becomes an empty string.
        val metadata = chatSupportQueryModel.run {
            mapOf(
                ChatSupportQueryModel.environment to env,
                ChatSupportQueryModel.token to token,
                ChatSupportQueryModel.remainingDiscountUses to remainingDiscountUses,
                ChatSupportQueryModel.priceDiscount to (priceDiscount ?: ChatSupportQueryModel.DEFAULT_VALUE),
                ChatSupportQueryModel.priceDiscountCurrency to (priceDiscountCurrency ?: "USD"),
                ChatSupportQueryModel.priceOriginal to (priceOriginal ?: ChatSupportQueryModel.DEFAULT_COUNT),
                ChatSupportQueryModel.sfContractId to (sfContractId ?: ChatSupportQueryModel.DEFAULT_VALUE),
                ChatSupportQueryModel.planInstanceNo to (planInstanceNo ?: ChatSupportQueryModel.DEFAULT_VALUE),
                ChatSupportQueryModel.couponCode to (couponCode ?: ChatSupportQueryModel.DEFAULT_VALUE),
                ChatSupportQueryModel.serialNumber to (serialNumber ?: ChatSupportQueryModel.DEFAULT_VALUE)
            )
        }
        // Subtracting the token key drops it from the logged copy only; the returned map still
        // carries the token.
        NtgrLog.log(CLASS_NAME, "getMetaData() metadata: ${metadata - ChatSupportQueryModel.token}")
        return metadata
    }

    /**
     * Progress is raised through showProgress but dismissed through navController in the callback,
     * so a change to one side should be matched on the other.
     */
    fun callOCGetContractsAPI(){
        showProgress.postValue(true)
        billingSdkHandler.getRefreshedContracts { customerGetContractMFAResponse ->
            navController.cancelProgressDialog()
            // A null response is the only error signal checked; any non-null response counts as
            // success.
            if (customerGetContractMFAResponse != null) {
                NtgrLog.log(CLASS_NAME, "customerGetContractMFAResponse callback received with data")
                // The contract is read again from routerStatusModel so the log shows the
                // auto-renew flag after the refresh call returns.
                NtgrLog.log(CLASS_NAME, "callOCGetContractsAPI() autoRenew updated value -> ${getArmorContract(routerStatusModel)?.isAutoRenew}")
                subscriptionDetails()
            } else {
                NtgrLog.log(CLASS_NAME, "customerGetContractMFAResponse callback received with error")
                // Unlike setValue, postValue may be called off the main thread, so this works
                // whichever thread runs the callback.
                showApiCallErrorPopup.postValue(true)
            }
        }
    }

    /**
     * Asks the screen router to show the subscription detail popup for this view model's screen.
     */
    private fun subscriptionDetails() {
        NtgrLog.log(CLASS_NAME, "SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP")
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP)
    }
}
