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
    @SerializedName("aclBlockMinVer")
    @Expose
    var aclBlockMinVer: String? = null,
    @SerializedName("armorMinVer")
    @Expose
    var armorMinVer: String? = null,
    @SerializedName("cifMinVer")
    @Expose
    var cifMinVer: String? = null,
    @SerializedName("editSatNameMinVer")
    @Expose
    var editSatNameMinVer: String? = null,
    @SerializedName("fwUpdtMinVer")
    @Expose
    var fwUpdtMinVer: String? = null,
    @SerializedName("guest5GMinVer")
    @Expose
    var guest5GMinVer: String? = null,
    @SerializedName("guestTimerMinVer")
    @Expose
    var guestTimerMinVer: String? = null,
    @SerializedName("guestWifiMinVer")
    @Expose
    var guestWifiMinVer: String? = null,
    @SerializedName("iotWifiMinVer")
    @Expose
    var iotWifiMinVer: String? = null,
    @SerializedName("lteFwUpdtMinVer")
    @Expose
    var lteFwUpdtMinVer: String? = null,
    @SerializedName("proSuppMinVer")
    @Expose
    var proSuppMinVer: String? = null,
    @SerializedName("remoteMinVer")
    @Expose
    var remoteMinVer: String? = null,
    @SerializedName("scheduleMinVer")
    @Expose
    var scheduleMinVer: String? = null,
    @SerializedName("smartConnectMinVer")
    @Expose
    var smartConnectMinVer: String? = null,
    @SerializedName("speedtestMinVer")
    @Expose
    var speedtestMinVer: String? = null,
    @SerializedName("topologyMinVer")
    @Expose
    var topologyMinVer: String? = null,
    @SerializedName("trafficMeterSettingIconMinVer")
    @Expose
    var trafficMeterSettingIconMinVer: String? = null,
    @SerializedName("trafficMeterSupportMinVer")
    @Expose
    var trafficMeterSupportMinVer: String? = null,
    @SerializedName("tribandMinVer")
    @Expose
    var tribandMinVer: String? = null,
    @SerializedName("wpa3wpa2MinVer")
    @Expose
    var wpa3wpa2MinVer: String? = null,
    @SerializedName("getVapFullSupportMinVer")
    @Expose
    var getVapFullSupportMinVer: Double = 0.0,
    @SerializedName("restartWifiDelay")
    @Expose
    var restartWifiDelay: Int? = null,
    @SerializedName("fwUpdateRecovery")
    @Expose
    var fwUpdateRecovery: Int? = null,
    @SerializedName("checkNewFWDuration")
    @Expose
    var checkNewFWDuration: Int? = null,
) : Parcelable
