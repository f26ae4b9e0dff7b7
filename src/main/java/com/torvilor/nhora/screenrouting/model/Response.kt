/*
 * Root object Gson maps from JSON: entry points under "entryPoints", screen definitions under
 * "screens".
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Response (
    @SerializedName("entryPoints")
    var entryPoints: Entrypoints,

    @SerializedName("screens")
    var screens: Screens,

) : Parcelable
