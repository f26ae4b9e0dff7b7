/*
 * Runs an auto-renew incentive request for the router's Armor contract and exposes its outcome as
 * a flow of result states. Each invoke sends Loading, then makes either the renew-discount call or
 * the auto-renew status call. Both calls share one callback, which maps the billing response to
 * Success, Error or Failure and pushes it into the same conflated channel. Every invoke returns
 * that one flow, so a collector sees the latest state of the latest request.
 */
package com.torvilor.nhora.arincentive

import com.torvilor.commonbillingsdk.model.AutoRenewAppliedDiscountResponseModel
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel
import com.torvilor.commonbillingsdk.restcontroller.RestController
import com.torvilor.logging.NtgrLog
import com.torvilor.nhora.armor.getArmorContract
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ARIncentiveUseCases @Inject constructor() {

    companion object {
        private const val TAG = "ARIncentiveUseCases"
    }

    /**
     * Conflated means a new state replaces an unread one, so a collector that lags can miss
     * Loading if the response arrives first.
     */
    private val resultChannel: Channel<Any> = Channel(Channel.CONFLATED)
    /**
     * Each value is received by only one collector, even if several collect this flow.
     */
    private val resultFlow: Flow<Any> = resultChannel.receiveAsFlow()

    operator fun invoke(
        dataProviderImpl: ARIncentiveDataProvider,
        couponCode: String,
        isForAppliedDiscount: Boolean,
        isAutoRenew: String
    ) : Flow<Any> {


        // Sent before the request so collectors see Loading until the callback replaces it.
        setCallbackResult(ARIncentiveResultState.Loading)

        val armorContract = getArmorContract(dataProviderImpl.routerStatusModel)

        NtgrLog.log(TAG, "invoke couponCode $couponCode, isForAppliedDiscount $isForAppliedDiscount, isAutoRenew $isAutoRenew")

        // Both branches pass the contract IDs through string templates, so a missing contract or
        // field is sent as the text "null".
        if (isForAppliedDiscount) {
            //Renew Discount case
            dataProviderImpl.netgearBillingManager.updateRenewDiscount(
                dataProviderImpl.netgearBillingManager.getmAccessToken(),
                couponCode,
                "${armorContract?.planInstanceID}",
                arIncentiveCallback
            )
        } else {
            //Auto renew status update case
            dataProviderImpl.netgearBillingManager.updateAutoRenewStatusForContract(
                dataProviderImpl.netgearBillingManager.getmAccessToken(),
                "${armorContract?.contractSfId}",
                "${armorContract?.planInstanceID}", "${armorContract?.source}", isAutoRenew, arIncentiveCallback
            )
        }

        return resultFlow
    }

    private fun setCallbackResult(target: Any) {
        // trySend on a conflated channel never suspends, so the plain callback methods can call
        // it.
        resultChannel.trySend(target)
    }

    //---------------CALLBACK---------------------
    private val arIncentiveCallback = object : RestController.MethodsCallback<Any> {
        override fun failure(error: Throwable?) {
            setCallbackResult(ARIncentiveResultState.Failure(error?.message))
        }

        // Only message is forwarded and detail is dropped.
        override fun onError(message: String?, detail: String?) {
            setCallbackResult(ARIncentiveResultState.Failure(message))
        }

        override fun success(contractModel: Any?) {
            onSuccess(contractModel)
        }
    }


    //--------------SUCCESS RESULT-------------------
    private fun onSuccess(contractModel: Any?) {
        // The response type shows which branch of invoke ran. A meta code of 200 gives Success,
        // and any other code gives Error with that code and message; for example, code 400 yields
        // Error(400, message).
        if (contractModel is AutoRenewAppliedDiscountResponseModel) {
            NtgrLog.log(TAG,"onSuccess AutoRenewAppliedDiscountResponseModel")
            if (contractModel.meta.code == 200) {
                setCallbackResult(ARIncentiveResultState.Success(ARIncentiveUseCases.RenewDiscountResultModel(contractModel)))
            } else {
                setCallbackResult(ARIncentiveResultState.Error(
                    contractModel.meta.code,
                    contractModel.message)
                )
            }
        } else if (contractModel is BillingUpdateAutoRenewContractModel) {
            NtgrLog.log(TAG,"onSuccess BillingUpdateAutoRenewContractModel")
            if(contractModel.meta?.code == 200) {
                setCallbackResult(ARIncentiveResultState.Success(
                    ARIncentiveUseCases.AutoRenewResultModel(
                        contractModel.meta?.code,
                        status = contractModel.data?.status
                    ))
                )
            } else {
                setCallbackResult(ARIncentiveResultState.Error(
                    contractModel.meta?.code,
                    contractModel.meta?.message)
                )
            }
        } else {
            // No state is sent for any other response type, so collectors get no further value for
            // this request.
            NtgrLog.log(TAG,"onSuccess else case")
        }

    }


    data class RenewDiscountResultModel(
        val renewDiscountResponseModel: AutoRenewAppliedDiscountResponseModel? = null
    )

    data class AutoRenewResultModel(
        val code: Int? = null,
        val message: String? = null,
        val status: String? = null,
        val error: String? = null
    )


}
