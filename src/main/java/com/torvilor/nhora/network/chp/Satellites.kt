/*
 * Overall status, code and reason, an optional item list, and a results summary.
 */
package com.torvilor.nhora.network.chp

data class Satellites(
    val status: Int,
    val code: Int,
    val reason: String,
    val satellites: List<SatelliteItem>?,
    val results: SatellitesResults
)
