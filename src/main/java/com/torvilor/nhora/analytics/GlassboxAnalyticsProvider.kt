/*
 * Sends events typed GLASSBOX or ALL through GlassboxWrapper, but only when EU data opt-in is
 * enabled and Glassbox has started; other events are dropped.
 */
package com.torvilor.nhora.analytics

import com.clarisite.mobile.Glassbox
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.glassbox.GlassboxWrapper
import com.torvilor.nhora.util.tagName

class GlassboxAnalyticsProvider : Analytics.AnalyticsProvider {

    private val TAG: String = tagName()

    override fun track(event: Event) {
        if ((NtgrEventManager.EventType.GLASSBOX == event.type || NtgrEventManager.EventType.ALL == event.type)
            && NtgrEventManager.isEuDataOptEnabled && Glassbox.isStarted()
        ) {
            // Copies the payload so that adding eventData leaves the event's own map unchanged.
            val eventPayload = HashMap<String, Any>(event.payload)

            if (event.includeUserProperties) {
                val userProp = NtgrEventManager.getUserProp(event.name)
                // Overwrites any eventData key already present in the payload.
                eventPayload["eventData"] = userProp
            }

            GlassboxWrapper.get().glassboxSendEvent(event.name, eventPayload)
            NtgrLogger.ntgrLog(TAG, "***Sending Event(GLASSBOX): ${event.name} ***Payload: $eventPayload")
        }
    }
}
