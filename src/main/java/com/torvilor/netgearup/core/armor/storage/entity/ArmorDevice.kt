/*
 * Room entity holding one device row in the bd_device table, tied to a serial number. The
 * secondary constructor builds a row from a DeviceList, and Room assigns the row's id on insert.
 */
package com.torvilor.netgearup.core.armor.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList

@Entity(tableName = "bd_device")
data class ArmorDevice(
    @ColumnInfo(name = "serialNo") val serialNo: String,
    @ColumnInfo(name = "deviceId") val deviceId: String,
    @ColumnInfo(name = "macs") var macs: String,
    @ColumnInfo(name = "deviceType") var deviceType: String,
    @ColumnInfo(name = "deviceOS") var deviceOS: String,
    @ColumnInfo(name = "created") var created: Long,
    @ColumnInfo(name = "displayName") var displayName: String,
    @ColumnInfo(name = "boxDeviceId") var boxDeviceId: String,
    @ColumnInfo(name = "onbox") var onBox: Int,
    @ColumnInfo(name = "deviceCategory") var deviceCategory: String,
    @ColumnInfo(name = "deviceState") var deviceState: String,
    @ColumnInfo(name = "deviceIcon") var deviceIcon: String,
    @ColumnInfo(name = "isProtected") var isProtected: Int,
    @ColumnInfo(name = "protectionApp") var protectionApp: String,
    @ColumnInfo(name = "vulnerabilities") var vulnerabilities: Int,
    @ColumnInfo(name = "lastSeenTraffic") var lastSeenTraffic: String,
    @ColumnInfo(name = "agentStatus") var agentStatus: String,
    @ColumnInfo(name = "boxDetectedName") var boxDetectedName: String,
    @ColumnInfo(name = "deviceModel") var deviceModel: String
) {
    /**
     * Declared outside the primary constructor, so id is left out of the data class's equals,
     * hashCode and copy. The 0 default lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * Throws NullPointerException if any `!!` field is null, including protectionStatus. macs is
     * stored as its toString form. lastSeenTraffic, agentStatus, boxDetectedName and deviceModel
     * start as empty strings.
     */
    constructor(
        serialNumber: String,
        device: DeviceList
    ) : this(
        serialNumber,
        device.deviceId,
        device.macs.toString(),
        device.deviceType!!, device.deviceOs!!, device.created, device.displayName!!,
        device.boxDeviceId!!, device.onBox, device.deviceCategory!!, device.deviceState!!,
        device.deviceIcon!!, device.protectionStatus!!.jsonMemberProtected,
        device.protectionStatus!!.protectionApp!!, device.protectionStatus!!.vulnerabilities,
        "", "", "","" ,
    )
}
