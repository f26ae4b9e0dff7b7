package com.torvilor.nhora.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.torvilor.nhora.network.chp.ChpNetworkUtilKt;
import com.torvilor.nhora.network.chp.NetworkResponse;
import com.torvilor.nhora.network.chp.NetworkResponseConverterFactory;
import com.torvilor.nhora.network.chp.spc.SpcService;
import com.torvilor.nhora.network.interceptor.StaticHeaderInterceptor;
import com.torvilor.nhora.util.Result;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.cloud.CloudStandIn;

/**
 * The app's parental-control pause call (SpcService, on the CHP Retrofit set-up: the static API
 * key and content headers, the app's NetworkResponse converter before Gson) against the cloud
 * stand-in, and the app's reading of the answer (handleResult).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudCallTest {

    private SpcService spcService;

    @Before
    public void startCloud() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new StaticHeaderInterceptor(Collections.singletonMap("X-DreamFactoryAPIKey", "test-key")))
                .addInterceptor(new StaticHeaderInterceptor(Collections.singletonMap("Content-Type", "application/json")))
                .build();
        // Retrofit asks converter factories in the order they were added, so NetworkResponse
        // bodies go to the app's converter before Gson sees them.
        spcService = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/")
                .client(client)
                .addConverterFactory(NetworkResponseConverterFactory.Companion.create(new Gson()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpcService.class);
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
    }

    /**
     * Its success mapper ignores the decoded body and returns `done`. A Success therefore shows
     * only that handleResult took the success path.
     */
    private Result<Error, String> pause(String deviceId, boolean state, String done) throws InterruptedException {
        Response<NetworkResponse<Unit>> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> spcService.pauseUnpauseConnectedDevice(
                        "sso-1", deviceId, "kid1", "AA:BB:CC:DD:EE:01", state, continuation));
        return ChpNetworkUtilKt.handleResult(response, value -> done);
    }

    @Test
    public void pauseIsAcceptedAndAMissingDeviceIdIsReadAsTheCloudsError() throws Exception {
        // A device id of "42" is accepted, so the result is Success("paused").
        assertEquals(Result.Companion.success("paused"), pause("42", true, "paused"));

        Result<Error, String> refused = pause("", false, "unpaused");
        assertTrue(refused instanceof Result.Failure);
        Error error = ((Result.Failure<Error>) refused).getValue();
        assertEquals(400, error.getStatus());
        assertEquals(400, error.getCode());
        assertEquals("deviceId missing", error.getMessage());
    }
}
