package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

/**
 * CHP is not dependent on user consent: every tracked event is sent to CHP.
 */
class CHPAnalyticsProvider : Analytics.AnalyticsProvider {

    override fun track(event: Event) {
        // The event type, consent and payload are all ignored, and only user properties go to CHP.
        NtgrEventManager.sendCHPEvents(event.name, NtgrEventManager.getUserProp(event.name))
    }
}
