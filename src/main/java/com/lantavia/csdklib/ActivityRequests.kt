package com.lantavia.csdklib

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

open class ActivityRequestsKt {

    private val FORMAT_DATE = "yyyy-MM-dd"

    private val MAX_DAYS_REPORT = 7

    /**
     * The companion inherits every method, so callers can use ActivityRequestsKt.countThreats(..)
     * without an instance.
     */
    companion object : ActivityRequestsKt()

    /**
     * Count recent threats
     */
    @Throws(JSONException::class)
    fun countThreats(context: Context?, listener: StdResponseListener?) {
        CloudCommManager.ensureInit()

        // Get transient time zone offset
        val offset = TimeZone.getDefault().getOffset(Date().time)
        val date = Date(System.currentTimeMillis())
        /**
         * Locale.US keeps the digits ASCII; the date itself is in the device's default time zone.
         */
        val sdf = SimpleDateFormat(FORMAT_DATE, Locale.US)
        val strDate = sdf.format(date)
        val iData = JSONObject()
        iData.put("date_offset", offset)
        iData.put("start_date", strDate)
        iData.put("days", MAX_DAYS_REPORT)
        CloudCommManager.request(context, "connect/seccenter", "count_threats", listener, iData)
    }

    /**
     * Get recent active devices count
     */
    fun getActiveDevices(context: Context?, listener: StdResponseListener?) {
        // Sends the same fields as countThreats; only the action name differs.
        CloudCommManager.ensureInit()

        // Get transient time zone offset
        val offset = TimeZone.getDefault().getOffset(Date().time)
        val date = Date(System.currentTimeMillis())
        val sdf = SimpleDateFormat(FORMAT_DATE, Locale.US)
        val strDate = sdf.format(date)
        val iData = JSONObject()
        iData.put("date_offset", offset)
        iData.put("start_date", strDate)
        iData.put("days", MAX_DAYS_REPORT)
        CloudCommManager.request(context, "connect/seccenter", "get_active_devices", listener, iData)
    }

    /**
     * Get list of threats
     * @param deviceId Optional
     * @param fromDate If greater than 0, the earliest threat detection date
     * @param toDate If greater than 0, the latest threat detection date
     * @param count Clamped to the range 1..100
     * @param offset If the offset is less than 0 it will be set to 0
     */
    fun getThreats(context: Context?, deviceId: String?, fromDate: Long, toDate: Long, count: Int, offset: Int, listener: StdResponseListener?) {
        CloudCommManager.ensureInit()
        // Clamps to 1..100, so 0 becomes 1 and 250 becomes 100.
        val validCount = if (count < 1) 1 else if (count > 100) 100 else count
        val validOffset = if (offset < 0) 0 else offset
        val iData = JSONObject()
        iData.put("count", validCount)
        iData.put("offset", validOffset)
        // Zero or negative dates are left out of the request entirely.
        if (fromDate > 0) {
            iData.put("from_date", fromDate)
        }
        if (toDate > 0) {
            iData.put("to_date", toDate)
        }
        // Null or empty ids are omitted rather than sent blank.
        if (!deviceId.isNullOrEmpty()) {
            iData.put("device_id", deviceId)
        }
        CloudCommManager.request(context, "connect/seccenter", "get_threats_v2", listener, iData)
    }
}
