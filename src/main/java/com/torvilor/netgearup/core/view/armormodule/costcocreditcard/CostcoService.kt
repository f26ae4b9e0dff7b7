/*
 * Models one service card entry whose fields Gson fills from the JSON keys named in
 * @SerializedName; the adapter picks a layout from type.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import com.google.gson.annotations.SerializedName

data class CostcoService(
    @SerializedName("Type")
    var type: String = "",

    @SerializedName("Title")
    val title: String = "",

    @SerializedName("Description")
    val description: String = "",

    @SerializedName("Description2")
    val description2: String? = "",

    @SerializedName("Description_hyper_link")
    val descriptionHyperLink: String? = "",

    @SerializedName("InfoCTA")
    var infoCta: String? = "",

    @SerializedName("Caption")
    var caption: String? = "",

    @SerializedName("Features")
    var costcoServiceFeature: List<String>
)
