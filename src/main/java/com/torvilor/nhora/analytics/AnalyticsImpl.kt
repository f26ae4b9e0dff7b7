/*
 * Fans each event out to every registered provider in registration order and keeps one lazily
 * created shared instance. With no providers added, track drops events.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager
import kotlin.jvm.JvmStatic

/**
 * Entry point of analytics registered providers. If you want to start sending events, call
 * [Analytics.addProvider] with the respective provider.
 *
 * Usage:
 *  - [AnalyticsImpl.getInstance]
 *  - [Analytics.addProvider]
 *  - [Analytics.track]
 */
class AnalyticsImpl : Analytics {

    private var priorityProviders: List<Analytics.AnalyticsProvider> = emptyList()

    override fun addProvider(provider: Analytics.AnalyticsProvider) {
        // Copy-on-write: a track loop already running keeps iterating the old list. Adding the
        // same provider twice makes it receive each event twice.
        priorityProviders = priorityProviders.toMutableList().apply {
            add(provider)
        }
    }

    override fun track(event: Event) {
        priorityProviders.forEach { it.track(event) }
    }

    override fun track(event: String, eventType: NtgrEventManager.EventType, payload: MutableMap<String, Any>.() -> Unit) {
        // For example, track("X") { put("a", 1) } sends Event("X", {a=1}, ALL).
        track(Event(event, HashMap<String, Any>().apply(payload), eventType))
    }

    companion object {

        const val TERMS_EVENT_NAME = "T&C_ACCEPTED"
        const val ROUTER_ONBOARD_EVENT_NAME = "ROUTER_ONBOARD"

        @Volatile
        var INSTANCE: Analytics? = null

        /**
         * Renames the getter so it does not clash with the JVM signature of the getInstance
         * function.
         */
        @get:JvmName("instance")
        val instance: Analytics get() = getInstance()

        @JvmStatic
        fun getInstance(): Analytics {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AnalyticsImpl().also { INSTANCE = it }
            }
        }
    }
}
