/*
 * Carries a success flag, a blank-state flag and three time-zone strings.
 */
package com.torvilor.netgearup.core.control

data class BlankStateResult(
        val success: Boolean,
        val blankState: Boolean,
        val newTimeZone: String,
        val newDayLightSaving: String,
        val timeZoneState: String

)
