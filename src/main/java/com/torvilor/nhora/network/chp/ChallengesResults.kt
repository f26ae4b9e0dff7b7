/*
 * Wraps a challenge list that may be null when absent.
 */
package com.torvilor.nhora.network.chp

data class ChallengesResults(
    val challenges: List<ChallengeItem>?,
)
