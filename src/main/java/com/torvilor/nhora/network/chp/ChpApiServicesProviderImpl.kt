/*
 * Builds the Retrofit services for the CHP backend. Each lazily created service gets its own
 * Retrofit instance and OkHttp client, derived from the base client in ChpRetrofitUtil. The client
 * adds a fixed chain of header, analytics and logging interceptors, and replies pass through
 * NetworkResponseConverterFactory before Gson.
 */
package com.torvilor.nhora.network.chp

import com.torvilor.logging.NtgrLog
import com.torvilor.nhora.network.chp.cdil.CdilService
import com.torvilor.nhora.network.chp.spc.SpcService
import com.torvilor.nhora.network.interceptor.StaticHeaderInterceptor
import com.torvilor.nhora.network.interceptor.UpCloudAnalyticsInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ChpApiServicesProviderImpl : ChpApiServicesProvider {
    
    companion object {
        private const val TAG = "ChpLoggingInterceptor"
    }
    
    /**
     * Created on first access; each service calls getRetrofit separately, so each builds its own
     * client.
     */
    override val cdilService: CdilService by lazy {
        getRetrofit().create(CdilService::class.java)
    }

    override val spcService: SpcService by lazy {
        getRetrofit().create(SpcService::class.java)
    }

    override val chpService: ChpService by lazy {
        getRetrofit().create(ChpService::class.java)
    }

    
    private fun getRetrofit(): Retrofit {
        val baseHttpClientBuilder =
            ChpRetrofitUtil.getBaseHttpClient().newBuilder()

        // Add interceptors to the builder.
        with(baseHttpClientBuilder.interceptors()) {
            // The indices place these ahead of the base client's interceptors, with the logger
            // last so it logs the headers added above it.
            add(0, StaticHeaderInterceptor(ChpRetrofitUtil.getDreamFactoryHeader()))
            add(1, UpCloudAnalyticsInterceptor())
            add(2, StaticHeaderInterceptor(mapOf("Content-Type" to "application/json")))
            add(3, HttpLoggingInterceptor { message ->
                NtgrLog.log(TAG, message)
            }.apply {
                level = HttpLoggingInterceptor.Level.BODY
                // Keep the API key out of the logs.
                redactHeader("X-DreamFactoryAPIKey")
            })
        }

        // Retrofit tries converter factories in the order they were added, so the NetworkResponse
        // converter gets the first chance at each body type.
        return Retrofit.Builder()
            .baseUrl(ChpRetrofitUtil.getHost())
            .client(baseHttpClientBuilder.build())
            .addConverterFactory(NetworkResponseConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
