/*
 * Parcelable holder pairing an integer status with an expiry-date string.
 */
package com.torvilor.netgearup.core.model.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProSupportStatus(var status: Int = 0, var expiryDate: String = "") :
    Parcelable
