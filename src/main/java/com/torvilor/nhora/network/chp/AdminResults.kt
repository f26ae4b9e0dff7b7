/*
 * Holds the password that an Admin reply carries in its results.
 */
package com.torvilor.nhora.network.chp

data class AdminResults(
    val password: String
)
