/*
 * Declares the Room database that holds the analytics_items table at schema version 1.
 * AnalyticsStorage builds it under NAME and reaches the rows through analyticsDao().
 */
package com.torvilor.netgearup.analytics.storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AnalyticsItem::class], version = 1)
abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun analyticsDao(): AnalyticsDao
    companion object {
        val NAME: String = "com.torvilor.netgearup.analytics.storage.AnalyticsDatabase"
    }
}
