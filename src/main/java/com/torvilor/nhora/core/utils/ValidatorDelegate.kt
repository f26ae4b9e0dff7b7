/*
 * Contract for device-specific validation: handlesDevice decides whether an implementation applies
 * to a router model, and the other methods validate names and give length limits.
 */
package com.torvilor.nhora.core.utils

import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.core.utils.ValidatorResult

interface ValidatorDelegate {
    fun handlesDevice(model: RouterStatusModel): Boolean
    fun validateRouterName(routerName: String?, routerType: String): ValidatorResult
    fun validateDeviceName(deviceName: String?): ValidatorResult
    fun getDeviceNameMaxLength(validateNetgearDeviceType: Validator.ValidateNetgearDeviceType): Int
}
