/*
 * Builds InternetAPIImpl checkers for three endpoints. Each call creates a fresh instance with its
 * own executor and reads the timeout from the app's config at that moment.
 */
package com.torvilor.nhora.internet

import android.content.Context

import com.torvilor.netgearup.core.app.NetgearUpApp

@Suppress("MemberVisibilityCanBePrivate")
class InternetAPIProviderImpl(private val context: Context) : InternetAPIProvider {
    /**
     * The context must be the NetgearUpApp application object, or the cast throws
     * ClassCastException.
     */
    override fun getNetgear(): InternetAPI {
        val timeout = (context as NetgearUpApp).configModel.checkInternetTimeout
        return InternetAPIImpl(
            url = NETGEAR_URL,
            matchStr = NETGEAR,
            timeout = timeout,
            context = context
        )
    }

    /**
     * Same as getNetgear, but the request goes over HTTPS.
     */
    override fun getNetgearICA(): InternetAPI {
        val timeout = (context as NetgearUpApp).configModel.checkInternetTimeout
        return InternetAPIImpl(
            url = NETGEAR_ICA_URL,
            matchStr = NETGEAR,
            timeout = timeout,
            context = context
        )
    }

    /**
     * A set property gets "/ncsi.txt" appended, and when it is unset the fixed MICROSOFT_URL is
     * used.
     */
    override fun getMicrosoft(): InternetAPI {
        val timeout = (context as NetgearUpApp).configModel.checkInternetTimeout
        // the system property internet.check.url (scheme and host) points the check at this machine
        return InternetAPIImpl(
            url = System.getProperty("internet.check.url")?.let { "$it/ncsi.txt" } ?: MICROSOFT_URL,
            matchStr = MICROSOFT,
            timeout = timeout,
            context = context
        )
    }

    companion object {
        const val NETGEAR_URL = "http://updates.vendor.example/sw-apps/internet-check/connection-check.txt"
        const val NETGEAR_ICA_URL = "https://internetcheck.vendor.example/sw-apps/internet-check/connection-check.txt"
        const val MICROSOFT_URL = "http://www.msftncsi.com/ncsi.txt"
        /**
         * These are the strings the response bodies must equal exactly; NETGEAR serves both vendor
         * URLs.
         */
        const val MICROSOFT = "Microsoft NCSI"
        const val NETGEAR = "VENDOR"
        const val DEFAULT_TIMEOUT = 30000L
    }
}
