/*
 * Carries a screen's JSON "dispose" flag; Parcelize generates its Parcelable code.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Hints(@SerializedName("dispose") var dispose: Boolean) : Parcelable
