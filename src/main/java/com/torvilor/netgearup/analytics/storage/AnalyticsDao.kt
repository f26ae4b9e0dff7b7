/*
 * Room accessor that inserts, updates, deletes and reads analytics items by upload status.
 */
package com.torvilor.netgearup.analytics.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AnalyticsDao {
    @Insert
    suspend fun insert(items: List<AnalyticsItem>)

    @Delete
    fun delete(items: List<AnalyticsItem>)

    @Update
    fun update(items: List<AnalyticsItem>)

    /**
     * status takes an UploadStatus number: 0 for NEW, 1 for UPLOADING.
     */
    @Query("SELECT * FROM analytics_items WHERE upload_status == :status")
    fun getItemsByUploadStatus(status: Int): List<AnalyticsItem>
}
