/*
 * Declares a SOAP login call and a getter for the SOAP access token.
 */
package com.torvilor.nhora.data

interface SoapAuthenticationRepository {
    fun getSoapAccessToken(): String

    suspend fun soapLogin(): ActionResult
}
