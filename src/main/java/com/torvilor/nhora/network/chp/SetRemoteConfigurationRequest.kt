package com.torvilor.nhora.network.chp

import com.google.gson.annotations.SerializedName
import com.torvilor.nhora.network.chp.model.Configuration

internal data class SetRemoteConfigurationRequest(
    /**
     * Administrator permission on the Armor Zone device
     * to access the Admin-Only Config settings.
     *
     * This field must be set to true to enable Admin-Only Config settings
     * pushed from the Cloud to the Armor Zone device.
     */
    @SerializedName("pushAllowed") val pushAllowed: Boolean,
    @SerializedName("configuration") val configuration: Configuration?
)
