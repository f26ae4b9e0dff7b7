/*
 * Pairs a question number with its answer string for one challenge.
 */
package com.torvilor.nhora.network.chp

data class ChallengeItem(
    val question: Int,
    val answer: String,
)
