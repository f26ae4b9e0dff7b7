/*
 * Pairs a display title with a message; SeALBridgeError fills one from its ErrorCode.
 */
package com.torvilor.netgearup.seal.bridge.error

data class ErrorInformation(
    val title: String,
    val message: String
)
