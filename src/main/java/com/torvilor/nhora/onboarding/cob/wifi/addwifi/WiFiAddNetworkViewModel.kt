/*
 * Backs a screen where the user types a Wi-Fi network name and password and picks a security type,
 * checking the input as it changes. Each text or security update stores the value and calls
 * setUserInput, which runs validateData and sets isEnable. onSave runs the same check with errors
 * shown and, if it passes, emits an Ssid. setValidator must be called before any update or save,
 * because reading the lateinit validator earlier throws.
 */
package com.torvilor.nhora.onboarding.cob.wifi.addwifi

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.wifi.Ssid
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WiFiAddNetworkViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<WiFiAddNetworkViewModel.WifiAddNetworkState>(
    savedStateHandle
){
    data class WifiAddNetworkState(val _toolbarState: ToolbarState) : State(_toolbarState)

    /**
     * Emits the entered name, password and security only after a submit passes validation.
     */
    val onSave = SingleLiveEvent<Ssid>()
    /**
     * Hold the validator's error text, or null to clear it; they are set only on submit, never
     * while typing.
     */
    val showNetworkNameError = MutableLiveData<String?>()
    val showPasswordError = MutableLiveData<String?>()

    private lateinit var validator: Validator

    private val isFieldVisible by lazy {
        ObservableBoolean()
    }

    /**
     * Enables the save button
     * isEnable: the computed value of the enabled state of the button.
     */
    val isEnable: ObservableBoolean by lazy {
        ObservableBoolean()
    }

    /**
     * Latest field values. Security stays empty until showPasswordField is called, so it differs
     * from the none string and the password is still checked.
     */
    private var networkName = ""
    private var password = ""
    private var security = ""

    init {
        // Runs in init, so the screen is tracked once per ViewModel instance.
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) { }
    }

    /**
     * Lazy, so resourceProvider and backVisible are read on first access rather than during
     * construction.
     */
    private val initialState by lazy {
        WifiAddNetworkState(
            ToolbarState(
                title = resourceProvider.getString(R.string.setup_join_wifi),
                toolbarBackButtonVisible = backVisible,
                onToolbarBackButtonPressed = {
                    onBackClicked("")
                },
                toolbarHelpButtonVisible = false
            )
        )
    }

    override val stateLd: LiveData<WifiAddNetworkState>
        get() = MutableLiveData<WifiAddNetworkState>(
            initialState
        )


    fun onSave() {
        // Errors are cleared before validation so an error for a field that is now fixed goes
        // away; a new error posted afterwards replaces the null.
        showNetworkNameError.postValue(null)
        showPasswordError.postValue(null)
        setUserInput(networkName, password, security, true)
    }

    fun showPasswordField(encryption: String) {
        this.security = encryption
        // The password field is hidden only when the chosen encryption equals the none string.
        // Validation runs again because switching to none can make a short password acceptable.
        isFieldVisible.set(encryption != resourceProvider.getString(R.string.encryption_key_none))
        setUserInput(networkName, password, security, false)
    }

    private fun setUserInput(ssid: String, password: String, security: String, submit: Boolean) {
        val validated = validateData(ssid, password, security, submit)
        // Only a passing submit emits onSave. Every other case, including a failed submit, sets
        // the button state, so a passing submit leaves isEnable unchanged.
        if (submit && validated) {
            onSave.postValue(Ssid().apply {
                this.ssid = ssid
                this.password = password
                this.security = security
            })
        } else {
            setButtonEnable(validated)
        }
    }


    private fun setButtonEnable(success: Boolean) {
        isEnable.set(success)
    }


    /**
     * Updates the value of network name
     */
    fun updateNetworkNameText(text: String) {
        networkName = text
        setUserInput(text, password, security, false)
    }

    /**
     * Updates the value of password
     * @param text
     */
    fun updatePasswordText(text: String) {
        password = text
        setUserInput(networkName, text, security, false)
    }

    /**
     * Checks if the ssid and the password and security type are valid or not.
     * @param ssid: the ssid to validate.
     * @param password: the password to validate.
     * @param security: the security type to validate
     * @param showError: indicates whether to show the error instantly or show it conditionally.
     * @return boolean indicating if validation is successful or not
     */
    private fun validateData(
        ssid: String,
        password: String,
        security: String,
        showError: Boolean
    ): Boolean {
        //validate SSID and password
        val ssidValidatorResult = validator.validateSSID(ssid)
        val passwordValidatorResult = validator.validatePassphrase(password, 0.0, security)

        // The SSID is checked first and returns early, so a submit posts at most one error. For
        // example, with WPA2 security, a bad name and a bad password, only showNetworkNameError is
        // set.
        if (!ssidValidatorResult.isValid) {
            if (showError) {
                showNetworkNameError.postValue(ssidValidatorResult.error)
            }
            return false
        } else if (security != resourceProvider.getString(
                R.string.encryption_key_none
            )
        ) {
            // The password matters only when security is not the none string; with none, any
            // password passes, even an empty one.
            if (!passwordValidatorResult.isValid) {
                if (showError) {
                    showPasswordError.postValue(passwordValidatorResult.error)
                }
                return false
            }
        }

        return true
    }

    fun setValidator(validator: Validator) {
        this.validator = validator
    }
}
