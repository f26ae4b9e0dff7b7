/*
 * Callback contract that delivers results as lists of connected devices, armor devices,
 * vulnerabilities or threats; onError receives only a method string when something fails.
 */
package com.torvilor.netgearup.core.armor.storage

import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.armor.storage.entity.Threat
import com.torvilor.netgearup.core.armor.storage.entity.Vulnerability
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList

interface ArmorRepoCallback {
    fun onError(method: String)

    fun attachDevices(list: List<ConnectedDevice>)
    fun armorDevices(list: List<DeviceList>)

    fun vulnerabilityList(list: List<Vulnerability>)

    fun threatsList(list: List<Threat>)

}
