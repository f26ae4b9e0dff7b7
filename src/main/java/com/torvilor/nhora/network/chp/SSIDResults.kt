/*
 * Holds a network name and its password as a plain pair.
 */
package com.torvilor.nhora.network.chp

data class SSIDResults(
    val name: String,
    val password: String
)
