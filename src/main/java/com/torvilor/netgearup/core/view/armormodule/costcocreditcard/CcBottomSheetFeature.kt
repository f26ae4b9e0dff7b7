/*
 * Gson model of one titled feature line in a bottom sheet, with empty strings by default.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import com.google.gson.annotations.SerializedName

data class CcBottomSheetFeature(
    @SerializedName("Title")
    val title: String = "",

    @SerializedName("Description")
    val description: String = ""
)
