package com.torvilor.nhora.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.util.toBundle

/**
 * Analytics provider to use Firebase. Only support events of [Event] of any of the following [NtgrEventManager.EventType]:
 * - [NtgrEventManager.EventType.FIREBASE]
 */
class FirebaseAnalyticsProvider constructor(private val fbAnalytics: FirebaseAnalytics) :
    Analytics.AnalyticsProvider {

    override fun track(event: Event) {
        // Only the exact FIREBASE type passes, and ALL events are not sent here, unlike with
        // Airship and Glassbox.
        if (event.type == NtgrEventManager.EventType.FIREBASE) {
            fbAnalytics.logEvent(event.name, event.payload.toBundle())
        }
    }
}
