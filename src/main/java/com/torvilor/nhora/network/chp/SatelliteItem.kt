/*
 * A satellite's name, plus its own status, code and reason values.
 */
package com.torvilor.nhora.network.chp

data class SatelliteItem(
    val name: String,
    val status: Int,
    val code: Int,
    val reason: String,
)
