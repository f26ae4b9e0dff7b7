/*
 * Three nullable Int values; any of them may be null, so check before use.
 */
package com.torvilor.nhora.network.chp

data class SatellitesResults(
    val setup: Int?,
    val available: Int?,
    val syncedCount: Int?
)
