package com.torvilor.nhora.onboarding.cob.configurestatus

sealed class PollingResult<out R> {
    /**
     * The API was executed successfully and its return value is `data`
     * @param data The API's return value
     */
    data class Success<out T>(
        val data: T,
    ) : PollingResult<T>()

    /**
     * The API was unsuccessful
     * @param apiName Name of the failed API
     * @param data Details of the failure
     */
    data class Error<T>(
        val apiName: String,
        val data: T,
    ) : PollingResult<Nothing>()

    /**
     * The when needs no else branch because PollingResult is sealed and both subclasses are
     * covered.
     */
    override fun toString(): String =
        when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error[apiName=$apiName, data=$data]"
        }
}
