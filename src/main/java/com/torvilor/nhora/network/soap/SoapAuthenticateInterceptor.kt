package com.torvilor.nhora.network.soap

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.data.ActionResult
import com.torvilor.nhora.data.SoapAuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries SOAP calls after a silent admin login when the router reports an auth error.
 */
class SoapAuthenticateInterceptor @Inject constructor(
    private val soapAuthenticationRepository: SoapAuthenticationRepository
) : Interceptor {

    /**
     * Called on request start
     *
     * @param chain  chain
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request always goes out once. At most one retry follows, and only after a successful
        // silent login.
        val response = chain.proceed(request)
        // A missing header becomes the text "null", which never matches the login action.
        val soapActionString = request.headers["SOAPAction"].toString()
        // Skipping SOAPLogin itself stops a failing login from retrying itself in a loop.
        if (response.isAuthError() && soapActionString != SOAPLOGIN_ACTION) {
            NtgrLogger.ntgrLog(TAG,
                "$soapActionString Response threw an auth error, attempting to silent admin login")
            // Blocking
            val retirement = runBlocking {
                soapAuthenticationRepository.soapLogin()
            }

            if (retirement is ActionResult.Success){
                val newRequest = chain.request().newBuilder()
                    .header("Cookie", soapAuthenticationRepository.getSoapAccessToken())
                    .build()
                response.close()
                return chain.proceed(newRequest)
            } else {
                // The original auth-error response is returned so the caller can react to it.
                NtgrLogger.ntgrLog(TAG, "silent admin login failed, throw error to bring up AdminLoginActivity")
            }
        }
        return response
    }

    /**
     * Helper function to quickly check if the SOAP call returns a 401 response code
     * in the response, which implies auth error.
     *
     * @receiver Response
     * @return Boolean
     */
    private fun Response.isAuthError(): Boolean {
        // The router reports auth errors inside a successful HTTP response. HTTP failures are
        // never treated as auth errors. peekBody leaves the body unread for later consumers.
        return if (!isSuccessful) false
        else {
            peekBody(Long.MAX_VALUE)
                .string()
                .indexOf(RESPONSE_CODE_401) != -1
        }
    }

    companion object {
        private const val TAG = "SoapAuthenticateInterceptor"
        private const val SOAPLOGIN_ACTION = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SOAPLogin"
        private const val RESPONSE_CODE_401 = "<ResponseCode>401</ResponseCode>"
    }

}
