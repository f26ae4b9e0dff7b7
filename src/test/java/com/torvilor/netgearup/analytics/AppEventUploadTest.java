package com.torvilor.netgearup.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.CloudSession;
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

import stubs.cloud.CloudStandIn;

/**
 * An app event (NtgrEventManager, through the CHP provider the app registers at start) is stored by
 * the app's analytics and uploaded to the cloud stand-in for the signed-in user (what is left stored: the
 * periodic worker, AnalyticsWorkerUploadTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppEventUploadTest {
    private int port;

    @Before
    public void startCloud() throws Exception {
        port = cloud();
    }

    /** The cloud stand-in, the app's cloud address and account pointed at it, WorkManager ready; its port. */
    static int cloud() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        CamWrapper.get().initCam(app);
        AppStart.startProcess();
        return port;
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    private String uploaded() throws Exception {
        return uploaded(port);
    }

    /** What the stand-in holds of the app events uploaded to it. */
    static String uploaded(int port) throws Exception {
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
}
