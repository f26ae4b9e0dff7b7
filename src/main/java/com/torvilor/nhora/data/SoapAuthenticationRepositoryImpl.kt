/*
 * Runs the SOAP login with stored credentials and exposes the resulting token. soapLogin switches
 * to the injected IO dispatcher. getSoapAccessToken reads from the same provider that soapLogin
 * writes to.
 */
package com.torvilor.nhora.data

import com.torvilor.nhora.data.local.auth.AuthenticationProvider
import com.torvilor.nhora.data.network.soap.auth.AuthenticationDataSource
import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SoapAuthenticationRepositoryImpl @Inject constructor(
    private val tokenProvider: AuthenticationProvider,
    private val networkDataSource: AuthenticationDataSource,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : SoapAuthenticationRepository {
    override fun getSoapAccessToken(): String {
        return tokenProvider.getSoapAccessToken()
    }

    override suspend fun soapLogin(): ActionResult = withContext(dispatcher) {
        val result = networkDataSource.soapLogin(
            tokenProvider.username,
            tokenProvider.password
        )
        // The token is stored only on success, but every result, failures included, still goes to
        // handleResponse with TAG to produce the ActionResult.
        if (result is Result.Success) {
            tokenProvider.setSoapAccessToken(result.value)
        }
        handleResponse(result, TAG)
    }


    companion object {
        private const val TAG = "SoapAuthenticationRepositoryImpl"
    }

}
