/*
 * Room row in seal_files tracking one file's version, extraction flag, path, status and reason
 * codes, and byte counts.
 */
package com.torvilor.netgearup.seal.package_manager.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "seal_files")
data class SeALWebAppFile(
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "version") var version: String,
    @ColumnInfo(name = "extracted") var extracted: Boolean,
    @ColumnInfo(name = "filepath") var filepath: String,
    @ColumnInfo(name = "status") var status: Int,
    @ColumnInfo(name = "reason") var reason: Int,
    @ColumnInfo(name = "bytesTotal") var bytesTotal: Int = 0,
    @ColumnInfo(name = "bytesDownloaded") var bytesDownloaded: Int = 0,
    @ColumnInfo(name = "lastModifiedAt") var lastModifiedAt: Int = 0
) {
    /**
     * The primary key is declared in the body, so it stays out of the data class equals and copy;
     * 0 lets Room generate it on insert. The separate id column has no unique constraint here.
     */
    @PrimaryKey(autoGenerate = true) var uid: Int = 0
}
