package com.torvilor.nhora.onboarding.cob.wifi.setupwifi

import androidx.recyclerview.widget.DiffUtil
import com.torvilor.nhora.onboarding.cob.wifi.Ssid

/**
 * Rows are the same network when their SSID is the same; a row rebinds when any field changed.
 */
class SsidDiffCallback : DiffUtil.ItemCallback<Ssid>() {
    override fun areItemsTheSame(oldItem: Ssid, newItem: Ssid): Boolean = oldItem.ssid == newItem.ssid

    override fun areContentsTheSame(oldItem: Ssid, newItem: Ssid): Boolean = oldItem == newItem
}
