package com.torvilor.netgearup.core.view.armormodule.fragment

/**
 * Data model to house info for the BD unprotected device screen
 */
data class BdUnprotectedScreenInfoDataModel(
    var header: String = "",
    var desc: String = "",
    var bdActions: ArrayList<BdActionInfoItem>,
    var primaryCTA: String = ""
)
