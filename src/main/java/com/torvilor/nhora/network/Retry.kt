/*
 * Says whether to retry and after what delay; defaults mean no retry.
 */
package com.torvilor.nhora.network

data class Retry(
    val isRetryRequired: Boolean = false,
    val delay: Long? = null
)
