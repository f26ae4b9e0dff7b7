/*
 * Gson model of a bottom sheet: its type, its title and its feature lines, each empty by default.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import com.google.gson.annotations.SerializedName

data class CostcoBottomSheet(
    @SerializedName("Type")
    val type: String = "",

    @SerializedName("Title")
    val title: String = "",

    @SerializedName("Features")
    val features: ArrayList<CcBottomSheetFeature> = ArrayList()
)
