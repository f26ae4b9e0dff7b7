/*
 * Writes the post-launch armor status into an event map as Result, Type, Response and
 * ArmorDaysToExpiry, overwriting any existing values under those keys.
 */
package com.torvilor.nhora.armor

/**
 * ArmorStatusAfterAppLaunch
 * @param result
 * @param autoRenew
 * @param armorDaysToExpiry
 */
internal class ArmorStatusAfterAppLaunchEventFunction(
    private val result: String,
    private val autoRenew: String,
    private val armorDaysToExpiry: Int,
) : Function1<MutableMap<String, Any>, Unit> {
    override fun invoke(eventData: MutableMap<String, Any>) {
        // Read afresh on each invoke; the bundle marker goes under Type here.
        val isHwBundle = ArmorCostcoBundleExp().isFeatureEnabled()
        eventData["Result"] = result
        eventData["Type"] = if (isHwBundle) "hwbundle" else "nonhwbundle"
        eventData["Response"] = autoRenew
        eventData["ArmorDaysToExpiry"] = armorDaysToExpiry
    }
}
