package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection

import androidx.recyclerview.widget.DiffUtil

/**
 * PriorityWiFiBandCallback: a band is one list item, identified by its name.
 */
class PriorityWiFiBandCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
