/*
 * Room database holding only the SeALWebAppFile table and handing out its DAO; NAME is a fixed
 * string constant offered to callers.
 */
package com.torvilor.netgearup.seal.package_manager.storage

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any change to the entity's columns needs this version raised, along with a migration for Room to
 * open existing data.
 */
@Database(entities = [SeALWebAppFile::class], version = 1)
abstract class SeALWebAppFileDatabase: RoomDatabase() {
    abstract fun seALWebAppFilesDao(): SeALWebAppFileDao

    companion object {
        const val NAME = "com.torvilor.netgearup.seal.package_manager.storage.SeALWebAppFileDatabase"
    }
}
