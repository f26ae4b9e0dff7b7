package com.torvilor.nhora.onboarding.cob.wifi

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.ui.ToolbarState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The join Wi-Fi screen: joins the phone to the Wi-Fi network set up for the router, automatically
 * where the release allows it, else through the manual path of the subclass.
 */
abstract class BaseJoinWiFiViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val permissionProvider: PermissionProvider
) : BaseToolbarNavViewModel<BaseJoinWiFiViewModel.JoinWiFiState>(savedStateHandle) {

    data class JoinWiFiState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /** Whether the phone can be joined to the network without the user. */
    abstract val autoConnectSupported: Boolean

    abstract fun goToWiFiSettingPanel()

    abstract fun autoConnect(network: Ssid)

    abstract fun manualConnect()

    /** The phone's current Wi-Fi is the router's network. */
    protected var ssidMatch = false

    /** Set once the user asked to join; only then does a connection count as this screen's success. */
    private var joinRequested = false

    private val _gotoSurvey = MutableLiveData<Boolean>()
    val gotoSurvey: LiveData<Boolean> = _gotoSurvey

    private val _goToDashboard = MutableLiveData<Boolean>()
    val goToDashboard: LiveData<Boolean> = _goToDashboard

    private val initialState: JoinWiFiState by lazy {
        JoinWiFiState(
            ToolbarState(
                resourceProvider.getString(R.string.join_wifi),
                backVisible,
                View.OnClickListener { onBackClicked(screenName) },
                false
            )
        )
    }

    override val stateLd: LiveData<JoinWiFiState> get() = MutableLiveData(initialState)

    override fun start() {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }
    }

    fun onJoinWiFiClicked() {
        // Already on the router's network: nothing to join.
        if (ssidMatch) {
            _goToDashboard.postValue(true)
            return
        }
        joinRequested = true
        if (autoConnectSupported && permissionProvider.hasAccessFineLocationPermission()) {
            viewModelScope.launch {
                val wifiInfo = OnboardingStoreRepository.getInstance().modelFlow.first().customizationInfo?.wifiInfo
                val ssid = wifiInfo?.ssid
                if (ssid == null) {
                    manualConnect()
                } else {
                    autoConnect(Ssid(ssid = ssid, password = wifiInfo.passphrase.orEmpty()))
                }
            }
        } else {
            manualConnect()
        }
    }

    fun updateConnected(connected: Boolean) {
        ssidMatch = connected
        if (connected && joinRequested) {
            onConnectSuccess()
        }
    }

    fun onConnectSuccess() {
        joinRequested = false
        _gotoSurvey.postValue(true)
    }

    fun onConnectFailed() {
        // The phone is not on the router's network yet: the manual path again.
        manualConnect()
    }
}
