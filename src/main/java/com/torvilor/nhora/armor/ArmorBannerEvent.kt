/*
 * Analytics events for the Armor dashboard banner. Each subclass only fixes the event name. The
 * shared init block fills the payload from the router status, its Armor contract and the banner
 * use case's state, all read when the event is constructed.
 */
package com.torvilor.nhora.armor

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.analytics.Event
import com.torvilor.nhora.cam.CamWrapper

sealed class ArmorBannerEvent(eventName: String, bannerUseCase: ArmorExpirationBannerUseCase)
    : Event(eventName) {

    init {
        val routerStatusModel = NtgrEventManager.getRouterStatusModel()
        val contract = getArmorContract(routerStatusModel)
        val resultState = bannerUseCase.getState()

        payload.apply {
            // Any non-null state counts as "hwbundle", whatever its content.
            put("Result", resultState?.let { "hwbundle" } ?: "nonhwbundle")
            // -1 marks a missing contract or a null daysToExpire.
            put("ArmorDaysToExpiry", contract?.daysToExpire ?: -1)
            put("xId", CamWrapper.get().getXID())
        }
    }

    class Shown(bannerUseCase: ArmorExpirationBannerUseCase)
        : ArmorBannerEvent("ArmorDashboardBanner_Shown", bannerUseCase)

    class Interaction(bannerUseCase: ArmorExpirationBannerUseCase)
        : ArmorBannerEvent("ArmorDashboardBanner_Interaction", bannerUseCase)

    class Purchase(bannerUseCase: ArmorExpirationBannerUseCase)
        : ArmorBannerEvent("ArmorDashboardBanner_Purchase", bannerUseCase)
}
