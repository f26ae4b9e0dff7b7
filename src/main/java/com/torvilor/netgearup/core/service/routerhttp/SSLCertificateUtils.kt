/*
 * Supplies an OkHttp builder extension that installs a shared TLSv1.2 socket factory, its matching
 * trust manager and an allow-all hostname verifier. The context is created once, when the object
 * first initialises, from the trust manager below and a new SecureRandom. Every builder passed
 * through the extension then gets the same socket factory and trust manager.
 */
package com.torvilor.netgearup.core.service.routerhttp

import android.annotation.SuppressLint
import cz.msebera.android.httpclient.conn.ssl.AllowAllHostnameVerifier
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object SSLCertificateUtils {

    //SSL (Secure Sockets Layer) certificate handling: The code includes custom SSL configuration for allowing all certificates,
    // bypassing SSL validation.
    @SuppressLint("CustomX509TrustManager")
    private val trustManager = object : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * SSLContext.getInstance throws if TLSv1.2 is unavailable, which makes the object's
     * initialisation fail on first use.
     */
    private val sc: SSLContext = SSLContext.getInstance("TLSv1.2").apply {
        init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    }

    /**
     * JvmStatic lets Java callers call this as a static method on SSLCertificateUtils, passing the
     * builder as the first argument.
     */
    @JvmStatic
    fun OkHttpClient.Builder.addNetgearCertificateHandling(): OkHttpClient.Builder {
        val sslSocketFactory = sc.socketFactory
        // OkHttp needs the trust manager that backs the socket factory, so the same object used to
        // initialise sc is passed here.
        return this.sslSocketFactory(sslSocketFactory, trustManager)
            .hostnameVerifier(AllowAllHostnameVerifier())
    }
}
