/*
 * Turns satellite status text into enum constants and into string resource IDs for display. Both
 * lookups log their input and then compare it exactly against each constant's status text, so
 * matching is case-sensitive and any text not listed falls through to a default.
 */
package com.torvilor.netgearup.core.model.vo

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.tagName

enum class SatelliteStatusEnum(val status: String) {
    CONFIG_SYNC("Config Sync"),
    OUT_OF_SYNC("Out of Sync"),
    FIRMWARE_UPGRADING("Firmware Upgrading"),
    DISCONNECTED("Disconnected"),
    GOOD("Good"),
    POOR("Poor"),
    REBOOTING("Rebooting"),
    OPTIMIZING("Optimizing"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Text that does not match falls to UNKNOWN and nothing is thrown; for example "good"
         * gives UNKNOWN while "Good" gives GOOD.
         */
        fun fromString(status: String): SatelliteStatusEnum {
            NtgrLogger.ntgrLog(tagName(), "fromString, status: $status")
            return when (status) {
                CONFIG_SYNC.status -> CONFIG_SYNC
                OUT_OF_SYNC.status -> OUT_OF_SYNC
                FIRMWARE_UPGRADING.status -> FIRMWARE_UPGRADING
                DISCONNECTED.status -> DISCONNECTED
                GOOD.status -> GOOD
                POOR.status -> POOR
                REBOOTING.status -> REBOOTING
                OPTIMIZING.status -> OPTIMIZING
                else -> UNKNOWN
            }
        }

        /**
         * Returns null for text that does not match, including "Unknown", so callers need a
         * fallback label; some statuses share a resource, such as "Good" and "Poor", which both
         * give R.string.online.
         */
        fun getStatusToShow(status: String): Int? {
            NtgrLogger.ntgrLog(tagName(), "getStatusToShow, status: $status")
            return when (status) {
                CONFIG_SYNC.status -> R.string.satellite_status_optimizing
                OUT_OF_SYNC.status -> R.string.satellite_status_reboot
                FIRMWARE_UPGRADING.status -> R.string.satellite_status_updating
                DISCONNECTED.status -> R.string.offline
                GOOD.status -> R.string.online
                POOR.status -> R.string.online
                REBOOTING.status -> R.string.satellite_status_rebooting
                OPTIMIZING.status -> R.string.satellite_status_optimizing
                else -> null
            }
        }
    }
}
