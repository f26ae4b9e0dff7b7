/*
 * Room entity for the threat table, with one row per threat record. A row holds the router serial,
 * device and app ids, block state, URL and domain, source and destination addresses, type and
 * timestamp. Room stores each field in the column named beside it.
 */
package com.torvilor.netgearup.core.armor.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "threat")
data class Threat(
    @ColumnInfo(name = "serialNo") val serialNo: String?,
    @ColumnInfo(name = "deviceId") val deviceId: String?,
    @ColumnInfo(name = "appId") val appId: String?,
    @ColumnInfo(name = "blockedStatus") val blockedStatus: Int,
    @ColumnInfo(name = "blockUrl") val blockUrl: String?,
    @ColumnInfo(name = "domain") val domain: String?,
    @ColumnInfo(name = "objectType") val objectType: String?,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "threatId") val threatId: String?,
    @ColumnInfo(name = "exceptionId") val exceptionId: String?,
    @ColumnInfo(name = "subType") val subType: String?,
    @ColumnInfo(name = "srcIp") val srcIp: String?,
    @ColumnInfo(name = "dstIp") val dstIp: String?,
    @ColumnInfo(name = "blockStatus") val blockStatus: Boolean
) {
    /**
     * Declared in the class body, so the data class's generated equals, hashCode and copy ignore
     * it. With autoGenerate set, the default of 0 lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
