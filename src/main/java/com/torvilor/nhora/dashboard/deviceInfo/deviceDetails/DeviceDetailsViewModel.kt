/*
 * Builds the detail-screen state for one device: the main router, or a satellite picked by the MAC
 * passed in the saved state. Router and satellite streams from the repository each become an Async
 * result, and are combined with the LAN config into one UI state that is kept as a StateFlow while
 * the UI is subscribed. The connection text, its icon and the icon's visibility are derived from
 * that state. Whether the name can be edited is worked out once, at construction, from the router
 * status model.
 */
package com.torvilor.nhora.dashboard.deviceInfo.deviceDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.RouterVersionHelper
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoModel
import com.torvilor.nhora.dashboard.deviceInfo.toDeviceInfoModel
import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.util.Async
import com.torvilor.nhora.util.whileUiSubscribed

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DeviceDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val generalRepository: GeneralRepository,
    private val routerStatusModel: RouterStatusModel
) : BaseViewModel() {
    private val routerId = 1
    /**
     * Both arguments are read once at construction; a missing key falls back to the default
     * instead of throwing.
     */
    val mac: String = savedStateHandle[SATELLITE_DETAILS_MAC] ?: ""
    val isRouter: Boolean = savedStateHandle[SATELLITE_DETAILS_ISROUTER] ?: false

    companion object {
        private const val TAG = "DeviceDetailsViewModel"
        const val SATELLITE_DETAILS_MAC = "mac"
        const val SATELLITE_DETAILS_ISROUTER = "isRouter"
    }


    private val _showEditDeviceNameDialog = MutableLiveData(false)
    val showEditDeviceNameDialog: LiveData<Boolean> = _showEditDeviceNameDialog

    /**
     * If the repository flow throws, catch emits one Error and the flow then completes, so combine
     * keeps using that last Error from then on.
     */
    private val _router: Flow<Async<DeviceInfoModel>> =
        generalRepository.streamRouter(routerId)
            .map {
                handleRouter(it)
            }
            .catch {
                emit(Async.Error(R.string.some_thing_went_wrong))
            }

    private val _satellite: Flow<Async<DeviceInfoModel>> =
        generalRepository.streamAllSatellites(routerId)
            .map { handleSatellite(it) }
            .catch {
                emit(Async.Error(R.string.some_thing_went_wrong))
            }

    private val _lanConfigSecurity =
        generalRepository.getLanConfigSecurity(routerId)


    // The router view takes its IP and MAC from the LAN config; a satellite view uses the satellite data as is
    private val _uiState = combine(_router, _satellite, _lanConfigSecurity) { device, satellite, lanConfigSecurity ->
        val result = ProductDetailsUiState()
        // combine emits only after all three sources have emitted at least once, and each emission
        // builds a fresh state object, so no earlier error or device carries over.
        when {
            isRouter -> {
                when (device) {
                    is Async.Loading -> Unit
                    is Async.Error -> result.errorMessage =  device.errorMessage
                    is Async.Success -> {
                        // A Success whose data is null leaves the default, empty deviceInfo with
                        // no error message.
                        device.data?.let {
                            result.deviceInfo = it
                            // For the router, the IP and MAC always come from the LAN config,
                            // replacing whatever the router model held.
                            result.deviceInfo.ipAddress = lanConfigSecurity.lanIpAddress
                            result.deviceInfo.macAddress = NetworkUtils.getFormattedMacAddress(lanConfigSecurity.lanMacAddress)
                        }
                    }
                }
            }

                    else -> {
                        when (satellite) {
                            is Async.Loading -> Unit
                            is Async.Error -> {
                                result.errorMessage =  satellite.errorMessage
                            }

                            is Async.Success -> {
                                result.deviceInfo = satellite.data
                            }
                        }
                    }
            }
            result
        }

    /**
     * Until the upstream emits, collectors see an empty state with no error and a default
     * DeviceInfoModel.
     */
    val uiState: StateFlow<ProductDetailsUiState> = _uiState
        .stateIn(
            scope = viewModelScope,
            started = whileUiSubscribed,
            initialValue = ProductDetailsUiState(),
        )


    /**
     * Each uiState emission re-runs setConnectionType, which reads uiState.value and not the
     * emitted value.
     */
    val connectionType: StateFlow<String> = uiState
        .mapState {
            setConnectionType()
        }

    val connectionTypeImg: StateFlow<Int> = connectionType
        .mapState {
            setConnectionTypeForOnlineSatellite(it)
        }

    val connectionTypeImgVisible: StateFlow<Boolean> = uiState
        .mapState {
            if (!isRouter)
                // A null status counts as online, so the icon is hidden only for the router or a
                // satellite whose status is exactly 0.
                uiState.value.deviceInfo.bHConnStatus == null || uiState.value.deviceInfo.bHConnStatus != 0
            else false
        }

    /**
     * Both checks are made once, when the view model is built, so later changes to the router
     * status model are not picked up.
     */
    val deviceNameEditable = FeatureListHelper.isEditRouterNameSupported(routerStatusModel.featureList.editRouterNameSupport) &&
            RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.editSatNameMinVer)

    private val instance = OptimizelyViewModelHelper.instance
    /**
     * The flag is looked up per device, keyed by its Android ID.
     */
    val isLteFWUpdateSupportedLiveData: LiveData<Boolean> =
        instance.getFeatureEnabled(
            "app_isltefwupdatedsupported",
            GlobalModeSetting.getAndroidID()
        )

    /**
     * A null router is reported as a generic error, so the router view shows that message.
     */
    internal fun handleRouter(router: Device?): Async<DeviceInfoModel> {
        if (router != null) {
            NtgrLog.log(TAG, "flow router triggered:${router.toDeviceInfoModel()}")
            return Async.Success(router.toDeviceInfoModel())
        } else {
            NtgrLog.log(TAG, "flow returns a null router")
            return Async.Error(R.string.some_thing_went_wrong)
        }
    }


    internal fun handleSatellite(it: List<Satellite>): Async<DeviceInfoModel> {
        // Matching ignores case, so "AA:BB" matches "aa:bb"; the first match wins, and an empty
        // list or no match gives an Error.
        val item = it.find { satellite -> satellite.macAddress.equals(mac, true) }
        if (item != null) {
            NtgrLog.log(TAG, "flow satellites triggered:${item.toDeviceInfoModel()}")
            return Async.Success(item.toDeviceInfoModel())
        } else {
            NtgrLog.log(TAG, "flow satellites triggered: no match found")
            return Async.Error(R.string.some_thing_went_wrong)
        }
    }

    private fun setConnectionType(): String {
        // Status 0 gives the localized offline text; any other value, or null, gives the backhaul
        // type, or "" when that is null.
        return if (uiState.value.deviceInfo.bHConnStatus == null || uiState.value.deviceInfo.bHConnStatus != 0) {
            uiState.value.deviceInfo.bHConnType ?: ""
        } else {
            resourceProvider.getString(R.string.offline)
        }
    }

    private fun setConnectionTypeForOnlineSatellite(it: String): Int {
        // "Wired" in any case maps to the wired icon; everything else, including "" and the
        // offline text, maps to the Wi-Fi icon.
        return if (it.equals("wired", true))
            R.drawable.icon_wired
        else {
            R.drawable.icon_wifi
        }
    }

    fun onEditDeviceNameClicked() {
        NtgrLog.log(TAG, "DeviceDetailsViewModel::onEditDeviceNameClicked called")
        // Only sets the flag to true; nothing in this view model sets it back to false.
        _showEditDeviceNameDialog.value = true
    }

    /**
     * The fields are var so the combine block can fill in a fresh default instance step by step.
     */
    data class ProductDetailsUiState(
        var errorMessage: Int? = null,
        var deviceInfo: DeviceInfoModel = DeviceInfoModel()
    )
}
