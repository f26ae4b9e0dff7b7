package com.torvilor.nhora.armor.armor_report

import com.torvilor.nhora.analytics.Event

/**
 * An event of the armor report: the bundle type, the router's serial number and where the report
 * was opened from. A missing value is sent as an empty string.
 */
class ArmorReportEvent(eventName: String, hardwareBundle: String?, serialNumber: String?, from: String?) :
    Event(eventName, {
        put("HardwareBundle", hardwareBundle ?: "")
        put("SerialNumber", serialNumber ?: "")
        put("From", from ?: "")
    })
