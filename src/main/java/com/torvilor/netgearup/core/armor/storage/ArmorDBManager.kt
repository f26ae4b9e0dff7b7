/*
 * Wraps ArmorCacheDao so callers read and write cached connected devices, armor devices,
 * vulnerabilities and threats, each scoped by router serial. The suspend methods pass straight
 * through to the DAO. The update methods instead launch a coroutine on Dispatchers.IO and return
 * at once, so callers cannot await their completion or catch their errors. Device list updates
 * replace one serial's rows by deleting and then inserting inside a single Room transaction, then
 * log what was stored, while threat updates only insert. DbManagerBuilder holds one shared
 * instance.
 */
package com.torvilor.netgearup.core.armor.storage

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import com.torvilor.netgearup.core.armor.storage.entity.ArmorDevice
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.armor.storage.entity.Threat
import com.torvilor.netgearup.core.armor.storage.entity.Vulnerability
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.CommonExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Database Manager class
class ArmorDBManager(context: Context) {

    private var db: ArmorCacheDatabase = Room.databaseBuilder(
        context,
        ArmorCacheDatabase::class.java,
        ArmorCacheDatabase.NAME
    ).build()

    suspend fun insertCDList(items: List<ConnectedDevice>) {
        db.armorCacheDao().insertCDList(items)
    }

    suspend fun getAllConnectedDevices(serial: String): List<ConnectedDevice> {
        val dao = db.armorCacheDao()
        NtgrLogger.ntgrLogLongStr(CLASS_NAME, "getAllConnectedDevices on failure: ")
        return dao.getAllCD(serial)
    }

    suspend fun deleteAllCD(serial: String) {
        db.armorCacheDao().deleteAll(serial)
    }

    fun updateCDList(serial: String, items: List<ConnectedDevice>) {
        CoroutineScope(Dispatchers.IO).launch {
            // Delete and insert share one transaction, so no other reader sees this serial with no
            // devices, and if the insert throws, the delete is rolled back and the old rows stay.
            db.withTransaction {
                deleteAllCD(serial)
                // This read runs inside the same transaction, so it reflects the delete; its
                // result is only logged.
                val listAfterDelete = getAllConnectedDevices(serial)
                NtgrLogger.ntgrLogLongStr(CLASS_NAME, "getConnectedDevices after Delete: $listAfterDelete")

                insertCDList(items)
            }

            // This read runs after the commit and outside the transaction, so another write can
            // land between the commit and this read.
            val listFromDb = getAllConnectedDevices(serial)
            NtgrLogger.ntgrLogLongStr(CLASS_NAME, "getConnectedDevices from Database: $listFromDb")
        }
    }

    suspend fun insertBdDevices(items: List<ArmorDevice>) {
        db.armorCacheDao().insertBdDevices(items)
    }

    suspend fun getAllBdDevices(serial: String): List<ArmorDevice> {
        return db.armorCacheDao().getAllBdDevices(serial)
    }
    suspend fun deleteAllBdDevices(serial: String) {
        db.armorCacheDao().deleteAllBdDevices(serial)
    }

    /**
     * Uses the same delete-then-insert replacement as updateCDList, applied to this serial's
     * bd_device rows.
     */
    fun updateBdDevicesList(serial: String, items: List<ArmorDevice>) {
        CoroutineScope(Dispatchers.IO).launch {
            db.withTransaction {
                deleteAllBdDevices(serial)
                val listAfterDelete = getAllBdDevices(serial)
                NtgrLogger.ntgrLogLongStr(CLASS_NAME, "BD Devices after Delete: $listAfterDelete")
                insertBdDevices(items)
            }

            val listFromDb = getAllBdDevices(serial)
            NtgrLogger.ntgrLogLongStr(CLASS_NAME, "BD Devices from Database: $listFromDb")
        }
    }

    suspend fun insertVulnerabilities(items: List<Vulnerability>) {
        db.armorCacheDao().insertVulnerabilities(items)
    }

    suspend fun getAllVulnerabilities(serial: String): List<Vulnerability> {
        return db.armorCacheDao().getAllVulnerabilities(serial)

    }

    suspend fun deleteAllVulnerabilities(serial: String) {
        db.armorCacheDao().deleteAllVulnerabilities(serial)
    }


    suspend fun insertThreats(items: List<Threat>) {
        db.armorCacheDao().insertThreats(items)
    }

    suspend fun getAllThreats(serial: String): List<Threat> {
        return db.armorCacheDao().getAllThreats(serial)

    }

    // Threats are added without clearing the existing ones first
    fun updateThreatsInDB(serial: String, items: List<Threat>) {
        // A plain @Insert uses Room's default abort conflict strategy, so a threat whose primary
        // key already exists makes the whole insert throw inside this launched coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            insertThreats(items)

            val listFromDb = getAllThreats(serial)
            NtgrLogger.ntgrLogLongStr(CLASS_NAME, "Threat list from Database: $listFromDb")
        }
    }

    companion object{
        /**
         * Log tag shared by every log call in this class.
         */
        val CLASS_NAME = CommonExt.tagName(this)
    }

}
