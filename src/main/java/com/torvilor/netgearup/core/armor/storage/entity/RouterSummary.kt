/*
 * Holds one router_summary row in Room: a serial number, vulCount and vaScanTime.
 */
package com.torvilor.netgearup.core.armor.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "router_summary")
data class RouterSummary(
    @ColumnInfo(name = "serialNo") val serialNo:String,
    @ColumnInfo(name = "vulCount") val vulCount: Int,
    @ColumnInfo(name = "vaScanTime")  val vaScanTime:Long) {
    /**
     * Left out of equals and copy, and Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
