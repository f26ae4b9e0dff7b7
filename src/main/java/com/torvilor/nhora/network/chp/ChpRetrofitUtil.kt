/*
 * Holds the CHP backend configuration as one Properties set, loaded from an asset file for each
 * Environment, and builds OkHttp clients and Retrofit instances from it. Construction loads the
 * build's default environment, and setConfig can switch it later. The host, API key header,
 * logging flag and default timeout are read from the loaded values at each call.
 */
package com.torvilor.nhora.network.chp

import com.google.gson.GsonBuilder
import com.torvilor.netgearup.BuildConfig
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.service.routerhttp.SSLCertificateUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.nhora.network.interceptor.NetgearTimeoutInterceptor
import com.torvilor.nhora.util.CommonExt
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Modifier
import java.util.Properties
import java.util.concurrent.TimeUnit

object ChpRetrofitUtil {
    private val TAG = CommonExt.tagName(this)

    private val host: String
        // The setting "cloud.url.CHP" points the host elsewhere, as ValHelper's cloud.url.<NAME> does.
        get() = System.getProperty(HOST_SETTING, prop.getProperty(PROP_URL))

    private val mockFallbackHost: String
        get() = prop.getProperty(PROP_MOCK_FALLBACK)

    lateinit var currEnv: Environment

    /**
     * In the MOCK environment, a call with mockable false (the default) gets the mock fallback
     * host. Passing true or null gets the configured host, because null == false is false.
     */
    fun getHost(mockable: Boolean? = false): String =
        if (mockable == false && currEnv == Environment.MOCK) {
            mockFallbackHost
        } else {
            host
        }

    /**
     * The key property is chosen by ProductTypeUtils.isOrbi at call time: orbi_key or nh_key.
     */
    fun getDreamFactoryHeader(): Map<String, String> {
        return hashMapOf(
            "X-DreamFactoryAPIKey" to prop.getProperty(
                if (ProductTypeUtils.isOrbi()) PROP_HEADER_KEY_ORBI else PROP_HEADER_KEY_NH
            )
        )
    }

    fun isLoggingEnabled(): Boolean = prop.getProperty(PROP_LOGS_ENABLED).toBoolean()

    /**
     * This must stay declared above the init block, because initializers run in source order and
     * setConfig loads into this object.
     */
    private var prop: Properties = Properties()

    init {
        // default properties
        val defaultEnv = BuildConfig.CLOUD_ENV
        setConfig(defaultEnv)
    }

    fun setConfig(env: Environment) {
        // currEnv is set before loading, so it changes even if the asset cannot be opened. A
        // failed load is only logged.
        currEnv = env
        try {
            val inputStream = NetgearUpApp.getContext().assets.open("chp-env-properties/" + env.filename)
            // load adds to the existing set instead of replacing it, so a key missing from the new
            // file keeps the value from the last file that had it.
            inputStream.use { prop.load(it) }
            NtgrLogger.ntgrLog(TAG, "Successfully loaded: ${env.filename}")
        } catch (e: Exception) {
            NtgrLogger.ntgrLog(TAG, "Could not load: ${env.filename}")
        }
        ChpApiImpl.reset()
    }

    /**
     * The default timeout is read at each call and used for both read and connect. Failed
     * connections are not retried.
     */
    fun getBaseHttpClient(timeOutSec: Long = prop.getProperty(PROP_TIMEOUT).toLong()): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.readTimeout(timeOutSec, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(timeOutSec, TimeUnit.SECONDS)
        okHttpClientBuilder.retryOnConnectionFailure(false)

        okHttpClientBuilder.addInterceptor(NetgearTimeoutInterceptor())
        return okHttpClientBuilder.build()
    }

    fun getRetrofit(url: String, addNetgearCertificates: Boolean, isScalar: Boolean, timeOutSec: Long = prop.getProperty(PROP_TIMEOUT).toLong()): Retrofit {
        val baseHttpClient = getBaseHttpClient(timeOutSec);

        val httpClient = if (addNetgearCertificates) {
            with(SSLCertificateUtils) { baseHttpClient.newBuilder().addNetgearCertificateHandling() }.build()
        } else {
            baseHttpClient
        }

        val converterFactory = if (isScalar) {
            ScalarsConverterFactory.create()
        } else {
            // Fields carrying final, transient or static modifiers are skipped by this Gson in
            // both directions.
            val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create()
            GsonConverterFactory.create(gson)
        }

        return Retrofit.Builder().baseUrl(url)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    private const val PROP_URL = "chpHost"
    private const val HOST_SETTING = "cloud.url.CHP"
    private const val PROP_HEADER_KEY_NH = "nh_key"
    private const val PROP_HEADER_KEY_ORBI = "orbi_key"
    private const val PROP_LOGS_ENABLED = "logsEnabled"
    private const val PROP_MOCK_FALLBACK = "mockFallbackHost"
    private const val PROP_TIMEOUT = "timeout"
}
