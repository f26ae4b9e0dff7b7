/*
 * Wraps a token string; make returns null for null or blank input.
 */
package com.torvilor.nhora.network.chp

@JvmInline
value class SSOToken(val value: String) {
    companion object {
        fun make(ssoToken: String?): SSOToken? {
            return if (ssoToken.isNullOrBlank()) null else SSOToken(ssoToken)
        }
    }
}
