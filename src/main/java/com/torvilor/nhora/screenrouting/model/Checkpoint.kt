/*
 * Wraps one nullable reset flag from JSON key reset, so a missing key stays null rather than
 * false.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Checkpoint(
    @SerializedName("reset") var reset: Boolean?
): Parcelable
