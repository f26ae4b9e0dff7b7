/*
 * Validates device and router names for devices whose edit-device support level is below 3.0. Each
 * check returns a ValidatorResult with a localized message on failure and an empty message on
 * success. Device names go through empty, length and XML-character checks first, then a final
 * character check. Router names get a character check first, then a length limit chosen from the
 * router type. The mutable maxRouterNameLimit field is shared by validateRouterName and
 * getDeviceNameMaxLength, and each of them sets it before reading it.
 */
package com.torvilor.nhora.core.utils

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.util.isTooLong

class AttachedDevice2Validator(private val res: AndroidResourceProvider) : ValidatorDelegate {

    companion object {
        private const val CLASS_NAME = "AttachedDevice2Validator"
    }

    // Handles devices whose edit-device support level is below 3.0.
    private val attachedDeviceUpperBoundsExclusive = 3.0
    /**
     * For example, 2.5 is handled here, while 3.0 is excluded and falls within
     * AttachedDevice3Validator's inclusive lower bound.
     */
    override fun handlesDevice(model: RouterStatusModel): Boolean = model.featureList.editDeviceSupport < attachedDeviceUpperBoundsExclusive

    private val maxDeviceNameLimit = 32
    /**
     * Starts at 15 and is overwritten on each call to validateRouterName or
     * getDeviceNameMaxLength.
     */
    private var maxRouterNameLimit = 15

    override fun validateDeviceName(deviceName: String?): ValidatorResult {
        // The basic checks run first, so a name that is too long reports its length rather than
        // any unsupported characters.
        val validationNoSuperValidation = validateDeviceNameWithoutSuperValidation(deviceName)
        return if (!validationNoSuperValidation.valid) {
            validationNoSuperValidation
        } else {
            // A true result here means the name fails. The message lists the characters outside
            // the printable ASCII range from space to tilde.
            if (Validator.checkIfSuperValidationValidate(deviceName)) {
                ValidatorResult(false,  res.getString(R.string.unsupported_characters_found, Validator.extractEmojisAndSpecialCharFromString(deviceName, "[^\\x20-\\x7E]")))
            } else {
                ValidatorResult(true, "")
            }
        }
    }

    private fun validateDeviceNameWithoutSuperValidation(deviceName: String?): ValidatorResult {
        // Null and the empty string both count as too short.
        return if (deviceName.isNullOrEmpty()) {
            ValidatorResult(false, res.getString(R.string.validation_deviceName_too_short))
        } else if (deviceName.isTooLong(maxDeviceNameLimit)) {
            ValidatorResult(false, res.getString(R.string.validation_deviceName_at_most_32_characters))
        } else if (containsUnsupportedXml(deviceName)) {
            ValidatorResult(false, res.getString(R.string.unsupported_characters_found,Validator.extractEmojisAndSpecialCharFromString(
                    deviceName,"([¥£€<&>'\"])|[^\\x00-\\x7F]")))
        } else {
            ValidatorResult(true, "")
        }
    }

    override fun validateRouterName(routerName: String?, routerType: String): ValidatorResult {
        NtgrLogger.ntgrLog(CLASS_NAME, "validateRouterName: routerName = $routerName routerType = $routerType")
        // The character check comes before the empty and length checks, so its message takes
        // priority.
        return if (Validator.checkIfSuperValidationValidate(routerName)) {
            ValidatorResult(false, res.getString(R.string.please_enter_english_string_generic, routerType))
        } else {
            // first get the maxRouterNameLimit based on routerType
            maxRouterNameLimit = if (routerType == res.getString(R.string.connected_device_extender) || routerType == res.getString(R.string.connected_device_router)) {
                15
            } else if (routerType == res.getString(R.string.satellite)) {
                32
            } else {
                15
            }
            // verify the Router character limit
            when {
                routerName.isNullOrEmpty() -> {
                    ValidatorResult(false, res.getString(R.string.validation_routerName_too_short, routerType))
                }
                // The too-long message is the satellite one, filled in with routerType, for every
                // router type.
                routerName.isTooLong(maxRouterNameLimit) -> {
                    ValidatorResult(false, res.getString(R.string.validation_satelliteName_too_long, routerType))
                }

                // The special-character rule is applied only to names that passed the empty and
                // length checks.
                Validator.isNotSupportSpecialChar(routerName) -> {
                    ValidatorResult(false, res.getString(R.string.acceptable_characters_include_az_AZ_09_underscore))
                }

                else -> {
                    NtgrLogger.ntgrLog(CLASS_NAME, "validateRouterName: valid $routerType name")
                    ValidatorResult(true, "")
                }
            }
        }
    }

    /**
     * For example, SATELLITE sets the field to 32 and returns 33, while ROUTER and EXTENDER return
     * 16.
     */
    override fun getDeviceNameMaxLength(validateNetgearDeviceType: Validator.ValidateNetgearDeviceType): Int {
        maxRouterNameLimit = when (validateNetgearDeviceType) {
            Validator.ValidateNetgearDeviceType.ROUTER -> 15
            Validator.ValidateNetgearDeviceType.EXTENDER -> 15
            Validator.ValidateNetgearDeviceType.SATELLITE -> 32
        }
        // Returns one more than the validation limit.
        return maxRouterNameLimit + 1
    }

    // Private
    private fun containsUnsupportedXml(text: String): Boolean {
        // Each listed character is a match on its own; the result is true only when at least one
        // is present and XML encoding is not supported.
        return (text.contains("¥") || text.contains("£") || text.contains("€") || text.contains("<") || text.contains(">") || text.contains("\"") || text.contains("'") || text.contains("&")) && !GlobalModeSetting.isXMLEncodingSupported()
    }

}
