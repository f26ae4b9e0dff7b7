package com.torvilor.nhora.network.chp.cob

/**
 * The states the remote configuration status call answers; the answer is the state's ordinal.
 */
enum class ConfigStatus {
    PENDING,
    IN_PROGRESS,
    SUCCESS
}
