/*
 * Identifies a queued request by tag and UUID; equality compares both.
 */
package com.torvilor.nhora.network

import java.util.UUID

data class PendingRequest(
    val tag: String,
    val uuid: UUID,
)
