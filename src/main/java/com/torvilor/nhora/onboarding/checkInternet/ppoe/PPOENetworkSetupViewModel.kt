/*
 * Drives a PPPoE credentials screen. It keeps the typed user name and password, checks the user
 * name on each edit and again on apply, then passes both to the Orbi or the router wizard
 * controller, depending on the product type. The view model passes itself as the callback, so the
 * controller answers through the success or failure handler. Success stores the user name, marks
 * the ethernet check as done and routes onward; failure shows an alert. Call setup with the screen
 * arguments so that a return after failed authentication shows its dialog and refills the saved
 * user name.
 */
package com.torvilor.nhora.onboarding.checkInternet.ppoe

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.netgearup.router.control.RouterWizardController
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.storage.local.PPPOEConfigPreferences
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PPOENetworkSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val orbiWizardController: OrbiWizardController,
    val routerStatusModel: RouterStatusModel,
    val routerWizardController: RouterWizardController,
    val navController: NavController,
    val validator: Validator
) : BaseToolbarNavViewModel<PPOENetworkSetupViewModel.PPOENetworkSetupWifiState>(savedStateHandle), ConfigurationResponseInterface {
    /**
     * Holds null while the user name is valid and the validator's error text otherwise; postValue
     * lets it be set from any thread.
     */
    val showUsernameError = MutableLiveData<String>()

    val showProgressDialog: LiveData<Boolean> get() = _showProgressDialog
    val showAlertDialog: LiveData<Boolean> get() = _showAlertDialog
    val showAuthFailedDialog: LiveData<Boolean> get() = _showAuthFailedDialog

    private val _showProgressDialog = MutableLiveData<Boolean>()
    private val _showAlertDialog = MutableLiveData<Boolean>()
    private val _showAuthFailedDialog = MutableLiveData<Boolean>()

    var userName = ""
    var password = ""

    /**
     * A getter rather than an initializer, because uiState is declared further down; an
     * initializer here would read uiState before it is set and expose null.
     */
    override val stateLd: LiveData<PPOENetworkSetupWifiState> get() {
        return uiState
    }

    /**
     * Screen state: the toolbar and the user name shown in the input field.
     */
    private val uiState =
        MutableLiveData(
            PPOENetworkSetupWifiState(
                ToolbarState(
                    resourceProvider.getString(R.string.advanced_network_setup),
                    backVisible,
                    { onBackClicked(screenName) },
                    toolbarHelpButtonVisible = false,
                    toolbarTitleImageVisible = false
                ),
                "",
            )
        )

    fun setup(arguments: Bundle?) {
        // Acts only when the bundle carries authenticationFailed set to true; a null bundle or a
        // missing key defaults to false and changes nothing.
        if (arguments != null && arguments.getBoolean("authenticationFailed", false)) {
            _showAuthFailedDialog.postValue(true)
            // Reads the stored user name a single time, and copy keeps the toolbar while replacing
            // only userNameText in the displayed state.
            PPPOEConfigPreferences.getInstance().getUserName().observeOnce {
                uiState.postValue(uiState.value?.copy(userNameText = it.toString()))
            }
        }
    }

    fun updateUsernameText(str: String) {
        userName = str
        validateUsername(str)
    }

    fun updatePasswordText(str: String) {
        password = str
    }

    /**
     * Returns the validity and also posts the error, so one call both updates the UI and gates
     * apply; for example, an empty name posts the validator's error and returns false.
     */
    private fun validateUsername(userName: String): Boolean {
        NtgrLog.log(CLASS_NAME, "validateUsername() userName = $userName")
        val result: ValidatorResult = validator.validateUserNameNotEmpty(userName)
        val isUserNameValid = result.valid
        showUsernameError.postValue(if (isUserNameValid) null else result.error)
        return isUserNameValid
    }

    /**
     * Function to handle cancel button click event.
     */
    fun handleCancelBtnClick() {
        NtgrLog.log(CLASS_NAME, "handleCancelBtnClick()")
        // With back visible, cancel behaves like the toolbar back; otherwise it routes to the
        // advanced network setup screen.
        if(backVisible) {
            onBackClicked(screenName)
        } else {
            ScreenRouterService.dispatchAction(
                screenName, ActionEvent.SHOW_ADVANCE_NETWORK_SETUP
            )
        }
    }

    /**
     * Function to handle apply button click event.
     */
    fun handleApplyBtnClick() {
        NtgrLog.log(CLASS_NAME, "handleApplyBtnClick() userName = $userName")
        // An invalid user name stops here, before the progress dialog or any request; the password
        // is not checked at all.
        if (!validateUsername(userName)) {
            return
        }
        // Shown before the request starts; both response handlers close it through
        // navController.cancelProgressDialog.
        _showProgressDialog.postValue(true)
        if (ProductTypeUtils.isOrbi()) {
            orbiWizardController.setPPPoE(userName, password, this)
        } else {
            routerWizardController.setPPPoE(userName, password, this)
        }
    }

    override fun handleConfigurationSuccessResponse() {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleConfigurationSuccessResponse() userName = $userName")
        // The save runs in a coroutine, so it can finish after the CONTINUE dispatch below, and it
        // is cancelled if the view model is cleared.
        viewModelScope.launch {
            PPPOEConfigPreferences.getInstance().saveUserName(userName)
        }
        navController.cancelProgressDialog()
        routerStatusModel.setEthernetCheckCompleted(true)
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }

    override fun handleConfigurationFailureResponse() {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleConfigurationFailureResponse()")
        navController.cancelProgressDialog()
        _showAlertDialog.postValue(true)
    }

    companion object {
        private const val CLASS_NAME: String = "PPOENetworkSetupViewModel"
    }

    /**
     * Represent the state of the PPOENetworkSetupWifi.
     */
    data class PPOENetworkSetupWifiState(
        val _toolbarState: ToolbarState,
        val userNameText: String,
    ) : BaseViewModel.State(_toolbarState)
}
