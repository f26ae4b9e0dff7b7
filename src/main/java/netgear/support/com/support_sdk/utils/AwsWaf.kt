package netgear.support.com.support_sdk.utils

import android.content.Context

/**
 * Web application firewall token for the support cloud. The vendor's token library is not part of
 * this build, so no token is issued: getToken() gives null and requests go out without the cookie.
 */
class AwsWaf private constructor(val domain: String) : TokenProvider {
    override fun getToken(): String? = null

    companion object {
        @JvmStatic
        fun initialize(appContext: Context, domain: String, callback: (String, String) -> Unit): AwsWaf {
            return AwsWaf(domain)
        }
    }
}
