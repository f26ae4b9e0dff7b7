package com.torvilor.netgearup.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.analytics.storage.AnalyticsStorage;
import com.torvilor.netgearup.analytics.storage.UploadStatus;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ValHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudStandIn;

/**
 * An app event logged before sign-in is kept by the app's analytics, which schedules the periodic AnalyticsWorker;
 * once signed in, that worker uploads it to the cloud stand-in. (Own class: the app's analytics and account are one
 * per process and keep the first test's context and sign-in.)
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsWorkerUploadTest {
    private int port;

    @Before
    public void startCloud() throws Exception {
        port = AppEventUploadTest.cloud();
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    private String uploaded() throws Exception {
        return AppEventUploadTest.uploaded(port);
    }

    /** Before sign-in the app keeps the event and schedules the periodic upload; once signed in, that worker sends it. */
    @Test
    public void anEventLoggedBeforeSignInIsUploadedByTheWorkerTheAppScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NtgrEventManager.appEventRouterOnboarded();
        AccountSessionTest.until(() -> {
            try {
                for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosForUniqueWork(AnalyticsWorkerManager.class.getName()).get()) {
                    if (work.getState() == WorkInfo.State.ENQUEUED && work.getTags().contains(AnalyticsWorker.class.getName())) return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        });
        CloudSession.signIn();
        assertFalse(uploaded().contains("AppEventRouterOnboarded"));
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        AtomicReference<Integer> left = new AtomicReference<>();

        // WorkManager runs a worker off the main thread; the app's storage refuses the main thread.
        Thread background = new Thread(() -> {
            result.set(new AnalyticsWorker(app, parameters).doWork());
            AnalyticsStorage storage = new AnalyticsStorage(app);
            left.set(storage.getData(UploadStatus.NEW).size() + storage.getData(UploadStatus.UPLOADING).size());
        });
        background.start();
        background.join(30_000);

        assertEquals(ListenableWorker.Result.success(), result.get());
        assertTrue(uploaded().contains("\"eventList\":[{") && uploaded().contains("\"eventName\":\"AppEventRouterOnboarded\""));
        assertEquals(Integer.valueOf(0), left.get());
    }
}
