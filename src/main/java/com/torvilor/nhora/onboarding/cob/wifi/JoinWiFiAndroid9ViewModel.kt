/*
 * Runs the Android 9 join-WiFi step, which joins the network directly through the
 * WifiConfiguration APIs. autoConnect calls onNetworkAdded, which builds and adds a configuration.
 * connectToSelectedSsid then looks that network up in the configured list and switches to it.
 * Manual connect and continue are not handled here: they are sent to ScreenRouterService as
 * actions under this screen's screenName.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JoinWiFiAndroid9ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    permissionProvider: PermissionProvider,
) : BaseJoinWiFiViewModel(savedStateHandle, resourceProvider, permissionProvider) {

    override val autoConnectSupported = true

    /**
     * The network is added and the switch to it starts in the same call.
     */
    override fun autoConnect(network: Ssid) {
        onNetworkAdded(network)
    }

    override fun manualConnect() {
        goToManualConnect()
    }

    override fun goToWiFiSettingPanel() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }

    private fun goToManualConnect() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_MANUAL_CONNECT_WIFI)
    }

    /**
     * Does nothing for a null Ssid or one flagged with an auth error.
     */
    private fun connectToSelectedSsid(wifiManager: WifiManager, ssid: Ssid?) {
        if (ssid == null) {
            return
        }

        if (ssid.authError) {
            return
        }
        // configuredNetworks holds SSIDs wrapped in quotes, so "Home" is matched as "\"Home\"".
        // Only the first match is acted on: the method disconnects, enables that network while
        // disabling the others, reconnects and returns. If nothing matches, the connection is left
        // unchanged.
        val list: List<WifiConfiguration> = wifiManager.configuredNetworks
        run {
            var i = 0
            val size = list.size
            while (i < size) {
                val configuration = list[i]
                if (configuration.SSID == null)  {
                    i++
                } else if (configuration.SSID != "\"" + ssid.ssid + "\"") {
                    i++
                } else {
                    wifiManager.disconnect()
                    wifiManager.enableNetwork(configuration.networkId, true)
                    wifiManager.reconnect()
                    return
                }
            }
        }
    }

    private fun onNetworkAdded(networkInfo: Ssid) {
        val wifiManager = NetgearUpApp.getContext().applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiConfiguration = WifiConfiguration()
        // Quoted, in the same form that the lookup in connectToSelectedSsid compares against.
        wifiConfiguration.SSID = "\"" + networkInfo.ssid + "\""
        // An empty password sets allowedKeyManagement bit 0 (KeyMgmt.NONE), which makes an open
        // network. Any other password is stored as a quoted WPA pre-shared key.
        if (networkInfo.password == "") {
            wifiConfiguration.allowedKeyManagement[0] = true
        } else {
            wifiConfiguration.preSharedKey = "\"" + networkInfo.password + "\""
        }
        // The network id that addNetwork returns is not kept; connectToSelectedSsid finds the
        // network again by its SSID.
        wifiManager.addNetwork(wifiConfiguration)
        connectToSelectedSsid(wifiManager, networkInfo)
    }

}
