/*
 * Drives the onboarding screen that asks the user to join the router's Wi-Fi. It builds one
 * display state from string resources, the router's stored password and SSID, and the device's
 * current SSID, then exposes it through stateLd. The state is computed once, lazily, on first
 * read, and the constructor flags choose between a normal and a troubleshooting layout. Each
 * button handler raises its own LiveData flag for the view and records an analytics event with a
 * result tag. The primary handler also tells the screen router to continue, and the secondary one
 * opens the troubleshooting activity.
 */
package com.torvilor.nhora.onboarding.autoconnect

import android.text.Spanned
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.SpanUtils
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.utils.NetworkUtils as UpNetworkUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.NetworkUtils

import javax.inject.Inject

/**
 * forTroubleshootingTips switches the title, the heading and the secondary button visibility,
 * while isDetectionErrorNotFoundLTE only has an effect when forTroubleshootingTips is true.
 */
class AutoConnectWifiViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val connectivityController: ConnectivityController,
    val navController: NavController,
    val routerStatusModel: RouterStatusModel,
    private val forTroubleshootingTips: Boolean = false,
    private val isDetectionErrorNotFoundLTE: Boolean = false
) :
    BaseToolbarNavViewModel<AutoConnectWifiViewModel.AutoConnectWifiState>(savedStateHandle) {

    /**
     * These are click signals that the handlers only ever set to true; because LiveData notifies
     * active observers on every assignment, repeated taps still reach the view.
     */
    private val _chooseNetworkClicked = MutableLiveData<Boolean>()
    private val _copyPwdClicked = MutableLiveData<Boolean>()
    private val _primaryCtaClicked = MutableLiveData<Boolean>()
    private val _secondaryCtaClicked = MutableLiveData<Boolean>()

    /**
     * Kotlin runs initializers in declaration order, so this runs before networkPassword is
     * assigned and the started event does not depend on the password.
     */
    init {
        sendGBScreenEvent("started")
    }

    /**
     * Read once at construction; since this is a var, a value set before the first state read is
     * picked up by initialState, but later changes are not.
     */
    var networkPassword: String = NetworkUtils.getPwd(true, routerStatusModel)

    /**
     * Built on the first read of stateLd and cached for the life of the view model, so resources
     * and the current SSID are sampled only at that moment.
     */
    private val initialState: AutoConnectWifiState by lazy {

        val toolbarTitle = if (forTroubleshootingTips) resourceProvider.getString(R.string.troubleshooting_tips) else resourceProvider.getString(
            R.string.connect_device_wifi, resourceProvider.getString(R.string.app_name))

        val toolbarState = ToolbarState(title = toolbarTitle, toolbarBackButtonVisible = false, toolbarHelpButtonVisible = false)

        val connectAutomaticallyHeading = if (!forTroubleshootingTips) {
            StringUtils.fromHtml(
                resourceProvider.getString(R.string.connect_wifi_heading, resourceProvider.getString(R.string.app_name))
            )
        } else {
            // In troubleshooting mode the LTE detection error takes priority, then a missing
            // current SSID; otherwise the heading names the trimmed current SSID.
            if (isDetectionErrorNotFoundLTE)
                SpanUtils.getLTESpannableTextWithClick(NetgearUpApp.getContext())
            else if (TextUtils.isEmpty(UpNetworkUtils.getCurrentSsid()))
                StringUtils.fromHtml(resourceProvider.getString(R.string.connect_wifi_troubleshooting_heading_no_wifi))
            else
                StringUtils.fromHtml(resourceProvider.getString(R.string.connect_wifi_troubleshooting_heading, UpNetworkUtils.trimSsid(UpNetworkUtils.getCurrentSsid())))
        }

        val connectAutomaticallyNetworkNameTitle = StringUtils.fromHtml(
            resourceProvider.getString(R.string.connect_wifi_name_password, networkPassword)
        )

        val tapToCopyPassword = StringUtils.fromHtml(
            resourceProvider.getString(R.string.connect_wifi_tap_to_copy_ntw_pwd)
        )

        val chooseWifiDesc = StringUtils.fromHtml(
            resourceProvider.getString(
                R.string.choose_wifi_network_desc, NetworkUtils.getSSID(
                    routerStatusModel
                )
            )
        )

        val chooseWifiDesc2 = StringUtils.fromHtml(resourceProvider.getString(R.string.choose_wifi_desc2))

        val secondaryBtnVisibility = if (forTroubleshootingTips) View.VISIBLE else View.GONE

        // An empty password hides the card with the password and copy action, and the steps below
        // are renumbered to match.
        val networkCardViewVisibility = if (TextUtils.isEmpty(networkPassword)) View.GONE else View.VISIBLE

        // With no password the choose step uses label_one_dot and the return step uses
        // label_two_dot; with a password they shift to label_two_dot and label_three_dot.
        val chooseWifiTitle = if (TextUtils.isEmpty(networkPassword)) {
            StringUtils.fromHtml(
                resourceProvider.getString(R.string.choose_wifi_network_button_label, resourceProvider.getString(R.string.label_one_dot))
            )
        } else {
            StringUtils.fromHtml(
                resourceProvider.getString(R.string.choose_wifi_network_button_label, resourceProvider.getString(R.string.label_two_dot))
            )
        }

        val wifiConnectedTitle = if (TextUtils.isEmpty(networkPassword)) {
            StringUtils.fromHtml(
                resourceProvider.getString(R.string.return_here_when_done, resourceProvider.getString(R.string.label_two_dot))
            )
        } else {
            StringUtils.fromHtml(
                resourceProvider.getString(R.string.return_here_when_done, resourceProvider.getString(R.string.label_three_dot))
            )
        }

        // Arguments are positional, so tapToCopyPassword lands in networkNameTitle and the name
        // and password text lands in networkNameDesc; troubleshootingHeadingVisibility is fixed at
        // VISIBLE.
        AutoConnectWifiState(
            toolbarState,
            connectAutomaticallyHeading,
            tapToCopyPassword,
            connectAutomaticallyNetworkNameTitle,
            chooseWifiDesc,
            chooseWifiDesc2,
            View.VISIBLE,
            secondaryBtnVisibility,
            networkCardViewVisibility,
            chooseWifiTitle,
            wifiConnectedTitle
        )
    }

    val chooseNetworkCTAClicked: LiveData<Boolean>
        get() = _chooseNetworkClicked

    val copyPwdCTAClicked: LiveData<Boolean>
        get() = _copyPwdClicked

    val primaryCTAClicked: LiveData<Boolean>
        get() = _primaryCtaClicked

    val secondaryCTAClicked: LiveData<Boolean>
        get() = _secondaryCtaClicked

    /**
     * Each read wraps the same cached initialState in a new MutableLiveData, so callers share the
     * state object but not the holder, and nothing later is pushed through it.
     */
    override val stateLd: LiveData<AutoConnectWifiState> get() {
        return MutableLiveData(initialState)
    }

    /**
     * Sets the flag and logs cta_connected before dispatching CONTINUE for this screen, so the
     * event is recorded before routing moves on.
     */
    fun onPrimaryCtaClicked() {
        _primaryCtaClicked.value = true
        sendGBScreenEvent("cta_connected")
        ScreenRouterService.dispatchAction(
            screenName,
            ActionEvent.CONTINUE
        )
    }

    /**
     * Assigning value on LiveData requires the main thread, so these handlers must be called from
     * UI callbacks.
     */
    fun onCopyPwdCtaClicked() {
        _copyPwdClicked.value = true
        sendGBScreenEvent("cta_clipboard")
    }

    /**
     * Unlike the primary handler, this one starts navigation before sending the cta_issues event.
     */
    fun onSecondaryCtaClicked() {
        _secondaryCtaClicked.value = true
        navController.showConnectionTroubleShootingActivity()
        sendGBScreenEvent("cta_issues")
    }

    fun chooseNetworkClicked() {
        _chooseNetworkClicked.value = true
        sendGBScreenEvent("cta_settings")
    }

    /**
     * Holds the display state for the view; the Int fields carry View visibility constants, and
     * the toolbar state is passed to BaseViewModel.State.
     */
    data class AutoConnectWifiState(
        val _toolbarState: ToolbarState,
        val troubleshootingHeading: Spanned,
        val networkNameTitle: Spanned,
        val networkNameDesc: Spanned,
        val chooseWifiDesc: Spanned,
        val chooseWifiDesc2: Spanned,
        val troubleshootingHeadingVisibility: Int,
        val secondaryBtnVisibility: Int,
        val networkCardViewVisibility: Int,
        val chooseWifiTitle: Spanned,
        val wifiConnectedTitle: Spanned

    ) : BaseViewModel.State(_toolbarState)

    /**
     * Each event is tracked under the analytics key derived from this screen's name, with the tag
     * stored under Result; for example, chooseNetworkClicked records cta_settings.
     */
    private fun sendGBScreenEvent(result: String) {
        AnalyticsImpl.getInstance()
            .track(ScreenName(screenName).analyticsKey) {
                put("Result", result)
            }
    }
}
