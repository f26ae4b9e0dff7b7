/*
 * Holds a reply's status, code and reason along with its nested results object.
 */
package com.torvilor.nhora.network.chp

data class Admin(
    val status: Int,
    val code: Int,
    val reason: String,
    val results: AdminResults
)
