/*
 * Glassbox DebugLog event holding a join Wi-Fi step's expected SSID, serial number and data map.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

/* Event to track join Wi-Fi steps */
class JoinWifiEvent constructor(expectedSSID: String?, serialNumber: String?, data: HashMap<String, String>?) : Event("DebugLog", type = NtgrEventManager.EventType.GLASSBOX) {
    init {
        // Nulls become empty strings because payload values must be non-null.
        payload["ExpectedSSID"] = expectedSSID ?: ""
        payload["SerialNumber"] = serialNumber ?: ""
        payload["Data"] = data ?: ""
    }
}
