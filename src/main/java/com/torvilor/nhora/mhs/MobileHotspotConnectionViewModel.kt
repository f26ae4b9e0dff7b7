/*
 * Runs the screen shown while the app joins a router through a mobile hotspot and tracks that
 * attempt. startAutoConnect resets the shared router model, copies the scanned credentials into
 * each band's pending fields, detaches earlier device handlers, starts a 60-second countdown and
 * hands callbacks to the connectivity controller. Success stops the countdown and swaps the
 * heading and visibilities to the connected look. Timer expiry, controller timeout, failure or
 * access denial each pause auto-connect, stop the countdown and hand over to troubleshooting or
 * authentication handling. Router details arriving through the info lambda are copied into the
 * router model.
 */
package com.torvilor.nhora.mhs

import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.DetectionResponse
import com.torvilor.netgearup.core.model.vo.RouterInfoResult
import com.torvilor.netgearup.core.utils.RouterVersionHelper
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class MobileHotspotConnectionViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val routerStatusModel: RouterStatusModel,
    val deviceAPIController: DeviceAPIController,
    val navController: NavController,
    val connectivityController: ConnectivityController,
    val applicationLifecycleHandler: ApplicationLifecycleHandler,
    val billingSdkHandler: BillingSdkHandler
) : BaseToolbarNavViewModel<MobileHotspotConnectionViewModel.MobileHotspotConnectionState>(savedStateHandle) {

    /**
     * Mutable backing for stateLd; updateData replaces its value with a copy that carries a new
     * heading.
     */
    private val connectionInitialState: MutableLiveData<MobileHotspotConnectionState>
    /**
     * Holds the latest timer so cancelWaitingTimer and onCleared can stop it; it stays null until
     * waitingTimerForConnection first runs.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Elapsed seconds of the attempt, from 0 up to 60.
     */
    val progressValue = MutableLiveData<Int>()
    /**
     * Holds View visibility constants, which updateData swaps so the sub-header hides and the
     * setup-complete view shows.
     */
    val subHeaderVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val setupCompleteVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    /**
     * Becomes true when the attempt stops on timeout, failure or access denial, and returns to
     * false in updateData on success.
     */
    var autoConnectPaused = MutableLiveData(false)
    /**
     * Set to true only by onPrimaryCtaClicked, through postValue.
     */
    var setupCompleteClicked = MutableLiveData(false)

    /**
     * Builds the initial state with an empty title, the help button hidden and a back button that
     * calls onBackClicked with screenName.
     */
    init {
        connectionInitialState = MutableLiveData(
            MobileHotspotConnectionState(
                _toolbarState = ToolbarState(
                    title = "",
                    toolbarBackButtonVisible = true,
                    onToolbarBackButtonPressed = { onBackClicked(screenName) },
                    toolbarHelpButtonVisible = false
                ),
                textHeading = resourceProvider.getString(R.string.connecting_to_your_mobile_hotspot),
            )
        )
    }

    override val stateLd: LiveData<MobileHotspotConnectionState> get() {
        return connectionInitialState
    }

    /**
     * A data class, so updateData can copy it and change only textHeading while the toolbar state
     * stays the same.
     */
    data class MobileHotspotConnectionState(
        val _toolbarState: ToolbarState,
        val textHeading: String
    ) : BaseViewModel.State(_toolbarState)

    fun waitingTimerForConnection() {
        NtgrLog.log(CLASS_NAME, "waitingTimerForConnection")
        /**
         * 60000 ms in total, with a tick every 1000 ms.
         */
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Gives elapsed seconds from the remaining time, for example 44500 ms left gives
                // -15500, integer division gives -15, and abs gives 15.
                val progressInSec =
                    Math.abs((millisUntilFinished - 60000).toInt() / 1000)
                // setValue must run on the main thread, so this relies on the timer ticks being
                // delivered there.
                progressValue.setValue(progressInSec)
            }

            override fun onFinish() {
                NtgrLog.log(CLASS_NAME, "waitingTimerForConnection: onFinish")
                // Forces a full bar, since the last tick may come before 60 is reached.
                progressValue.postValue(60)
                // Expiry of the local timer is handled the same way as the controller's own
                // timeout.
                detectionTimeOut()
            }
        }
        countDownTimer?.start()
    }

    fun startAutoConnect() {
        NtgrLog.log(CLASS_NAME, "startAutoConnect")

        // Resets the shared model before the info lambda below writes fresh router details into
        // it.
        routerStatusModel.clear()
        updatePendingFields()
        navController.finishErrorActivity()
        connectivityController.setAutoConnectType(ConnectivityController.AutoConnectType.QR_CODE)
        // Detaches earlier device callbacks, the periodic update task and the wizard controller,
        // so none of them act while the connection is re-established.
        deviceAPIController.unRegisterAllCallbackHandlers()
        deviceAPIController.stopUpdateTask()
        applicationLifecycleHandler.unRegisterWizardController()

        // The countdown starts before the attempt, so it measures the whole attempt.
        waitingTimerForConnection()
        connectivityController.startAutoConnect(
            "Mobile_Hotspot",
            object : ConnectivityController.AutoConnectCallback {

                override fun onSuccess() {
                    NtgrLog.log(CLASS_NAME, "startAutoConnect: onSuccess")
                    // Stops the countdown first, so onFinish cannot send the screen to
                    // troubleshooting after a success.
                    cancelWaitingTimer()
                    updateData()
                }

                override fun onTimeOut() {
                    NtgrLog.log(CLASS_NAME, "startAutoConnect: onTimeOut")
                    detectionTimeOut()
                }

                // The specific error goes to the troubleshooting screen, and the countdown is
                // cancelled after that hand-off.
                override fun onFailure(detectionResponseError: DetectionResponse.DetectionError) {
                    NtgrLog.log(
                        CLASS_NAME,
                        "startAutoConnect: onFailure detectionResponseError " + detectionResponseError
                    )
                    autoConnectPaused.setValue(true)
                    connectivityController.showTroubleshootingManualConnectScreen(
                        detectionResponseError
                    )
                    cancelWaitingTimer()
                }

                // Only logged; the state does not change here.
                override fun onDelayComplete() {
                    NtgrLog.log(CLASS_NAME, "startAutoConnect: onDelayComplete")
                }

                override fun accessDenied(responseCode: String) {
                    NtgrLog.log(
                        CLASS_NAME,
                        "startAutoConnect: accessDenied responseCode = $responseCode"
                    )
                    autoConnectPaused.setValue(true)
                    cancelWaitingTimer()
                    // Reports a failed authentication with the literal caller tag and the response
                    // code from the controller.
                    navController.handleAuthicationResults(
                        false,
                        "ConnectivityController",
                        responseCode
                    )
                }

                override fun onJoinNetwork() {
                    NtgrLog.log(CLASS_NAME, "startAutoConnect: onJoinNetwork")
                }
            },
            { routerInfoResult: RouterInfoResult ->
                NtgrLog.log(
                    CLASS_NAME,
                    "routerGetInfoResults: routerInfoResult = $routerInfoResult"
                )
                routerStatusModel.modelName = routerInfoResult.getModelName()
                routerStatusModel.description = routerInfoResult.getDescription()
                routerStatusModel.serialNumber = routerInfoResult.getSerialNumber()
                // The region is stripped once, and the result goes into both firmwareVersion and
                // firmware.
                val fwWithoutRegion: String =
                    RouterVersionHelper.removeFWRegion(routerInfoResult.getFirmwareVersion())
                routerStatusModel.firmwareVersion = (fwWithoutRegion)
                routerStatusModel.firmware = (fwWithoutRegion)
                routerStatusModel.smartAgentversion = (routerInfoResult.getSmartAgentVersion())
                routerStatusModel.firewallVersion = (routerInfoResult.getFirewallVersion())
                routerStatusModel.vpnVersion = (routerInfoResult.getVpnVersion())
                routerStatusModel.otherSoftwareVersion = (routerInfoResult.getOtherSoftwareVersion())
                routerStatusModel.hardwareVersion = (routerInfoResult.getHardwareVersion())
                routerStatusModel.otherHardwareVersion =
                    (routerInfoResult.getOtherHardwareVersion())
                routerStatusModel.firstUseDate = (routerInfoResult.getFirstUseDate())
                routerStatusModel.deviceName = (routerInfoResult.getDeviceName())
                routerStatusModel.deviceMode = (routerInfoResult.getDeviceMode())
            }
        )
    }

    /**
     * The 2.4 GHz band status is used directly, while the 5 GHz and 6 GHz statuses are nullable
     * and skipped when absent.
     */
    private fun updatePendingFields() {
        routerStatusModel.band2GStatus
            .pendingNewSsid = routerStatusModel.scannedSsid

        routerStatusModel.band2GStatus
            .pendingNewPassPhrase = routerStatusModel.scannedPassphrase

        routerStatusModel.band5GStatus?.let {
            it.pendingNewSsid = routerStatusModel.scannedSsid
            it.pendingNewPassPhrase = routerStatusModel.scannedPassphrase
        }

        routerStatusModel.band6GStatus?.let {
            it.pendingNewSsid = routerStatusModel.scannedSsid
            it.pendingNewPassPhrase = routerStatusModel.scannedPassphrase
        }
    }

    /**
     * Called on timer expiry and on controller timeout; it shows the manual-connect
     * troubleshooting screen with the auto-connect timeout error and 0.
     */
    fun detectionTimeOut() {
        NtgrLog.log(CLASS_NAME, "detectionTimeOut")
        autoConnectPaused.setValue(true)
        cancelWaitingTimer()
        connectivityController.showTroubleshootingManualConnectScreen(
            DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT,
            0
        )
    }

    fun updateData() {
        NtgrLog.log(CLASS_NAME, "updateData")

        autoConnectPaused.setValue(false)
        // postValue is used here, so the full bar may show after the visibility changes below,
        // which use setValue.
        progressValue.postValue(60)
        subHeaderVisibility.setValue(View.INVISIBLE)
        setupCompleteVisibility.setValue(View.VISIBLE)
        // The state is set in init, so copy normally returns a value; if the value were null, null
        // would be posted.
        val newState =
            connectionInitialState.value?.copy(
                textHeading = resourceProvider.getString(R.string.connected_to_your_mobile_hotspot)
            )
        connectionInitialState.postValue(newState)
    }

    /**
     * When no timer has been created, this only logs, because the safe call skips cancel.
     */
    fun cancelWaitingTimer() {
        NtgrLog.log(
            CLASS_NAME, "cancelWaitingTimer " +
                    "countDownTimer.isInitialized ${countDownTimer != null}"
        );
        countDownTimer?.cancel()
    }

    /**
     * Stops the countdown so onFinish cannot run detectionTimeOut after the view model is cleared.
     */
    override fun onCleared() {
        cancelWaitingTimer()
        super.onCleared()
    }

    companion object {
        private const val CLASS_NAME = "MobileHotspotConnectionViewModel"
    }

    /**
     * Tells the observing view that the primary button was pressed; nothing here sets the flag
     * back to false.
     */
    fun onPrimaryCtaClicked() {
        setupCompleteClicked.postValue(true)
    }
}
