package com.torvilor.nhora.internet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Result of an internet check.
 * @param success
 * @param url
 * @param code
 * @param csTime
 * @param hostAddress
 */
@Parcelize
data class InternetCheckResult(
    var success: Boolean = true,
    var url: String = "",
    var code: String = "",
    var csTime: Long = 0,
    var hostAddress: String = ""

) : Parcelable
