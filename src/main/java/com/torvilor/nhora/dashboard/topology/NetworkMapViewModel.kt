/*
 * Turns the router, satellite, internet-status and LAN MAC flows from GeneralRepository into a
 * network-map tree for a web view, and routes node taps to detail screens. The four flows are
 * combined into uiState. The UI observes uiState and passes each value to updateUI, which caches
 * it into fields. Then, under a mutex, it normalises the satellites and builds an internet →
 * router → satellites tree nested by parent MAC. The tree is serialised with Gson and posted to
 * loadSatellite only when the JSON changed. start() must run before any render, because it creates
 * the lateinit HTML helper that every node builder uses.
 */
package com.torvilor.nhora.dashboard.topology

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.Satellite
import com.torvilor.netgearup.core.model.vo.SatelliteStatusEnum
import com.torvilor.netgearup.core.model.vo.networkmap.LineConnectors
import com.torvilor.netgearup.core.model.vo.networkmap.NetworkMapInputJson
import com.torvilor.netgearup.core.model.vo.networkmap.NetworkMapNodeStructure
import com.torvilor.netgearup.core.model.vo.networkmap.NodeType
import com.torvilor.netgearup.core.model.vo.networkmap.SatelliteChild
import com.torvilor.netgearup.core.model.vo.networkmap.Style
import com.torvilor.netgearup.core.utils.CDManagmentHelper
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.networkmap.NetworkMapHtmlUtil
import com.torvilor.netgearup.core.utils.networkmap.NetworkMapJSBridge
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.network.soap.responses.Device
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hilt-injected view model. The toolbar state comes from BaseToolbarNavViewModel, and the map data
 * is exposed through uiState and loadSatellite.
 */
