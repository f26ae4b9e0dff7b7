/*
 * Runs the Android 10 join-WiFi step, which offers no auto-connect, so its autoConnect and
 * goToWiFiSettingPanel are empty. addNetworkSuggestions instead registers WiFi suggestions built
 * from the stored onboarding WiFi info. For a manual join, manualConnect posts true to a LiveData
 * that the UI observes. The UI later calls doneManualConnect, which turns the permission check and
 * the base class's ssidMatch into a success or failure result.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.SavedStateHandle
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.util.ActionLiveData
import com.torvilor.nhora.util.NetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

@HiltViewModel
class JoinWiFiAndroid10ViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        resourceProvider: ResourceProvider,
        private val permissionProvider: PermissionProvider,
        private val onboardingRepository: OnboardingStoreRepository = OnboardingStoreRepository.getInstance()) :
        BaseJoinWiFiViewModel(savedStateHandle, resourceProvider, permissionProvider) {

    /**
     * manualConnect exposes this same instance rather than a read-only view.
     */
    private val _manualConnect = ActionLiveData<Boolean>()
    val manualConnect = _manualConnect

    override val autoConnectSupported = false

    override fun goToWiFiSettingPanel() {
    }

    override fun autoConnect(network: Ssid) {}

    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun addNetworkSuggestion(wifiManager: WifiManager) {
        // Only the first emitted model is read. A null model, WiFi info, SSID or passphrase ends
        // the method without adding any suggestion.
        val model = onboardingRepository.modelFlow.firstOrNull()
        val wifiInfo = model?.customizationInfo?.wifiInfo ?: return
        val ssid = wifiInfo.ssid ?: return
        val password = wifiInfo.passphrase ?: return
        // Suggest every known SSID variation as well as the plain SSID
        val variations = NetworkUtils.NETWORK_VARIATIONS.toMutableList()
        // The empty suffix makes the plain SSID one of the names. With N variations, N+1
        // suggestions are added, one per addNetworkSuggestions call. For example, for SSID "Home"
        // and a suffix s, the names are "Home"+s and "Home".
        variations.add("")
        for (variation in variations) {
            // Each suggestion is WPA2 with the stored passphrase and is marked as needing app
            // interaction.
            wifiManager.addNetworkSuggestions(
                listOf(
                    WifiNetworkSuggestion.Builder()
                        .setSsid(ssid + variation)
                        .setWpa2Passphrase(password)
                        .setIsAppInteractionRequired(true)
                        .build()
                )
            )
        }
    }

    override fun manualConnect() {
        _manualConnect.postValue(true)
    }

    fun doneManualConnect() {
        // Success needs both fine-location permission and ssidMatch from the base class. If either
        // is missing, the join is reported as failed.
        if (permissionProvider.hasAccessFineLocationPermission() && ssidMatch) {
            onConnectSuccess()
        } else {
            onConnectFailed()
        }
    }
}
