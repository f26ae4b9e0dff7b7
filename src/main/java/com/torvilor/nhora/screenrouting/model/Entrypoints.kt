/*
 * Gson-mapped, parcelable wrapper whose JSON key "launch" holds the Launch entry.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Entrypoints(@SerializedName("launch") var launch: Launch) : Parcelable
