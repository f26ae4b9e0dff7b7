/*
 * View model for a screen that joins the phone to a Wi-Fi network during onboarding. At start it
 * reads the cached onboarding model once to fill the serial number and the custom SSID and
 * password. It then compares the reported SSID with the custom one through a merged LiveData. Each
 * event goes out through its own LiveData for the UI. After a successful connect it records the
 * flag and checks a survey feature flag, then either emits the serial number for the survey or
 * goes to the dashboard.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import android.net.wifi.SupplicantState
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.netgearup.core.utils.scan
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.JoinWifiEvent
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.util.NetworkUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@HiltViewModel
class JoinWiFiShareViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val onboardingRepository: OnboardingStoreRepository =
        OnboardingStoreRepository.getInstance()
) : BaseViewModel() {
    private val TAG = "JoinWiFiShareViewModel"
    private val _ssidToEdit = MutableLiveData<Ssid>()
    val ssidToEdit: LiveData<Ssid> = _ssidToEdit

    private val _ssidToConnect = MutableLiveData<Ssid>()
    val ssidToConnect: LiveData<Ssid> = _ssidToConnect

    private val _networkChanged = MutableLiveData<Pair<SupplicantState, Int>>()
    val networkChanged: LiveData<Pair<SupplicantState, Int>> = _networkChanged

    private val _showSurvey = MutableLiveData<String>()
    val showSurvey: LiveData<String> = _showSurvey

    private val _joinWiFi = MutableLiveData<Boolean>()
    val joinWiFi: LiveData<Boolean> = _joinWiFi

    /**
     * Holds the placeholder until updateSsid posts a real value.
     */
    val connectedSsid = MutableLiveData(UNKNOWN_SSID)
    val customSsid = MutableLiveData<String?>()
    val customPassword = MutableLiveData<String?>()

    // Re-evaluated whenever either the connected or the custom SSID changes
    private val connected = mergeLiveDataSources(customSsid, connectedSsid).scan(false) { _, _ ->
        NetworkUtils.isConnected(connectedSsid.value, customSsid.value)
    }
    /**
     * The same LiveData every call, seeded with false and recomputed from both SSIDs on each
     * change.
     */
    fun isConnected() = connected
    var serialNumber = ""

    /**
     * The navigation target passed in, or empty if absent; goToDashboard dispatches from this
     * screen name.
     */
    val screenName = savedStateHandle.get<String>("target") ?: ""

    init {
        viewModelScope.launch {
            readCachedData()
        }
    }

    /**
     * Takes only the first emission of modelFlow, so later model changes never reach these fields.
     * Until it finishes, serialNumber stays empty and the repository writes in onConnectSuccess
     * and goToDashboard are skipped.
     */
    private suspend fun readCachedData() {
        val model = onboardingRepository.modelFlow.first()
        serialNumber = model.qrCodeInfo?.serialNumber.orEmpty()
        customSsid.postValue(model.customizationInfo?.wifiInfo?.ssid)
        customPassword.postValue(model.customizationInfo?.wifiInfo?.passphrase)
    }

    fun setSsidToEdit(ssid: Ssid) {
        _ssidToEdit.postValue(ssid)
    }

    fun setSsidToConnect(ssid: Ssid) {
        _ssidToConnect.postValue(ssid)
    }

    fun isAndroid10OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun showSurveyDialog() {
        val viewModel = OptimizelyViewModelHelper.instance
        val androidID: String = GlobalModeSetting.getAndroidID()
        // Only a non-null flag value acts; true emits the serial number for the survey, and false
        // navigates straight to the dashboard.
        viewModel.getFeatureEnabled("app_onboarding_survey", androidID).observeOnce(Observer {
            if (it != null) {
                NtgrLog.log(TAG, "App Onboarding Survey $it")
                if (it) {
                    _showSurvey.postValue(serialNumber)
                } else {
                    goToDashboard()
                }
            }
        })
    }

    fun onConnectSuccess() {
        // Launched without waiting, so showSurveyDialog runs before setHasConnected may have
        // finished.
        viewModelScope.launch {
            if (serialNumber.isNotBlank()) {
                routerRepo.setHasConnected(serialNumber, true)
            }
        }
        showSurveyDialog()
    }

    fun onNetworksChanged(state: SupplicantState?, reason: Int) {
        // Null states are dropped; the reason code travels with the state as a pair.
        if (state != null) {
            _networkChanged.postValue(state to reason)
        }
    }

    fun goToDashboard() {
        viewModelScope.launch {
            if (serialNumber.isNotBlank()) {
                routerRepo.setWasSetupFromCob(serialNumber, true)
            }
            onboardingRepository.updateCompletedSetupID()
        }
        // Dispatched at once, not after the launched writes above complete.
        ScreenRouterService.dispatchAction(screenName, ActionEvent.DASHBOARD)
    }

    fun updateSsid(ssid: String?) {
        // A null SSID becomes an empty string, which differs from the placeholder that
        // connectedSsid starts with.
        val ssidFromWiFi = ssid.orEmpty()
        NtgrLog.log(TAG, "connectedSsid = $ssidFromWiFi, customSsid = ${customSsid.value}")
        connectedSsid.postValue(ssidFromWiFi)
    }

    fun setJoinWiFi(value: Boolean) {
        _joinWiFi.postValue(value)
    }

    /**
     * Reads the SSID and serial number from the first model emission, not from this view model's
     * fields, and tracks them with the given data.
     */
    fun updateAnalytics(data: HashMap<String, String>) =
        onboardingRepository.modelFlow.asLiveData().observeOnce(Observer {
            AnalyticsImpl.getInstance()
                .track(JoinWifiEvent(it.customizationInfo?.wifiInfo?.ssid, it.qrCodeInfo?.serialNumber, data))
        })

    companion object {
        private const val UNKNOWN_SSID = "<unknown ssid>"
    }
}
