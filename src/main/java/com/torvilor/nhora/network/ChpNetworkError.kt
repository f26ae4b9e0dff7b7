package com.torvilor.nhora.network

import com.google.gson.annotations.SerializedName

/**
 * Class to hold the CHP Network errors parsed from the errorBody.
 *
 * @property type It can hold the values like backendError, serverError, apiError, etc.
 * @property status Http Response status code.
 * @property code Custom CHP error codes. Accepted value from one of the [ChpErrorCodes].
 * @property message Error message.
 * @property data Any optional data.
 */
data class ChpNetworkError(
    override val type: Int,
    override val status: Int,
    @SerializedName("errorCode")
    override val code: Int,
    override val message: String,
    override var data: String? = null
) : Error
