/*
 * Backs the Wi-Fi settings menu screen. It decides which entries are shown, picks the SSID shown
 * under the main entry and sends taps on to other screens. start() launches a coroutine that first
 * asks the device controller for Wi-Fi data, using either the generic-architecture calls or the
 * VAP call. It then reads SSIDs and flags from the shared router status model.
 * registerWifiHandler() subscribes this view model to the multiple-Wi-Fi handler so that virtual
 * network results can refresh IoT visibility, and onCleared() unregisters the handler callbacks.
 */
package com.torvilor.nhora.settings.wifiSettings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.RouterVersionHelper
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.CommonExt
import cz.msebera.android.httpclient.util.TextUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BaseWifiViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
     resourceProvider: ResourceProvider,
     val deviceAPIController: DeviceAPIController,
     val routerStatusModel: RouterStatusModel,
     val multipleWiFiHandler: MultipleWiFiHandler
) : BaseToolbarNavViewModel<BaseWifiViewModel.BaseWiFiToolbarState>(savedStateHandle), MultipleWiFiHandler.MultipleWiFiChangeListener {

    /**
     * Plain var, not observable, and set only near the end of the start() coroutine, so anything
     * that reads it earlier sees false.
     */
    var isGuestVisible = false
    /**
     * Uses the same call and the same 2.0 threshold as isGenericWiFiArchSupported, so the two
     * flags always match. Both are read once, when the view model is constructed.
     */
    val isPriorityVisible = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.featureList.genericWiFiArchSupport, 2.0)

    /**
     * Stays null until start() sets it. The setters turn a null model SSID into an empty string.
     */
    val customSsid by lazy { ObservableField<String>() }

    /**
     * Starts false and is recomputed by setIoTVisibility(), both from start() and after a
     * successful virtual network read.
     */
    val isIotVisible by lazy { ObservableBoolean(false) }
    val isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.featureList.genericWiFiArchSupport, 2.0)

    /**
     * Built lazily, so the title string is resolved on first use; the back button handler passes
     * the current screenName.
     */
    private val initialToolbarState by lazy {
        BaseWiFiToolbarState(ToolbarState(title = resourceProvider.getString(R.string.wifi_settings),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = false))
    }

    /**
     * Must be called before handler results can reach the overrides below. It adds this view model
     * as the listener first and then enables the handler callbacks.
     */
    fun registerWifiHandler()
    {
        multipleWiFiHandler.registerWiFiDataChangeListener(this)
        multipleWiFiHandler.registerMultipleWifiHandlerCallbacks()
    }

    override fun start() {
        // The when runs at most one branch. If neither feature check passes, no request is made
        // and the code below reads whatever the model already holds.
        viewModelScope.launch {
            when {
                isGenericWiFiArchSupported -> {
                    deviceAPIController.callWiFiNetworkAPIs()
                }

                FeatureListHelper.isGetVapFullySupported(routerStatusModel) -> {
                    deviceAPIController.getVap(0, true)
                }
            }

            // update for wifi settings menu
            if (ProductTypeUtils.isExtender(routerStatusModel)) {
                // Extenders only get an SSID when isWifiSettingsExt is set; otherwise customSsid
                // is left untouched.
                if (routerStatusModel.isWifiSettingsExt) {
                    setExtenderWifiSettingBand()
                }
            } else {
                if (isGenericWiFiArchSupported)
                    customSsid.set(routerStatusModel.mainVap.ssid ?: "")
                else {
                    customSsid.set(routerStatusModel.band2GStatus.ssid ?: "")
                }
            }

            // set about IOT & Guest details
            setIoTVisibility()
            isGuestVisible = FeatureListHelper.isGuestWifiSupported(routerStatusModel.featureList.guestSupported)
            NtgrLogger.ntgrLog(CLASS_NAME, "isGuestVisible: $isGuestVisible")
        }
    }

    /**
     * IoT is shown only when the model reports virtual network support and the firmware version is
     * equal to or above iotWifiMinVer.
     */
    private fun setIoTVisibility() {
        val isFWSupportIoT = RouterVersionHelper.isVersionStringEqualOrGreater(
            routerStatusModel.firmware,
            routerStatusModel.iotWifiMinVer
        )
        isIotVisible.set(routerStatusModel.virtualNetwork.isSupported && isFWSupportIoT)
        NtgrLogger.ntgrLog(CLASS_NAME, "setIoTVisibility: isIotVisible: $isIotVisible isFWSupportIoT: $isFWSupportIoT isIoTSupported : ${routerStatusModel.virtualNetwork.isSupported}")
    }


    /**
     * Each read returns a new MutableLiveData, but every one holds the same lazily built toolbar
     * state.
     */
    override val stateLd: LiveData<BaseWiFiToolbarState>
        get() = MutableLiveData(initialToolbarState)

    private val CLASS_NAME = CommonExt.tagName(this)

    /**
     * Each click handler sends its own action event to the screen router, keyed by this screen's
     * name.
     */
    fun onMainWifiSettingsClicked() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_MAIN_WIFI_SETTINGS)
    }

    fun onPriorityWifiSettingsClicked() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.PRIORITY_WIFI_SETTINGS)
    }

    fun onIotWifiSettingsClicked() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_IOT_WIFI_SETTINGS)
    }

    fun onGuestWifiSettingsClicked() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_GUEST_WIFI_SETTINGS)
    }

    /**
     * The first band found in AP or extender mode wins, checked in the order 2.4 GHz, 5 GHz, then
     * 5 GHz-1. For example, with the generic architecture, 2.4 GHz not in that mode and 5 GHz in
     * it, mainVap5G's SSID is used. The 5 GHz-1 band counts only without the generic architecture
     * and with a non-empty SSID; otherwise the SSID is cleared to "".
     */
    private fun setExtenderWifiSettingBand() {
        if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.new2GRadioModeExt)) {
            if (isGenericWiFiArchSupported)
                customSsid.set(routerStatusModel.mainVap.ssid ?: "")
            else {
                customSsid.set(routerStatusModel.band2GStatus.ssid ?: "")
            }
        } else if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.new5GRadioModeExt)) {
            if (isGenericWiFiArchSupported)
                customSsid.set(routerStatusModel.mainVap5G.ssid ?: "")
            else {
                customSsid.set(routerStatusModel.band5GStatus?.ssid ?: "")
            }
        } else if (!isGenericWiFiArchSupported && ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.new5G1RadioModeExt) && routerStatusModel.band5G1Status?.let { !TextUtils.isEmpty(it.ssid) } == true) {
            customSsid.set(routerStatusModel.band5G1Status?.ssid ?: "")
        } else customSsid.set("")

    }

    /**
     * Only a successful result for type "All" or "IoT" refreshes IoT visibility; failures and
     * other types are just logged.
     */
    override fun onGetVirtualNetwork(success: Boolean, responseCode: String, networkId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "onGetVirtualNetwork: success = $success responseCode= $responseCode networkId = $networkId")
        if ((type == "All" || type == "IoT") && success) {
            setIoTVisibility()
        }
    }

    override fun onSetVirtualNetwork(success: Boolean, responseCode: String, networkId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "onSetVirtualNetwork: $success responseCode = $responseCode networkId = $networkId")
    }

    override fun onGetVap(success: Boolean, responseCode: String, vapId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "onGetVap: $success responseCode = $responseCode")
        // Marks the handler's data as loaded whether or not the call succeeded.
        multipleWiFiHandler.multipleWiFiApiDataLoaded = true
    }

    override fun onSetVap(success: Boolean, responseCode: String, vapId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "onSetVap: success = $success responseCode = $responseCode vapId = $vapId")
    }

    override fun startConfigResults(success: Boolean, responseCode: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "startConfigResults: $success responseCode = $responseCode")
    }

    override fun configFinishedResults(success: Boolean, responseCode: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "configFinishedResults: $success responseCode = $responseCode")
    }

    override fun onCleared() {
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "onDestroy()")
        // Turns off the handler callbacks before the base class clears its own state.
        multipleWiFiHandler.unRegisterMultipleWifiHandlerCallbacks()
        super.onCleared()
    }

    data class BaseWiFiToolbarState(val _toolbarState: ToolbarState) : BaseViewModel.State(_toolbarState)

}
