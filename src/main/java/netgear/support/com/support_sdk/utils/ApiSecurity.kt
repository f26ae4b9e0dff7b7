package netgear.support.com.support_sdk.utils

import android.content.Context

/**
 * Any TokenProvider can be wrapped through this constructor; initialize always wraps AwsWaf.
 */
class ApiSecurity(private val tokenProvider: TokenProvider) :
    TokenProvider {

    companion object {
        /**
         * Initiates the new instance of Token Provider.
         * @param appContext Application context.
         * @param domain Domain to get the token for.
         */
        @JvmStatic
        fun initialize(
            appContext: Context,
            domain: String,
            callback: (String, String) -> Unit
        ): ApiSecurity {
            return ApiSecurity(AwsWaf.initialize(appContext, domain, callback))
        }
    }

    /**
     * Returns the wrapped provider's result unchanged, null included; nothing is cached here.
     */
    override fun getToken(): String? = tokenProvider.getToken()
}
