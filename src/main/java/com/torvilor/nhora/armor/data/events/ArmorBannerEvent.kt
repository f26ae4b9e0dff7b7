/*
 * Builds the analytics events for the Armor dashboard banner being shown or interacted with. Both
 * subclasses share one init block that runs when the event is constructed. It reads the router's
 * Armor contract and the banner use case state at that moment and fills the payload with result,
 * days to expiry, xId and plan type.
 */
package com.torvilor.nhora.armor.data.events

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.analytics.Event
import com.torvilor.nhora.armor.data.getArmorContract
import com.torvilor.nhora.armor.domain.ArmorExpirationBannerUseCase
import com.torvilor.nhora.cam.CamWrapper

sealed class ArmorBannerEvent(
    eventName: String,
    bannerUseCase: ArmorExpirationBannerUseCase
) : Event(eventName) {

    init {
        val armorDetails = getArmorContract(NtgrEventManager.getRouterStatusModel())
        val bannerState = bannerUseCase.state
        // A non-null use case state is reported as "hwbundle" and a null state as "nonhwbundle".
        val bannerType = if (bannerState != null) "hwbundle" else "nonhwbundle"

        payload.put("Result", bannerType)
        // The elvis covers the whole chain, so -1 is sent both when there is no contract and when
        // it has no daysToExpire.
        payload.put("ArmorDaysToExpiry", armorDetails?.daysToExpire ?: -1)

        payload.put("xId", CamWrapper.get().getXID())

        // "N/A" is used when the contract is missing or has no plan sub type.
        val armorType = armorDetails?.planSubType ?: "N/A"

        payload.put("Type", armorType)
    }

    class Shown(bannerUseCase: ArmorExpirationBannerUseCase) :
        ArmorBannerEvent(
            eventName = "ArmorDashboardBanner_Shown",
            bannerUseCase = bannerUseCase
        )

    class Interaction(bannerUseCase: ArmorExpirationBannerUseCase) :
        ArmorBannerEvent(
            eventName = "ArmorDashboardBanner_Interaction",
            bannerUseCase = bannerUseCase
        )
}
