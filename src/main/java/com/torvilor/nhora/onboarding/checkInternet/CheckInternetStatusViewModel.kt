/*
 * Runs a two-stage onboarding check: it first asks the repository to detect the router's WAN type,
 * then calls the internet status API, and posts each step's progress into one UI state object.
 * startChecking is the entry point. It cancels any running step and resets the ethernet row, then
 * either goes straight to the internet check, when routerStatusModel.isEthernetCheckCompleted is
 * already set, or launches WAN detection. A DHCP result marks the ethernet check done and moves
 * on; any other result, or a failed call, shows a red cross, waits, and dispatches a
 * ScreenRouterService action. On internet success the Orbi or router wizard controller gets this
 * object as its callback, through which finishCheckInternetStatus can raise finishActivity.
 */
package com.torvilor.nhora.onboarding.checkInternet

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.netgearup.router.control.RouterWizardController
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.data.ActionResult
import com.torvilor.nhora.data.InternetStatusRepository
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.InternetCheckFailErrorType
import com.torvilor.nhora.network.soap.responses.CheckInternetStatus
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.storage.local.PPPOEConfigPreferences
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Checks the ethernet connection type and then the internet status of the router.
 */
@HiltViewModel
class CheckInternetStatusViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    private val internetStatusRepository: InternetStatusRepository,
    val routerStatusModel: RouterStatusModel,
    val orbiWizardController: OrbiWizardController,
    val routerWizardController: RouterWizardController
) : BaseToolbarNavViewModel<CheckInternetStatusViewModel.CheckInternetStatusWifiState>(savedStateHandle), CheckInternetStatusFinishCallback {

    /**
     * Set to true only in finishCheckInternetStatus and exposed read-only through finishActivity.
     */
    private val _finishActivity = MutableLiveData<Boolean>()
    val finishActivity: LiveData<Boolean> = _finishActivity

    /**
     * The base class and UI observe this getter, which hands out the same uiState instance every
     * time.
     */
    override val stateLd: LiveData<CheckInternetStatusWifiState>
        get() = uiState

    /**
     * Assigned once in init. Every later update copies the current value, so if the value were
     * ever null an update would post null instead of a state.
     */
    private val uiState: MutableLiveData<CheckInternetStatusWifiState>

    // The running step of the check, cancelled when the check starts again.
    private var checkJob: Job? = null

    /**
     * The initial state shows the ethernet progress bar and hides the internet progress bar, image
     * and text. Both result images start as a red cross.
     */
    init {
        val toolbarState = ToolbarState(
            title = resourceProvider.getString(R.string.app_name),
            toolbarBackButtonVisible = false, toolbarHelpButtonVisible = false,
            toolbarTitleImageVisible = true,
            titleImage = com.torvilor.netgearup.R.drawable.ic_header_logo
        )

        uiState = MutableLiveData(
            CheckInternetStatusWifiState(
                _toolbarState = toolbarState,
                headerText = resourceProvider.getString(R.string.checking_for_internet),
                showEthernetProgressBar = true,
                showInternetProgressBar = false,
                showInternetCheckImage = false,
                showInternetCheckText = false,
                heroImageId = routerStatusModel.routerHeroImage,
                internetCheckResultImage = com.torvilor.netgearup.R.drawable.close_red,
                ethernetCheckResultImage = com.torvilor.netgearup.R.drawable.close_red,
                internetCheckText = resourceProvider.getString(R.string.checking_for_internet_connection),
                ethernetCheckText = resourceProvider.getString(R.string.checking_for_ethernet_connection_type)
            )
        )
    }

    /**
     * Can be called again for a retry. Cancelling the previous job first stops its pending delays
     * from later overwriting the UI or dispatching a stale navigation action.
     */
    fun startChecking() {
        NtgrLog.log(CLASS_NAME, "startChecking()")
        checkJob?.cancel()
        // Turns the ethernet row back to "checking" with its spinner, and hides the internet row's
        // text and spinner.
        updateEthernetUI(
            resourceProvider.getString(R.string.checking_for_ethernet_connection_type),
            true,
            com.torvilor.netgearup.R.drawable.ic_close_red,
            showInternetCheckText = false,
            showInternetProgressBar = false
        )

        // Only a DHCP detection sets this flag, and only a WAN port error clears it, so a retry
        // after any other internet failure skips WAN detection.
        if (routerStatusModel.isEthernetCheckCompleted) {
            callCheckInternetStatusAPI()
        } else {
            checkJob = viewModelScope.launch {
                // Clear the saved PPPoE user name before the check
                PPPOEConfigPreferences.getInstance().saveUserName("")

                // On success the first emission of the WAN type flow is read twice, once for the
                // log and once for handling. A failed detection is passed on as "", which ends on
                // the advanced network setup screen.
                if (internetStatusRepository.callDetectWanTypeAPI() is ActionResult.Success) {
                    NtgrLog.log(CLASS_NAME, "callDetectWanTypeAPI() success result ${internetStatusRepository.getDetectWanType().first()?.wanType}")
                    handleWanTypeResponse(internetStatusRepository.getDetectWanType().first()?.wanType)
                } else {
                    handleWanTypeResponse("")
                }
            }
        }
    }

    /**
     * Matching uses exact string equality. For example, "DHCP" sets the flag and starts the
     * internet check at once. "PPPoE" instead shows a red cross after 1.5 s and opens PPPoE setup
     * 1.5 s later.
     */
    private fun handleWanTypeResponse(wanType: String?) {
        NtgrLog.log(CLASS_NAME, "handleWanTypeResponse wanType = $wanType")

        // A null WAN type goes down the same path as an unrecognized one.
        (wanType ?: "").let {
            when (it) {
                CONNECTION_TYPE_DHCP -> {
                    routerStatusModel.isEthernetCheckCompleted = true
                    callCheckInternetStatusAPI()
                }
                else -> {
                    checkJob = viewModelScope.launch {
                        // The two DELAY waits of 1500 ms give 3 s in total: the spinner stays
                        // visible before the failure appears, and the failure stays visible before
                        // navigation.
                        delay(DELAY)
                        // With positional arguments this hides the ethernet spinner, sets the red
                        // cross, and keeps the internet text and spinner hidden.
                        updateEthernetUI(
                            resourceProvider.getString(R.string.desc_no_ethernet_connection),
                            false,
                            ethernetCheckResultImage = com.torvilor.netgearup.R.drawable.ic_close_red,
                            false,
                            false
                        )
                        delay(DELAY)
                        handleEthernetCheckFailure(it)
                    }
                }
            }
        }
    }

    /**
     * LINK_DOWN goes to the ethernet cable screen and PPPoE to PPPoE setup. Every other value,
     * including the empty string from a failed detection, goes to advanced network setup.
     */
    private fun handleEthernetCheckFailure(wanType: String) {
        when (wanType) {
            CONNECTION_TYPE_LINK_DOWN -> {
                // The flag in the bundle tells the cable screen that it was opened from this
                // check.
                val bundle = Bundle().apply { putBoolean("isFromCheckInternetStatus", true) }
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_CHECK_ETHERNET_CABLE, bundle)
            }
            CONNECTION_TYPE_PPPoE -> {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_PPOE_NETWORK_SETUP)
            }
            else -> {
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_ADVANCE_NETWORK_SETUP)
            }
        }
    }

    private fun callCheckInternetStatusAPI() {
        // Marks the ethernet row with a green tick and stops its spinner, then shows the internet
        // row's text and spinner while the API call runs.
        updateEthernetUI(
            resourceProvider.getString(R.string.checking_for_ethernet_connection_type),
            false,
            ethernetCheckResultImage = com.torvilor.netgearup.R.drawable.ic_tick,
            true,
            true
        )

        checkJob = viewModelScope.launch {
            // Any ActionResult that is neither Success nor Failure does nothing, so the internet
            // spinner stays on.
            when (val result = internetStatusRepository.callCheckInternetStatusAPI()) {
                is ActionResult.Success -> {
                    NtgrLog.log(CLASS_NAME, "callCheckInternetStatusAPI() success result = ${internetStatusRepository.getInternetStatus().first()}")
                    handleCheckInternetStatusResponse(internetStatusRepository.getInternetStatus().first())
                    // The saved PPPoE user name is cleared again only after a successful internet
                    // check.
                    PPPOEConfigPreferences.getInstance().saveUserName("")
                }
                is ActionResult.Failure -> {
                    // Uses the same two-step timing as an ethernet failure: the red cross appears
                    // after 1.5 s and navigation happens 1.5 s later.
                    delay(DELAY)
                    updateInternetUI(
                        resourceProvider.getString(R.string.desc_no_internet_connection),
                        com.torvilor.netgearup.R.drawable.ic_close_red
                    )
                    delay(DELAY)
                    handleInternetCheckFailure(result.error)
                }
                else -> Unit
            }
        }
    }

    private fun handleInternetCheckFailure(error: Error) {
        NtgrLog.log(CLASS_NAME, "handleInternetError() error = ${error.code}")
        // checkFailErrorType maps the numeric error code to a failure category. Each category
        // leads to a different screen.
        when (InternetCheckFailErrorType.checkFailErrorType(error.code)) {
            InternetCheckFailErrorType.CHECK_INTERNET_STATUS_WAN_PORT_ERROR -> {
                //CHECK_INTERNET_STATUS_WAN_PORT_ERROR
                routerStatusModel.isEthernetCheckCompleted = false
                val bundle = Bundle().apply { putBoolean("isFromCheckInternetStatus", true) }
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_CHECK_ETHERNET_CABLE, bundle)

            }

            InternetCheckFailErrorType.CHECK_INTERNET_STATUS_AUTH_FAIL_ERROR -> {
                //CHECK_INTERNET_STATUS_AUTH_FAIL_ERROR
                val bundle = Bundle().apply { putBoolean("authenticationFailed", true) }
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_PPPOE_AUTH_FAIL, bundle)

            }

            else -> {
                // For any other failure the raw error code is passed on, so the failure screen can
                // tell the causes apart.
                val bundle = Bundle().apply { putInt("internetErrorType", error.code) }
                ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_INTERNET_CHECK_FAIL, bundle)
            }
        }
    }

    private fun updateEthernetUI(
        ethernetCheckText: String,
        showEthernetProgressBar: Boolean,
        ethernetCheckResultImage: Int,
        showInternetCheckText: Boolean,
        showInternetProgressBar: Boolean
    ) {
        // postValue allows updates from any thread. copy keeps every field not named here, such as
        // the header, the hero image and the internet text, and the internet result image is
        // always hidden.
        uiState.postValue(
            uiState.value?.copy(
                showEthernetProgressBar = showEthernetProgressBar,
                showInternetProgressBar = showInternetProgressBar,
                showInternetCheckImage = false,
                showInternetCheckText = showInternetCheckText,
                ethernetCheckResultImage = ethernetCheckResultImage,
                ethernetCheckText = ethernetCheckText
            )
        )
    }

    private fun updateInternetUI(
        internetCheckText: String,
        internetCheckResultImage: Int
    ) {
        // Only the internet row changes: its spinner stops and its result image appears. The
        // ethernet fields carry over unchanged.
        uiState.postValue(
            uiState.value?.copy(
                showInternetProgressBar = false,
                showInternetCheckImage = true,
                internetCheckResultImage = internetCheckResultImage,
                internetCheckText = internetCheckText
            )
        )
    }

    /**
     * The response fields are only logged. Reaching this method after a successful call is treated
     * as a passed check, even when the status is null.
     */
    private fun handleCheckInternetStatusResponse(checkInternetStatus: CheckInternetStatus?) {
        NtgrLog.log(
            CLASS_NAME,
            "handleCheckInternetStatusResponse internetLinkStatus = ${checkInternetStatus?.internetLinkStatus} wanType = ${checkInternetStatus?.wanType}"
        )
        updateInternetUI(
            resourceProvider.getString(R.string.checking_for_internet_connection),
            com.torvilor.netgearup.R.drawable.ic_tick
        )

        // ProductTypeUtils.isOrbi chooses which wizard controller takes over. Either one receives
        // this object as its CheckInternetStatusFinishCallback.
        if (ProductTypeUtils.isOrbi()) {
            orbiWizardController.internetCheckSuccess(this)
        } else {
            routerWizardController.internetCheckSuccess(this)
        }
    }


    /**
     * The toolbar state is passed up to BaseViewModel.State. The var fields are never reassigned
     * here, because every change goes through copy.
     */
    data class CheckInternetStatusWifiState(
        val _toolbarState: ToolbarState,
        val headerText: String,
        val showEthernetProgressBar: Boolean,
        val showInternetProgressBar: Boolean,
        val showInternetCheckImage: Boolean,
        val showInternetCheckText: Boolean,
        var heroImageId: Int,
        var internetCheckResultImage: Int,
        var ethernetCheckResultImage: Int,
        var internetCheckText: String,
        var ethernetCheckText: String
    ) : BaseViewModel.State(_toolbarState)

    override fun finishCheckInternetStatus() {
        NtgrLog.log(CLASS_NAME, "finishCheckInternetStatus()")
        /**
         * This uses setValue instead of postValue, so under LiveData's rules this method must be
         * called on the main thread.
         */
        _finishActivity.value = true
    }


    companion object {
        private const val CLASS_NAME = "CheckInternetStatusViewModel"
        private const val CONNECTION_TYPE_DHCP = "DHCP"
        private const val CONNECTION_TYPE_LINK_DOWN = "LINK_DOWN"
        private const val CONNECTION_TYPE_PPPoE = "PPPoE"

        /**
         * Pause in milliseconds between the visible steps of a failed check.
         */
        private const val DELAY = 1500L
    }
}
