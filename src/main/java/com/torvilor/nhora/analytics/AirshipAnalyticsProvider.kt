package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.tagName
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

/**
 * Airship analytics only includes events when the user has consented to data opt-in,
 * except for opt-out events, which are always sent.
 */
class AirshipAnalyticsProvider : Analytics.AnalyticsProvider {

    private val TAG: String = tagName()

    override fun track(event: Event) {
        // Opt-out events skip both the type filter and the consent flag, so they reach Airship
        // whatever their type and whether or not consent is given.
        if (isOptOutEvent(event) || isAirshipEventEnabled(event)) {
            val airshipEvent = CustomEvent.Builder(event.name)
            event.payload.forEach {
                // Every payload value is turned into a string with toString() before it is added
                // as an Airship property.
                airshipEvent.addProperty(it.key, it.value.toString())
            }
            UAirship.shared().analytics.addEvent(airshipEvent.build())
            NtgrLogger.ntgrLog(TAG, "***Sending Event(AIRSHIP): ${event.name} ***Payload: ${event.payload}")
        }
    }

    /**
     * Check if the event can be always sent, it means even if user doesn't have consent for data
     * optin. Eg: DashboardDataOptOutUser event.
     */
    private fun isOptOutEvent(event: Event): Boolean {
        return "DashboardDataOptOutUser" == event.name
    }

    /**
     * Only AIRSHIP or ALL events pass, and only while isEuDataOptEnabled is true.
     */
    private fun isAirshipEventEnabled(event: Event): Boolean {
        return (event.type == NtgrEventManager.EventType.AIRSHIP
                || event.type == NtgrEventManager.EventType.ALL) && NtgrEventManager.isEuDataOptEnabled
    }
}
