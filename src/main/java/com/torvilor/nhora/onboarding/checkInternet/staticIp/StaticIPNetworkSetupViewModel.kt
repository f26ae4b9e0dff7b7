/*
 * Holds the four text fields of a static IP form and checks each one with the injected validator
 * as it changes. On Apply it checks all four again and, if they pass, sends them to the Orbi or
 * the router wizard controller depending on product type. The view model passes itself as the
 * configuration response callback. Success marks the ethernet check complete and dispatches
 * CONTINUE to the screen router, while failure raises the alert flag. Progress and alert are
 * exposed as read-only LiveData for the fragment to observe.
 */
package com.torvilor.nhora.onboarding.checkInternet.staticIp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.netgearup.router.control.RouterWizardController
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.checkInternet.ppoe.ConfigurationResponseInterface
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class StaticIPNetworkSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel, val orbiWizardController: OrbiWizardController,
    val routerWizardController: RouterWizardController, val navController:NavController,
    val validator: Validator): BaseToolbarNavViewModel<
        StaticIPNetworkSetupViewModel.StaticIPNetworksetupWifiState>(savedStateHandle),
    ConfigurationResponseInterface {

    /**
     * Assigned once in init and returned unchanged by stateLd, so the toolbar state never changes
     * after construction.
     */
    private val uiState:MutableLiveData<StaticIPNetworksetupWifiState>

    data class StaticIPNetworksetupWifiState(val _toolbarState: ToolbarState):
            BaseViewModel.State(_toolbarState)

    /**
     * Each error LiveData holds the validator's error message for its field, or null once the
     * field is valid.
     */
    val showStaticIpError = MutableLiveData<String?>()
    val showSubnetMaskError = MutableLiveData<String?>()
    val showDNSServerError = MutableLiveData<String?>()
    val showDefaultGatewayError = MutableLiveData<String?>()

    var dnsServer = ""
    var defaultGateway = ""
    var subnetMask = ""
    var ipAddress = ""

    private val _showProgressDialog = MutableLiveData<Boolean>()
    private val _showAlertDialog = MutableLiveData<Boolean>()

    val showProgressDialog get()= _showProgressDialog as LiveData<Boolean>
    val showAlertDialog get()= _showAlertDialog as LiveData<Boolean>

    init{
        uiState = MutableLiveData(
            StaticIPNetworksetupWifiState(
                ToolbarState(
                    resourceProvider.getString(R.string.advanced_network_setup),
                    true,
                    { onBackClicked(screenName) },
                    false,
                    null,
                    false
                )
            )
        )
    }

    fun updateIPAddressText(text: String) {
        ipAddress = text
        validateText(text, showStaticIpError)
    }

    fun updateSubnetMaskText(text: String) {
        subnetMask = text
        validateText(text, showSubnetMaskError)
    }

    fun updateDefaultGatewayText(text: String) {
        defaultGateway = text
        validateText(text, showDefaultGatewayError)
    }

    fun updateDnsText(text: String) {
        dnsServer = text
        validateText(text, showDNSServerError)
    }

    /**
     * Returns the validator's valid flag and posts either null or the error text to the given
     * LiveData. Because it uses postValue, it can be called off the main thread.
     */
    private fun validateText(text: String, showErrorText: MutableLiveData<String?>, ): Boolean {
        NtgrLog.log(CLASS_NAME, "validateText() text = $text")
        val isValid = validator.validateIp(text)

        if (isValid.valid) {
            showErrorText.postValue(null)
        } else {
            showErrorText.postValue(isValid.error)
        }

        return isValid.valid
    }

    fun handleApplyBtnClick() {
        NtgrLog.log(CLASS_NAME, "handleApplyBtnClick() dnsServer = $dnsServer defaultGateway = $defaultGateway subnetMask = $subnetMask ipAddress = $ipAddress")
        // The progress flag is raised only after all four fields pass, just before the controller
        // call whose response will clear it.
        if (validateData()) {
            _showProgressDialog.postValue(true)
            // The same four values go to the same kind of call in both branches, and only the
            // controller differs by product type.
            if (ProductTypeUtils.isOrbi()) {
                orbiWizardController.setStaticIP(ipAddress, subnetMask, defaultGateway, dnsServer, this)
            } else {
                routerWizardController.setStaticIP(ipAddress, subnetMask, defaultGateway, dnsServer, this)
            }
        }
    }

    /**
     * Every field is validated into its own variable before the && chain, so all invalid fields
     * show their errors at once. For example, with a bad DNS and a bad gateway, both messages are
     * posted and false is returned.
     */
    private fun validateData(): Boolean {
        val isDnsValid = validateText(dnsServer, showDNSServerError)
        val isDefaultGatewayValid = validateText(defaultGateway, showDefaultGatewayError)
        val isStaticIpValid = validateText(ipAddress, showStaticIpError)
        val isSubnetMaskValid = validateText(subnetMask, showSubnetMaskError)
        NtgrLog.log(CLASS_NAME, "validateData() isDnsValid = $isDnsValid isDefaultGatewayValid = $isDefaultGatewayValid isStaticIpValid = $isStaticIpValid isSubnetMaskValid = $isSubnetMaskValid")
        return isDnsValid && isDefaultGatewayValid && isStaticIpValid && isSubnetMaskValid
    }

    fun handleCancelBtnClick() {
        NtgrLog.log(CLASS_NAME, "handleCancelBtnClick()")
        onBackClicked(screenName)
    }

    override val stateLd: LiveData<StaticIPNetworksetupWifiState> get() {
        return uiState
    }

    override fun handleConfigurationSuccessResponse() {
        NtgrLogger.ntgrLog(StaticIPNetworkSetupFragment.CLASS_NAME, "handleConfigurationSuccessResponse()")
        // The flag is reset to false as well as the dialog being cancelled, so an observer that
        // attaches later receives false rather than a stale true that would reopen the dialog.
        navController.cancelProgressDialog()
        _showProgressDialog.postValue(false)
        // Set before CONTINUE is dispatched, so the flag is already true when the screen router
        // handles the action.
        routerStatusModel.isEthernetCheckCompleted = true
        ScreenRouterService.dispatchAction(screenName,  ActionEvent.CONTINUE)
    }

    override fun handleConfigurationFailureResponse() {
        NtgrLogger.ntgrLog(StaticIPNetworkSetupFragment.CLASS_NAME, "handleConfigurationFailureResponse()")
        navController.cancelProgressDialog()
        _showProgressDialog.postValue(false)
        // The progress dialog is cleared before the alert flag is raised, so both dialogs are
        // never requested together.
        _showAlertDialog.postValue(true)
    }

    companion object {
        private const val CLASS_NAME = "StaticIPNetworkSetupViewModel"
    }
}
