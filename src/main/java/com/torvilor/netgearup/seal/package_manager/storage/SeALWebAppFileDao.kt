/*
 * Suspend Room accessors for seal_files: lookups by id or title that return null when no row
 * matches, plus insert, update and delete, which match rows by the uid primary key.
 */
package com.torvilor.netgearup.seal.package_manager.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SeALWebAppFileDao {
    /**
     * If several rows share an id or title, only the first row of the result is returned.
     */
    @Query("SELECT * FROM seal_files WHERE id == :id")
    suspend fun get(id: Long): SeALWebAppFile?

    @Query("SELECT * FROM seal_files WHERE title == :title")
    suspend fun get(title: String): SeALWebAppFile?

    @Update(entity = SeALWebAppFile::class)
    suspend fun update(file: SeALWebAppFile)

    @Insert
    suspend fun insert(file: SeALWebAppFile)

    @Delete
    suspend fun delete(file: SeALWebAppFile)
}
