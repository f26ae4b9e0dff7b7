package com.torvilor.nhora.armor

import com.torvilor.nhora.analytics.Event

/**
 * Sent once the armor status is known after the app starts.
 */
class ArmorStatusAfterAppLaunchEvent(result: String, armorDaysToExpiry: Int, autoRenew: String) :
    Event("ArmorStatusAfterAppLaunch", ArmorStatusAfterAppLaunchEventFunction(result, autoRenew, armorDaysToExpiry))
