package com.torvilor.nhora.armor

import com.torvilor.nhora.analytics.Event

/**
 * Sent when an armor Optimizely experiment is triggered, with the armor subscription it was
 * decided on.
 */
class ArmorOptimizelyTriggeredEvents(
    optimizelyFeatureName: String,
    sourceOfTruth: String,
    source: String,
    daysLeft: Int,
    armorAutoRenew: Boolean,
    armorSubscriptionStatus: String,
    armorSubscriptionCost: String
) : Event("OptimizelyArmorTriggeredEvent", {
    put("OptimizelyFeatureName", optimizelyFeatureName)
    put("sourceOfTruth", sourceOfTruth)
    put("source", source)
    put("daysLeft", daysLeft)
    put("armorAutoRenewal", armorAutoRenew)
    put("armorSubscriptionStatus", armorSubscriptionStatus)
    put("armorSubscriptionCost", armorSubscriptionCost)
})
