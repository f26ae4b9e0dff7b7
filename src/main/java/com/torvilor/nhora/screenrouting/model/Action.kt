/*
 * Holds one routing step read from JSON through Gson names and parcelable for Bundles;
 * legacyTarget and popUpTo default to null.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Action(
    @SerializedName("type") var type: String,
    @SerializedName("target") var target: String?,
    @SerializedName("options") var options: List<ActionOption>?,
    var actionEvent: ActionEvent?,
    @SerializedName("legacyTarget") var legacyTarget: String? = null,
    var popUpTo: String? = null
) : Parcelable
