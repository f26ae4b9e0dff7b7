/*
 * Declares the Room database over five entity tables at schema version 1 and hands out
 * ArmorCacheDao, the single interface through which ArmorDBManager reads and writes them.
 */
package com.torvilor.netgearup.core.armor.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import com.torvilor.netgearup.core.armor.storage.entity.ArmorDevice
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.armor.storage.entity.RouterSummary
import com.torvilor.netgearup.core.armor.storage.entity.Threat
import com.torvilor.netgearup.core.armor.storage.entity.Vulnerability

@Database(
    entities = [ArmorDevice::class, ConnectedDevice::class, RouterSummary::class,
    Threat::class,
    Vulnerability::class], version = 1
)
abstract class ArmorCacheDatabase : RoomDatabase() {
    abstract fun armorCacheDao(): ArmorCacheDao

    companion object {
        /**
         * Passed as the database name to Room.databaseBuilder in ArmorDBManager, so it names the
         * on-disk database file.
         */
        const val NAME = "com.torvilor.netgearup.core.armor.storage.ArmorCacheDatabase"
    }
}
