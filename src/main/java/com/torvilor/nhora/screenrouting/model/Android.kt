/*
 * Holds a required activity string and an optional fragment string, read from JSON keys of the
 * same names.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Android(
    @SerializedName("activity") var activity: String,
    @SerializedName("fragment") var fragment: String?
) : Parcelable
