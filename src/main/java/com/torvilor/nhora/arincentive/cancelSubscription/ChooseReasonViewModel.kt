/*
 * Backs the cancellation reason screen with one LiveData state holding the toolbar, a comment
 * count label and a description that ends with the contract expiry date in bold. The expiry date
 * is read from the router's armor contract while the object is built, and feeds the description
 * text. The screen calls loadArmorARCancelReason to fill the reason list, updateData as the
 * comment length changes, and onPrimaryCtaClicked to move on to the special discount screen.
 */
package com.torvilor.nhora.arincentive.cancelSubscription

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.DateUtils
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChooseReasonViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val routerStatusModel: RouterStatusModel
) : BaseToolbarNavViewModel<ChooseReasonViewModel.ChooseReasonState>(savedStateHandle) {

    val otherReasonTextViewVisibility = SingleLiveEvent<Boolean>()
    val continueCTAEnable = SingleLiveEvent<Boolean>()
    val continueCTAClicked = SingleLiveEvent<Boolean>()
    /**
     * Lateinit, so reading it before loadArmorARCancelReason has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var armorARCancelReason: List<ArmorSubscriptionARCancellationFeatureExp.CancelReason>
    /**
     * The expiry string is parsed into a date and then formatted again for display. It must stay
     * declared above initialState, because property initializers run in order and initialState
     * passes it to getSpannableCopy.
     */
    var date: String = DateUtils.getDateFromString(ArmorUtils.getArmorContractForOptimizely(routerStatusModel).expiryDate)
        .time.let { DateUtils.getDateString(it) }

    /**
     * Starts with a comment count of zero; updateData later swaps in the real count through
     * copy(), so the toolbar and description are kept.
     */
    private val initialState = MutableLiveData(
        ChooseReasonState(
            _toolbarState = ToolbarState(
                resourceProvider.getString(R.string.armor_ar_choose_reason_header_title),
                true,
                View.OnClickListener { onBackClicked(screenName) },
                false
            ),
            otherReasonCountLabel = resourceProvider.getString(R.string.armor_ar_choose_reason_comment_count, 0),
            descriptionLabel = getSpannableCopy(
                copy = resourceProvider.getString(R.string.armor_ar_choose_reason_desc),
                date = date
            )
        )
    )

    fun loadArmorARCancelReason() {
        NtgrLog.log(CLASS_NAME, "getArmorARCancelReason")
        armorARCancelReason = ArmorSubscriptionARCancellationFeatureExp().getCancelReasons()
    }

    /**
     * For example, with copy of 20 characters the bold span runs from index 20 to the end, so the
     * space before the date is bold too.
     */
    private fun getSpannableCopy(copy: String, date: String): SpannableString {
        val fullString = copy + " " + date + resourceProvider.getString(R.string.full_stop)
        val descriptionSpannableStr = SpannableString(fullString)
        // Everything after the copy text (the date and full stop) is shown in bold
        descriptionSpannableStr.setSpan(StyleSpan(Typeface.BOLD), copy.length, fullString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return descriptionSpannableStr
    }

    override val stateLd: LiveData<ChooseReasonState>
        get() = initialState

    /**
     * The click flag is posted before the routing action is dispatched to the special discount
     * screen.
     */
    fun onPrimaryCtaClicked() {
        NtgrLog.log(CLASS_NAME, "onPrimaryCtaClicked")
        continueCTAClicked.postValue(true)
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.SHOW_ARMOR_CANCELLATION_SPECIAL_DISCOUNT
        )
    }

    /**
     * Builds on the current state value; if there is none, copy is skipped and null is posted.
     * postValue works from any thread, but only the last of several quick posts reaches observers.
     */
    fun updateData(count: Int) {
        NtgrLog.log(CLASS_NAME, "updateData: count = $count")
        initialState.postValue(initialState.value?.copy(
            otherReasonCountLabel = resourceProvider.getString(R.string.armor_ar_choose_reason_comment_count, count.toString())
                ))
    }

    companion object {
        private const val CLASS_NAME = "ChooseReasonViewModel"
    }

    data class ChooseReasonState(
        val _toolbarState: ToolbarState,
        val otherReasonCountLabel: String,
        val descriptionLabel: SpannableString,
    ) : BaseViewModel.State(_toolbarState)
}
