/*
 * Describes one wireless radio: its band, its supported and current channel and bandwidth, and
 * integer support and enable fields.
 */
package com.torvilor.netgearup.core.iot.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Radio(
    var radioId: Int = 0,
    var supported: Int = 0,
    var enabled: Int = 0,
    var band: String? = null,
    var supportedChannel: List<String> = arrayListOf(),
    var currentChannel: String? = null,
    var supportedBandwidth: List<String> = arrayListOf(),
    var currentBandwidth: String? = null,
    var axSupported: Int = 0,
    var axEnable: Int = 0,
    var wMMEnabled: Int = 0,
    var bandToShow: String? = null
) : Parcelable
