package com.torvilor.nhora.armor

import com.torvilor.nhora.core.LocalizedString
import com.torvilor.nhora.core.UiColor

/**
 * UI state of the security tile on the dashboard: the contract status, the tile text and colour,
 * and the expiry line with its colour, shown when showComputed is true.
 */
data class ArmorTileState(
    val status: Int,
    @get:JvmName("getTileText") val titleString: LocalizedString,
    @get:JvmName("getTileTextColor") val titleColor: UiColor,
    @get:JvmName("getExpiryText") val expiringSoonString: LocalizedString,
    @get:JvmName("getExpiryTextColor") val expiringSoonColor: UiColor,
    @get:JvmName("getExpiredVisible") val showComputed: Boolean,
)
