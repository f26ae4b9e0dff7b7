/*
 * Computes the armor tile state from the contract and router status supplied by ArmorDataProvider.
 * With a contract, it first reports an experiment-triggered event. It then uses the bundle
 * experiment's tile only when ArmorCostcoBundleExp is enabled, armor is enabled and the experiment
 * says to display the tile; otherwise it falls back to status-based defaults. Without a contract,
 * the same default mapping runs on status, days left and plan type read from the current
 * RouterStatusModel. A null result comes only from a status outside 0, 1, 2, 3, 5 and 7.
 */
package com.torvilor.nhora.armor

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.LocalizedString
import com.torvilor.nhora.core.UiColor
import com.torvilor.nhora.util.tagName

import java.util.HashMap

/**
 * dataProvider is the only source of contract, enabled flag and router status; nothing is cached
 * between getState calls.
 */
class ArmorTileUseCase(
    private val dataProvider: ArmorDataProvider,
) {
    /**
     * Returns null only when a default mapping meets an unhandled status; the experiment path
     * always returns a tile.
     */
    fun getState(): ArmorTileState? {
        val contract = dataProvider.getContract()
        val armorEnabled = dataProvider.isArmorEnabled()
        NtgrLogger.ntgrLog(tagName(), "Armor Tile: enabled: $armorEnabled")

        return if (contract != null) {
            // Sent on every call that has a contract, before and regardless of the experiment
            // check.
            ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent(
                "app_armor_costco_banner_365",
                "ocCustomerGetContracts_MFA",
                ArmorHandlerImpl.getInstance().getOptimizelyAttributes(dataProvider.getCurrentRouterStatusModel()),
            )
            // daysToExpire may be -1, as getNotFoundArmorContract sets by default; -1 never shows
            // the trial countdown because it fails the daysLeft >= 0 check.
            val daysLeft = contract.daysToExpire
            NtgrLogger.ntgrLog(tagName(), "Armor Tile: daysLeft: $daysLeft")
            // A new experiment object is made per call, and getExpState() is read repeatedly below
            // rather than stored.
            val experiment = ArmorCostcoBundleExp()
            if (experiment.isFeatureEnabled() && armorEnabled) {
                NtgrLogger.ntgrLog(tagName(), "Armor Tile: Showing Optimizely Data")
                // getExperimentTileState runs first and sends its received event even when
                // tile.shouldDisplay is false; only then does takeIf drop its result and fall back
                // to the default tile.
                getExperimentTileState(experiment, daysLeft).takeIf { experiment.getExpState().tile.shouldDisplay }
                    ?: getDefaultArmorTileState(contract, armorEnabled, daysLeft)
            } else {
                NtgrLogger.ntgrLog(tagName(), "Armor Tile: Showing Default Logic Data")
                getDefaultArmorTileState(contract, armorEnabled, daysLeft)
            }
        } else {
            NtgrLogger.ntgrLog(tagName(), "Armor Tile: Showing Default Logic Data In case of if there is no contract")
            // getCurrentRouterStatusModel() is called three times, so the status, days and plan
            // type come from separate calls; armorPlanType is lowercased before
            // PlanType.fromMFAString maps it.
            getDefaultArmorTileState(
                dataProvider.getCurrentRouterStatusModel().armorCurrentStatus,
                armorEnabled,
                dataProvider.getCurrentRouterStatusModel().armorDaysLeft,
                ArmorContract.PlanType.fromMFAString(dataProvider.getCurrentRouterStatusModel().armorPlanType.lowercase()),
            )
        }
    }

    /**
     * Builds the tile purely from experiment data and reports what the experiment returned; status
     * is fixed at 1 and showComputed at true.
     */
    private fun getExperimentTileState(
        exp: ArmorCostcoBundleExp,
        daysLeft: Int,
    ): ArmorTileState {
        val tileData = exp.getExpState().tile

        // The three text fields are reported as N/A when empty, so the event carries no blank
        // strings for them.
        val map: HashMap<String, Any> = HashMap()
        map["OptimizelyFeatureName"] = "app_armor_costco_banner_365"
        map["IsFeatureEnabled"] = exp.isFeatureEnabled()
        map["TileText"] =
            exp
                .getExpState()
                .tile.tileText
                .ifEmpty { "N/A" }
        map["PromoBanner"] =
            exp
                .getExpState()
                .promoBanner.bannerText
                .ifEmpty { "N/A" }
        map["PromoCode"] =
            exp
                .getExpState()
                .promoBanner.couponCode
                .ifEmpty { "N/A" }
        map["ShouldDisplayTile"] = exp.getExpState().tile.shouldDisplay
        map["ShouldDisplayPromoBanner"] = exp.getExpState().promoBanner.shouldDisplay

        // Sent on each call of this method, so once per getState that takes the experiment path.
        ArmorHandlerImpl.getInstance().sendOptimizelyReceivedEvent(map)

        // The @REMAININGDAYS placeholder becomes the day count: "@REMAININGDAYS days left" with
        // daysLeft 12 gives "12 days left". colorCode tints both title and countdown.
        return ArmorTileState(
            status = 1,
            titleString = LocalizedString.raw(tileData.tileText),
            titleColor = UiColor.hex(tileData.colorCode),
            expiringSoonString = LocalizedString.raw(tileData.remainingDaysText.replace("@REMAININGDAYS", "$daysLeft")),
            expiringSoonColor = UiColor.hex(tileData.colorCode),
            showComputed = true,
        )
    }

    /**
     * Maps a contract's status to title, colours and an optional trial countdown, taking status
     * and plan type from the contract.
     */
    private fun getDefaultArmorTileState(
        contract: ArmorContract,
        armorEnabled: Boolean,
        daysLeft: Int,
    ): ArmorTileState? {
        var title: LocalizedString
        var titleColor: UiColor
        // Stays empty unless the trial countdown branch sets it.
        var expiringSoon: LocalizedString = LocalizedString.empty()
        var expiringSoonColor: UiColor
        var showComputed = false

        NtgrLogger.ntgrLog(tagName(), "getState status " + contract.status)
        // Status 0 gives a grey not-protected title, 2 a red expired title, 5 an activating title
        // and 7 an updating title; 1 and 3 depend on armorEnabled.
        when (contract.status) {
            0 -> {
                title = LocalizedString.resource(R.string.armor_status_not_protected)
                titleColor = UiColor.resource(R.color.gray4)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            1, 3 ->
                if (armorEnabled) {
                    title = LocalizedString.resource(R.string.armor_status_protected)
                    titleColor = UiColor.resource(R.color.accent_green)
                    // Countdown only for trial plans with daysLeft >= 0: 7 shows red, 8 shows
                    // green, and 0 still shows, in red.
                    if (ArmorContract.PlanType.TRIAL == contract.planType && daysLeft >= 0) {
                        NtgrLogger.ntgrLog(tagName(), "armor plan type is trial and days left :$daysLeft")
                        showComputed = true
                        expiringSoonColor =
                            if (daysLeft <= 7) {
                                UiColor.resource(R.color.accent_red)
                            } else {
                                UiColor.resource(R.color.accent_green)
                            }
                        // daysLeft is passed both to pick the plural form and as the format
                        // argument.
                        expiringSoon = LocalizedString.quantity(R.plurals.armor_days_remaining, daysLeft, daysLeft)
                    } else {
                        expiringSoonColor = UiColor.resource(R.color.accent_green)
                    }
                } else {
                    // Status 1 or 3 with armor disabled shows not protected in red, unlike status
                    // 0's grey.
                    title = LocalizedString.resource(R.string.armor_status_not_protected)
                    titleColor = UiColor.resource(R.color.accent_red)
                    expiringSoonColor = UiColor.resource(R.color.accent_green)
                }
            5 -> {
                title = LocalizedString.resource(R.string.activating_security_services)
                titleColor = UiColor.resource(R.color.colorAccent)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            7 -> {
                title = LocalizedString.resource(R.string.armor_status_updating)
                titleColor = UiColor.resource(R.color.common_grey)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            2 -> {
                title = LocalizedString.resource(R.string.armor_status_expired)
                titleColor = UiColor.resource(R.color.accent_red)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            else -> {
                // Any other status, for example 4 or 6, yields no tile.
                NtgrLogger.ntgrLog(tagName(), "No action required, returning null")
                return null
            }
        }

        return ArmorTileState(
            status = contract.status,
            titleString = title,
            titleColor = titleColor,
            expiringSoonString = expiringSoon,
            expiringSoonColor = expiringSoonColor,
            showComputed = showComputed,
        )
    }

    /**
     * Applies the same mapping to raw router values when no contract exists.
     */
    private fun getDefaultArmorTileState(
        status: Int,
        armorEnabled: Boolean,
        daysLeft: Int,
        planType: ArmorContract.PlanType,
    ): ArmorTileState? {
        var title: LocalizedString
        var titleColor: UiColor
        var expiringSoon: LocalizedString = LocalizedString.empty()
        var expiringSoonColor: UiColor
        var showComputed = false
        NtgrLogger.ntgrLog(tagName(), "Armor status $status daysLeft $daysLeft planType $planType")
        when (status) {
            0 -> {
                title = LocalizedString.resource(R.string.armor_status_not_protected)
                titleColor = UiColor.resource(R.color.gray4)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            1, 3 ->
                if (armorEnabled) {
                    title = LocalizedString.resource(R.string.armor_status_protected)
                    titleColor = UiColor.resource(R.color.accent_green)
                    // planType comes from fromMFAString, so a plan string it does not map to TRIAL
                    // never shows the countdown.
                    if (ArmorContract.PlanType.TRIAL == planType && daysLeft >= 0) {
                        NtgrLogger.ntgrLog(tagName(), "armor plan type is trial and days left :$daysLeft")
                        showComputed = true
                        expiringSoonColor =
                            if (daysLeft <= 7) {
                                UiColor.resource(R.color.accent_red)
                            } else {
                                UiColor.resource(R.color.accent_green)
                            }
                        expiringSoon = LocalizedString.quantity(R.plurals.armor_days_remaining, daysLeft, daysLeft)
                    } else {
                        expiringSoonColor = UiColor.resource(R.color.accent_green)
                    }
                } else {
                    title = LocalizedString.resource(R.string.armor_status_not_protected)
                    titleColor = UiColor.resource(R.color.accent_red)
                    expiringSoonColor = UiColor.resource(R.color.accent_green)
                }
            5 -> {
                title = LocalizedString.resource(R.string.activating_security_services)
                titleColor = UiColor.resource(R.color.colorAccent)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            7 -> {
                title = LocalizedString.resource(R.string.armor_status_updating)
                titleColor = UiColor.resource(R.color.common_grey)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            2 -> {
                title = LocalizedString.resource(R.string.armor_status_expired)
                titleColor = UiColor.resource(R.color.accent_red)
                expiringSoonColor = UiColor.resource(R.color.accent_green)
            }
            else -> {
                // This null also reaches callers of getState.
                NtgrLogger.ntgrLog(tagName(), "No action required, returning null")
                return null
            }
        }

        return ArmorTileState(
            status = status,
            titleString = title,
            titleColor = titleColor,
            expiringSoonString = expiringSoon,
            expiringSoonColor = expiringSoonColor,
            showComputed = showComputed,
        )
    }
}
