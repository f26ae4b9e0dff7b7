package com.torvilor.nhora.network

import android.app.Application
import com.torvilor.nhora.network.chp.NetworkResponseConverterFactory
import com.torvilor.nhora.network.chp.handleResult
import com.torvilor.nhora.network.chp.spc.SpcService
import com.torvilor.nhora.network.interceptor.StaticHeaderInterceptor
import com.torvilor.nhora.util.Result
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.cloud.CloudStandIn

/**
 * The app's parental-control pause call (SpcService, on the CHP Retrofit set-up: the app's
 * NetworkResponse converter before Gson, the static API key and content headers) against the cloud stand-in, and the
 * app's reading of the answer (handleResult).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudCallTest {

    private lateinit var spcService: SpcService

    @Before
    fun startCloud() {
        val port = CloudStandIn.start(0).address.port
        val client = OkHttpClient.Builder()
            .addInterceptor(StaticHeaderInterceptor(mapOf("X-DreamFactoryAPIKey" to "test-key")))
            .addInterceptor(StaticHeaderInterceptor(mapOf("Content-Type" to "application/json")))
            .build()
        spcService = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:$port/")
            .client(client)
            .addConverterFactory(NetworkResponseConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SpcService::class.java)
    }

    @After
    fun stopCloud() = CloudStandIn.stop()

    @Test
    fun pauseIsAcceptedAndAMissingDeviceIdIsReadAsTheCloudsError() = runBlocking {
        val paused = spcService.pauseUnpauseConnectedDevice("sso-1", "42", "kid1", "AA:BB:CC:DD:EE:01", true)!!
            .handleResult { "paused" }
        assertEquals(Result.Success("paused"), paused)

        val refused = spcService.pauseUnpauseConnectedDevice("sso-1", "", "kid1", "AA:BB:CC:DD:EE:01", false)!!
            .handleResult { "unpaused" }
        assertTrue(refused is Result.Failure)
        val error = (refused as Result.Failure).value
        assertEquals(400, error.status)
        assertEquals(400, error.code)
        assertEquals("deviceId missing", error.message)
    }
}
