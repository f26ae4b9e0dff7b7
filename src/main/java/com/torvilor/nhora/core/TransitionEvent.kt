/*
 * Wraps a transition payload as a GLASSBOX analytics event named by the companion constant
 * "ScreenResponseTime".
 */
package com.torvilor.nhora.core

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.nhora.analytics.Event

internal class TransitionEvent(transition: Map<String, Any>) :
    Event(
        name = name,
        payload = (transition.toMutableMap()).apply {
            /**
             * The payload is a mutable copy of the caller's map, so the caller's map is not
             * changed. Any "Code" or "Connection" entry already in it is overwritten.
             */
            this.put("Code", "Production")
            this["Connection"] = GlobalModeSetting.getMode().value
        },
        type = NtgrEventManager.EventType.GLASSBOX
    ) {
    companion object {
        const val name: String = "ScreenResponseTime"
    }
}
