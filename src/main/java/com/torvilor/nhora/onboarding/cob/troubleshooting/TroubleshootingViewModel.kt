/*
 * Builds the display text and visibility flags for one troubleshooting screen from a
 * Troubleshooting's UserFacingDetails. It resolves string resources through ResourceProvider and
 * fills in the app name, the network name and the error code. Construction tracks a "started"
 * analytics event and fills every lateinit field, so the fields can be read as soon as the
 * instance exists. When a checkbox is present, it gates the primary button through an observable
 * field that onCheckedChange toggles. Each button click posts the CTA returned by the matching
 * handler to result, then records a label for that CTA under the troubleshooting's analytics event
 * name.
 */
package com.torvilor.nhora.onboarding.cob.troubleshooting

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.clarisite.mobile.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.troubleshooting.Troubleshooting
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.ActionLiveData

class TroubleshootingViewModel (private val resourceProvider: ResourceProvider,
                                private val troubleshooting: Troubleshooting,
                                private val errorCode: Int?,
                                private val toolbarBackButtonVisible: Boolean,
                                private val ssid: String?) : BaseViewModel() {

    /**
     * This is lazy, so the toolbar state, including its title string and back-button callback, is
     * built on the first read of state. The back callback reports the same analytics event name as
     * the rest of the screen.
     */
    private val stateData by lazy {
        MutableLiveData<BaseViewModel.State>().apply {
            value = BaseViewModel.State(
                toolbarState = ToolbarState(
                    title = resourceProvider.getString(troubleshooting.details.title),
                    toolbarBackButtonVisible = toolbarBackButtonVisible,
                    onToolbarBackButtonPressed = { onBackClicked(troubleshooting.analyticsEventName()) },
                    toolbarHelpButtonVisible = false
                )
            )
        }
    }

    val state: LiveData<State> = stateData

    lateinit var title: String
    lateinit var header: String
    lateinit var body: String
    lateinit var bodyBottom: String
    var isBodyBottomVisible: Boolean = false
    var primaryImageId: Int? = null
    var isPrimaryImageVisible: Boolean = false
    lateinit var checkBoxText: String
    var isCheckBoxVisible: Boolean = false
    lateinit var footer: String
    var isFooterVisible: Boolean = false
    lateinit var errorCodeText: String
    lateinit var primaryButtonText: String
    var isPrimaryButtonEnabled: ObservableField<Boolean> = ObservableField(false)
    lateinit var secondaryButtonText: String
    var isSecondaryButtonVisible: Boolean = false

    private val _result = ActionLiveData<TroubleshootingCTA>()
    val result = _result

    /**
     * Tracking runs before initUI, so the "started" event is sent even if a later string lookup
     * throws. initUI must run during construction because otherwise the lateinit fields below stay
     * unset.
     */
    init {
        AnalyticsImpl.getInstance().track(troubleshooting.analyticsEventName()) {
            put("Result", "started")
        }
        initUI()
    }

    private fun initUI() {
        val app_name = resourceProvider.getString(R.string.app_name)
        title = resourceProvider.getString(troubleshooting.details.title)
        // The header and body templates get app_name then ssid as format arguments, in that order,
        // while the optional texts below get only app_name.
        header = String.format(
            resourceProvider.getString(troubleshooting.details.header),
            app_name, ssid
        )

        body = String.format(resourceProvider.getString(troubleshooting.details.body), app_name, ssid)

        // Each optional detail becomes an empty string when absent and is paired with a visibility
        // flag from the same null check, so layouts can hide the view instead of showing blank
        // text.
        bodyBottom = troubleshooting.details.bodyBottom?.let { bodyBottom ->
            String.format(resourceProvider.getString(bodyBottom), app_name)
        } ?: ""
        isBodyBottomVisible = troubleshooting.details.bodyBottom != null

        primaryImageId = troubleshooting.details.primaryImageId
        isPrimaryImageVisible = troubleshooting.details.primaryImageId != null

        checkBoxText = troubleshooting.details.checkBoxText?.let { checkBoxText ->
            String.format(resourceProvider.getString(checkBoxText), app_name)
        } ?: ""
        isCheckBoxVisible = troubleshooting.details.checkBoxText != null

        footer = troubleshooting.details.footer?.let { footer ->
            String.format(resourceProvider.getString(footer), app_name)
        } ?: ""
        isFooterVisible = troubleshooting.details.footer != null

        // errorCodeText has no visibility flag and is formatted with the constructor's errorCode,
        // which may be null.
        errorCodeText = troubleshooting.details.errorCodeText?.let { errorCodeText ->
            String.format(resourceProvider.getString(errorCodeText), errorCode)
        } ?: ""

        primaryButtonText = resourceProvider.getString(troubleshooting.details.primaryButtonText)
        // Without a confirmation checkbox the primary button is enabled right away
        isPrimaryButtonEnabled.set(troubleshooting.details.checkBoxText == null)

        secondaryButtonText = troubleshooting.details.secondaryButtonText?.let {
            resourceProvider.getString(it)
        } ?: ""
        isSecondaryButtonVisible = troubleshooting.details.secondaryButtonText != null
    }

    /**
     * postValue hands the CTA to the main thread asynchronously, while the analytics event is sent
     * right away.
     */
    fun onPrimaryCTAClicked() {
        _result.postValue(troubleshooting.primaryButtonHandler())
        sendAnalytics(troubleshooting, true)
    }

    fun onSecondaryCTAClicked() {
        _result.postValue(troubleshooting.secondaryButtonHandler())
        sendAnalytics(troubleshooting, false)
    }

    /**
     * The handler is called again here to pick the label. RETRY and RESTART share "cta_retry", and
     * any CTA not listed leaves the label empty, so no event is tracked.
     */
    fun sendAnalytics(troubleshooting: Troubleshooting, isPrimary: Boolean) {
        val troubleshootingCTA: TroubleshootingCTA =
            if (isPrimary) troubleshooting.primaryButtonHandler() else troubleshooting.secondaryButtonHandler()
        var result = ""
        when (troubleshootingCTA) {
            TroubleshootingCTA.RETRY, TroubleshootingCTA.RESTART -> {
                result = "cta_retry"
            }

            TroubleshootingCTA.SIGN_IN -> {
                result = "cta_signin"
            }

            TroubleshootingCTA.SETUP_MANUALLY -> {
                result = "cta_v2drop"
            }

            TroubleshootingCTA.FACTORY_RESET_ROUTER -> {
                result = "cta_reset"
            }

            TroubleshootingCTA.CONTINUE_TO_DASHBOARD -> {
                result = "cta_dashboard"
            }

            TroubleshootingCTA.RESET_COMPLETED -> {
                result = "cta_resetdone"
            }

            else -> {
                result = ""
            }
        }

        if (result.isNotEmpty()) {
            AnalyticsImpl.getInstance().track(troubleshooting.analyticsEventName()) {
                put("Result", result)
            }
        }
    }

    /**
     * Bound to the checkbox, so ticking or clearing it directly enables or disables the primary
     * button.
     */
    fun onCheckedChange(check: Boolean) {
        isPrimaryButtonEnabled.set(check)
    }
}
