/*
 * Fills event data for entering the security screen. The bundle marker goes under Result, the
 * contract's days to expiry under ArmorDaysToExpiry, and the given type and serial number under
 * their own keys.
 */
package com.torvilor.nhora.armor

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.RouterStatusModel

/**
 * Armor enter security event
 * @param type
 * @param serialNumber
 */
internal class EnterSecurityEventFunction(
    private val type: String,
    private val serialNumber: String,
) : Function1<MutableMap<String, Any>, Unit> {
    override fun invoke(eventData: MutableMap<String, Any>) {
        val isHwBundle = ArmorCostcoBundleExp().isFeatureEnabled()
        val routerStatusModel: RouterStatusModel = NtgrEventManager.getRouterStatusModel()
        // getArmorContract may return null; days to expiry then falls back to -1.
        val armorContract = getArmorContract(routerStatusModel)
        // Unlike ArmorStatusAfterAppLaunchEventFunction, the bundle marker is stored under Result
        // and the caller's type under Type.
        eventData["Result"] = if (isHwBundle) "hwbundle" else "nonhwbundle"
        eventData["ArmorDaysToExpiry"] = armorContract?.daysToExpire ?: -1
        eventData["Type"] = type
        eventData["SerialNumber"] = serialNumber
    }
}
