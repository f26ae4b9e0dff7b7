/*
 * Backs the manual Wi-Fi connection screen by exposing the stored network name and passphrase for
 * display. It also turns the screen's two button taps into one-shot events, which the view
 * observes to open Wi-Fi settings or to move on. The toolbar state is built once, lazily, from
 * string resources.
 */
package com.torvilor.nhora.onboarding.cob.wifi.manualconnection

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class ManualConnectWiFiViewModel @Inject constructor(savedStateHandle: SavedStateHandle, private val resourceProvider: ResourceProvider, onboardingRepository: OnboardingStoreRepository = OnboardingStoreRepository.getInstance()) : BaseToolbarNavViewModel<ManualConnectWiFiViewModel.ManualConnectWiFiState>(savedStateHandle){

    init {
        // Because this call sits in init, the screen view is logged once per ViewModel instance;
        // the completion callback does nothing.
        AnalyticsImpl.getInstance()
            .track(
                ScreenName(screenName).analyticsKey
            ) { }
    }

    // Emits true when the user confirms being connected
    private val _proceedToNextScreen = SingleLiveEvent<Boolean>()
    val proceedToNextScreen: LiveData<Boolean> = _proceedToNextScreen

    // Emits true when the user asks to open the Wi-Fi settings
    private var _onWifiSettingClick = SingleLiveEvent<Boolean>()
    val onWifiSettingClick: LiveData<Boolean> = _onWifiSettingClick

    /**
     * Yields an empty string when customization info, its Wi-Fi info or the SSID is null, so
     * observers never receive null; passphrase below follows the same rule.
     */
    val ssid: LiveData<String> = onboardingRepository.firstAsLiveData().map{ state -> state.customizationInfo?.wifiInfo?.ssid?: "" }
    val passphrase: LiveData<String> = onboardingRepository.firstAsLiveData().map{ state -> state.customizationInfo?.wifiInfo?.passphrase?: "" }

    /**
     * Each read wraps initialState in a new MutableLiveData, but initialState itself is computed
     * only once.
     */
    override val stateLd: LiveData<ManualConnectWiFiState> get() = MutableLiveData(initialState)

    /**
     * Because it is lazy, resourceProvider, screenName and backVisible are read on the first
     * access to stateLd rather than during construction.
     */
    private val initialState: ManualConnectWiFiState by lazy {
        ManualConnectWiFiState(
            ToolbarState(
                resourceProvider.getString(R.string.manual_connect_header_bar_title),
                backVisible,
                View.OnClickListener { onBackClicked(screenName) },
                false
            )
        )
    }

    fun onWifiSettingClicked() {
        // Delivered once, so an observer that subscribes later does not receive it again.
        _onWifiSettingClick.postValue(true)
    }

    fun onConnectedClicked(){
        // postValue hands the value to the main thread, so this can be called from any thread and
        // observers see it afterwards.
        _proceedToNextScreen.postValue(true)
    }

    data class ManualConnectWiFiState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)
}
