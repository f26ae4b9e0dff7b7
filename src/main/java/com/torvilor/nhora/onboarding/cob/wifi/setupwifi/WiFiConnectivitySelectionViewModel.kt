package com.torvilor.nhora.onboarding.cob.wifi.setupwifi

import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.wifi.Ssid
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The list of Wi-Fi networks the phone sees, to pick the one to join: the phone's current network is
 * marked connected (or connecting, or failed to authenticate), networks added by name stay on top,
 * and a tapped network opens the add-network screen for its password.
 */
@HiltViewModel
class WiFiConnectivitySelectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle), SsidClickListener {

    val onBackClick = SingleLiveEvent<Boolean>()

    val addNetwork = SingleLiveEvent<Ssid>()

    private val _ssidsList = MutableLiveData<List<Ssid>>(emptyList())
    val ssidsList: LiveData<List<Ssid>> = _ssidsList

    /** Networks added by name: kept on top even when the scan does not show them. */
    private val added = mutableListOf<Ssid>()

    private val _state: MutableLiveData<State> by lazy {
        MutableLiveData<State>(
            State(
                ToolbarState(
                    resourceProvider.getString(R.string.wifi_networks),
                    true,
                    View.OnClickListener { onBackClick.postValue(true) },
                    false
                )
            )
        )
    }

    override val stateLd: LiveData<State>
        get() = _state

    override fun onLinkedImageClicked(ssid: Ssid) {
        addNetwork.postValue(ssid)
    }

    fun goToAddWiFi() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_JOIN_NETWORK)
    }

    fun addToTop(ssid: Ssid) {
        added.removeAll { it.ssid == ssid.ssid }
        added.add(0, ssid)
        publish(added + current().filter { shown -> added.none { it.ssid == shown.ssid } })
    }

    /**
     * The network was handed to the phone to join: it shows as connecting until the phone reports
     * the outcome.
     */
    fun onNetworkAdded(ssid: Ssid) {
        publish(current().map { if (it.ssid == ssid.ssid) it.copy(connecting = true, connected = false, authError = false) else it })
    }

    fun updateCurrentNetworkDetails(info: WifiInfo?) {
        val name = unquoted(info?.ssid)
        publish(current().map {
            it.copy(
                bssid = if (it.ssid == name) info?.bssid else it.bssid,
                supplicantState = if (it.ssid == name) info?.supplicantState else it.supplicantState
            )
        })
    }

    fun updateAvailableNetworks(currentSSID: String?, availableNetworks: List<ScanResult>?, change: Pair<SupplicantState, Int>) {
        val name = unquoted(currentSSID)
        val (state, reason) = change
        val seen = availableNetworks.orEmpty()
            .filter { !it.SSID.isNullOrEmpty() }
            .distinctBy { it.SSID }
            .map { Ssid(ssid = it.SSID, bssid = it.BSSID, security = security(it.capabilities)) }
        val known = current()
        val all = (added.map { add -> seen.firstOrNull { it.ssid == add.ssid }?.copy(password = add.password) ?: add } +
            seen.filter { shown -> added.none { it.ssid == shown.ssid } })
        publish(all.map { ssid ->
            val before = known.firstOrNull { it.ssid == ssid.ssid }
            if (ssid.ssid == name) {
                ssid.copy(
                    supplicantState = state,
                    connected = state == SupplicantState.COMPLETED,
                    connecting = state != SupplicantState.COMPLETED && state != SupplicantState.DISCONNECTED,
                    authError = reason == WifiManager.ERROR_AUTHENTICATING
                )
            } else {
                // A network the phone was joining and is no longer on failed to authenticate when the
                // phone says so.
                ssid.copy(authError = before?.connecting == true && reason == WifiManager.ERROR_AUTHENTICATING)
            }
        })
    }

    private fun current(): List<Ssid> = _ssidsList.value.orEmpty()

    /** Called from the screen's observers, on the main thread. */
    private fun publish(list: List<Ssid>) {
        _ssidsList.value = list
    }

    private fun unquoted(ssid: String?): String? = ssid?.removeSurrounding("\"")

    private fun security(capabilities: String?): String = when {
        capabilities == null -> OPEN
        capabilities.contains("WPA3") || capabilities.contains("SAE") -> "WPA3"
        capabilities.contains("WPA2") -> "WPA2"
        capabilities.contains("WPA") -> "WPA"
        capabilities.contains("WEP") -> "WEP"
        else -> OPEN
    }

    companion object {
        private const val OPEN = "None"
    }
}
