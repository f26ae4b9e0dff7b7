package com.torvilor.netgearup.config.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * One router entry of the mobile config: its model, the apps that support it (comma-separated),
 * its images and animations, the minimum firmware, and its power-up and WPS delays in seconds.
 */
@Parcelize
data class SupportedRouter(
    @Expose
    var model: String? = null,
    @Expose
    var appSupported: String? = null,
    @Expose
    var heroImage: String? = null,
    @Expose
    var animation: String? = null,
    @Expose
    var animationOffline: String? = null,
    @Expose
    var firmwareVersion: String? = null,
    @Expose
    var devicePowerUpDuration: Int? = null,
    @Expose
    var wpsDelay: Int? = null,
) : Parcelable
