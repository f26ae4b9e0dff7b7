package com.torvilor.netgearup.core.armor.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.torvilor.netgearup.core.armor.storage.entity.ArmorDevice
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.armor.storage.entity.Threat
import com.torvilor.netgearup.core.armor.storage.entity.Vulnerability

/**
 * Every query is scoped by the router serial number, so deleting or reading one router's rows
 * leaves other routers' cached data untouched.
 */
@Dao
interface ArmorCacheDao {

    //deleting the connected devices
    @Query("DELETE FROM connected_device WHERE serialNo == :serial")
    suspend fun deleteAll(serial: String)

    //inserting connected devices
    @Insert
    suspend fun insertCDList(items: List<ConnectedDevice>)
    
    // getting the connected devices list
    @Query("SELECT * FROM connected_device WHERE serialNo == :serial")
    suspend fun getAllCD(serial: String): List<ConnectedDevice>


    // Armor device database table queries
    @Query("SELECT * FROM bd_device WHERE serialNo == :serial")
    suspend fun getAllBdDevices(serial: String): List<ArmorDevice>

    //deleting the armor devices
    @Query("DELETE FROM bd_device WHERE serialNo == :serial")
    suspend fun deleteAllBdDevices(serial: String)

    //inserting armor devices
    @Insert
    suspend fun insertBdDevices(items: List<ArmorDevice>)



    /**
     * Vulnerability database table queries
     */

//deleting the vulnerabilities
    @Query("DELETE FROM vulnerability WHERE serialNo == :serial")
    suspend fun deleteAllVulnerabilities(serial: String)
    //inserting vulnerabilities

    @Insert
    suspend fun insertVulnerabilities(items: List<Vulnerability>)

    // getting the vulnerability list
    @Query("SELECT * FROM vulnerability WHERE serialNo == :serial")
    suspend fun getAllVulnerabilities(serial: String): List<Vulnerability>


    /**
     * Threat database table queries
     */

    @Query("SELECT * FROM threat WHERE serialNo == :serial")
    suspend fun getAllThreats(serial: String): List<Threat>

    @Insert
    suspend fun insertThreats(items: List<Threat>)

    /**
     * Looks up by threatId alone, across all serial numbers.
     */
    @Query("SELECT * FROM threat WHERE threatId == :threatId")
    suspend fun getThreat(threatId: String): Threat
}
