package com.torvilor.netgearup.config.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One device entry of the mobile config: the model, which app builds support it, its device
 * classes, the minimum firmware, its pictures and animations, and per-model set-up timings in
 * seconds.
 */
@Parcelize
data class SupportedRouter(
    @SerializedName("model")
    @Expose
    var model: String? = null,
    @SerializedName("appSupported")
    @Expose
    var appSupported: String? = null,
    @SerializedName("deviceClass")
    @Expose
    var deviceClass: String? = null,
    @SerializedName("deviceClass2")
    @Expose
    var deviceClass2: String? = null,
    @SerializedName("firmwareVersion")
    @Expose
    var firmwareVersion: String? = null,
    @SerializedName("heroImage")
    @Expose
    var heroImage: String? = null,
    @SerializedName("animation")
    @Expose
    var animation: String? = null,
    @SerializedName("animationOffline")
    @Expose
    var animationOffline: String? = null,
    @SerializedName("devicePowerUpDuration")
    @Expose
    var devicePowerUpDuration: Int? = null,
    @SerializedName("wpsDelay")
    @Expose
    var wpsDelay: Int? = null,
    @SerializedName("supportXMLEncodedMinVal")
    @Expose
    var supportXMLEncodedMinVal: Double = 1.0,
) : Parcelable
