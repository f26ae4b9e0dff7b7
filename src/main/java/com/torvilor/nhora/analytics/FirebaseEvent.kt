package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

/**
 * Represents an Event which can be sent to [com.torvilor.nhora.analytics.FirebaseAnalyticsProvider]
 */
class FirebaseEvent(name: String, payload: MutableMap<String, Any>) : Event(name = name, payload = payload, type = NtgrEventManager.EventType.FIREBASE)
