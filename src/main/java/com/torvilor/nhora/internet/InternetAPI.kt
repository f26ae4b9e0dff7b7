package com.torvilor.nhora.internet

/**
 * Internet check API
 * Access through InternetAPIProvider
 * @see InternetAPIProvider
 */
interface InternetAPI {
    /**
     * Run a check on the calling thread and return its [InternetCheckResult]
     */
    fun check(): InternetCheckResult

    /**
     * Run a check in the background and pass its [InternetCheckResult] to [callback]
     */
    fun check(callback: (InternetCheckResult) -> Unit)
}
