/*
 * Carries one Wi-Fi network's name, BSSID, connection flags, supplicant state, security, password
 * and auth-error flag as a mutable Parcelable value.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import android.annotation.SuppressLint
import android.net.wifi.SupplicantState
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR that lint would otherwise flag as missing.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Ssid(
    var ssid: String = "",
    var bssid: String? = "",
    var connected: Boolean = false,
    var connecting: Boolean = false,
    var supplicantState: SupplicantState? = null,
    var security: String? = null,
    var password: String? = null,
    var authError: Boolean = false
): Parcelable
