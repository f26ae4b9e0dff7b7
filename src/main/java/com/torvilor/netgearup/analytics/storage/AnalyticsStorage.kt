/*
 * Wraps the analytics Room database so callers work with lists of AnalyticsItem, which they add,
 * read back by UploadStatus, update or delete through the DAO.
 */
package com.torvilor.netgearup.analytics.storage

import android.content.Context
import androidx.room.Room

class AnalyticsStorage(context: Context) {
    private var db: AnalyticsDatabase = Room.databaseBuilder(
        context, AnalyticsDatabase::class.java, AnalyticsDatabase.NAME
    ).build()

    /**
     * Only add suspends; delete, update and getData are plain functions, so their DAO calls run on
     * the caller's thread.
     */
    suspend fun add(items: List<AnalyticsItem>) {
        db.analyticsDao().insert(items)
    }

    fun delete(items: List<AnalyticsItem>) {
        db.analyticsDao().delete(items)
    }

    fun update(items: List<AnalyticsItem>) {
        db.analyticsDao().update(items)
    }

    fun getData(status: UploadStatus): List<AnalyticsItem> {
        // Passes the enum's integer code, which is the same value logEvent stores in the
        // upload_status column.
        return db.analyticsDao().getItemsByUploadStatus(status.status)
    }
}
