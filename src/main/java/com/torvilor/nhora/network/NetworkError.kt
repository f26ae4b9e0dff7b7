package com.torvilor.nhora.network

import com.google.gson.annotations.SerializedName

data class NetworkError(
    override val type: Int,
    override val status: Int,
    @SerializedName("errorCode")
    override val code: Int,
    override val message: String,
    override var data: String? = null
) : Error {
    /** A failure on this side: the sub error code is a [NetworkErrorCodes] code. */
    constructor(type: Int, status: Int, subErrorCode: Int, subErrorMessage: String) : this(type, status, subErrorCode, subErrorMessage, null)
}
