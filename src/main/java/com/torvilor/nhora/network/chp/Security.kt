/*
 * Pairs an Admin value with a Challenge value in one record.
 */
package com.torvilor.nhora.network.chp

data class Security(
    val admin: Admin,
    val challenge: Challenge
)
