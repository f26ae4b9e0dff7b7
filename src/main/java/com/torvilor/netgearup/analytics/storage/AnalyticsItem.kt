/*
 * Defines one stored analytics row with creation and update times, an upload status code and the
 * payload text. id starts at 0 so that Room assigns the key on insert.
 */
package com.torvilor.netgearup.analytics.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analytics_items")
data class AnalyticsItem(
    @ColumnInfo(name = "toc") val toc: Long?,
    @ColumnInfo(name = "last_update") val lastUpdate: Long?,
    @ColumnInfo(name = "upload_status") var uploadStatus: Int?,
    @ColumnInfo(name = "data") val data: String?,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
