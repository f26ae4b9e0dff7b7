/*
 * Validates device and router names for devices whose edit-device support level is 3.0 or higher.
 * Names are limited both to 32 characters and to 63 UTF-8 bytes. Device names get no character-set
 * check. Router names are character-checked only while XML encoding is unsupported, and router
 * type affects only the messages. The maximum length reported to callers does not depend on device
 * type.
 */
package com.torvilor.nhora.core.utils

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult
import com.torvilor.nhora.ui.util.AndroidResourceProvider

class AttachedDevice3Validator(private val res: AndroidResourceProvider) : ValidatorDelegate {

    companion object {
        private const val CLASS_NAME = "AttachedDevice3Validator"
    }

    // Handles devices whose edit-device support level is 3.0 or higher.
    private val attachedDeviceLowerBoundsInclusive = 3.0
    /**
     * For example, 3.0 and 4.0 are handled here, and 2.9 is left to AttachedDevice2Validator.
     */
    override fun handlesDevice(model: RouterStatusModel): Boolean = model.featureList.editDeviceSupport >= attachedDeviceLowerBoundsInclusive

    /**
     * String.length counts UTF-16 units, so a character outside the Basic Multilingual Plane
     * counts as two here.
     */
    private val maxDeviceNameCharacterLimit = 32
    /**
     * The byte limit can fail a name that is within the character limit. For example, 32 copies of
     * "é" are 32 characters but 64 UTF-8 bytes, which is more than 63.
     */
    private val maxDeviceNameByteLimit = 63 // Will be verified via UTF-8

    override fun validateDeviceName(deviceName: String?): ValidatorResult {
        return when {
            deviceName.isNullOrEmpty() -> {
                ValidatorResult(false, res.getString(R.string.validation_deviceName_too_short))
            }
            // The character check runs before the byte check; both use the same message, so the
            // result does not say which limit was exceeded.
            tooManyCharacters(deviceName) -> {
                ValidatorResult(false, res.getString(R.string.validation_deviceName_too_long))
            }
            tooManyBytes(deviceName) -> {
                ValidatorResult(false, res.getString(R.string.validation_deviceName_too_long))
            }
            else -> {
                ValidatorResult(true, "")
            }
        }
    }

    override fun validateRouterName(routerName: String?, routerType: String): ValidatorResult {
        NtgrLogger.ntgrLog(CLASS_NAME, "validateRouterName: routerName = $routerName routerType = $routerType")
        // The XML flag is checked first, so while XML encoding is supported the character check is
        // skipped entirely.
        return if (!GlobalModeSetting.isXMLEncodingSupported() && Validator.checkIfSuperValidationValidate(routerName)) {
            ValidatorResult(false, res.getString(R.string.please_enter_english_string_generic, routerType))
        } else {
            when {
                routerName.isNullOrEmpty() -> {
                    ValidatorResult(false, res.getString(R.string.validation_routerName_too_short, routerType))
                }
                tooManyCharacters(routerName) -> {
                    // Router-name length failures reuse the device-name message, which carries no
                    // routerType.
                    ValidatorResult(false, res.getString(R.string.validation_deviceName_too_long))
                }
                tooManyBytes(routerName) -> {
                    ValidatorResult(false, res.getString(R.string.validation_deviceName_too_long))
                }
                else -> {
                    NtgrLogger.ntgrLog(CLASS_NAME, "validateRouterName: valid $routerType name")
                    ValidatorResult(true, "")
                }
            }
        }
    }

    /**
     * The device-type parameter is ignored; every type gets 33.
     */
    override fun getDeviceNameMaxLength(validateNetgearDeviceType: Validator.ValidateNetgearDeviceType): Int {
        // Returns one more than the validation limit.
        return maxDeviceNameCharacterLimit + 1
    }

    // Private
    private fun tooManyCharacters(text: String) = text.length > maxDeviceNameCharacterLimit

    private fun tooManyBytes(text: String) = text.toByteArray(Charsets.UTF_8).size > maxDeviceNameByteLimit
}
