/*
 * Turns one "satellite" element of a SOAP response into a Kotlin object using Simple XML, and
 * makes it Parcelable so it can be passed between Android components. Each property reads the
 * child element named in its annotation. With strict = false, unknown elements are skipped. With
 * required = false on every field, a missing element keeps its default.
 */
package com.torvilor.nhora.network.soap.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Parcelize
@Root(name = "satellite",strict = false)
data class Satellite @JvmOverloads constructor(
    @field:Element(name = "IP", required = false) var ipAddress: String = "",
    @field:Element(name = "MAC", required = false) var macAddress: String = "",
    @field:Element(name = "DeviceName", required = false) var deviceName: String = "",
    @field:Element(name = "DeviceNameUserSet", required = false) var isDeviceNameUserSet: Boolean = false,
    @field:Element(name = "SerialNumber", required = false) var serialNumber: String = "",
    @field:Element(name = "ModelName", required = false) var modelName: String = "",
    @field:Element(name = "SignalStrength", required = false) var signalStrength: Int = 0,
    @field:Element(name = "Hop", required = false) var hop: Int = 0,
    @field:Element(name = "ParentMac", required = false) var parentMac: String = "",
    @field:Element(name = "FWVersion", required = false) var firmwareVersion: String = "",
    @field:Element(name = "IsLightingLEDSupported", required = false) var isLightingLEDSupported: Int = 0,
    @field:Element(name = "BHConnStatus", required = false) var bHConnStatus: Int = 0,
    @field:Element(name = "BHConnType", required = false) var bHConnType: String = "",
    @field:Element(name = "SatelliteStatus", required = false) var satelliteStatus: String = "",
    @field:Element(name = "LightingLEDOnOffStatus", required = false) var currentLightingLEDOnOffStatus: Int = 0,
    @field:Element(name = "LightingLEDBrightnessStatus", required = false) var lightingLEDBrightnessStatus: Int = 0,
    @field:Element(name = "AvsSupport", required = false) var avsSupport: String = "",
    @field:Element(name = "KkboxSupport", required = false) var kkboxSupport: String = ""
):Parcelable
