/*
 * Provides helpers for the armor feature. Time-window helpers return millisecond pairs of the form
 * [now, now minus N days]. Builder helpers pair each SDK device record in a list with a router
 * serial number to make storage entities.
 */
package com.torvilor.netgearup.core.armor

import com.torvilor.netgearup.core.armor.storage.entity.ArmorDevice
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList

object ArmorUtil {
    const val MAX_THREAT_COUNT = 100
    const val THREAT_DETAIL_OFFSET = 0

    /**
     * Index 0 is the window end (now) and index 1 is the start, 2592000000 ms earlier;
     * hitThreatsDetailApi reads the two values in that order.
     */
    fun get30DaysOldMillSec(): LongArray {
        return longArrayOf(
            System.currentTimeMillis(), System.currentTimeMillis() - 2592000000L  //30 days in milliseconds =2592000000L
        )
    }

    /**
     * Creates one ArmorDevice per input entry, keeping input order, and gives every entry the same
     * serialNumber; an empty list yields an empty list.
     */
    fun createBdDeviceTableModel(
        serialNumber: String, bdDevices: List<DeviceList>
    ): MutableList<ArmorDevice> {
        val devices = mutableListOf<ArmorDevice>()
        bdDevices.forEach { bdDevice ->
            devices.add(ArmorDevice(serialNumber, bdDevice))
        }
        return devices
    }

    fun createCdDeviceTableModel(
        serialNumber: String, attachedDevices: List<AttachedDevice>
    ): MutableList<ConnectedDevice> {
        val devices = mutableListOf<ConnectedDevice>()
        attachedDevices.forEach { cdDevice ->
            devices.add(ConnectedDevice(serialNumber, cdDevice))
        }
        return devices
    }

    /**
     * Same [end, start] layout as the 30-day helper, with a span of 5184000000 ms.
     */
    fun get60DaysOldMillSec(): LongArray {
        return longArrayOf(
            System.currentTimeMillis(), System.currentTimeMillis() - 5184000000L  //60 days in milliseconds
        )
    }
}
