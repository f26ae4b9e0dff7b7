package com.torvilor.nhora.network

import com.google.gson.annotations.SerializedName
import com.torvilor.nhora.network.chp.DeviceInfo

/**
 * Class to hold the Registration API (verionCheck and Register) errors parsed from the errorBody.
 *
 * @property type It can hold the values like backendError, serverError, apiError, etc.
 * @property status Http Response status code.
 * @property code Custom CHP error codes. Accepted value from one of the [ChpErrorCodes].
 * @property message Error message.
 * @property data Any optional data.
 * @property deviceInfo DeviceInfo Object available on session response.
 */
data class RegistrationNetworkError(
    override val type: Int,
    override val status: Int,
    @SerializedName("errorCode")
    override val code: Int,
    override val message: String,
    override val data: String?,
    val deviceInfo: DeviceInfo?
) : Error
