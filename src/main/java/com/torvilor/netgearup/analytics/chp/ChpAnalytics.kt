/*
 * Records an analytics payload as one new stored row: logEvent wraps the string in an
 * AnalyticsItem marked NEW, with the current time as both creation and last-update time, and hands
 * a one-item list to AnalyticsStorage.add.
 */
package com.torvilor.netgearup.analytics.chp

import android.content.Context
import com.torvilor.netgearup.analytics.storage.AnalyticsItem
import com.torvilor.netgearup.analytics.storage.AnalyticsStorage
import com.torvilor.netgearup.analytics.storage.UploadStatus

class ChpAnalytics(
    private val mContext: Context,
    private val mStorage: AnalyticsStorage
) {

    public suspend fun logEvent(payload: String) {
        val items: ArrayList<AnalyticsItem> = ArrayList()
        val item = AnalyticsItem(
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            UploadStatus.NEW.status,
            payload
        )
        items.add(item)
        mStorage.add(items)
    }
}
