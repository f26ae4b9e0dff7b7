/*
 * Glassbox DebugLog event whose payload holds the polling rate under the pollingRate key.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

class ConfigurationPollingEvent(pollingRate: Int) : Event("DebugLog", type = NtgrEventManager.EventType.GLASSBOX) {
    init {
        payload["pollingRate"] = pollingRate
    }
}
