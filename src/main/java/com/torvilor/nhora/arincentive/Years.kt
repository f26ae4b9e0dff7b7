/*
 * Maps a count to a localized year-length string from the given ResourceProvider, logging the
 * count first.
 */
package com.torvilor.nhora.arincentive

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.util.tagName

object Years {
    /**
     * Function to create the relative string
     */
    fun getYears(count: Int, resourceProvider: ResourceProvider): String {
        NtgrLog.log(tagName(), "getYears: count = $count")
        // Zero shares the one-year string, and any count other than 0, 1 or 2, negatives included,
        // gets the three-year string.
        return when (count) {
            0, 1 -> resourceProvider.getString(R.string.one_year)
            2 -> resourceProvider.getString(R.string.two_years)
            else -> resourceProvider.getString(R.string.three_years)
        }
    }
}
