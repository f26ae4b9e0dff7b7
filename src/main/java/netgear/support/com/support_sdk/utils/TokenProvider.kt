package netgear.support.com.support_sdk.utils

/**
 * Source of the API security token sent with support requests.
 */
interface TokenProvider {
    fun getToken(): String?
}
