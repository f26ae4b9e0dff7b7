/*
 * deviceType is always present, while modelNumber may be null.
 */
package com.torvilor.nhora.network.chp

data class CheckResponse(
    val deviceType: String,
    val modelNumber: String?,
)
