/*
 * Builds Retrofit clients through ChpRetrofitUtil with fixed options, adding the bundled
 * certificates and using CS_TIME_SECONDS as the timeout, and holds string keys for timeouts and
 * picture transfers that @JvmStatic exposes to Java callers.
 */
package com.torvilor.nhora.network

import com.torvilor.nhora.network.chp.ChpRetrofitUtil
import retrofit2.Retrofit

open class BaseRestApi {

    fun getRetrofitCurrentSetting(url: String): Retrofit {
        return ChpRetrofitUtil.getRetrofit(
            url = url,
            addNetgearCertificates = true,
            isScalar = false,
            timeOutSec = CS_TIME_SECONDS.toLong()
        )
    }

    companion object {
        /**
         * Passed to getRetrofit as timeOutSec after conversion to Long.
         */
        const val CS_TIME_SECONDS = 10

        @JvmStatic
        val CONNECT_TIMEOUT: String = "CONNECT_TIMEOUT"
        @JvmStatic
        val READ_TIMEOUT: String = "READ_TIMEOUT"
        @JvmStatic
        val DOWNLOAD_PIC: String = "DOWNLOAD_PIC"
        @JvmStatic
        val UPLOAD_PIC: String = "UPLOAD_PIC"
    }
}
