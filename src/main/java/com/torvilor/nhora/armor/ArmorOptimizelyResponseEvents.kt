package com.torvilor.nhora.armor

import com.torvilor.nhora.analytics.Event

/**
 * Sent with what Optimizely answered for the armor experiments.
 */
class ArmorOptimizelyResponseEvents(optimizelyResponse: Map<String, Any>) :
    Event("OptimizelyArmorResponseEvent", { put("OptimizelyResponse", optimizelyResponse.toString()) })
