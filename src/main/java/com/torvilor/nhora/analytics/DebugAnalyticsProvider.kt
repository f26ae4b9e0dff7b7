/*
 * Logs every event's name, type and payload through NtgrLogger, whatever the event type or consent
 * state.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.tagName

/**
 * Analytics provider that logs every event.
 */
class DebugAnalyticsProvider : Analytics.AnalyticsProvider {

    private val TAG: String = tagName()

    override fun track(event: Event) {
        NtgrLogger.ntgrLog(TAG, "Event:${event.name} Type:${event.type} Payload:${event.payload}")
    }

}
