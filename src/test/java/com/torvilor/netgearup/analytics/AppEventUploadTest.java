package com.torvilor.netgearup.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.analytics.chp.ChpAnalytics;
import com.torvilor.netgearup.analytics.storage.AnalyticsStorage;
import com.torvilor.netgearup.analytics.storage.UploadStatus;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import stubs.cloud.CloudStandIn;

/**
 * An app event (NtgrEventManager, through the CHP provider the app registers at start) is stored by
 * the app's analytics and uploaded to the cloud stand-in for the signed-in user; what is left stored
 * is uploaded by the periodic AnalyticsWorker.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEventUploadTest {
    private int port;

    @Before
    public void startCloud() throws Exception {
        port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        CamWrapper.get().initCam(app);
        // The merged manifest's start-up provider does this in the app; the periodic worker is not run here.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(command -> { }).build());
        }
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    private String uploaded() throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/UpBackend/app-events").openConnection();
        get.setRequestProperty("X-DreamFactoryAPIKey", "reader");
        return new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void anAppEventIsUploadedForTheSignedInUser() throws Exception {
        CloudSession.signIn();

        NtgrEventManager.appEventRouterOnboarded();

        AccountSessionTest.until(() -> {
            try {
                return uploaded().contains("\"eventName\":\"AppEventRouterOnboarded\"");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(uploaded().contains("\"eventList\":[{"));
    }

    @Test
    public void anEventStoredBeforeSignInIsUploadedByTheWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsStorage storage = new AnalyticsStorage(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                new ChpAnalytics(app, storage).logEvent("{\"eventName\":\"ROUTER_ONBOARD\",\"model\":\"RBR750\"}", continuation));
        CloudSession.signIn();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        AtomicReference<Integer> left = new AtomicReference<>();

        // WorkManager runs a worker off the main thread; the app's storage refuses the main thread.
        Thread background = new Thread(() -> {
            result.set(new AnalyticsWorker(app, parameters).doWork());
            left.set(storage.getData(UploadStatus.NEW).size() + storage.getData(UploadStatus.UPLOADING).size());
        });
        background.start();
        background.join(30_000);

        assertEquals(ListenableWorker.Result.success(), result.get());
        assertTrue(uploaded().contains("\"eventList\":[{\"eventName\":\"ROUTER_ONBOARD\",\"model\":\"RBR750\"}]"));
        assertEquals(Integer.valueOf(0), left.get());
    }
}
