/*
 * Sends a SOAP login request on the injected dispatcher and returns either an error or a token
 * string. soapLogin builds a new service provider for the login action and escapes the credentials
 * into the XML body. It then executes the call synchronously inside retryWithErrorWrapper. On a
 * successful reply it copies the Set-Cookie header onto the body's token, then hands the response
 * to parseResult.
 */
package com.torvilor.nhora.data.network.soap.auth

import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.retryWithErrorWrapper
import com.torvilor.nhora.network.soap.SoapApiServicesProviderImpl
import com.torvilor.nhora.network.soap.parseResult
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthenticationDataSourceImpl @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : AuthenticationDataSource {

    override suspend fun soapLogin(
        username: String,
        password: String
    ): Result<Error, String> {

        // execute() below blocks its thread, so the whole request runs on the injected dispatcher
        // instead of the caller's.
        return withContext(dispatcher) {

            val apiService =
                SoapApiServicesProviderImpl("urn:NETGEAR-ROUTER:service:DeviceConfig:1#SOAPLogin")
            retryWithErrorWrapper {
                apiService.deviceConfigService.soapLogin(
                    apiService.url,
                    apiService.hashMap,
                    apiService.getRequestBodyString(
                        "<n0:SOAPLogin xmlns:n0=\"urn:NETGEAR-ROUTER:service:DeviceConfig:1\">\n" +
                                "   <Password>" + escapeXml(password) + "</Password>\n" +
                                "   <Username>" + escapeXml(username) + "</Username>\n" +
                                "</n0:SOAPLogin>"
                    , true)
                ).execute().let {
                    if (it.isSuccessful) {
                        // A successful reply's cookie header replaces whatever token the body
                        // carried. If the header or the body is null, nothing is replaced.
                        it.headers()[SET_COOKIE_KEY]?.let { cookie -> it.body()?.token = cookie }
                    }
                    // The first lambda reads the token after the cookie copy above, and the second
                    // reads the response code.
                    it.parseResult(
                        {
                            it.token
                        },
                        {
                            it.responseCode
                        }
                    )
                }
            }
        }
    }

    /**
     * escapeXml replaces & first so later entities stay intact: "<" becomes "&lt;", not
     * "&amp;lt;".
     */
    companion object {
        private const val SET_COOKIE_KEY = "Set-Cookie"

        // Escapes characters that would otherwise break the SOAP request body.
        private fun escapeXml(value: String): String = value
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }
}
