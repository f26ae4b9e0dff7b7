/*
 * Models an error reply with status, code, message and optional data, exposed through the Error
 * interface.
 */
package com.torvilor.nhora.network

import com.google.gson.annotations.SerializedName

data class UpCloudError(
    override val type: Int,
    @SerializedName("status")
    override val status: Int,
    @SerializedName("errorCode")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    override var data: String?= null
): Error
