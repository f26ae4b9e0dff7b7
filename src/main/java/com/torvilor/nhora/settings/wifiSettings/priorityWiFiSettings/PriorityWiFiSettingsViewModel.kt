/*
 * Drives a settings screen that edits the router's priority Wi‑Fi network: its name, passphrase,
 * encryption, band and on/off state. Router data arrives through MultipleWiFiHandler callbacks.
 * The first successful priority onGetVap seeds pending fields on routerStatusModel.priorityVap,
 * then copies them into the bound ssid and passphrase fields and into the UI state. Each edit
 * reruns enableSaveButton, which validates the form and compares it with those pending values to
 * decide whether saving is allowed. Saving writes the form into the pending fields and runs a
 * callback chain: start config, set virtual network, set VAP if the network stays on, then finish
 * config. The shared wifiHandler.isWiFiUpdating status moves through STARTED, IN_PROGRESS and
 * FINISHED and gates the write in onGetVirtualNetwork.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BaseHandler
import com.torvilor.netgearup.core.handler.WifiHandler
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler
import com.torvilor.netgearup.core.model.ContentModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.WizardStatusModel
import com.torvilor.netgearup.core.remote.RemoteHelper
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult
import com.torvilor.netgearup.core.utils.WifiSettingHelper
import com.torvilor.netgearup.core.view.components.ProgressActivity
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The router callbacks below reach this object only after registerWifiHandler adds it as the
 * MultipleWiFiChangeListener, and setValidator must run before anything that validates.
 */
