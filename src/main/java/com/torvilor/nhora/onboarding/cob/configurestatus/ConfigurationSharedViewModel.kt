/*
 * Runs a device's remote configuration as a chain of two requests, a configuration post followed
 * by a status query, and reduces the outcome to one PollingResult on configComplete.
 * callChainedApis builds the chain from a chosen starting request and feeds each request's status
 * into chainApiCallMediatorLiveData. Those events and the timeout event from maximumTimeout are
 * handed to processEventStatus. The handlers then schedule another round through a CountDownTimer,
 * restart the chain at another request, or post a final result and set a configState flag that
 * makes processEventStatus ignore every later event.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus

import android.os.CountDownTimer
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.mergeLiveDataSources
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.netgearup.core.utils.timerLiveData
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ConfigurationPollingEvent
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkManager
import com.torvilor.nhora.network.chp.ChpErrorCodes
import com.torvilor.nhora.network.chp.cob.ConfigStatus
import com.torvilor.nhora.onboarding.cob.configurestatus.model.Category
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEventName
import com.torvilor.nhora.screenrouting.dispatchAction
import com.torvilor.nhora.screenrouting.model.ActionEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class ConfigurationSharedViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {
    private val _selectedCategory = MutableLiveData<Category>()
    val selectedCategory: LiveData<Category> = _selectedCategory
    /**
     * Each read returns a new, empty LiveData, so nothing posted to it reaches an observer.
     */
    override val stateLd: LiveData<BaseViewModel.State>
        get() = MutableLiveData()
    /**
     * The merged source currently attached to the mediator, kept so the next chain can detach it.
     */
    var chainApiCallLiveData: LiveData<ConfigurationStatusEvent?>? = null
    private val _configComplete = MutableLiveData<PollingResult<String>>()
    val configComplete: LiveData<PollingResult<String>> = _configComplete
    /**
     * Mutated in place by the handlers; once either flag is true, isFinished makes
     * processEventStatus return early.
     */
    private var configState = ConfigState(false, false)
    val chainApiCallMediatorLiveData = MediatorLiveData<ConfigurationStatusEvent>()
    private val predefinedApis = mutableListOf<Pair<String, NetworkManager.Request>>()
    private var statusErrorRetryCount = 0
    private var error5054Count = 0
    /**
     * Where the timer-driven retry restarts the chain; a NO_CONFIGURATION_REQUEST_ATTEMPT failure
     * switches it to the post request.
     */
    private var startApiName = TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS

    // Starts the chain at the given API and chains every API that follows it in the list.
    private fun callChainedApis(apiName: String) {
        // The list stays empty until the loop reaches apiName, so entries before it are skipped.
        // Starting at REMOTE_CONFIGURATION_STATUS yields only the status request; starting at
        // POST_REMOTE_CONFIGURATION yields the post and then the status.
        val chainableRequests = mutableListOf<LiveData<ConfigurationStatusEvent?>>()
        // Rebuilt on each call, so every round gets fresh request objects.
        generateApisList()
        lateinit var request: NetworkManager.ChainableResponse
        for (req in predefinedApis) {
            if (chainableRequests.isEmpty() && req.first != apiName) {
                continue
            }
            // The first kept entry starts a new request and each later one is chained with then,
            // so request is always assigned before then reads it.
            request = if (chainableRequests.isEmpty()) {
                NetworkManager.startRequest(req.second)
            } else {
                request.then(req.second)
            }
            val nme: LiveData<ConfigurationStatusEvent?> = request.requestStatusLiveData.map {
                ConfigurationStatusEvent.NetworkStatusEvent(req.first to it)
            }
            chainableRequests.add(nme)
        }
        // An unknown apiName leaves the current source attached and starts nothing.
        if (chainableRequests.isEmpty()) {
            return
        }
        // Detaching the old merged source keeps a previous chain's late statuses out of the
        // mediator.
        chainApiCallLiveData?.let {
            chainApiCallMediatorLiveData.removeSource(it)
        }
        chainApiCallLiveData = mergeLiveDataSources(*chainableRequests.toTypedArray())
        chainApiCallLiveData?.let {
            chainApiCallMediatorLiveData.addSource(it) {
                chainApiCallMediatorLiveData.value = it
            }
        }
    }

    val ioTEnable = ObservableField<Boolean>(false)
    private val pollingRate: Int = (PollingRateExp()).pollingRate

    private var countDownTimer: CountDownTimer? = null
    private fun pollingTimer() {
        AnalyticsImpl.instance.track(ConfigurationPollingEvent(pollingRate))
        cancelTimer()
        // The interval equals the total time, so only onFinish matters. For example, a rate of 5
        // gives 5000 ms before the chain is re-run from startApiName.
        countDownTimer = object : CountDownTimer(pollingRate.times(1000L), pollingRate * 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                callChainedApis(startApiName)
            }
        }.start()
    }

    data class ConfigState(var isPollingDone:Boolean ,var maxPollingTimerExpired:Boolean)
    sealed class ConfigurationStatusEvent{
        data class NetworkStatusEvent(val requestStatus:Pair<String, NetworkManager.RequestStatus>):ConfigurationStatusEvent()
        object MaxPollingTimeoutEvent:ConfigurationStatusEvent()
    }

    private fun onNetworkEvent(
        requestStatus: Pair<String, NetworkManager.RequestStatus>,
        configState: ConfigState
    ):ConfigState{
        // Pending and Running change nothing. Failed, Canceled and Unknown all go through the
        // failure handler.
        var configState1 = configState
        when(val status = requestStatus.second){
            NetworkManager.RequestStatus.Pending->{

            }
            NetworkManager.RequestStatus.Running->{

            }
            is NetworkManager.RequestStatus.Succeeded->{
                configState1 = callNetworkSucceeded(status.data,configState1,requestStatus.first)
            }
            is NetworkManager.RequestStatus.Failed->{
                configState1 = onNetworkFailed(status.data,configState1,requestStatus.first)
            }
            is NetworkManager.RequestStatus.Canceled->{
                configState1 = onNetworkFailed(status.data,configState1,requestStatus.first)
            }
            is NetworkManager.RequestStatus.Unknown->{
                configState1 = onNetworkFailed(status.data,configState1,requestStatus.first)
            }
        }
        return configState1
    }

    private fun callNetworkSucceeded(
        data: Map<String, Any?>,
        configState: ConfigState,
        apiName: String
    ):ConfigState {
        // Only the status request's success is examined. A successful post just lets the chained
        // status request run.
        when (apiName) {
            TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS -> {
                onNetworkSucceeded(data["STATUS"] as Int)
            }
        }
        return configState
    }

    private fun onNetworkSucceeded(status: Int) {
        // Status codes are compared with ConfigStatus ordinals.
        if (status == ConfigStatus.SUCCESS.ordinal) {
            cancelTimer()
            configState.isPollingDone = true
            _configComplete.postValue(PollingResult.Success(TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS))
        } else if (status == ConfigStatus.PENDING.ordinal || status == ConfigStatus.IN_PROGRESS.ordinal) {
            pollingTimer()
        } else {
            // Pre-increment with a limit of 2: the first unexpected status polls again, and the
            // second ends with an error.
            if (++statusErrorRetryCount < maxStatusRetriesOnError)
                pollingTimer()
            else {
                cancelTimer()
                configState.isPollingDone = true
                _configComplete.postValue(PollingResult.Error(TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS,
                    mapOf(Pair("ERROR_MESSAGE","error/skipped/undefined status($status) received"),
                        Pair("TYPE",ErrorType.CHP_SERVER_ERROR.code),
                        Pair("ERROR_CODE",ChpErrorCodes.REMOTE_CONFIG_STATUS_ERROR.code))))
            }
        }
    }

    private fun onNetworkFailed(
        data: Map<String, Any?>,
        configState: ConfigState,
        apiName: String
    ): ConfigState {
        // Missing ERROR_CODE gives null, which matches none of the codes and falls to the final
        // error branch.
        val errCode = data["ERROR_CODE"] as Int?
        if(apiName==TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS && errCode == ChpErrorCodes.NO_CONFIGURATION_REQUEST_ATTEMPT.code){
            // Post-increment with a limit of 2: counts 0 and 1 retry, so two retries happen and
            // the third occurrence ends polling.
            if (error5054Count++ < maxError5054Attempts) {
                // The status API reports that no configuration was requested, so the next round
                // starts again with the post.
                startApiName = TroubleshootingEventName.POST_REMOTE_CONFIGURATION
                pollingTimer()
            } else {
                cancelTimer()
                this.configState.isPollingDone = true
                _configComplete.postValue(PollingResult.Error(apiName, data))
            }
        }
        else if (apiName == TroubleshootingEventName.POST_REMOTE_CONFIGURATION && errCode == ChpErrorCodes.DEVICE_ALREADY_CONFIGURED.code) {
            // The device needs no new post here, so status polling starts at once, without waiting
            // for the timer.
            callChainedApis(TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS)
        }
        else if (apiName == TroubleshootingEventName.POST_REMOTE_CONFIGURATION && errCode == ChpErrorCodes.PREVIOUS_CONFIGURATION_ATTEMPT_IN_PROGRESS.code) {
            callChainedApis(TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS)
        }
        else {
            cancelTimer()
            this.configState.isPollingDone = true
            _configComplete.postValue(PollingResult.Error(apiName, data))
        }
        return configState
    }

    private fun onMaxTimerEvent(configState: ConfigState):ConfigState{
        // Sets the second finishing flag, so processEventStatus ignores all later network events.
        this.configState.maxPollingTimerExpired = true
        cancelTimer()
        _configComplete.postValue(PollingResult.Error(TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS,
            mapOf(Pair("ERROR_MESSAGE","status polling times out in 10 minutes"),
                Pair("TYPE",ErrorType.CHP_SERVER_ERROR.code),
                Pair("ERROR_CODE",ChpErrorCodes.REMOTE_CONFIG_STATUS_TIMEOUT.code))))
        return configState
    }

    init {
        // Reads a remote feature flag for this device once and stores it for data binding.
        OptimizelyViewModelHelper.instance.getFeatureVarBool(
                "app_educationalsliders_iot_and_6ghz",
                "App_EducationalSliders_IoT",
                GlobalModeSetting.getAndroidID()
        ).observeOnce {
            ioTEnable.set(it)
        }
    }

    private fun isFinished():Boolean{
        return configState.isPollingDone || configState.maxPollingTimerExpired
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    override fun onCleared() {
        // Stops a pending timer from starting a new chain after the model is gone.
        cancelTimer()
        super.onCleared()
    }

    val maximumTimeout: LiveData<ConfigurationStatusEvent> =
        timerLiveData(maxAllowedPollingInterval, TimeUnit.MINUTES).map {
            ConfigurationStatusEvent.MaxPollingTimeoutEvent
        }

    // The event handled last: an activity recreated over this model gets it again on observing.
    private var lastEvent: ConfigurationStatusEvent? = null

    fun processEventStatus(event: ConfigurationStatusEvent){
        // Events are compared by identity, so the same event object delivered again is skipped. A
        // new status object with equal contents is still processed.
        if (isFinished() || event === lastEvent) return
        lastEvent = event
        if(event is ConfigurationStatusEvent.NetworkStatusEvent){
            onNetworkEvent(event.requestStatus,configState)
        }
        else if(event is ConfigurationStatusEvent.MaxPollingTimeoutEvent){
            onMaxTimerEvent(configState)
        }
    }

    private fun generateApisList() {
        predefinedApis.clear()
        predefinedApis.addAll(listOf(
            TroubleshootingEventName.POST_REMOTE_CONFIGURATION to NetworkManager.postRemoteConfiguration(),
            TroubleshootingEventName.REMOTE_CONFIGURATION_STATUS to NetworkManager.remoteConfigurationStatus()
        ))
    }

    /**
     * Takes effect on the next start() or timer-driven retry.
     */
    fun setStartApiName(startApiName: String) {
        this.startApiName = startApiName
    }

    override fun start() {
        // A result already on configComplete means polling has ended, so observing again does not
        // start another chain.
        if (null == configComplete.value)
            callChainedApis(startApiName)
    }
    fun setSelectedCategory(category: Category) {
        // postValue lets this be called off the main thread; observers see the value later.
        _selectedCategory.postValue(category)
    }
    fun onJoinWifiClick(screenName: String) {
        dispatchAction(screenName, ActionEvent.CONTINUE)
    }

    companion object{
        /**
         * Unexpected status values tolerated before the polling ends with an error.
         */
        private const val maxStatusRetriesOnError = 2
        /**
         * Retries allowed after a NO_CONFIGURATION_REQUEST_ATTEMPT failure.
         */
        private const val maxError5054Attempts = 2
        // Maximum status polling time, in minutes.
        private const val maxAllowedPollingInterval = 10L
    }

}
