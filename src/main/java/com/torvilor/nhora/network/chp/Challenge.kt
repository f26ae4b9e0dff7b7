/*
 * Holds a status, code, reason and the challenge results payload.
 */
package com.torvilor.nhora.network.chp

data class Challenge(
    val status: Int,
    val code: Int,
    val reason: String,
    val results: ChallengesResults,
)
