/*
 * Converts network response objects into the app's vo model types: a SOAP satellite list into vo
 * Satellites, and both SOAP attached devices and connected devices into vo AttachedDevice. Each
 * mapper creates a fresh object and assigns its fields inside an apply block, passing several
 * source values through toString() where the target stores text. The two device mappers fill
 * different subsets of AttachedDevice, so any field a mapper does not assign keeps whatever the
 * new object starts with.
 */
package com.torvilor.nhora.data

import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.model.vo.SatelliteStatusEnum
import com.torvilor.nhora.network.chp.cdil.ConnectedDevice
import com.torvilor.nhora.network.soap.responses.Satellite
import com.torvilor.nhora.util.parseDouble

// ---------------------------------------------------------------------------------------------
// List and class conversion block
// ---------------------------------------------------------------------------------------------

/**
 * Satellite values from source are mapped directly to the Satellite class from vo
 */
fun List<Satellite>.toLocal(): List<com.torvilor.netgearup.core.model.vo.Satellite> =
    map {
        // Each source item yields one new Satellite, so the output keeps the input's size and
        // order.
        com.torvilor.netgearup.core.model.vo.Satellite().apply {
            ipAddress = it.ipAddress
            macAddress = it.macAddress
            deviceName = it.deviceName
            isDeviceNameUserSet = it.isDeviceNameUserSet
            serialNumber = it.serialNumber
            modelName = it.modelName
            // Signal strength, hop and LED brightness are stored as text, while the avs and kkbox
            // support values are parsed with parseDouble.
            signalStrength = it.signalStrength.toString()
            hop = it.hop.toString()
            parentMac = it.parentMac
            firmwareVersion = it.firmwareVersion
            isLightingLEDSupported = it.isLightingLEDSupported
            bhConnStatus = it.bHConnStatus
            bhConnType = it.bHConnType
            satelliteStatus = SatelliteStatusEnum.fromString(it.satelliteStatus)
            currentLightingLEDOnOffStatus = it.currentLightingLEDOnOffStatus
            lightingLEDBrightnessStatus = it.lightingLEDBrightnessStatus.toString()
            avsSupport = it.avsSupport.parseDouble()
            kkboxSupport = it.kkboxSupport.parseDouble()
        }
    }

/**
 * AttachedDevice values from source are mapped directly to the AttachedDevice class from vo
 */
fun com.torvilor.nhora.network.soap.responses.AttachedDevice.toLocal(): AttachedDevice =
    AttachedDevice().apply {
        // Inside apply, this is the new AttachedDevice, so this@toLocal is needed to read the
        // source's field of the same name; without it the assignment would read the target's own
        // field.
        ipAddress = this@toLocal.ipAddress
        linkRate = linkSpeed
        signalStrength = this@toLocal.signalStrength.toString()
        status = allowOrBlock
        name = this@toLocal.name
        macAddress = this@toLocal.macAddress
        cdModel = deviceModel
        cdBrand =deviceBrand
        nameUserSet = this@toLocal.nameUserSet.toString()
        ssid = this@toLocal.ssid
        connectionType = this@toLocal.connectionType
        schedule = this@toLocal.schedule.toString()
        deviceType = this@toLocal.deviceType
        deviceTypeUserSet = this@toLocal.deviceTypeUserSet.toString()
        upload = this@toLocal.upload
        download = this@toLocal.download
        qosPriority = this@toLocal.qosPriority.toString()
        connAPMAC = this@toLocal.connAPMAC
        deviceType2 = deviceTypeV2
    }

/**
 * ConnectedDevice values from source are mapped directly to the AttachedDevice class from vo
 */
fun ConnectedDevice.toLocal(): AttachedDevice =
    AttachedDevice().apply {
        deviceId = this@toLocal.deviceId
        cdIp = this@toLocal.cdIp
        // Signal strength is assigned as-is here, whereas the SOAP mapper converts it with
        // toString().
        signalStrength = deviceSignalStrength
        cdNetworkInfo = this@toLocal.cdNetworkInfo
        cdStatus = this@toLocal.cdStatus
        cdTaggedStatus = this@toLocal.cdTaggedStatus
        cdBlockedStatus = this@toLocal.cdBlockedStatus
        profileId = this@toLocal.profileId
        isAdminMac = this@toLocal.isAdminMac
        name = cdName
        macAddress = cdMac
        cdModel = this@toLocal.cdModel
        cdBrand = this@toLocal.cdBrand
        ssid = connSsid
        connectionType = cdConnInterface
        // Removes the " (Generic)" text from the type, so "Phone (Generic)" becomes "Phone";
        // replace removes every occurrence, not only one at the end.
        deviceType = cdType.replace(" (Generic)", "")
        upload = uploadBw
        download = downloadBw
        connAPMAC = connApMac
    }
