package com.torvilor.commonaccount

/**
 * Source of the API security token sent with account requests.
 */
interface TokenProvider {
    fun getToken(): String?
}
