package com.torvilor.netgearup.core.wifianalytics.adapter

import androidx.recyclerview.widget.DiffUtil
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsFoldLineHelp

/**
 * Diff of the graph legend: the same network (BSSID) is the same row; its contents changed when
 * its name, colour, channel or level did.
 */
class SsidCallBack : DiffUtil.ItemCallback<WiFiAnalyticsFoldLineHelp>() {
    override fun areItemsTheSame(oldItem: WiFiAnalyticsFoldLineHelp, newItem: WiFiAnalyticsFoldLineHelp): Boolean =
        oldItem.bssid == newItem.bssid

    override fun areContentsTheSame(oldItem: WiFiAnalyticsFoldLineHelp, newItem: WiFiAnalyticsFoldLineHelp): Boolean =
        oldItem == newItem
}
