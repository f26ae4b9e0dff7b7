package com.torvilor.nhora.arincentive.cancelSubscription

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Wrapper for the Armor Subscription AR Cancellation feature experiment.
 */
class ArmorSubscriptionARCancellationFeatureExp : OptimizelyExp(expName) {

    companion object{
        private const val expName = "app_armorsubscription_ar_cancellation"
        /**
         * The reasons and the offer fields both come from this one JSON variable.
         */
        private const val valueExtractionKey = "CouponCode_Pricing"
        private const val cancelReasons = "cancelReasons"
        private const val futurePrice = "futurePrice"
        private const val futurePriceText = "futurePriceText"
        private const val couponCode = "couponCode"
        private const val couponCodeText = "couponCodeText"
        private const val contentText = "contentText"

        const val idOtherReason = "other_reason"
        const val idOtherReasonValue = 0
    }

    /**
     * Provides the current status of the Armor Subscription AR Cancellation feature.
     * @return True if the feature is enabled, false otherwise.
     */
    fun isFeatureEnabled(): Boolean = OptimizelyHelper.isFeatureEnabled("Armor subscription ar cancellation feature", expKey)

    /**
     * Provides the list of Armor Subscription AR Cancellation reasons.
     * @return The parsed reasons, or an empty list if the JSON can't be read.
     */
    fun getCancelReasons(): List<CancelReason> {
        val cancellationReasons = try {
            // A null variable becomes an empty string, which JSONObject rejects with
            // JSONException, so the result is an empty list.
            JSONObject(getFeatureVariableJSON(valueExtractionKey) ?: "")
                .let {
                    // The anonymous TypeToken subclass keeps the element type CancelReason at
                    // runtime despite generic erasure.
                    val type = object : TypeToken<List<CancelReason>>() {}.getType()
                    // A missing cancelReasons key also throws JSONException and gives an empty
                    // list.
                    return@let Gson().fromJson<List<CancelReason>>(it.getString(cancelReasons), type)
                }
        } catch (e: JSONException)
        { listOf<CancelReason>() }
        return cancellationReasons
    }

    /**
     * Provides a subscription offer (text, price, ...) to display,
     * read from the experiment's feature variable.
     */
    fun getOfferData(): OfferData {
        return try {
            JSONObject(getFeatureVariableJSON(valueExtractionKey) ?: "")
                .let {
                    // Every key is required: one missing field throws, so the offer holds either
                    // all read values or all defaults.
                    return OfferData(
                        futurePrice = it.getString(futurePrice),
                        futurePriceText = it.getString(futurePriceText),
                        couponCode = it.getString(couponCode),
                        couponCodeText = it.getString(couponCodeText),
                        contentText = it.getString(contentText)
                    )
                }
        } catch (e: JSONException) {
            // Null, empty or incomplete JSON ends here, with all fields as empty strings.
            OfferData()
        }
    }

    /*
    * A cancellation reason: its 'reasonId' and the value shown for it.
    */
    data class CancelReason(
        val reasonId: String = "",
        val value: String = ""
    )

    /*
    * The price and texts of the offer shown on the AR cancel page.
    */
    data class OfferData(
        val futurePrice: String = "",
        val futurePriceText: String = "",
        val couponCode: String = "",
        val couponCodeText: String = "",
        val contentText: String = "",
    )
}
