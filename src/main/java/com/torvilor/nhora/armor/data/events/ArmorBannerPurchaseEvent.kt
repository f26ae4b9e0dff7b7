/*
 * Builds the purchase analytics event for the Armor dashboard banner. Its payload is filled at
 * construction with the same result, days-to-expiry and xId fields as the shown and interaction
 * events. It also accepts a pack id that can supply the Type field.
 */
package com.torvilor.nhora.armor.data.events

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.analytics.Event
import com.torvilor.nhora.armor.data.getArmorContract
import com.torvilor.nhora.armor.domain.ArmorExpirationBannerUseCase
import com.torvilor.nhora.cam.CamWrapper

sealed class ArmorBannerPurchaseEvent(
    eventName: String,
    bannerUseCase: ArmorExpirationBannerUseCase, packId: String?
) : Event(eventName) {

    init {
        val armorDetails = getArmorContract(NtgrEventManager.getRouterStatusModel())
        val bannerState = bannerUseCase.state
        val bannerType  = if (bannerState != null) "hwbundle" else "nonhwbundle"

        payload.put("Result", bannerType)
        // -1 is sent when the contract is missing or its daysToExpire is null.
        payload.put("ArmorDaysToExpiry", armorDetails?.daysToExpire ?: -1)

        payload.put("xId", CamWrapper.get().getXID())

        // For example, packId "p1" with no contract gives Type "p1". A contract with a plan sub
        // type replaces it. A null packId with no sub type gives "N/A".
        var armorType = packId ?: "N/A"

        // The contract's plan sub type takes precedence over the given pack id
        armorDetails?.planSubType?.let { armorType = it }

        payload.put("Type", armorType)
    }

    class Purchase(bannerUseCase: ArmorExpirationBannerUseCase, packId: String?) :
        ArmorBannerPurchaseEvent(
            eventName = "ArmorDashboardBanner_Purchase",
            bannerUseCase = bannerUseCase,
            packId = packId
        )
}
