/*
 * Runs the setup checklist screen. On the first startAPI call, a lazily built pipeline merges the
 * connected SSID, the internet check, the onboarding model, the user data, the push-registration
 * state and a timer, and folds them into a StartupState with scan and startUpChecks. Once every
 * required input is present, it either raises a same-Wi-Fi warning or, with internet, chains the
 * network requests in a fixed order starting at startApiName; without internet it reports the
 * failure to troubleshooting instead. Each request status is merged into
 * chainApiCallMediatorLiveData, and the screen must pass every emitted event back through
 * processEventStatus, which moves the four CheckList steps forward in _uiState. When remote
 * configuration finishes and all four steps passed, it waits ANIMATION_DELAY and then dispatches a
 * routing action chosen by the router's SSORAP capability.
 */
package com.torvilor.nhora.onboarding.cob.checklist

import android.content.Context
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.scan
import com.torvilor.netgearup.core.utils.timerLiveData
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.DispatcherWrapperImpl
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.internet.InternetAPIProviderImpl
import com.torvilor.nhora.internet.InternetCheckViewModel
import com.torvilor.nhora.legacybridge.PunchThroughDataManager
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkErrorCodes
import com.torvilor.nhora.network.NetworkManager
import com.torvilor.nhora.network.NetworkManagerRepository
import com.torvilor.nhora.network.chp.ChpErrorCodes
import com.torvilor.nhora.network.chp.cob.NO_ACCESS_ID
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEventName
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.user.UserDataRepository
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.util.NetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * State management and data manipulation for the setup checklist screen
 */
