/*
 * Backs a dialog that renames a router, extender or satellite. It reads the device type, MAC and
 * current name from saved state once, at construction, and from the type derives the title hint,
 * the character-rule hint and the maximum length the view shows. The view writes edits into
 * deviceName, and the inner watcher class checks them against Validator rules; when an edit fails,
 * it publishes the previous text and cursor position so the view can restore them. Save publishes
 * the trimmed name with the MAC and type, and cancel only raises a dismiss flag.
 */
package com.torvilor.nhora.dashboard.deviceInfo.editDeviceName

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.dashboard.deviceInfo.DeviceType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditDeviceNameDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val routerStatusModel: RouterStatusModel,
    app: Application,
) : BaseViewModel() {

    /**
     * A missing type falls back to SATELLITE, so the hint, rules and length limit are then all the
     * satellite ones.
     */
    private val deviceType = savedStateHandle.get<DeviceType>("deviceType") ?: DeviceType.SATELLITE
    /**
     * A missing MAC is kept as an empty string and passed unchanged into the saved model.
     */
    private val mac = savedStateHandle.get<String>("deviceMacAddress") ?: ""
    private val validator = Validator(app.applicationContext)

    /**
     * Kotlin runs property initializers in declaration order, so these must stay below deviceType
     * and validator, which the populate functions read.
     */
    val textViewHint = populateHint()
    val acceptableCharHint = populateAcceptableCharHint()
    val deviceNameMaxLength = populateDeviceNameMaxLength()
    /**
     * The view writes into this and the class reads it, so validation and save always see the
     * latest text.
     */
    val deviceName = MutableLiveData(savedStateHandle.get<String>("deviceName") ?: "")

    /**
     * Holds the text to restore and the cursor position to restore it at.
     */
    private val _revertInput = MutableLiveData<Pair<String, Int>>()
    val revertInput: LiveData<Pair<String, Int>> = _revertInput

    private val _validationErrorMessage = MutableLiveData("")
    val validationErrorMessage: LiveData<String> = _validationErrorMessage

    private val _dismissDialog = MutableLiveData(false)
    val dismissDialog: LiveData<Boolean> = _dismissDialog

    private val _savedData = MutableLiveData<DeviceNameChangeModel>()
    val savedData: LiveData<DeviceNameChangeModel> = _savedData

    private fun populateHint(): String {
        val resId = when (deviceType) {
            DeviceType.ORBI, DeviceType.NIGHTHAWK -> R.string.router_name_init_caps
            DeviceType.EXTENDER -> R.string.extender_name
            else -> R.string.edit_satellite_name
        }
        return resourceProvider.getString(resId)
    }

    private fun populateAcceptableCharHint(): String {
        // Only SATELLITE gets the satellite word, and every other type, extender included, gets
        // the router word.
        val resId = if (deviceType == DeviceType.SATELLITE) R.string.satellite else R.string.router
        val deviceTypeStr: String = resourceProvider.getString(resId)
        val text = if (GlobalModeSetting.isXMLEncodingSupported()) {
            resourceProvider.getString(R.string.edit_device_name_rule_hint_with_special_char, deviceTypeStr)
        } else {
            resourceProvider.getString(R.string.edit_device_name_rule_hint_without_special_char, deviceTypeStr)
        }
        return text
    }

    private fun validateDeviceName(): Boolean {
        val userInput = deviceName.value.toString()
        // Strips control characters and spaces from both ends
        val trimmedUserInput = userInput.trim { it <= ' ' }
        // ORBI, NIGHTHAWK and any other type fall through to the router rules.
        val result = when (deviceType) {
            DeviceType.EXTENDER -> {
                validator.validateExtenderName(trimmedUserInput, routerStatusModel)
            }

            DeviceType.SATELLITE -> {
                validator.validateSatelliteName(trimmedUserInput, routerStatusModel)
            }

            else -> {
                validator.validateRouterName(trimmedUserInput, routerStatusModel)
            }
        }
        // This is set on every check, so a passing result replaces any earlier error with that
        // result's error value.
        _validationErrorMessage.value = result.error
        return result.valid
    }

    /**
     * populate DeviceName length according to device type
     */
    private fun populateDeviceNameMaxLength(): Int {
        val maxLength = when (deviceType) {
            DeviceType.EXTENDER -> validator.getDeviceNameMaxLength(
                routerStatusModel,
                Validator.ValidateNetgearDeviceType.EXTENDER,
            )

            DeviceType.SATELLITE -> validator.getDeviceNameMaxLength(
                routerStatusModel,
                Validator.ValidateNetgearDeviceType.SATELLITE,
            )

            else -> validator.getDeviceNameMaxLength(
                routerStatusModel,
                Validator.ValidateNetgearDeviceType.ROUTER,
            )
        }
        // When XML encoding is supported, the limit grows by one, so a base length of 20 becomes
        // 21.
        val maxLengthAndSpecialCharactersSupported = maxLength + if (GlobalModeSetting.isXMLEncodingSupported()) 1 else 0
        NtgrLog.log("DeviceNameValidator", "maximum allowed length is $maxLengthAndSpecialCharactersSupported")
        return maxLengthAndSpecialCharactersSupported
    }

    fun onSaveButtonClicked() {
        // If deviceName holds null, nothing is published.
        deviceName.value?.let {
            _savedData.value = DeviceNameChangeModel(mac = mac, name = it.trim(), type = deviceType)
        }
    }

    fun onCancelButtonClicked() {
        _dismissDialog.value = true
    }

    /**
     * This is where we validate user input if it doesn't meet the required criteria
     * we'll revert it back to the last input value. */
    inner class DeviceNameValidator : DeviceNameWatcher() {
        override fun validate(): Boolean {
            // Besides returning the verdict, this updates validationErrorMessage as a side effect.
            return validateDeviceName()
        }

        override fun revertInput() {
            NtgrLog.log("DeviceNameValidator", "revert name to $preText, move cursor to $cursorPos")
            // preText and cursorPos are state inherited from DeviceNameWatcher.
            _revertInput.value = preText to cursorPos
        }
    }

    companion object {
        private const val TAG = "DeviceNameValidator"
    }
}
