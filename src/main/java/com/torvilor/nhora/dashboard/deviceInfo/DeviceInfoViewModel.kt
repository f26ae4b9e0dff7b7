/*
 * Builds the details screen state for either the router or one satellite, with the satellite
 * picked by the MAC passed through saved state. Three repository streams (router, all satellites,
 * internet status) are each mapped to a result value, then combined and reduced to a
 * DeviceInfoUiState according to isRouter. That state is shared as a StateFlow while the UI is
 * subscribed, and the tab titles and screen title are derived from it. refresh() asks the
 * repository to reload the device and its client list, guarded by two in-progress flags. Only
 * failures are handled here; the displayed state changes only when the streams emit.
 */
package com.torvilor.nhora.dashboard.deviceInfo

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.data.ActionResult
import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.network.chp.cdil.FilterStatus
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.Async
import com.torvilor.nhora.util.whileUiSubscribed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val generalRepository: GeneralRepository,
    internal val routerStatusModel: RouterStatusModel,
    internal val localStorageModel: LocalStorageModel
) : BaseToolbarNavViewModel<DeviceInfoViewModel.DeviceInfoToolbarState>(savedStateHandle) {

    var isLoading = false

    /**
     * Second refresh guard beside isRefreshing. Each emission builds a new DeviceInfoUiState with
     * isRefreshing false, so the flag set on the old object can be lost mid-refresh. This field
     * keeps a second refresh from starting until the first coroutine ends.
     */
    private var refreshInProgress = false

    /**
     * Matched ignoring case against each satellite's macAddress in handleSatellite; the fallback
     * is used when the argument is absent.
     */
    private val mac: String = savedStateHandle[SATELLITE_DETAILS_MAC] ?: ""
    /**
     * When the argument is absent this defaults to false, so the satellite branch is used.
     */
    internal val isRouter: Boolean = savedStateHandle[SATELLITE_DETAILS_ISROUTER] ?: false

    /**
     * The same id is passed to every repository stream and refresh call in this class.
     */
    internal val routerId = 1

    /**
     * catch turns an exception from the stream or from handleRouter into one Error value. That
     * flow then completes, and combine keeps using that last value.
     */
    private val _router = generalRepository.streamRouter(routerId)
        .map { handleRouter(it) }.catch {
            emit(Async.Error(R.string.some_thing_went_wrong))
        }

    private val _satellites = generalRepository.streamAllSatellites(routerId)
        .map { handleSatellite(it) }.catch {
            emit(Async.Error(R.string.some_thing_went_wrong))
        }

    /**
     * A null or false status both count as no internet.
     */
    private val _internetAvailable = generalRepository.streamInternetStatus()
        .map { it == true }

    /**
     * Set to true only by the toolbar help action; nothing in this class sets it back to false.
     */
    private val _showBottomSheetDialog = MutableLiveData(false)
    val showBottomSheetDialog: LiveData<Boolean> = _showBottomSheetDialog

    /**
     * combine emits only after all three flows have emitted once, even though each branch reads
     * just one or two of them. Until then collectors see the initial state with isRefreshing true,
     * which also blocks refresh().
     */
    val uiState: StateFlow<DeviceInfoUiState> = combine(
        _router,
        _satellites,
        _internetAvailable
    ) { router, satellites, internet ->
        when (isRouter) {
            true -> {
                populateUIStateWhenRouterSelected(router, internet)
            }

            false -> {
                populateUIStateWhenSatelliteSelected(satellites)
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = whileUiSubscribed,
        initialValue = DeviceInfoUiState(
            isRefreshing = true
        )
    )

    /**
     * Recomputed on every state emission. createViewPagerTitle reads uiState.value rather than the
     * emitted item.
     */
    val viewPagerTitles = uiState.mapLatest {
        createViewPagerTitle()
    }.asLiveData()

    /**
     * Emits an empty name for the loading and error states, because those keep the default
     * deviceName.
     */
    val title: Flow<String> = uiState.mapLatest {
        it.deviceName
    }

    /**
     * Records that the screen started, using the screenName supplied by the base class.
     */
    init {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "started")
        }
    }

    /**
     * A null router gives an Error with the generic message instead of a value.
     */
    private fun handleRouter(router: Device?): Async<DeviceInfoModel> {
        router?.let {
            NtgrLog.log(TAG, "flow router triggered:" + it.toDeviceInfoModel())
            return Async.Success(router.toDeviceInfoModel())
        }
        NtgrLog.log(TAG, "flow returns a null router")
        return Async.Error(R.string.some_thing_went_wrong)
    }

    /**
     * Takes the first satellite whose MAC matches. An empty list or no match gives an Error.
     */
    private fun handleSatellite(satellites: List<Satellite>): Async<DeviceInfoModel> {
        val satellite: Satellite? = satellites.firstOrNull {
            it.macAddress.equals(mac, true)
        }

        satellite?.let {
            NtgrLog.log(TAG, "flow satellites triggered:" + satellite.toDeviceInfoModel().toString())
            return Async.Success(satellite.toDeviceInfoModel())
        }
        NtgrLog.log(TAG, "flow satellites triggered: no match found")
        return Async.Error(R.string.some_thing_went_wrong)
    }

    /**
     * Loading leaves every default in place, including the satellite category and type. On success
     * with null data, only the status dot and hero image are set, and the hero lookup gets an
     * empty model name.
     */
    private fun populateUIStateWhenRouterSelected(
        router: Async<DeviceInfoModel>,
        internetAvailable: Boolean
    ): DeviceInfoUiState {
        val uiState = DeviceInfoUiState()
        when (router) {
            is Async.Loading -> {
                // do nothing for now
            }

            is Async.Error -> {
                uiState.errorMessage = router.errorMessage
            }

            is Async.Success -> {
                router.data?.let { routerDetail ->
                    uiState.type = DeviceType.ORBI
                    uiState.category = R.string.router
                    uiState.modelName = routerDetail.modelName
                    uiState.deviceName = routerDetail.deviceName
                }
                // For the router, the status dot shows internet reachability rather than a
                // backhaul status.
                uiState.satelliteStatusImageId =
                    if (internetAvailable) R.drawable.circle_shape_green else R.drawable.circle_shape_grey
                uiState.heroImageId = routerStatusModel.getRouterHeroImage(uiState.modelName)
            }
        }

        return uiState
    }

    /**
     * Unlike the router path, success data is used without a null check.
     */
    private fun populateUIStateWhenSatelliteSelected(satellites: Async<DeviceInfoModel>): DeviceInfoUiState {
        val uiState = DeviceInfoUiState()
        when (satellites) {
            is Async.Loading -> {
                // do nothing for now
            }

            is Async.Error -> {
                uiState.errorMessage = satellites.errorMessage
            }

            is Async.Success -> {
                val satellite = satellites.data
                uiState.satelliteStatusImageId = setSatelliteStatus(satellite)
                uiState.modelName = satellite.modelName
                uiState.deviceName = satellite.deviceName
                uiState.type = DeviceType.SATELLITE
                uiState.category = R.string.satellite
                uiState.heroImageId = routerStatusModel.getRouterHeroImage(uiState.modelName)
            }
        }

        return uiState
    }

    /**
     * The tab list is one entry for an extender. Otherwise it depends on whether the router's own
     * modelName is an LTE product, even when a satellite is shown. Example: a non-LTE router gives
     * [devices, details].
     */
    private fun createViewPagerTitle(): List<Int> {
        return if (uiState.value.type == DeviceType.EXTENDER) {
            listOf(R.string.details)
        } else {
            if (ProductTypeUtils.isLteProduct(routerStatusModel.modelName)) {
                listOf(
                    R.string.devices, R.string.details, R.string.sim_info
                )
            } else {
                listOf(
                    R.string.devices, R.string.details
                )
            }
        }
    }

    /**
     * Maps bHConnStatus to a dot colour: 1 or 2 gives green, 3 gives amber, and any other value,
     * such as 0, gives magenta.
     */
    private fun setSatelliteStatus(satellite: DeviceInfoModel): Int {
        return when (satellite.bHConnStatus) {
            1, 2 -> R.drawable.circle_shape_green
            3 -> R.drawable.circle_shape_amber
            else -> R.drawable.circle_shape_magenta
        }
    }

    /**
     * The fields are mutable vars. Changing one in place does not make the StateFlow emit, so such
     * changes are seen only by code that reads uiState.value.
     */
    data class DeviceInfoUiState(
        var isSavingData: Boolean = false,
        var errorMessage: Int? = null,
        var category: Int = R.string.satellite,
        var type: DeviceType = DeviceType.SATELLITE,
        var deviceName: String = "",
        var modelName: String = "",
        var heroImageId: Int = R.drawable.outdoor_satellite,
        var satelliteStatusImageId: Int = R.drawable.circle_shape_green,
        var isRefreshing: Boolean = false
    )

    data class DeviceInfoToolbarState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Built lazily, so backVisible and screenName from the base class are read on first access.
     * The help button is hidden, but its action would open the bottom sheet.
     */
    private val initialState: DeviceInfoToolbarState by lazy {
        DeviceInfoToolbarState(
            ToolbarState(
                title = "",
                toolbarBackButtonVisible = backVisible,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = false,
                onToolbarHelpButtonPressed = { showOptionMenuPopUp() }
            )
        )
    }

    /**
     * Each read returns a new LiveData holding the same lazily built state.
     */
    override val stateLd: LiveData<DeviceInfoToolbarState> get() = MutableLiveData(initialState)

    /**
     * Shows the menu only for the router on the Details tab. Example: with titles [devices,
     * details], tab 1 gives VISIBLE. Null titles give INVISIBLE, and an index outside the list
     * throws.
     */
    fun showOverflowMenu(tabPosition: Int): Int {
        return if (isRouter && viewPagerTitles.value?.get(tabPosition) == R.string.details) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun refresh() {
        NtgrLog.log(TAG, "refresh called - " + uiState.value?.isRefreshing)
        // Skips the call while the state is still loading or refreshing, or while an earlier
        // refresh coroutine runs.
        if (uiState.value?.isRefreshing == true || refreshInProgress) {
            NtgrLog.log(TAG, "refresh in progress, simply exit")
            return
        }
        callRefreshWorker()
    }

    private fun callRefreshWorker() {
        // Marks the current state object only. A later emission replaces it with one whose flag is
        // false.
        uiState.value?.isRefreshing = true
        refreshInProgress = true
        NtgrLog.log(TAG, "isRefreshing is true")
        viewModelScope.launch {
            // Runs alongside the device refresh and is not awaited by result; its outcome is not
            // checked here.
            launch {
                generalRepository.refreshInternetStatus()
            }

            // Runs the steps in order: first the selected device (satellites or router), then the
            // client list. The first Failure is returned and skips the remaining steps.
            val result = async {
                if (!isRouter) {
                    generalRepository.refreshAllSatellites(routerId).also { refreshResult ->
                        if (refreshResult is ActionResult.Failure) {
                            return@async refreshResult
                        }
                    }
                } else {
                    generalRepository.refreshRouter(routerId).also { refreshResult ->
                        if (refreshResult is ActionResult.Failure) {
                            return@async refreshResult
                        }
                    }
                }

                // The feature check picks which client-list refresh runs: attached devices, or
                // connected devices with FilterStatus.ALL.
                if (!FeatureListHelper.isCDILAndCirclev2Supported(
                        routerStatusModel, localStorageModel
                    )
                ) {
                    generalRepository.refreshAttachedDevices().also { refreshResult ->
                        if (refreshResult is ActionResult.Failure) {
                            return@async refreshResult
                        }
                    }
                } else {
                    generalRepository.refreshConnectedDevices(FilterStatus.ALL).also { refreshResult ->
                        if (refreshResult is ActionResult.Failure) {
                            return@async refreshResult
                        }
                    }
                }
                ActionResult.Success
            }.await()

            // Only a failure is passed to the base handleError; success needs no action here.
            if (result is ActionResult.Failure) {
                handleError(result.error)
            }

            // Clears the flag on whatever state object is current now, which may differ from the
            // one marked at the start.
            uiState.value?.isRefreshing = false
            refreshInProgress = false
            NtgrLog.log(TAG, "isRefreshing is false")
        }
    }

    private fun showOptionMenuPopUp() {
        _showBottomSheetDialog.value = true
    }

    /**
     * Saved-state keys; this class reads the MAC and isRouter keys at construction.
     */
    companion object {
        private const val TAG = "DeviceInfoViewModel"
        const val SATELLITE_DETAILS_VIEW_PAGER_POSITION = "view_pager_pos"
        const val SATELLITE_DETAILS_MAC = "mac"
        const val SATELLITE_DETAILS_ISROUTER = "isRouter"
        const val SATELLITE_DETAILS_FROMRESOURCE = "fromResourse"
    }
}
