package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

/**
 * Interface to track events. Sending events depend on [Analytics.AnalyticsProvider] instances
 * added using [Analytics.addProvider].
 */
interface Analytics {

    /**
     * Providers get events in the order they were added.
     */
    fun addProvider(provider: AnalyticsProvider)

    /**
     * Track event and send to all the registered providers.
     */
    fun track(event: Event)

    /**
     * The lambda fills the payload map. eventType defaults to ALL, so every provider that accepts
     * ALL also gets this event.
     */
    fun track(event: String, eventType: NtgrEventManager.EventType = NtgrEventManager.EventType.ALL, payload: MutableMap<String, Any>.() -> Unit)

    /**
     * Interface to add and track events. To track events, add an [Analytics.AnalyticsProvider] implementing
     * this interface using [Analytics.addProvider].
     */
    interface AnalyticsProvider {

        /**
         * Send the event if the type of the event is supported by the provider.
         *
         * @param event Event to be tracked
         */
        fun track(event: Event)
    }
}