@HiltViewModel
open class PriorityWiFiSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val deviceAPIController: DeviceAPIController,
    val connectivityController: ConnectivityController,
    val multipleWiFiHandler: MultipleWiFiHandler,
    val contentModel: ContentModel,
    val navController: NavController,
    val wizardStatusModel: WizardStatusModel,
    val wifiHandler: WifiHandler,
    ) : BaseToolbarNavViewModel<PriorityWiFiSettingsViewModel.PriorityWiFiUIState>(savedStateHandle), MultipleWiFiHandler.MultipleWiFiChangeListener {

    /**
     * Must be assigned through setValidator before enableSaveButton, handleSaveBtnClick,
     * isValidAndChanged or onGetVap runs validation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var validator: Validator
    /**
     * Posted false at the start of every enableSaveButton run, and true only when the form is
     * valid and one of its change branches matches.
     */
    val isPriorityEnable = MutableLiveData(false)
    private val CLASS_NAME: String = tagName()
    /**
     * Form values bound to the screen; the change checks compare them with
     * priorityVap.pendingNewSsid and pendingNewPassPhrase, and toggleWifi copies them into those
     * fields on save.
     */
    val ssid = (ObservableField<String>(""))
    val passphrase = (ObservableField<String>(""))
    /**
     * After load this is true only when both the priority virtual network and the priority VAP
     * report enabled == 1; afterwards it follows the switch through onCheckedChange, and
     * onSetVirtualNetwork uses it to decide whether the VAP is written.
     */
    val keepWifiEnable = MutableLiveData(false)
    private var _showProgressDialog = MutableLiveData<Boolean>()
    val showProgressDialog : LiveData<Boolean>
        get() = _showProgressDialog
    /**
     * Raised when a virtual network or VAP write fails, and when no encryption is selected at save
     * time.
     */
    private var _showErrorDialog = MutableLiveData<Boolean>()
    val showErrorDialog : LiveData<Boolean>
        get() = _showErrorDialog
    /**
     * Raised only when the save would turn the network on from a changed enable state.
     */
    private var _showConfirmDialog = MutableLiveData<Boolean>()
    val showConfirmDialog : LiveData<Boolean>
        get() = _showConfirmDialog
    private var _showPwdConfirmDialog = MutableLiveData<Boolean>()
    val showPwdConfirmDialog : LiveData<Boolean>
        get() = _showPwdConfirmDialog
    /**
     * Each holds the current validation message for its field, or null once the field passes; they
     * are set with postValue, so observers see the change only after the main thread dispatches
     * it.
     */
    val showNetworkNameError = MutableLiveData<String?>()
    val showPasswordError = MutableLiveData<String?>()
    /**
     * Posted true once, when the first priority VAP response fills the form.
     */
    val updatePriorityVap = MutableLiveData(false)
    /**
     * Posted true on every onGetVap, whatever its type or outcome.
     */
    val responseReceived = MutableLiveData(false)


    /**
     * Each read wraps the shared state object in a new LiveData, so later flag changes reach
     * observers only when they read stateLd again.
     */
    override val stateLd: LiveData<PriorityWiFiUIState>
        get() = MutableLiveData(priorityWiFiUiState)


    /**
     * The onGet/onSet and config callbacks reach this object only through the listener added here,
     * so this must run before any router call whose result the screen needs; onCleared undoes only
     * the second step.
     */
    fun registerWifiHandler() {
        multipleWiFiHandler.registerWiFiDataChangeListener(this@PriorityWiFiSettingsViewModel)
        multipleWiFiHandler.registerMultipleWifiHandlerCallbacks()
    }

    /**
     * Reassigns both lists to themselves, so whatever the RouterStatusModel setters do on
     * assignment runs again with the current values.
     */
    fun updateVirtualNetworkAndVapData() {
        routerStatusModel.allVirtualNetworkList = routerStatusModel.allVirtualNetworkList
        routerStatusModel.allVapList = routerStatusModel.allVapList
    }

     /**
      * Seeds the pending copy of the priority VAP, which the change checks use as the baseline.
      * SSID and passphrase fall back to the main VAP when the priority values are empty: for
      * example, priority ssid "" and main ssid "Home" give pendingNewSsid "Home". Security mode
      * and radio are copied only when non-null; otherwise any earlier pending value stays.
      */
     fun updatePendingFields(){
        NtgrLogger.ntgrLog(CLASS_NAME,"updatePendingFields() -> -> prioritySsid: ${routerStatusModel.priorityVap.ssid} mainSsid: ${routerStatusModel.mainVap.ssid}")
        NtgrLogger.ntgrLog(CLASS_NAME,"updatePendingFields() -> -> radios: ${routerStatusModel.priorityVap.radios}")
        if (!TextUtils.isEmpty(routerStatusModel.priorityVap.ssid)) {
            routerStatusModel.priorityVap.pendingNewSsid = routerStatusModel.priorityVap.ssid
        } else if (!TextUtils.isEmpty(routerStatusModel.mainVap.ssid)) {
            routerStatusModel.priorityVap.pendingNewSsid = routerStatusModel.mainVap.ssid
        }

        if (!TextUtils.isEmpty(routerStatusModel.priorityVap.passphrase)) {
            routerStatusModel.priorityVap.pendingNewPassPhrase = routerStatusModel.priorityVap.passphrase
        } else if (!TextUtils.isEmpty(routerStatusModel.mainVap.passphrase)) {
            routerStatusModel.priorityVap.pendingNewPassPhrase = routerStatusModel.mainVap.passphrase
        }

        if (routerStatusModel.priorityVap.currentSecurityMode != null) {
            routerStatusModel.priorityVap.pendingSecurityMode = routerStatusModel.priorityVap.currentSecurityMode
        }
        if (routerStatusModel.priorityVap.radios != null) {
            routerStatusModel.priorityVap.pendingRadio = routerStatusModel.priorityVap.radios
        }
        // Copied unconditionally, so the pending enable state always matches the router's state
        // after a load.
        routerStatusModel.priorityVap.pendingEnable = routerStatusModel.priorityVap.enabled
    }

     /**
      * Fills the form from the priority VAP. It must follow updatePendingFields, because
      * encrypMode and wifiBand are read from the pending fields, and their initial empty strings
      * make validateData fail until they are set.
      */
     fun updateData(){
        try {
            val priorityVapSsid: String? = routerStatusModel.priorityVap.ssid
            if (!TextUtils.isEmpty(priorityVapSsid)) {
                ssid.set(priorityVapSsid)
            } else if (!TextUtils.isEmpty(routerStatusModel.mainVap.ssid)) {
                // With no priority SSID, the form shows a name built from the main SSID through a
                // string resource, while updatePendingFields stored the plain main SSID. Unless
                // the resource renders to that same text, ssidPriorityValChanged reports a change
                // right after load.
                ssid.set(resourceProvider.getString(R.string.priority_wifi_settings_default, routerStatusModel.mainVap.ssid!!))
            }
            val priorityVapPassword: String? = routerStatusModel.priorityVap.passphrase
            if (!TextUtils.isEmpty(priorityVapPassword)) {
                passphrase.set(priorityVapPassword)
            } else if (!TextUtils.isEmpty(routerStatusModel.mainVap.passphrase)) {
                passphrase.set(routerStatusModel.mainVap.passphrase)
            }
            if (!routerStatusModel.priorityVap.pendingSecurityMode.isNullOrEmpty()) {
                priorityWiFiUiState.encrypMode = routerStatusModel.priorityVap.pendingSecurityMode
            }
            if (!routerStatusModel.priorityVap.pendingRadio.isNullOrEmpty()) {
                priorityWiFiUiState.wifiBand = routerStatusModel.priorityVap.pendingRadio
            }
            // Set synchronously, so a read of keepWifiEnable.value straight after this, as
            // enableSaveButton does, sees the new value.
            keepWifiEnable.value = (routerStatusModel.priorityVirtualNetwork.enabled == 1 && routerStatusModel.priorityVap.enabled == 1)
            NtgrLogger.ntgrLog(CLASS_NAME,"updateData() -> ssid: ${routerStatusModel.mainVap.ssid} prioritySsid: ${routerStatusModel.priorityVap.ssid} keepWifiEnable $keepWifiEnable")
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the SSID error and returns whether the SSID is valid. When
     * WifiSettingHelper.isValidNewSSID returns true for a name the validator accepted, the name is
     * reported as a duplicate and the result becomes invalid.
     */
    private fun validateNetworkNameData(): Boolean {
        // A null field value becomes the text "null" here before it is validated.
        val ssid = ssid.get().toString()
        var ssidValidation: ValidatorResult = validator.validateSSID(ssid)
        if (ssidValidation.valid && WifiSettingHelper.isValidNewSSID(routerStatusModel, ssid,"")) {
            showNetworkNameError.postValue(resourceProvider.getString(R.string.duplicate_ssid))
            ssidValidation.valid = false
        } else if (!ssidValidation.valid) {
            showNetworkNameError.postValue(ssidValidation.error)
        } else if (ssidValidation.valid) {
            showNetworkNameError.postValue(null)
        }
        return ssidValidation.valid
    }

    /**
     * Validates the passphrase against the pending security mode, or an empty string when none is
     * pending, and against the router's WPA3 feature flag.
     */
    private fun validateNetworkPasswordData(): Boolean {
        val securityMode = when {
            !routerStatusModel.priorityVap.pendingSecurityMode.isNullOrEmpty() -> {
                routerStatusModel.priorityVap.pendingSecurityMode!!
            }
            else -> {
                ""
            }
        }
        val password = passphrase.get().toString()
        val passwordValidation: ValidatorResult =
            validator.validatePassphrase(password,routerStatusModel.featureList.wpa3Encryption,securityMode)

        // For 6E-capable models, or for any mode other than the none value, the error is shown
        // only when the mode also differs from the encryption_key_none resource. An invalid result
        // without a message still returns false, which keeps save disabled.
        if (ProductTypeUtils.isModel6ESupported(routerStatusModel.model) ||
            !WifiSettingHelper.Encryption.NONE_STR.value.equals(securityMode, ignoreCase = true)) {
            if (securityMode != resourceProvider.getString(R.string.encryption_key_none) && !passwordValidation.isValid) {
                showPasswordError.postValue(passwordValidation.error)
            }
        } else if (!passwordValidation.valid) {
            showPasswordError.postValue(passwordValidation.error)
        }
        // Clearing runs apart from the branches above, so a valid passphrase always removes the
        // old message.
        if (passwordValidation.valid) {
            showPasswordError.postValue(null)
        }
        return passwordValidation.valid
    }

    /**
     * Both field validators run before their results are combined, so both error messages refresh
     * even when the first check fails. Encryption and band count as valid only when non-empty, so
     * the initial "" values block saving until updateData copies the pending values in.
     */
    private fun validateData(): Boolean {
        val ssidValidation = validateNetworkNameData()
        val passwordValidation = validateNetworkPasswordData()
        val encrypModeValidation = !priorityWiFiUiState.encrypMode.isNullOrEmpty()
        val BandValidation = !priorityWiFiUiState.wifiBand.isNullOrEmpty()
        return ssidValidation && passwordValidation && encrypModeValidation && BandValidation
    }

    override fun onCleared() {
        NtgrLogger.ntgrLog(tagName(), "onDestroy()")
        // Drops the handler callbacks registered in registerWifiHandler before the ViewModel is
        // cleared.
        multipleWiFiHandler.unRegisterMultipleWifiHandlerCallbacks()
        super.onCleared()
    }

    fun setValidator(validator: Validator){
        this.validator = validator
    }

    /**
     * Open so a subclass can supply its own state. The toolbar back button calls onBackClicked
     * with this screen's name, and encrypMode, wifiBand and selectedWifiEncryption start as empty
     * strings.
     */
    protected open val priorityWiFiUiState: PriorityWiFiUIState by lazy {
        val toolbarState = ToolbarState(resourceProvider.getString(R.string.priority_wifi), true,
            View.OnClickListener { onBackClicked(screenName) }, false,
        )
        PriorityWiFiUIState(toolbarState, false, false, false, false, false, "", "", "")
    }

     /**
      * Decides whether saving is allowed and records which change it found. Flags are cleared
      * first, then the first matching branch wins, so at most one change flag is set per run. For
      * example, with both SSID and passphrase edited, only isSSIDPwdChanged is set, and
      * handleSaveBtnClick then shows the password confirmation.
      */
     fun enableSaveButton() {
        NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton")
        priorityWiFiUiState.enableDisableChanged = false
        // LiveData.postValue keeps only the latest value until the main thread dispatches it, so a
        // later true in the same run replaces this false for observers.
        isPriorityEnable.postValue(false)
        priorityWiFiUiState.setAllChangesFalse()
        if (!validateData()) {
            isPriorityEnable.postValue(false)
            NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> password or ssid is invalid -> disable save button")
        } else if (keepWifiEnable.value != routerStatusModel.priorityVap.isEnabled) {
            isPriorityEnable.postValue(true)
            priorityWiFiUiState.enableDisableChanged = true
            NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> wifi enabled/disabled state changed -> enable save button")
        } else if (keyPriorityValChanged()) {
            isPriorityEnable.postValue(true)
            priorityWiFiUiState.isSSIDPwdChanged = true
            NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> password changed & valid -> enable save button")
        } else if (ssidPriorityValChanged()) {
            isPriorityEnable.postValue(true)
            priorityWiFiUiState.isSSIDChanged = true
            NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> ssid changed & valid -> enable save button")
        } else if (encryptionChanged()) {
            isPriorityEnable.postValue(true)
            priorityWiFiUiState.isEncryptionChanged = true
            NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> encryption changed -> enable save button")
        } else if (wifiBandChanged()) {
            isPriorityEnable.postValue(true)
            priorityWiFiUiState.isBandChanged = true
            NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> wifi band changed -> enable save button")
        }
        // isPriorityEnable.value logged here may not yet reflect the values posted above.
        NtgrLogger.ntgrLog(CLASS_NAME,"enableSaveButton() -> priorityWiFiUiState.enableDisableChanged ${priorityWiFiUiState.enableDisableChanged} isPriorityEnable  ${isPriorityEnable.value} isSSIDChanged ${priorityWiFiUiState.isSSIDChanged} isSSIDPwdChanged ${priorityWiFiUiState.isSSIDPwdChanged} keepWiFiEnabled ${keepWifiEnable.value}")
    }


    /**
     * Dispatches the band-selection routing action for this screen.
     */
    fun observerBandBtnClick() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.PRIORITY_WIFI_BAND_SELECTION)
    }

    /**
     * Routes the security choice through the generic CONTINUE action for this screen.
     */
    fun observeSecurityClick() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }


    /**
     * Records the switch in pendingEnable, then sets keepWifiEnable synchronously so the
     * enableSaveButton call that follows reads the new value; that call also recomputes
     * enableDisableChanged.
     */
    fun onCheckedChange(check:Boolean){
        NtgrLogger.ntgrLog(CLASS_NAME,"onCheckedChange() -> ${check}")
        routerStatusModel.priorityVap.pendingEnable = if (check) 1 else 0
        priorityWiFiUiState.enableDisableChanged = routerStatusModel.priorityVap.enabled != routerStatusModel.priorityVap.pendingEnable
        keepWifiEnable.value = check
        enableSaveButton()
    }

    /**
     * Turning the network on from a changed state asks for confirmation first. Otherwise a valid,
     * changed form either asks for password confirmation or applies at once. For example,
     * switching the network off sets only enableDisableChanged, so this calls
     * setSecurityMethodVal(false). Nothing happens when the form is invalid or unchanged.
     */
    fun handleSaveBtnClick(){
        if (priorityWiFiUiState.enableDisableChanged && keepWifiEnable.value == true) {
            // keepWifiEnable is true in this branch, so the posted value is true.
            _showConfirmDialog.postValue(keepWifiEnable.value)
        } else if (isValidAndChanged()) {
            if (priorityWiFiUiState.isSSIDPwdChanged) {
                _showPwdConfirmDialog.postValue(true)
            } else {
                setSecurityMethodVal(
                        keepWifiEnable.value == true
                )
            }
        }
    }

    /**
     * Runs validation again, which also reposts both field error messages before the change flags
     * are read.
     */
    fun isValidAndChanged() = validateData() && priorityWiFiUiState.checkAllChanges()

    /**
     * Acts only inside a started config session, and only for the priority network type.
     */
    override fun onGetVirtualNetwork(success: Boolean, responseCode: String, networkId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME,"onGetVirtualNetwork: success = " + success + " responseCode= " + responseCode + " networkId = " + networkId)
        if (("Priority" == type) && success && wifiHandler.isWiFiUpdating == BaseHandler.WiFiUpdateStatus.STARTED) {
            // Within a started config session, a successful fetch of the priority virtual network
            // is immediately followed by writing the local copy back.
            deviceAPIController.setVirtualNetwork(routerStatusModel.priorityVirtualNetwork)
        }
    }

    /**
     * If the network stays on, the chain continues with the VAP write and config finishes in
     * onSetVirtualNetwork's successor, onSetVap; turning it off skips the VAP write and finishes
     * config here. Other network types are ignored.
     */
    override fun onSetVirtualNetwork(success: Boolean, responseCode: String, networkId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME,"onSetVirtualNetwork: $success responseCode = $responseCode networkId = $networkId")
        if ("Priority" == type) {
            if (success) {
                if (keepWifiEnable.value == true) {
                    deviceAPIController.setVap(routerStatusModel.priorityVap)
                } else {
                    deviceAPIController.sendFinishConfig()
                }
            } else {
                _showErrorDialog.postValue(true)
            }
        }
    }

    /**
     * The shared bookkeeping runs on every VAP response. The form is filled only on the first
     * successful priority response, and only if the user has not edited anything yet. dataUpdated
     * is set before the fill, which keeps later responses, such as those after a save, from
     * overwriting the form.
     */
    override fun onGetVap(success: Boolean, responseCode: String, vapId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME,"onGetVap: $success responseCode = $responseCode vapId = $vapId type = $type")
        multipleWiFiHandler.setMultipleWiFiApiDataLoaded(true)
        navController.cancelProgressDialog()
        responseReceived.postValue(true)
        // Evaluated before updatePendingFields runs; while the pending fields are null, the SSID,
        // passphrase, encryption and band checks all return false.
        val isUserInteracted = ssidPriorityValChanged() || keyPriorityValChanged() || encryptionChanged() || wifiBandChanged() || priorityWiFiUiState.enableDisableChanged
        NtgrLogger.ntgrLog(CLASS_NAME,"onGetVap() -> isUserInteracted: $isUserInteracted")
        if (success && type == "Priority" && !priorityWiFiUiState.dataUpdated
            && !isUserInteracted) {
            NtgrLogger.ntgrLog(CLASS_NAME,"onGetVap() -> updating data...")
            priorityWiFiUiState.dataUpdated = true
            updatePriorityVap.postValue(true)
            // The order is required: pending fields first, because updateData reads them, then
            // updateData, then enableSaveButton, which compares the two.
            updatePendingFields()
            updateData()
            enableSaveButton()
        }
    }

    /**
     * On success, marks the update IN_PROGRESS before finishing config; a failure shows the error
     * dialog and leaves the status unchanged.
     */
    override fun onSetVap(success: Boolean, responseCode: String, vapId: Int, type: String) {
        NtgrLogger.ntgrLog(CLASS_NAME,"onSetVap: success = $success responseCode = $responseCode vapId = $vapId")
        if ("Priority" == type) {
            if (success) {
                wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IN_PROGRESS
                deviceAPIController.sendFinishConfig()
            } else {
                _showErrorDialog.postValue(true)
            }
        }
    }

    /**
     * First step after sendStartConfig in toggleWifi. The auto-connect source is set whatever the
     * outcome. On success the session becomes STARTED and the virtual network write follows,
     * continuing in onSetVirtualNetwork.
     */
    override fun startConfigResults(success: Boolean, responseCode: String) {
        NtgrLogger.ntgrLog(CLASS_NAME,"startConfigResults: $success responseCode = $responseCode")
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.DASHBOARD_CONFIG)
        if (success) {
            wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.STARTED
            deviceAPIController.setVirtualNetwork(routerStatusModel.priorityVirtualNetwork)
        } else {
            navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR)
        }
    }

    /**
     * Runs on success and failure alike: it marks the update FINISHED, lets the handler show its
     * UI and reconnect, and requests the Wi‑Fi network data again.
     */
    override fun configFinishedResults(success: Boolean, responseCode: String) {
        NtgrLogger.ntgrLog(CLASS_NAME,"configFinishedResults: $success responseCode = $responseCode")
        wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.FINISHED
        wifiHandler.showUIAndConnectToRouter()
        deviceAPIController.callWiFiNetworkAPIs()
    }

    /**
     * Chooses the encryption to send. The pending mode is taken only when a current mode exists
     * and the pending mode is not "None"; otherwise the earlier selectedWifiEncryption stays. That
     * value starts as "", so a pending "None" on a fresh state shows the error dialog instead of
     * saving.
     */
    fun setSecurityMethodVal(checked: Boolean) {
        NtgrLogger.ntgrLog(CLASS_NAME,"setSecurityMethodVal()")
        if (routerStatusModel.priorityVap.currentSecurityMode != null && "None" != routerStatusModel.priorityVap.pendingSecurityMode) {
            priorityWiFiUiState.selectedWifiEncryption = routerStatusModel.priorityVap.pendingSecurityMode
        }
        if (priorityWiFiUiState.selectedWifiEncryption == null || priorityWiFiUiState.selectedWifiEncryption!!.equals("", ignoreCase = true)) {
            _showErrorDialog.postValue(true)
        } else {
            toggleWifi(checked,priorityWiFiUiState.selectedWifiEncryption)
        }
    }

    /**
     * Writes the form into the router model and then starts the config session. The fields must be
     * set before sendStartConfig, because the later callbacks send
     * routerStatusModel.priorityVirtualNetwork and priorityVap as they stand.
     */
    private fun toggleWifi(isChecked: Boolean, selectedWifiEncryption: String?) {
        NtgrLogger.ntgrLog(CLASS_NAME,"toggleGuestWifi: isChecked = $isChecked selectedWifiEncryption = $selectedWifiEncryption")
        navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG)
        // Records whether the phone is currently on this router's Wi‑Fi, judged from the current
        // SSID.
        RemoteHelper.setIsRouterWifi(RemoteHelper.isRouterWifi(routerStatusModel, NetworkUtils.getCurrentSsid()))
        routerStatusModel.priorityVap.pendingNewSsid = ssid.get()
        routerStatusModel.priorityVap.pendingNewPassPhrase = passphrase.get()
        routerStatusModel.priorityVap.pendingEnable = if (isChecked) 1 else 0
        routerStatusModel.priorityVap.pendingSecurityMode = selectedWifiEncryption
        routerStatusModel.priorityVirtualNetwork.enabled = if (isChecked) 1 else 0
        deviceAPIController.sendStartConfig()
    }
    /**
     * A null pending SSID counts as unchanged; otherwise any text difference counts, and a null
     * form value is compared as "null".
     */
    private fun ssidPriorityValChanged(): Boolean {
        NtgrLogger.ntgrLog(CLASS_NAME,"ssidPriorityValChanged() -> pendingNewSsid: ${routerStatusModel.priorityVap.pendingNewSsid}, ssid: ${ssid.get()}")
        return ((routerStatusModel.priorityVap.pendingNewSsid != null) && (ssid.get().toString() != routerStatusModel.priorityVap.pendingNewSsid))
    }

    private fun keyPriorityValChanged(): Boolean {
        NtgrLogger.ntgrLog(CLASS_NAME,"keyPriorityValChanged()")
        // Same rule as the SSID check, applied to the passphrase against pendingNewPassPhrase.
        return (routerStatusModel.priorityVap.pendingNewPassPhrase != null) && (passphrase.get().toString() != routerStatusModel.priorityVap.pendingNewPassPhrase)
    }

    /**
     * Both values must be non-null to count as a change. Right after updateData they are equal, so
     * this returns true only once something else assigns encrypMode.
     */
    private fun encryptionChanged(): Boolean {
        NtgrLogger.ntgrLog(CLASS_NAME,"encryptionChanged() -> encrypMode: ${priorityWiFiUiState.encrypMode}, pendingSecurityMode: ${routerStatusModel.priorityVap.pendingSecurityMode}")
        return ((priorityWiFiUiState.encrypMode != null) && (routerStatusModel.priorityVap.pendingSecurityMode != null) && (routerStatusModel.priorityVap.pendingSecurityMode != priorityWiFiUiState.encrypMode))
    }

    /**
     * Same rule as encryptionChanged, applied to the selected band against pendingRadio.
     */
    private fun wifiBandChanged(): Boolean {
        NtgrLogger.ntgrLog(CLASS_NAME,"wifiBandChanged() -> wifiBand: ${priorityWiFiUiState.wifiBand}, pendingRadio: ${routerStatusModel.priorityVap.pendingRadio}")
        return ((priorityWiFiUiState.wifiBand != null) && (routerStatusModel.priorityVap.pendingRadio != null) && (routerStatusModel.priorityVap.pendingRadio != priorityWiFiUiState.wifiBand))
    }

    // region State
    data class PriorityWiFiUIState(
        val _toolbarState: ToolbarState,
        var enableDisableChanged:Boolean = false,
        var isSSIDChanged:Boolean = false,
        var isSSIDPwdChanged:Boolean = false,
        var isEncryptionChanged:Boolean = false,
        var isBandChanged:Boolean = false,
        var encrypMode: String? = null,
        var wifiBand: String? = null,
        var selectedWifiEncryption: String? = null,
        var dataUpdated: Boolean = false,
    ):  BaseViewModel.State(_toolbarState) {

        /**
         * Unlike setAllChangesFalse, this includes enableDisableChanged, so a toggle alone counts
         * as a change.
         */
        fun checkAllChanges():Boolean{
            return isSSIDChanged || isSSIDPwdChanged || isEncryptionChanged || isBandChanged || enableDisableChanged
        }

        /**
         * Leaves enableDisableChanged and dataUpdated untouched; enableSaveButton clears
         * enableDisableChanged itself.
         */
        fun setAllChangesFalse(){
            isSSIDChanged = false
            isSSIDPwdChanged = false
            isEncryptionChanged = false
            isBandChanged = false
        }
    }
    // endregion State

}
