/*
 * Stores SeALWebAppFile records in a Room database and forwards add, delete, update and two
 * lookups (by a state string or by a numeric uid) to its DAO, all as suspend calls.
 */
package com.torvilor.netgearup.seal.package_manager.storage

import android.content.Context
import androidx.room.Room

class SeALWebAppFileStorage(context : Context) {

    /**
     * The database file is named after the database class's fully qualified name, and each storage
     * instance builds its own Room handle.
     */
    private var db : SeALWebAppFileDatabase = Room.databaseBuilder(
        context,
        SeALWebAppFileDatabase::class.java,
        SeALWebAppFileDatabase::class.java.name).build()

    suspend fun add(file : SeALWebAppFile) = db.seALWebAppFilesDao().insert(file)
    suspend fun delete(file : SeALWebAppFile) = db.seALWebAppFilesDao().delete(file)
    suspend fun update(file : SeALWebAppFile) = db.seALWebAppFilesDao().update(file)
    suspend fun getFile(webAppstate : String) = db.seALWebAppFilesDao().get(webAppstate)
    suspend fun getFile(uid : Long) = db.seALWebAppFilesDao().get(uid)
}