@HiltViewModel
class NetworkMapViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val generalRepository: GeneralRepository,
        private val resourceProvider: ResourceProvider,
        private val routerStatusModel: RouterStatusModel,
        val application: Application
) : BaseToolbarNavViewModel<NetworkMapViewModel.NetworkMapState>(savedStateHandle) {
    
    /**
     * Toolbar-only screen state. The map content travels separately through NetworkMapUiState and
     * the loadSatellite JSON.
     */
    data class NetworkMapState(val _toolbarState: ToolbarState) : BaseViewModel.State(_toolbarState)
    
    companion object {
        private const val CLASS_NAME = "NetworkMapViewModel"
        /**
         * Used with `color and 0xffffff`, which keeps only the RGB part of an Android ARGB colour
         * int. For example, 0xFF00FF00 masks to 0x00FF00 and formats as "#00ff00", a six-digit CSS
         * colour for the HTML nodes.
         */
        private const val HEX_COLOR_FORMAT = "#%06x"
        /**
         * bHConnStatus value that, in the else branch of createSatelliteChildFromSatellite,
         * selects the red disconnected rendering.
         */
        private const val NETWORK_MAP_SATELLITE_CONNECTION_STATUS_DISCONNECTED = 0
        /**
         * bHConnStatus value that selects the yellow rendering. It is also one of the values
         * checkBhConnStatus accepts.
         */
        private const val NETWORK_MAP_SATELLITE_CONNECTION_STATUS_FAR = 3
    }
    
    /**
     * Created in start(). Every innerHTML builder dereferences it, so rendering before start()
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var networkMapHtmlUtil: NetworkMapHtmlUtil
    /**
     * Fields from here to internetAvailable are the cache written by cacheUIState. The tree
     * builders read them instead of uiState.
     */
    private var router: NetworkMapRouter? = null
    private var internetAvailable = false
    private var isLoading = false
    private var isRendered = false
    /**
     * Serialises renderSatellite calls launched by updateUI. Without it, two renders could
     * interleave the clear/refill of satelliteModelArrayList and the previousSatelliteInputJS
     * comparison.
     */
    private val accessMutex = Mutex()
    private val routerId = 1
    
    /**
     * A null Device maps to Async.Error, which uiState turns into an error state. Exceptions are
     * only logged inside catch.
     */
    private val _router: Flow<Async<NetworkMapRouter>> =
            generalRepository.streamRouter(routerId).map { handleRouter(it) }.catch { ntgrLog(CLASS_NAME, "$CLASS_NAME failed to load router due to $it") }
    
    /**
     * Satellites arrive sorted by deviceName and converted to map models. This ordering decides
     * the order of siblings in the rendered tree.
     */
    private val _satellites: Flow<Async.Success<List<NetworkMapSatellite>>> =
            generalRepository.streamAllSatellites(routerId)
                    .map { handleSatellite(it) }.catch { ntgrLog(CLASS_NAME, "$CLASS_NAME failed to load satellites due to $it") }
    /**
     * Raw satellites from the last uiState. They are refilled in place by cacheUIState and
     * searched by the node click listener and checkIsAdded.
     */
    private var satellites: MutableList<NetworkMapSatellite> = mutableListOf()
    
    /**
     * The router's LAN MAC, normalised through NetworkUtils.getFormattedMacAddress so that it
     * compares equal to the formatted satellite MACs.
     */
    private val _routerMacAddress: Flow<String> = generalRepository.getLanConfigSecurity(routerId)
            .map { handleLanMacAddress(it) }
    private var routerMacAddress: String = ""
    
    private val _internetAvailable: Flow<Boolean> =
            generalRepository.streamInternetStatus().map { it }
    
    /**
     * combine emits only after all four flows have emitted at least once, so uiState stays at the
     * loading initialValue until then. Only the router's Async state chooses the branch;
     * satellites, MAC and internet status are taken as they are when the router succeeds.
     */
    val uiState: StateFlow<NetworkMapUiState> =
            combine(_router, _satellites, _internetAvailable, _routerMacAddress) { routerAsync, satellitesAsync, internetAvailable, routerMacAddress ->
                when (routerAsync) {
                    is Async.Success -> NetworkMapUiState(
                            router = routerAsync.data,
                            satellites = satellitesAsync.data,
                            routerMacAddress = routerMacAddress,
                            internetAvailable = internetAvailable)
                    is Async.Error -> NetworkMapUiState(errorMessage = routerAsync.errorMessage)
                    else -> NetworkMapUiState(isLoading = true)
                }
            }.stateIn(scope = viewModelScope,
                    started = whileUiSubscribed,
                    initialValue = NetworkMapUiState(isLoading = true))
    
    /**
     * Mutable data class passed back into updateUI. A null router makes updateUI skip the render.
     */
    data class NetworkMapUiState(
            var isLoading: Boolean = false,
            var errorMessage: Int? = null,
            var router: NetworkMapRouter? = null,
            var satellites: List<NetworkMapSatellite> = emptyList(),
            var routerMacAddress: String = "",
            var internetAvailable: Boolean = false
    )
    
    /**
     * Carries the serialised NetworkMapInputJson for the web view. Values are posted, so they can
     * be set from coroutines off the main thread.
     */
    private val _loadSatellite = MutableLiveData<String>()
    val loadSatellite: MutableLiveData<String> = _loadSatellite
    /**
     * Last JSON sent by renderSatellite. An identical rebuild is not posted again.
     */
    private var previousSatelliteInputJS = ""
    /**
     * Normalised satellites rebuilt on each render by addAllSatelliteRouter. Only copies of it are
     * handed to createMapInputJson, whose tree building removes entries.
     */
    private val satelliteModelArrayList = ArrayList<NetworkMapSatellite>()
    
    /**
     * Receives taps from the JS bridge. It routes to the router or satellite detail screen by MAC,
     * or shows an error when nothing matches.
     */
    val nodeClickListener: NetworkMapJSBridge.NetworkMapNodeClickListener =
            object : NetworkMapJSBridge.NetworkMapNodeClickListener {
                override fun onNetworkMapNodeCLick(nodeMacAddress: String, nodeName: String) {
                    ntgrLog(CLASS_NAME, " onNetworkMapNodeCLick  nodeMacAddress = $nodeMacAddress")
                    // The internet node is identified by its name, case-insensitively, and a tap
                    // on it does nothing.
                    if (nodeName.equals(resourceProvider.getString(R.string.internet),
                                    ignoreCase = true)) {
                        ntgrLog(CLASS_NAME, " onNetworkMapNodeCLick  deviceName $nodeName")
                        return
                    }
                    // Exact string equality, so nodeMacAddress must use the same formatting as the
                    // cached router MAC.
                    if (nodeMacAddress == routerMacAddress) {
                        
                        ScreenRouterService.dispatchAction(screenName, getDetailsScreenActionEvent(null, true),
                        bundleOf(
                                "mac" to routerMacAddress,
                                "view_pager_pos" to 0,
                                "fromResourse" to "fromTopologyActivity",
                                "isRouter" to true)
                        )
                        return
                    }
                    // Searches the raw cached satellites, not the normalised copies, and compares
                    // macAddress by exact equality. The first match wins.
                    for (satellite in satellites) {
                        if (satellite.macAddress == nodeMacAddress) {
                            ScreenRouterService.dispatchAction(screenName, getDetailsScreenActionEvent(satellite, false), bundleOf(
                                    "mac" to satellite.macAddress,
                                    "view_pager_pos" to 0,
                                    "fromResourse" to "fromTopologyActivity",
                                    "isRouter" to false)
                            )
                            return
                        }
                    }
                    // Reached only when the MAC matched neither the router nor any cached
                    // satellite.
                    showError.postValue(R.string.not_able_to_open)
                }
            }
    
    /**
     * Lazy, so the title string, backVisible and screenName are read on first access rather than
     * during construction.
     */
    private val initialState: NetworkMapState by lazy {
        NetworkMapState(ToolbarState(resourceProvider.getString(R.string.overview_network_map), backVisible, {onBackClicked(screenName)}, false))
    }
    
    override val stateLd: LiveData<NetworkMapState> get() = MutableLiveData(initialState)
    
    /**
     * Records a screen-view analytics event once per view model instance.
     */
    init {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {}
    }
    
    /**
     * Must be called before updateUI or load can render anything, because it initialises
     * networkMapHtmlUtil.
     */
    override fun start() {
        networkMapHtmlUtil = NetworkMapHtmlUtil(application.applicationContext)
    }
    
    private fun handleRouter(router: Device?): Async<NetworkMapRouter> =
            if (router != null) {
                ntgrLog(CLASS_NAME, "flow router triggered")
                Async.Success(router.toNetworkMapModel())
            } else {
                ntgrLog(CLASS_NAME, "flow returns a null router")
                Async.Error(R.string.some_thing_went_wrong)
            }
    
    /**
     * Sorting happens before mapping, so satellites with null device names are ordered by
     * sortedBy's null handling.
     */
    private fun handleSatellite(satellites: List<Satellite>): Async.Success<List<NetworkMapSatellite>> {
        ntgrLog(CLASS_NAME, "flow satellites triggered")
        return Async.Success(satellites.sortedBy { it.deviceName }
                .map { satellite -> satellite.toNetworkMapModel() })
    }
    
    private fun handleLanMacAddress(lanConfigSecurityInfo: LANConfigSecurityInfo): String {
        ntgrLog(CLASS_NAME, "flow router's mac address triggered")
        return NetworkUtils.getFormattedMacAddress(lanConfigSecurityInfo.lanMacAddress)
    }
    
    /**
     * A null router leaves the previously cached fields untouched. Otherwise the new state is
     * cached right away and the rendering is queued on viewModelScope behind accessMutex.
     */
    fun updateUI(uiState: NetworkMapUiState) {
        if (uiState.router == null) {
            ntgrLog(CLASS_NAME, "updateUI skipped because of null router")
            return
        }
        cacheUIState(uiState)
        viewModelScope.launch {
            accessMutex.withLock {
                renderSatellite(true, satellites)
            }
        }
    }
    
    /**
     * The satellites list is cleared and refilled in place, so the same list instance is kept for
     * the click listener.
     */
    private fun cacheUIState(state: NetworkMapUiState) {
        router = state.router
        routerMacAddress = state.routerMacAddress
        internetAvailable = state.internetAvailable
        satellites.apply {
            clear()
            addAll(state.satellites)
        }
    }
    
    /**
     * Starts the router and satellite refresh tasks and returns without waiting for them. The
     * resulting data reaches uiState through the repository streams.
     */
    fun refresh() {
        ntgrLog(CLASS_NAME, "refresh called")
        if (isLoading) {
            ntgrLog(CLASS_NAME, "refresh in progress, simply exit")
            return
        }
        
        isLoading = true
        callRefreshWorker()
        isLoading = false
    }
    
    /**
     * The two tasks run as sibling coroutines, so one refresh does not wait for the other.
     */
    private fun callRefreshWorker() {
        viewModelScope.launch {
            launch { refreshRouterTask(generalRepository, routerId) }
            launch { refreshSatelliteTask(generalRepository, routerId) }
        }
    }
    
    /**
     * Posts JSON built from the current satelliteModelArrayList without rebuilding it and without
     * the previousSatelliteInputJS check. This lets a freshly loaded web view receive the map
     * again even when nothing changed.
     */
    fun load() {
        _loadSatellite.postValue(createMapInputJson(ArrayList(satelliteModelArrayList)))
    }
    
    /**
     * The tree is built from the cached fields through addAllSatelliteRouter. The arguments are
     * only logged.
     */
    private fun renderSatellite(success: Boolean, satelliteArrayList: List<NetworkMapSatellite>) {
        ntgrLog(CLASS_NAME, " renderSatellite:: success: $success, isRendered: $isRendered")
        ntgrLog(CLASS_NAME, "renderSatellite size =" + satelliteArrayList.size)
        addAllSatelliteRouter()
        val json: String = createMapInputJson(ArrayList(satelliteModelArrayList))
        // String comparison of the whole Gson output. Any change in status, name, colour or MAC
        // causes a new post.
        if (json != previousSatelliteInputJS){
            previousSatelliteInputJS = json
            _loadSatellite.postValue(json)
        }
    }
    
    /**
     * Builds the root internet node with exactly one child, the router. The internet and router
     * icons are tinted green when internetAvailable is true and red otherwise.
     */
    private fun createNetworkMapNodeStructure(): NetworkMapNodeStructure {
        val networkMapNodeStructure = NetworkMapNodeStructure()
        networkMapNodeStructure.name = resourceProvider.getString(R.string.internet_title)
        if (internetAvailable) {
            networkMapNodeStructure.innerHTML = networkMapHtmlUtil.getNodeInnerHtml(NodeType.internet,
                            String.format(HEX_COLOR_FORMAT,
                                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_green) and 0xffffff),
                            R.drawable.networkmap_internet, resourceProvider.getString(R.string.internet_title))
        } else {
            networkMapNodeStructure.innerHTML = networkMapHtmlUtil.getNodeInnerHtml(NodeType.internet,
                            String.format(HEX_COLOR_FORMAT,
                                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff),
                            R.drawable.networkmap_no_internet, resourceProvider.getString(R.string.internet_title))
        }
        networkMapNodeStructure.setDrawLineThrough(false)
        networkMapNodeStructure.setCollapsed(false)
        // The router node has an empty parentMac and a formatted selfMac. Satellites attach to it
        // in initRoutersSatelliteChildren when their formatted parentMac equals this selfMac.
        val netgearRouter = SatelliteChild()
        val routerName = router?.deviceName ?: ""
        netgearRouter.name = routerName
        netgearRouter.parentMac = ""
        netgearRouter.selfMac = NetworkUtils.getFormattedMacAddress(routerMacAddress ?: "")
        netgearRouter.satelliteChildren = ArrayList()
        if (internetAvailable) {
            netgearRouter.innerHTML = networkMapHtmlUtil.getNodeInnerHtml(NodeType.router,
                            String.format(HEX_COLOR_FORMAT,
                                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_green) and 0xffffff),
                            routerStatusModel.getRouterHeroImage(), routerName)
        } else {
            netgearRouter.innerHTML = networkMapHtmlUtil.getNodeInnerHtml(NodeType.router,
                            String.format(HEX_COLOR_FORMAT,
                                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff),
                            routerStatusModel.getRouterHeroImage(), routerName)
            // Only when offline does the router get a red connector line to the internet node.
            // Online, the line keeps the default style of LineConnectors.
            val lineConnectors = LineConnectors()
            val style = Style()
            style.setStroke(String.format(HEX_COLOR_FORMAT,
                            resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff))
            lineConnectors.style = style
            netgearRouter.parentConnector = lineConnectors
        }
        val satelliteChildList = ArrayList<SatelliteChild>()
        satelliteChildList.add(netgearRouter)
        networkMapNodeStructure.children = satelliteChildList
        return networkMapNodeStructure
    }
    
    /**
     * Each satellite is passed through getSatelliteModel again before tree building. The tree is
     * then attached under the router and the whole input object is serialised with Gson.
     */
    private fun createMapInputJson(satellites: ArrayList<NetworkMapSatellite>): String {
        ntgrLog(CLASS_NAME, "createMapInputJson called with ${satellites.size}")
        val networkMapInputJson = NetworkMapInputJson()
        val networkMapNodeStructure = createNetworkMapNodeStructure()
        val mapInputSatelliteList: ArrayList<NetworkMapSatellite> = ArrayList()
        // mapInputSatelliteList is a separate list, so the removals made by
        // initRoutersSatelliteChildren do not touch the caller's list.
        for (satellite in satellites) {
            mapInputSatelliteList.add(getSatelliteModel(satellite))
        }
        (networkMapNodeStructure.children as? ArrayList<SatelliteChild>)?.get(0)?.let {
            initRoutersSatelliteChildren(it, mapInputSatelliteList)
        }
        networkMapInputJson.networkMapNodeStructure = networkMapNodeStructure
        val networkMapJSONString =
                Gson().toJson(networkMapInputJson)
        ntgrLog(CLASS_NAME, "createMapInputJson: ")
        ntgrLog(CLASS_NAME, "createMapInputJson: networkMapInputJson $networkMapInputJson")
        return networkMapJSONString
    }
    
    /**
     * Rebuilds satelliteModelArrayList from the cached satellites in two passes. Satellites
     * without a MAC are dropped, then orphans are re-parented onto the router.
     */
    private fun addAllSatelliteRouter() {
        satelliteModelArrayList.clear()
        ntgrLog(CLASS_NAME, "addAllSatelliteRouter Allowed  " + "routerStatusModel.allSatellites  " + satellites.size + "*" + "  those satellite which are not connected to any parent need to attached to parent router as FW issue  of parent mac ")
        for (satellite in satellites) {
            validateSatelliteMac(satellite, satelliteModelArrayList)
        }
        ntgrLog(CLASS_NAME, "addAllSatelliteRouter: try to find if any router don't have parent mac belongs to same list router or satellite mac " + "  satelliteModelArrayList " + satelliteModelArrayList.size)
        validateSatelliteParentMac(satelliteModelArrayList)
        ntgrLog(CLASS_NAME, "addAllSatelliteRouter, satelliteModelArrayListSize: " + satelliteModelArrayList.size)
        ntgrLog(CLASS_NAME, "addAllSatelliteRouter, allSatellites.size : " + satellites.size)
    }
    
    /**
     * A satellite with a null macAddress could never be matched as a parent or clicked, so it is
     * left out of the map.
     */
    private fun validateSatelliteMac(satellite: NetworkMapSatellite, satelliteModelArrayList: ArrayList<NetworkMapSatellite>) {
        (when (satellite.macAddress) {
            null -> {
                ntgrLog(CLASS_NAME, " FW issue addAllSatelliteRouter not including " + "  satellite don't have self mac $satellite")
            }
            else -> {
                val baseSatelliteModel: NetworkMapSatellite = getSatelliteModel(satellite)
                satelliteModelArrayList.add(baseSatelliteModel)
            }
        })
    }
    
    // Satellites whose parent mac matches neither the router nor any known satellite are attached to the router.
    private fun validateSatelliteParentMac(satelliteModelArrayList: ArrayList<NetworkMapSatellite>) {
        // Mutates the normalised copies, not the raw cached satellites, so a re-parented value
        // lasts only until the next rebuild.
        for (satellite in satelliteModelArrayList) {
            if (satellite.parentMac != null && satellite.parentMac == routerMacAddress) {
                ntgrLog(CLASS_NAME, " *** *** addAllSatelliteRouter: router connected  satellite $satellite")
            } else {
                // For example, a satellite with parent "AA:…" where no cached satellite has MAC
                // "AA:…" (case-insensitive) gets routerMacAddress as its parent and so appears
                // directly under the router.
                if (!checkIsAdded(satellite)) {
                    ntgrLog(CLASS_NAME, "firmware issue, satellite doesn't have parent mac matching to any existing " + "satellites or router " + satellite + " routerMacAddress " + routerMacAddress)
                    satellite.parentMac = routerMacAddress
                }
            }
        }
    }
    
    /**
     * Returns true as soon as parentMac equals some cached satellite's raw macAddress, ignoring
     * case. An empty cached list gives false.
     */
    private fun checkIsAdded(satellite: NetworkMapSatellite): Boolean {
        var isAdd = false
        for (i in 0 until satellites.size) {
            if (satellite.parentMac != null) {
                if (satellite.parentMac.equals(satellites[i].macAddress, ignoreCase = true)) {
                    return true
                }
            }
        }
        return isAdd
    }
    
    /**
     * Works on a data-class copy, so the source model is never changed. A null or empty deviceName
     * falls back to modelName, and a null parentMac falls back to the router MAC.
     */
    private fun getSatelliteModel(satelliteModel: NetworkMapSatellite): NetworkMapSatellite {
        val satellite = satelliteModel.copy()
        satellite.deviceName = satelliteModel.deviceName?.takeIf { it.isNotEmpty() } ?: satelliteModel.modelName
        satellite.deviceType = resourceProvider.getString(R.string.satellite)
        var countAttachedDevice = 0
        // A satellite without a MAC keeps countAttachedDevice at 0, which is stored as the string
        // "0".
        satelliteModel.macAddress?.let { macAddress ->
            countAttachedDevice = CDManagmentHelper.findAttachedDeviceByMac(macAddress, routerStatusModel)
            satellite.macAddress = NetworkUtils.getFormattedMacAddress(macAddress)
        }
        satellite.parentMac = NetworkUtils.getFormattedMacAddress(satelliteModel.parentMac ?: routerMacAddress)
        satellite.countAttachedDevice = countAttachedDevice.toString()
        satelliteModel.bHConnType?.let { satellite.bHConnType = it }
        satelliteModel.serialNumber?.let { satellite.serialNumber = it }
        ntgrLog(CLASS_NAME, "node: $satellite")
        return satellite
    }
    
    // Builds the node tree recursively, moving each satellite under the node whose mac matches its parent mac.
    private fun initRoutersSatelliteChildren(topRouter: SatelliteChild,
                                             mapInputSatelliteList: MutableList<NetworkMapSatellite>) {
        ntgrLog(CLASS_NAME, "initRoutersSatelliteChildren: SatelliteList " + mapInputSatelliteList.size)
        val satelliteChildren: MutableList<SatelliteChild>? = topRouter.satelliteChildren
        satelliteChildren?.let {
            // An explicit iterator is used so that matched satellites can be removed while
            // iterating. Each satellite is placed under only one parent.
            val iterator = mapInputSatelliteList.iterator()
            while (iterator.hasNext()) {
                val currentSatellite: NetworkMapSatellite = iterator.next()
                currentSatellite.parentMac?.let {
                    // Exact, case-sensitive comparison. It relies on both sides having gone
                    // through getFormattedMacAddress.
                    if (it.isNotEmpty() && currentSatellite.parentMac == topRouter.selfMac) {
                        val currentSatelliteChild: SatelliteChild = createSatelliteChildFromSatellite(currentSatellite)
                        satelliteChildren.add(currentSatelliteChild)
                        iterator.remove()
                    }
                }
            }
            // Recursion descends only while unplaced satellites remain. For router R with A(parent
            // R) and B(parent A): A is placed under R, then the recursion into A places B. A
            // satellite whose parent never appears in the tree stays in the list and is not
            // rendered.
            if (mapInputSatelliteList.size > 0) {
                for (child in satelliteChildren) {
                    initRoutersSatelliteChildren(child, mapInputSatelliteList)
                }
            }
        }
    }
    
    /**
     * Chooses colour, icon, status text and connector line from satelliteStatus first, and from
     * bHConnStatus and bHConnType second.
     */
    private fun createSatelliteChildFromSatellite(currentSatellite: NetworkMapSatellite): SatelliteChild {
        // An empty or null device name becomes the generic satellite string, so the name passed to
        // the setters here is never null.
        val childSatelliteName: String? = currentSatellite.deviceName.takeUnless { it.isNullOrEmpty() } ?: resourceProvider.getString(R.string.satellite)
        val childSatellite = SatelliteChild()
        childSatellite.selfMac = currentSatellite.macAddress
        childSatellite.parentMac = currentSatellite.parentMac
        // set child satellite name
        childSatellite.name = childSatelliteName
        childSatellite.satelliteChildren = ArrayList()
        // Null when satelliteStatus or its status is null. The setters then show an empty status
        // string.
        val statusValueToShow: Int? = currentSatellite.satelliteStatus?.status?.let { SatelliteStatusEnum.getStatusToShow(it) }
        ntgrLog(CLASS_NAME, "createSatelliteChildFromSatellite getStatus = " + currentSatellite.satelliteStatus?.status)
        ntgrLog(CLASS_NAME, "createSatelliteChildFromSatellite getStatusToShow = $statusValueToShow")
        // Transitional states (sync, upgrading, rebooting, optimizing) are drawn red with their
        // status text.
        when (currentSatellite.satelliteStatus) {
            SatelliteStatusEnum.CONFIG_SYNC, SatelliteStatusEnum.OUT_OF_SYNC, SatelliteStatusEnum.FIRMWARE_UPGRADING, SatelliteStatusEnum.REBOOTING, SatelliteStatusEnum.OPTIMIZING -> {
                setSatelliteChildDataWithStatus(childSatelliteName, childSatellite, statusValueToShow)
            }
            // Good or poor: the far status is drawn yellow. Otherwise a known connection type is
            // drawn green with a wired or Wi-Fi icon. When neither applies, no innerHTML or
            // connector is set.
            SatelliteStatusEnum.GOOD, SatelliteStatusEnum.POOR -> {
                when {
                    currentSatellite.bHConnStatus == NETWORK_MAP_SATELLITE_CONNECTION_STATUS_FAR -> {
                        setSatelliteChildDataWithFarStatus(childSatelliteName, childSatellite,  statusValueToShow)
                    }
                    currentSatellite.bHConnType != null -> {
                        childSatelliteName?.let {
                            setSatelliteChildDataWithGoodStatus(it, childSatellite, currentSatellite.bHConnType,  statusValueToShow)
                        }
                    }
                }
            }
            
            SatelliteStatusEnum.DISCONNECTED -> setSatelliteChildDataWithDisconnectedStatus(childSatelliteName, childSatellite,  statusValueToShow)
            
            else -> {
                // Covers a null or other status. The status text is not passed here, so it is
                // always empty. The choice then rests only on bHConnStatus: far, disconnected, or
                // any other non-null value for green.
                when {
                    currentSatellite.bHConnStatus == NETWORK_MAP_SATELLITE_CONNECTION_STATUS_FAR -> {
                        setSatelliteChildDataWithFarStatus(childSatelliteName, childSatellite)
                    }
                    currentSatellite.bHConnStatus == NETWORK_MAP_SATELLITE_CONNECTION_STATUS_DISCONNECTED -> {
                        setSatelliteChildDataWithDisconnectedStatus(childSatelliteName, childSatellite)
                    }
                    currentSatellite.bHConnStatus != null -> {
                        childSatelliteName?.let {
                            setSatelliteChildDataWithGoodStatus(it, childSatellite, currentSatellite.bHConnType)
                        }
                    }
                }
            }
        }
        return childSatellite
    }
    
    /**
     * Red node with the disconnected Wi-Fi icon and a red connector line to the parent.
     */
    private fun setSatelliteChildDataWithDisconnectedStatus(satelliteName: String?, childSatellite: SatelliteChild, statusValueToShow: Int? = null) {
        satelliteName?.let {
            childSatellite.innerHTML = networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format(HEX_COLOR_FORMAT,
                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff),
                    R.drawable.network_map_disconnected_wifi_signal_icon, satelliteName, statusValueToShow?.let { resourceProvider.getString(it) }?:run { "" })
        }
        val lineConnectors = LineConnectors()
        val style = Style()
        style.setStroke(String.format(HEX_COLOR_FORMAT,
                resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff))
        lineConnectors.style = style
        childSatellite.parentConnector = lineConnectors
    }
    
    /**
     * Yellow node and yellow connector line. It uses the connected Wi-Fi icon, so only the colour
     * differs from the good state.
     */
    private fun setSatelliteChildDataWithFarStatus(satelliteName: String?, childSatellite: SatelliteChild, statusValueToShow: Int? = null) {
        satelliteName?.let {
            childSatellite.innerHTML = networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format(HEX_COLOR_FORMAT,
                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_yellow) and 0xffffff),
                    R.drawable.network_map_connected_wifi_signal_icon, satelliteName, statusValueToShow?.let { resourceProvider.getString(it) }?:run { "" })
        }
        val lineConnectors = LineConnectors()
        val style = Style()
        style.setStroke(String.format(HEX_COLOR_FORMAT,
                resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_yellow) and 0xffffff))
        lineConnectors.style = style
        childSatellite.parentConnector = lineConnectors
    }
    
    /**
     * Green node whose icon depends on the connection type. It sets no parentConnector, so the
     * line keeps its default style.
     */
    private fun setSatelliteChildDataWithGoodStatus(satelliteName: String, childSatellite: SatelliteChild, bHConnType: String?, statusValueToShow: Int? = null) {
        childSatellite.innerHTML = networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format(HEX_COLOR_FORMAT,
                resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_green) and 0xffffff),
                getSatelliteConnectionTypeImage(bHConnType), satelliteName,
                statusValueToShow?.let { resourceProvider.getString(it) }?:run { "" })
    }
    
    /**
     * Same red colour and connector as the disconnected case, but with the connected Wi-Fi icon.
     */
    private fun setSatelliteChildDataWithStatus(satelliteName: String?, childSatellite: SatelliteChild, statusValueToShow: Int? = null) {
        satelliteName?.let {
            childSatellite.innerHTML = networkMapHtmlUtil.getNodeInnerHtmlSatellite(String.format(HEX_COLOR_FORMAT,
                    resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff),
                    R.drawable.network_map_connected_wifi_signal_icon, satelliteName, statusValueToShow?.let { resourceProvider.getString(it) }?:run { "" })
        }
        val lineConnectors = LineConnectors()
        val style = Style()
        style.setStroke(String.format(HEX_COLOR_FORMAT,
                resourceProvider.getColor(R.color.network_map_connectivity_node_image_color_red) and 0xffffff))
        lineConnectors.style = style
        childSatellite.parentConnector = lineConnectors
    }
    
    /**
     * Only a case-insensitive "wired" gives the ethernet icon. A null type makes the nullable
     * equals return false, which selects the Wi-Fi icon.
     */
    private fun getSatelliteConnectionTypeImage(connectionType: String?): Int =
            when (connectionType.equals("wired", ignoreCase = true)) {
                true -> R.drawable.ethernet_icon
                false -> R.drawable.network_map_connected_wifi_signal_icon
            }
    
    /**
     * For a router tap the satellite is null and isRouter is true. The first two checks are then
     * false, so only isLteRouterConnected decides whether the action is DROP_OFF_TO_LEGACY.
     */
    private fun getDetailsScreenActionEvent(satellite: NetworkMapSatellite?, isRouter: Boolean): ActionEvent {
        return if (isOutdoorOrbiConnected(satellite) || isVoiceOrbiConnected(satellite, isRouter) || isLteRouterConnected()) {
            ActionEvent.DROP_OFF_TO_LEGACY
        } else {
            ActionEvent.SHOW_DEVICE_INFO
        }
    }
    
    /**
     * True only for a non-null satellite whose isLightingLEDSupported is 1 and whose bHConnStatus
     * passes checkBhConnStatus.
     */
    private
    fun isOutdoorOrbiConnected(satellite: NetworkMapSatellite?): Boolean =
            satellite?.run {
                if (this.isLightingLEDSupported == 1) return checkBhConnStatus(this.bHConnStatus)
                return false
            } ?: kotlin.run { false }
    
    /**
     * Also requires that the router's feature list reports AVS support and that the satellite's
     * avsSupport is at least 1.
     */
    private fun isVoiceOrbiConnected(satellite: NetworkMapSatellite?, isRouter: Boolean): Boolean {
        return if (!isRouter && FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().avsSupport)) {
            satellite?.run {
                if (this.avsSupport >= 1) return checkBhConnStatus(this.bHConnStatus)
                return false
            } ?: kotlin.run { false }
        } else false
    }
    
    /**
     * Accepts exactly 1, 2 or 3. Null or any other value gives false.
     */
    private fun checkBhConnStatus(bHConnStatus: Int?): Boolean =
            bHConnStatus?.run {
                if (this == 1 || this == 2 || this == 3) return true
                return false
            } ?: kotlin.run { false }
    
    /**
     * Decided only from the router's model name through ProductTypeUtils.
     */
    private fun isLteRouterConnected(): Boolean =
            ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())
}
