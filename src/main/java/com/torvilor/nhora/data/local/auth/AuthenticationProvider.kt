/*
 * Holds the router credentials read from shared preferences and builds the SOAP access token.
 * Credentials are read once, at construction, under keys that include the stored device class.
 * setSoapAccessToken turns the login value into a cookie in the connection's shared cookie
 * manager. getSoapAccessToken later joins those cookies, unless SSO supplies a global token.
 */
package com.torvilor.nhora.data.local.auth

import android.content.SharedPreferences
import android.text.TextUtils
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.ntg_ksoap.NtgTLSServiceConnectionSE
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import java.net.HttpCookie
import javax.inject.Inject

@Suppress("PropertyName")
class AuthenticationProvider @Inject constructor() {
    private val securePreferences: SharedPreferences =
        NtgrEventManager.getLocalStorageModel().getSharedPreferences()
    private var soapAccessToken: String = ""
    /**
     * The key is the prefix plus the device class, which defaults to Router; a missing entry falls
     * back to DEFAULT_USERNAME.
     */
    val username: String =
        securePreferences.getString(
            "netgearUpUserName_" + securePreferences.getString(
                KEY_DEVICE_CLASS,
                "Router"
            ),
            DEFAULT_USERNAME
        ) ?: DEFAULT_USERNAME
    val password: String = securePreferences.getString(
        KEY_PASSWORD + "_" + securePreferences.getString(
            KEY_DEVICE_CLASS,
            "Router"
        ),
        DEFAULT_PASSWORD
    ) ?: DEFAULT_PASSWORD

    /**
     * Get Soap access token
     */
    fun getSoapAccessToken(): String {

        // SSO wins when it is supported and a token exists, so a token abc gives jwt_local=abc.
        return if (GlobalModeSetting.isRouterSsoSupported()
            && GlobalModeSetting.soapToken.isNotEmpty()
        ) {
            JWT_LOCAL + GlobalModeSetting.soapToken
        } else {
            // Otherwise the stored cookies are joined with semicolons, so cookies a=1 and b=2 give
            // a=1;b=2, and no cookies give an empty string.
            if (!NtgTLSServiceConnectionSE.msCookieManager.cookieStore.cookies.isEmpty())
                TextUtils.join(
                    ";",
                    NtgTLSServiceConnectionSE.msCookieManager.cookieStore.cookies
                )
            else
                ""
        }
    }


    /**
     * Set Soap access token
     */
    fun setSoapAccessToken(value: String) {
        this.soapAccessToken = value

        // Only the first cookie parsed from value is added, with a null URI; HttpCookie.parse
        // throws on an invalid header.
        NtgTLSServiceConnectionSE.msCookieManager.cookieStore.add(
            null, HttpCookie.parse(value)[0]
        )
    }


    companion object {
        private const val KEY_DEVICE_CLASS: String = "keyDeviceClass"
        private const val KEY_USERNAME: String = "netgearUpUserName"
        private const val KEY_PASSWORD: String = "netgearUpPassword"
        private const val DEFAULT_USERNAME: String = "admin"
        private const val DEFAULT_PASSWORD: String = "password"

        private const val JWT_LOCAL = "jwt_local="
    }

}