@HiltViewModel
class ChecklistViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val permissionProvider: PermissionProvider
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {
    /**
     * Accumulator folded by scan; a null field means that source has not reported yet, and timeout
     * stays false until the timer emits. registerForPushNeedRetry may stay null, because the start
     * gate does not wait for it.
     */
    data class StartupState(
        val connectedSsid: String? = null,
        val hasInternet: Boolean? = null,
        val onboardingModel: OnboardingModel? = null,
        val user: StartupEvent.UserStateEvent? = null,
        val registerForPushNeedRetry: Boolean? = null,
        val timeout: Boolean = false,
    )

    /**
     * One event type per merged source; startUpChecks copies each event into exactly one
     * StartupState field.
     */
    sealed class StartupEvent {
        data class CheckConnectedWiFiEvent(val connectedSsid: String?) : StartupEvent()
        data class InternetCheckEvent(val hasInternet: Boolean) : StartupEvent()
        data class OnboardingStateEvent(val onboardingModel: OnboardingModel) : StartupEvent()
        data class UserStateEvent(val hasAccessId: Boolean) : StartupEvent()
        /**
         * needRetry is null when a push-registration request was found, true when none exists, and
         * false or true once a work state has been mapped.
         */
        data class RegisterForPushNeedRetry(val needRetry: Boolean?) : StartupEvent()
        object TimeoutEvent : StartupEvent()
    }

    private val TAG = CommonExt.tagName(this)
    private var chainApiCallLiveData: LiveData<ConfigurationEvent?>? = null
    /**
     * Set once startUpChecks starts the chain, so later startup events cannot start it a second
     * time; chain restarts go through restartCobFromCapabilities instead.
     */
    private var checklistStarted = false
    val netgearUpApp = NetgearUpApp.getContext() as NetgearUpApp
    /**
     * Built directly rather than injected; only its verifyInternetMicrosoft LiveData is used,
     * inside startupVM.
     */
    private val internetCheckViewModel =
        InternetCheckViewModel(netgearUpApp, DispatcherWrapperImpl(), InternetAPIProviderImpl(netgearUpApp))

    /**
     * Copied from the onboarding model in startUpChecks; its serialNumber and sku go into the
     * capabilities and registration requests when generateApisList rebuilds the list.
     */
    private var qrCodeInfo: QRCodeInfo? = null
    /**
     * Every callChainedApis run adds its merged chain LiveData as a new source here, and each
     * value is re-emitted unchanged for the screen to hand to processEventStatus.
     */
    val chainApiCallMediatorLiveData: MediatorLiveData<ConfigurationEvent> = MediatorLiveData()

    /**
     * Posted by getRegisterForPushUuid when a push-registration request exists. Work state sent
     * back through updateRegisterForPushStatus is what makes registerForPushState emit.
     */
    private val _registerForPushUuidLD = MutableLiveData<UUID>()
    val registerForPushUuidLD: LiveData<UUID> = _registerForPushUuidLD
    /**
     * Mapped by shouldRetryRegisterForPush into the startup merge.
     */
    private val registerForPushState = MutableLiveData<WorkInfo.State>()
    sealed class ConfigurationEvent {
        data class GetConfigNetworkEvent(val requestStatus: Pair<String, NetworkManager.RequestStatus>) :
            ConfigurationEvent()
    }

    /**
     * Lazy so the toolbar title and the base class's backVisible are read on first use; all four
     * steps start out neither in progress nor decided.
     */
    private val initialState: CheckListState by lazy {
        CheckListState(
            ToolbarState(
                title = resourceProvider.getString(R.string.title_setup_checklist),
                toolbarBackButtonVisible = backVisible, toolbarHelpButtonVisible = false,
            )
        )
    }

    private val _uiState = MutableLiveData<CheckListState>()
    val uiState: LiveData<CheckListState> = _uiState

    /**
     * Each read builds a new LiveData that holds only initialState, so step progress is published
     * through uiState instead.
     */
    override val stateLd: LiveData<BaseViewModel.State>
        get() {
            return MutableLiveData<BaseViewModel.State>(initialState)
        }

    /**
     * Create CheckList to represent one item(eg. internet check, capabilities) in UI. It contains 2 parts.
     * [inProgress] means we are checking , [isSuccess] means result of this checking.
     */
    data class CheckList(var inProgress: Boolean, var isSuccess: Boolean? = null)

    /**
     * The fields are vars, but every update in this class replaces the whole state with copy and
     * updateState.
     */
    data class CheckListState(
        val _toolbarState: ToolbarState,
        var internetCheckStep: CheckList = CheckList(inProgress = false),
        var capabilityStep: CheckList = CheckList(inProgress = false),
        var registerStep: CheckList = CheckList(inProgress = false),
        var configurationStep: CheckList = CheckList(inProgress = false),
    ) : BaseViewModel.State(_toolbarState) {
        /**
         * A step whose isSuccess is null (not run yet) or false makes this false; only four
         * explicit true values pass.
         */
        fun checkAllState(): Boolean {
            return internetCheckStep.isSuccess == true &&
                registerStep.isSuccess == true &&
                capabilityStep.isSuccess == true &&
                configurationStep.isSuccess == true
        }
    }

    /**
     * Lazy, so the pipeline is built once, on the first startAPI call, and repeat calls share it.
     * The internet step is marked in progress through postValue, so _uiState.value does not show
     * it until the main thread applies it.
     */
    private val startupVM: LiveData<StartupState?> by lazy {
        val currentState = uiState.value ?: initialState
        _uiState.postValue(currentState.copy(internetCheckStep = CheckList(inProgress = true)))

        // Mapping through onInternetCheckResult also stores and logs the result as a side effect.
        val internetCheckLD = internetCheckViewModel.verifyInternetMicrosoft().map {
            onInternetCheckResult(it)
        }

        val onboardingModelLD: LiveData<StartupEvent> = OnboardingStoreRepository.getInstance().firstAsLiveData().map {
            StartupEvent.OnboardingStateEvent(it)
        }

        val userDataStateEvent = getSetUserDataState()
        val registerForPushUuid = getRegisterForPushUuid()

        val registerForPushNeedRetryLD = registerForPushState.map {
            shouldRetryRegisterForPush(it)
        }

        // The checks wait for the timer's first emission, so they start no sooner than one second
        // after the pipeline begins, even when every other input arrives earlier.
        val timeoutStateLD: LiveData<StartupEvent> = timerLiveData(1, TimeUnit.SECONDS).map {
            StartupEvent.TimeoutEvent
        }

        // Events arrive in whatever order the sources emit; the order of the arguments has no
        // effect on the reduction.
        val mergerLiveData = mergeLiveDataSources(
            getConnectedSsid(),
            internetCheckLD,
            onboardingModelLD,
            userDataStateEvent,
            registerForPushUuid,
            registerForPushNeedRetryLD,
            timeoutStateLD
        )

        // Starts from an empty StartupState and folds each merged event through startUpChecks; the
        // folded state is what startAPI returns.
        mergerLiveData.scan(StartupState(), this::startUpChecks)
    }

    fun startAPI(): LiveData<StartupState?> {
        return startupVM
    }

    /**
     * Reduce for all [StartupEvent]
     */
    internal fun startUpChecks(startupEvent: StartupEvent, startupState: StartupState): StartupState {

        // Shadows the parameter, so the checks below see the state with this event already
        // applied.
        val startupState = when (startupEvent) {
            is StartupEvent.CheckConnectedWiFiEvent -> {
                startupState.copy(connectedSsid = startupEvent.connectedSsid)
            }

            is StartupEvent.InternetCheckEvent -> {
                startupState.copy(hasInternet = startupEvent.hasInternet)
            }

            is StartupEvent.OnboardingStateEvent -> {
                startupState.copy(onboardingModel = startupEvent.onboardingModel)
            }

            is StartupEvent.UserStateEvent -> {
                startupState.copy(user = startupEvent)
            }

            is StartupEvent.RegisterForPushNeedRetry -> {
                startupState.copy(registerForPushNeedRetry = startupEvent.needRetry)
            }

            StartupEvent.TimeoutEvent -> {
                startupState.copy(timeout = true)
            }
        }

        // Nothing runs until internet result, onboarding model, user state, connected SSID and the
        // one-second timer have all arrived. The push retry flag is not waited for. Once the
        // checks have started, later events only update the state.
        if (startupState.hasInternet == null || startupState.onboardingModel == null
            || startupState.user == null || !startupState.timeout || startupState.connectedSsid == null
            || checklistStarted
        ) {
            return startupState
        }

        // A later model without QR info keeps the earlier qrCodeInfo.
        if (startupState.onboardingModel.qrCodeInfo != null) {
            this.qrCodeInfo = startupState.onboardingModel.qrCodeInfo
        }

        // The flag lives in the companion, so it is shared by every instance in the process. On
        // the first complete state with a match, the warning is sent and the method returns
        // without setting checklistStarted. Because the flag is now true, the next event that
        // arrives starts the checks.
        if (!sameWiFiPromptedFlag
            && NetworkUtils.isConnected(startupState.connectedSsid, startupState.onboardingModel.qrCodeInfo?.ssid)
        ) {
            showSameWiFiWarning(startupState.connectedSsid)
            updateSameWiFiPromptFlag(true)
            return startupState
        }

        // Set before starting the chain so that any event folded afterwards returns at the gate.
        checklistStarted = true
        // Only an explicit false skips the push retry. For example, null (a request was found but
        // no work state has arrived yet) and true both pass true here.
        checkInternetAndCallAPI(
            startupState.hasInternet,
            startupState.user.hasAccessId,
            startupState.registerForPushNeedRetry != false
        )

        return startupState
    }

    /**
     * Store and log the internet check result
     */
    internal fun onInternetCheckResult(hasInternet: Boolean): StartupEvent {
        // The result is stored in PunchThroughDataManager before the event reaches the reduction.
        PunchThroughDataManager.getInstance().setInternet(hasInternet)
        NtgrLog.log(TAG, "Internet availability $hasInternet")
        return StartupEvent.InternetCheckEvent(hasInternet)
    }

    /**
     * Check if we have internet , if yes call check-list APIs,
     * no internet, send to the troubleshooting module..
     */
    private fun checkInternetAndCallAPI(
        hasInternet: Boolean, hasAccessId: Boolean, retryRegisterForPush: Boolean
    ) {
        // The internet step is marked passed, and the capability step in progress, before the
        // chain starts.
        if (hasInternet) {
            checkInternetState()
            callCheckListAPI(hasAccessId, retryRegisterForPush)
        } else {
            // With status false, the capability step becomes CheckList(false): it is not shown as
            // in progress and has no result.
            checkInternetState(false)
            sendToTroubleshootingModule(screenName,
                TroubleshootingEventName.NO_INTERNET_CONNECTION,
                mapOf(
                    "ERROR_MESSAGE" to resourceProvider.getString(R.string.no_internet_connection),
                    "TYPE" to ErrorType.GENERIC_NETWORK_ERROR.code,
                    "ERROR_CODE" to NetworkErrorCodes.NO_INTERNET_CONNECTION.code
                ))
        }
    }

    /**
     * Check if the stored user data has an access id
     */
    private fun getSetUserDataState(): LiveData<StartupEvent> {
        // Any access id other than NO_ACCESS_ID counts as present; a missing id makes
        // callCheckListAPI start the chain at SET_USER_DATA.
        return UserDataRepository.getInstance().firstAsLiveData().map { user ->
            StartupEvent.UserStateEvent(user.accessId != NO_ACCESS_ID)
        }
    }

    /**
     * Get register for push work-manager id
     */
    private fun getRegisterForPushUuid(): LiveData<StartupEvent> {
        // Looks only at the first request tagged REGISTER_FOR_PUSH.
        return NetworkManagerRepository.getInstance().firstAsLiveData().map { networkRequest ->
            val registerForPushUuid = networkRequest.requests.firstOrNull {
                it.tag == TroubleshootingEventName.REGISTER_FOR_PUSH
            }

            // When that request has a uuid, the uuid is posted so its work can be tracked, and the
            // event carries null, which startUpChecks still treats as a retry unless a mapped work
            // state of false arrives first.
            registerForPushUuid?.uuid?.let {
                _registerForPushUuidLD.postValue(it)
                return@map StartupEvent.RegisterForPushNeedRetry(null)
            }

            //Retry register for push if there is no work-manager job.
            return@map StartupEvent.RegisterForPushNeedRetry(true)
        }
    }

    /**
     * Set retry register flag if the work-manager job state is failed or cancelled
     */
    internal fun shouldRetryRegisterForPush(state: WorkInfo.State): StartupEvent {
        // Only FAILED and CANCELLED ask for a retry; SUCCEEDED, RUNNING, ENQUEUED and BLOCKED all
        // map to false.
        return when (state) {
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                StartupEvent.RegisterForPushNeedRetry(true)
            }

            else -> StartupEvent.RegisterForPushNeedRetry(false)
        }
    }

    /**
     * Discover connected Wi-Fi SSID
     */
    private fun getConnectedSsid(): LiveData<StartupEvent> = liveData(Dispatchers.IO) {
        if (permissionProvider.hasAccessFineLocationPermission()) {
            val wifiManager =
                NetgearUpApp.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as?
                    WifiManager
            val connectedWifiSsid = wifiManager?.connectionInfo?.ssid ?: "<unknown ssid>"
            emit(StartupEvent.CheckConnectedWiFiEvent(connectedWifiSsid))
        } else {
            emit(StartupEvent.CheckConnectedWiFiEvent("<unknown ssid>"))
        }
    }

    /**
     * Send the same Wi-Fi warning with the connected SSID to troubleshooting
     */
    private fun showSameWiFiWarning(connectedSsid: String) {
        // Reported as a CHP server error, with the phone's SSID added under "ssid".
        sendToTroubleshootingModule(screenName,
            TroubleshootingEventName.SAME_WIFI_WARNING,
            mapOf(
                "ERROR_MESSAGE" to "same wifi",
                "TYPE" to ErrorType.CHP_SERVER_ERROR.code,
                "ERROR_CODE" to ChpErrorCodes.CHECKLIST_SAME_WIFI.code,
                "ssid" to connectedSsid
            )
        )
    }

    private fun updateSameWiFiPromptFlag(prompted: Boolean) {
        sameWiFiPromptedFlag = prompted
    }

    companion object {
        /**
         * Capability name looked up in the first router's capabilities by isSSORAPEnable.
         */
        const val SSORAP = "SSORAP"
        private var sameWiFiPromptedFlag = false
        /**
         * Milliseconds moveToNextScreen waits before re-reading the checklist state.
         */
        const val ANIMATION_DELAY: Long = 2000
    }

    //Configuration APIs chaining
    private var startApiName: String = TroubleshootingEventName.CAPABILITIES
    private val predefinedApis = mutableListOf<Pair<String, NetworkManager.Request>>()

    /**
     * Runs after the property initializers above it; initialState is lazy, so it is built here on
     * first use.
     */
    init {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }
        _uiState.postValue(initialState)
    }

    /**
     * Define predefined network calls in a chronological order.
     */
    private fun generateApisList() {
        // Cleared first so repeated chain builds do not append duplicates; rebuilding also picks
        // up the current qrCodeInfo.
        predefinedApis.clear()
        predefinedApis.addAll(
            listOf(
                TroubleshootingEventName.SET_USER_DATA to NetworkManager.setUserData(),
                TroubleshootingEventName.REGISTER_FOR_PUSH to NetworkManager.registerForPushNotifications(),
                TroubleshootingEventName.CAPABILITIES to NetworkManager.capabilities(qrCodeInfo?.serialNumber),
                TroubleshootingEventName.REGISTRATION to NetworkManager.registration(
                    qrCodeInfo?.serialNumber, qrCodeInfo?.sku
                ),
                TroubleshootingEventName.GET_REMOTE_CONFIGURATION to NetworkManager.getRemoteConfiguration()
            )
        )
    }

    /**
     * Update the API name the checklist chain starts from.
     */
    override fun retry(startApiName: String?) {
        // Only records the new start point; a null argument keeps the current one. The chain uses
        // it the next time callChainedApis runs.
        startApiName?.let {
            this.startApiName = it
        }
    }

    override fun showRegularScreen(screen: String, flowId: String?) {
        // Only CONFIG_NOTIFY is handled; any other screen value does nothing.
        when (screen) {
            ScreenRoutingScreenName.CONFIG_NOTIFY.value -> {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.CONFIG_NOTIFY)
            }
        }
    }

    /**
     *  Base operation of Checklist flow. Chain the checklist APIs starting from [startApiName].
     */
    private fun callCheckListAPI(hasAccessId: Boolean, retryRegisterForPush: Boolean) {
        // A missing access id takes precedence over the push retry. When neither applies,
        // startApiName keeps its current value, CAPABILITIES unless retry changed it.
        if (!hasAccessId) {
            startApiName = TroubleshootingEventName.SET_USER_DATA
        } else if (retryRegisterForPush) {
            //Sending register for push again if it is failed or cancelled.
            startApiName = TroubleshootingEventName.REGISTER_FOR_PUSH
        }

        callChainedApis(startApiName)
    }

    private fun callChainedApis(startingApiName: String) {
        val apiCalls = mutableListOf<LiveData<ConfigurationEvent>>() // Keep track of all live data from APIs
        lateinit var chainedCall: NetworkManager.ChainableResponse
        generateApisList()

        // Entries before startingApiName are marked done without being sent. For example, starting
        // at REGISTRATION skips SET_USER_DATA and REGISTER_FOR_PUSH with no UI change and marks
        // CAPABILITIES passed. If no entry matches, all five are skipped, the
        // GET_REMOTE_CONFIGURATION skip runs configurationState, and nothing is merged.
        predefinedApis.forEach { api ->
            /**
             * Skip APIs before startingApiName and mark them as done in UI
             */
            if (apiCalls.size == 0 && api.first != startingApiName) {
                updateUIDependOnSuccessResult(api.first)
                return@forEach
            }

            // The lateinit is read only once apiCalls is non-empty, which means it has already
            // been assigned on an earlier pass.
            chainedCall = if (apiCalls.size == 0) {
                // If this is the first method in the chain, call start request
                NetworkManager.startRequest(api.second)
            } else {
                // or start the request after the result of the previous API
                chainedCall.then(api.second)
            }

            //Fetching data and tag(e.g capabilities) from request and wrapping
            val data: LiveData<ConfigurationEvent> = chainedCall.requestStatusLiveData.map { requestStatus ->
                ConfigurationEvent.GetConfigNetworkEvent(Pair(api.first, requestStatus))
            }
            // Keep track of the call
            apiCalls.add(data)
        }

        // Merge the results of all chained API calls.
        if (apiCalls.size != 0) {
            val combinedLiveData = mergeLiveDataSources(*apiCalls.toTypedArray())
            chainApiCallLiveData = combinedLiveData
            // Using mediator live data to observe the result of the API calls
            combinedLiveData?.let { liveData ->
                chainApiCallMediatorLiveData.addSource(liveData) {
                    chainApiCallMediatorLiveData.value = it
                }
            }
        }
    }

    /**
     * Process the result of the network calls
     *
     * @param event ConfigurationEvent.GetConfigNetworkEvent
     */
    fun processEventStatus(event: ConfigurationEvent) {
        // Entry point for each value emitted by chainApiCallMediatorLiveData.
        when (event) {
            is ConfigurationEvent.GetConfigNetworkEvent -> {
                onNetworkEvent(event.requestStatus)
            }
        }
    }

    /**
     * Using the [NetworkManager.RequestStatus] of a network call, update
     * the UI or how go from here
     */
    private fun onNetworkEvent(event: Pair<String, NetworkManager.RequestStatus>) {
        val tempEventSecond = event.second
        NtgrLog.log(TAG, "onNetworkEvent called with: event = $event ${event.second}")
        when {
            tempEventSecond is NetworkManager.RequestStatus.Succeeded -> {
                updateUIDependOnSuccessResult(event.first)
            }

            tempEventSecond is NetworkManager.RequestStatus.Failed -> {

                // A failed push registration only restarts the chain; it changes no step and sends
                // nothing to troubleshooting.
                if (event.first == TroubleshootingEventName.REGISTER_FOR_PUSH) {
                    // if failed restart flow
                    restartCobFromCapabilities()
                    return
                }

                // A remote-configuration failure whose ERROR_CODE is
                // ROUTER_GUI_BASE_SETUP_IN_PROGRESS routes to device detection instead of
                // troubleshooting.
                if (event.first == TroubleshootingEventName.GET_REMOTE_CONFIGURATION) {
                    val errorCode = tempEventSecond.data["ERROR_CODE"] as? Int
                    val chpErrorCode = ChpErrorCodes.from(errorCode)
                    //If base setup in progress then navigate to device detection
                    if (chpErrorCode == ChpErrorCodes.ROUTER_GUI_BASE_SETUP_IN_PROGRESS) {
                        ScreenRouterService.dispatchAction(screenName, ActionEvent.SETUP_DEVICE_DETECTION)
                        return
                    }
                }
                NtgrLog.log(TAG, "sendToTroubleshootingModule --  ${tempEventSecond.data}")
                // Unlike Canceled and Unknown, a Failed status leaves the UI step unchanged and
                // only sends the failure data on.
                sendToTroubleshootingModule(screenName, event.first, tempEventSecond.data)
            }

            tempEventSecond is NetworkManager.RequestStatus.Canceled -> onFailed(event, tempEventSecond.data)
            // Pending and Running change nothing.
            tempEventSecond is NetworkManager.RequestStatus.Pending -> state
            tempEventSecond is NetworkManager.RequestStatus.Running -> state
            tempEventSecond is NetworkManager.RequestStatus.Unknown -> onFailed(event, tempEventSecond.data)
        }
    }

    /**
     * Check the successful test case order and update UI
     */
    private fun updateUIDependOnSuccessResult(tag: String) {
        // Successes of SET_USER_DATA and REGISTER_FOR_PUSH have no step of their own, so they
        // leave the UI unchanged.
        if (TroubleshootingEventName.CAPABILITIES == tag) {
            capabilityState()
        } else if (TroubleshootingEventName.REGISTRATION == tag) {
            registerState()
        } else if (TroubleshootingEventName.GET_REMOTE_CONFIGURATION == tag) {
            configurationState()
        }
    }

    /**
     * Failed to receive data from the requested network call , update UI a send failure
     * data to troubleshooting
     */
    private fun onFailed(event: Pair<String, NetworkManager.RequestStatus>, data: Map<String, Any?>) {
        // Failures of set user data and capabilities are shown on the capability step. A push
        // registration failure restarts the chain from capabilities.
        if (event.first == TroubleshootingEventName.SET_USER_DATA
            || event.first == TroubleshootingEventName.CAPABILITIES
        ) {
            capabilityState(false)
        } else if (event.first == TroubleshootingEventName.REGISTRATION) {
            registerState(false)
        } else if (event.first == TroubleshootingEventName.GET_REMOTE_CONFIGURATION) {
            configurationState(false)
        } else if (event.first == TroubleshootingEventName.REGISTER_FOR_PUSH) {
            restartCobFromCapabilities()
            return
        }
        // Reached after a step has been marked failed, or for a tag not listed above; the push
        // case returned earlier.
        sendToTroubleshootingModule(screenName, event.first, data)
    }

    /**
     * Restart the checklist API chain from capabilities
     */
    private fun restartCobFromCapabilities() {
        // Rebuilds and re-merges the whole chain, which starts a new set of requests from
        // CAPABILITIES.
        startApiName = TroubleshootingEventName.CAPABILITIES
        callChainedApis(startApiName)
    }

    /**
     * Each step helper finishes its own step with status and sets the next step to
     * CheckList(status). For example, true gives internet (false, true) and capability (true,
     * null), while false gives internet (false, false) and capability (false, null).
     */
    private fun checkInternetState(status: Boolean = true) {
        val internetPassUIState = (_uiState.value ?: initialState).copy(
            internetCheckStep = CheckList(false, status),
            capabilityStep = CheckList(status)
        )
        updateState(internetPassUIState)
    }

    /**
     * Update UI state for set user data and capabilities
     */
    private fun capabilityState(status: Boolean = true) {
        // Also starts the register step when status is true.
        val passCabState = (_uiState.value ?: initialState).copy(
            capabilityStep = CheckList(false, status),
            registerStep = CheckList(status)
        )

        updateState(passCabState)
    }

    /**
     * Update UI state for registration
     */
    private fun registerState(status: Boolean = true) {
        // Also starts the configuration step when status is true.
        val passRegState = (_uiState.value ?: initialState).copy(
            registerStep = CheckList(false, status),
            configurationStep = CheckList(status)
        )
        updateState(passRegState)
    }

    /**
     * Update UI state for remote configuration
     */
    private fun configurationState(status: Boolean = true) {
        // moveToNextScreen is launched even when status is false; checkAllState then fails, so no
        // routing happens.
        val passConfigState = (_uiState.value ?: initialState).copy(configurationStep = CheckList(false, status))
        updateState(passConfigState)
        viewModelScope.launch {
            moveToNextScreen()
        }
    }

    /**
     * Using [CheckListState] to display UI changes in Checklist fragment
     */
    fun updateState(checkListState: CheckListState) {
        // setValue must run on the main thread. The step helpers read _uiState.value, which does
        // not yet include a value still waiting to be applied after postValue.
        _uiState.value = checkListState
    }

    /**
     * All done from the Checklist, move to security screen, perform some delay to check list animation
     * can be completed. Then check if SSO/RAP(Link Account) is available. If yes, go with security
     * screen, if no continue.
     */
    private suspend fun moveToNextScreen() {
        delay(ANIMATION_DELAY)
        val checkListState: CheckListState? = uiState.value
        // The state is re-read after the delay, so any step that changed to failed in the meantime
        // blocks routing.
        if (checkListState?.checkAllState() == true) {
            // Cleared only here, after every step has passed, so a later run shows the same-Wi-Fi
            // warning again.
            updateSameWiFiPromptFlag(false)
            if (isSSORAPEnable() == true) {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SETUP_SECURITY)
            } else {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
            }
        }
    }

    private suspend fun isSSORAPEnable(): Boolean? {
        // Returns null when there is no router or its capabilities are null; the caller compares
        // with true, so null counts as not enabled and leads to CONTINUE.
        return routerRepo.modelFlow.first().routers.firstOrNull()?.capabilities?.contains(SSORAP)
    }

    /**
     * Uses postValue, so it can be called from a background thread; the value reaches the startup
     * merge through registerForPushNeedRetryLD.
     */
    fun updateRegisterForPushStatus(state: WorkInfo.State) {
        registerForPushState.postValue(state)
    }
}
