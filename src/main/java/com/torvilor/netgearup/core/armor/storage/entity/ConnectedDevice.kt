/*
 * Stores one row per attached device in the Room table connected_device, tagged with a serial
 * number supplied alongside it. The secondary constructor copies an AttachedDevice into the
 * columns, and Room assigns the id on insert.
 */
package com.torvilor.netgearup.core.armor.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torvilor.netgearup.core.model.vo.AttachedDevice

@Entity(tableName = "connected_device")
data class ConnectedDevice(
    @ColumnInfo(name = "serialNo") val serialNo:String,
    @ColumnInfo(name = "cdName") val cdName: String,
    @ColumnInfo(name = "cdMac") val cdMac: String,
    @ColumnInfo(name = "cdIp")  val cdIp:String,
    @ColumnInfo(name = "cdModel")  val cdModel:String,
    @ColumnInfo(name = "cdBrand")  val cdBrand:String,
    @ColumnInfo(name = "cdType")  val cdType:String,
    @ColumnInfo(name = "cdConnInterface")  val cdConnInterface:String,
    @ColumnInfo(name = "cdNetworkInfo")  val cdNetworkInfo:String,
    @ColumnInfo(name = "deviceSignalStrength")  val deviceSignalStrength:String,
    @ColumnInfo(name = "deviceLinkRate")  val deviceLinkRate:String,
    @ColumnInfo(name = "cdStatus")  val cdStatus:Int,
    @ColumnInfo(name = "cdTaggedStatus")  val cdTaggedStatus:Int,
    @ColumnInfo(name = "cdBlockedStatus")  val cdBlockedStatus:Int,
    @ColumnInfo(name = "connApMac")  val connApMac:String,
    @ColumnInfo(name = "profileId")  val profileId:String,
    @ColumnInfo(name = "isAdminMac")  val isAdminMac:Boolean,
    @ColumnInfo(name = "status")  val status:String,
    @ColumnInfo(name = "deviceTypev2")  val deviceTypev2:String) {
    /**
     * Declared in the body rather than the constructor, so id is left out of the data-class
     * equals, hashCode, copy and toString. It stays 0 until Room generates a key on insert, and
     * two rows that differ only in id compare equal.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0

    /**
     * Arguments are positional and must follow the primary constructor's order. For example,
     * deviceType fills cdType, connectionType fills cdConnInterface and deviceType2 fills
     * deviceTypev2.
     */
    constructor(serialNumber: String, device: AttachedDevice) : this(
        serialNumber, device.name, device.macAddress, device.cdIp, device.cdModel, device.cdBrand, device.deviceType,
        device.connectionType, device.cdNetworkInfo, device.signalStrength, device.linkRate, device.cdStatus, device.cdTaggedStatus,
        device.cdBlockedStatus, device.connAPMAC, device.profileId, device.isAdminMac, device.status, device.deviceType2
    )
}
