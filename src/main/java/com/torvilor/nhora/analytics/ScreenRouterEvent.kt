/*
 * Packages a screen router event name, value and result into a glassbox analytics event logged
 * under the debug log event name.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

class ScreenRouterEvent (event: String, value: String, result: String) :
    Event(DEBUG_LOG_EVENT_NAME, type = NtgrEventManager.EventType.GLASSBOX) {
    init {
        payload.run {
            put(TYPE, "ScreenRouterEvent")
            put("Event", event)
            put("Value", value)
            put(RESULT, result)
        }
    }
}
