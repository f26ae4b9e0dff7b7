/*
 * Holds the state for a subscription "learn more" screen and builds its styled price line. A
 * single LiveData of LearnMoreState starts with an empty toolbar and every flag false. Each click
 * handler posts a copy of that state with one flag set, and the screen observes it through
 * stateLd. Creating the ViewModel records a "started" analytics event. getPriceValue turns a
 * string resource into styled text: it colours a literal price, puts it in place of the @Price
 * placeholder, parses the HTML and adds a drawable span.
 */
package com.torvilor.nhora.nplus.onboarding.learnmore

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NetgearPlusLearnMoreFeatureViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<NetgearPlusLearnMoreFeatureViewModel.LearnMoreState>(savedStateHandle) {

    /**
     * Lazy, so the first access creates the default state. stateLd returns this same instance, so
     * observers see every posted copy.
     */
    private val initialState: MutableLiveData<LearnMoreState> by lazy {
        MutableLiveData<LearnMoreState>().apply {
            this.value =
                LearnMoreState(ToolbarState("", false, toolbarHelpButtonVisible = false), false, onSubscribeClick = false, onBackClick = false)
        }
    }

    init {
        // Runs once per ViewModel instance, tracking the screen's analytics key with Result set to
        // "started".
        AnalyticsImpl.getInstance()
            .track(ScreenName(screenName).analyticsKey)
        { this["Result"] = "started" }
    }

    override val stateLd: LiveData<LearnMoreState> get() {
        return initialState
    }

    /**
     * Flags only ever go from false to true here; nothing in this class resets them.
     */
    data class LearnMoreState(
        val _toolbarState: ToolbarState,
        var onContinueFreeTrial: Boolean,
        val onSubscribeClick: Boolean,
        val onBackClick: Boolean
    ) : BaseViewModel.State(_toolbarState)

    /**
     * postValue delivers on the main thread later, and the copy is built from the current value.
     */
    fun onSubscribeClick() {
        initialState.postValue(initialState.value?.copy(onSubscribeClick = true))
    }

    fun onContinueToFreeClick() {
        initialState.postValue(initialState.value?.copy(onContinueFreeTrial = true))
    }

    fun onBackClicked(){
        initialState.postValue(initialState.value?.copy(onBackClick = true))
    }

    fun getPriceValue(): SpannableStringBuilder? {
        // Drop the alpha channel so the colour fits an HTML font tag
        val hex = Integer.toHexString(
            resourceProvider.getColor(R.color.netgear_plus_value_prop_clickable_text_color) and 0xffffff
        )
        // For example, a colour of 0xFF1A2B3C is masked to 0x1A2B3C and becomes "#1a2b3c".
        val color = "#$hex"
        val text: String = resourceProvider.getString(R.string.n_plus_subscribe_now_payment_text)
            .replace("@Price", getColoredSpannedString("$39.99/yr", color))

        // The two-argument fromHtml only exists from API 24 (N); older devices fall back to the
        // one-argument form.
        val spnBuilder: SpannableStringBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SpannableStringBuilder(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        } else {
            SpannableStringBuilder(Html.fromHtml(text))
        }

        // The span covers the "$99/yr" substring, and its position is found by searching the HTML
        // source text.
        spnBuilder.setSpan(
            DiagonalCutPriceSpan(
                resourceProvider.getDrawable(R.drawable.n_plus_learn_more_price_cut_bg),
                0
            ),
            text.indexOf("$99/yr"),
            text.indexOf("$99/yr") + "$99/yr".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spnBuilder
    }


    /**
     * Html.fromHtml reads this font tag to apply the colour to the wrapped text.
     */
    private fun getColoredSpannedString(text: String, color: String): String {
        return "<font color=\"$color\">$text</font>"
    }

}
