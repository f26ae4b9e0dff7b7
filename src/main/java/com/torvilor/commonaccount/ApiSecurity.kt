/*
 * Wraps a TokenProvider so callers get tokens through one class; initialize builds it from the
 * provider that AwsWaf.initialize returns, passing the context, domain and callback straight
 * through.
 */
package com.torvilor.commonaccount

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * Provides API security tokens.
 *
 * Currently backed by AWS WAF.
 */
class ApiSecurity(private val tokenProvider: TokenProvider) : TokenProvider {
    /**
     * Delegates each call, so a null token comes unchanged from the wrapped provider.
     */
    override fun getToken(): String? {
        return tokenProvider.getToken()
    }

    companion object {
        @JvmStatic
        fun initialize(appContext: Context, domain: String, callback: (String, String) -> Unit): ApiSecurity
        {
            return ApiSecurity(AwsWaf.initialize(appContext, domain, callback))
        }
    }
}
