/*
 * One screen's definition; its annotated fields are nullable, so absent JSON keys can be held as
 * null.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Screen(
    @SerializedName("checkpoint")
    var checkpoint: Checkpoint?,

    @SerializedName("hints")
    var hints: Hints?,

    @SerializedName("actions")
    var actions: Actions?,

    @SerializedName("gatingFlag")
    val flag: String?,

    @SerializedName("android")
    var android: Android?,

    var legacy: Boolean = false,

    var name: String = ""

) : Parcelable
