/*
 * Holds a parsed configuration reply with status, error details, supported routers and config
 * version; Parcelize lets it travel between Android components.
 */
package com.torvilor.netgearup.config.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigResponse(
    var status : Int = 0,
    var errorCode: Int = 0,
    var message: String? = null,
    @SerializedName(value = "devices", alternate = ["supportedRouters"])
    @Expose
    var supportedRouters: ArrayList<SupportedRouter>? = null,
    @Expose
    var configVersion: Int = 0,
) : Parcelable
