/*
 * Glassbox event under the Wi-Fi add-network name, storing the given result in its payload.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

class WifiAddNetworkEvent(result: String) :
    Event(WIFI_ADD_NETWORK_EVENT_NAME, type = NtgrEventManager.EventType.GLASSBOX) {
    init {
        payload[RESULT] = result
    }
}
