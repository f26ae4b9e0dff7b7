/*
 * Holds the launch entry point's target, read from JSON key "target".
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Launch(@SerializedName("target") var target: String ) : Parcelable
