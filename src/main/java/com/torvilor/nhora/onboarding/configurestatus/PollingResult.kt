package com.torvilor.nhora.onboarding.configurestatus

/**
 * Outcome of a polling API call.
 */
sealed class PollingResult<R> {
    /**
     * The API call succeeded.
     */
    data class Success<T>(
        val data: T,
    ) : PollingResult<T>()

    /**
     * The API call named by [apiName] failed.
     */
    data class Error<T>(
        val apiName: String,
        val data: T,
    ) : PollingResult<T>()

    override fun toString(): String =
        when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error[apiName=$apiName, data=$data]"
        }
}
