package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * The parental-control plan the app reads (CircleHelper.getPCStatus, which decides between the
 * premium offer, the start and the controls): unpaid (billing answers unpaid) it is the basic plan
 * and the premium offer is due; only a bought parental-control contract makes it premium, to be
 * started, and started it reads active and premium.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlPlanTest {

    private final List<String> results = new ArrayList<>();

    @Before
    public void startCloud() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    @Test
    public void unpaidIsBasicAndOnlyABoughtContractMakesItPremium() throws Exception {
        String deviceId = SecurityStatusTest.signInAndRegister();
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        app.getLocalStorageModel().setDeviceId(deviceId, SecurityStatusTest.SERIAL, CamWrapper.get().getAccessToken());
        CircleHelper circleHelper = app.getCircleHelper();

        status(circleHelper);
        buyParentalControls();
        status(circleHelper);
        circleHelper.activateCircle(new CircleHelper.CircleActivationCallback() {
            public void success(int code, String message) { results.add("started"); }
            public void failure(int code, @Nullable String message) { results.add("failed " + code); }
        });
        AccountSessionTest.until(() -> results.size() == 3);
        status(circleHelper);

        assertEquals(List.of("not purchased", "not activated", "started", "activated"), results);
        assertEquals("PREMIUM", app.getRouterStatusModel().getPcSubscriptionStatus().getPlan());
    }

    private void status(CircleHelper circleHelper) throws Exception {
        int before = results.size();
        circleHelper.getPCStatus("ParentalControlPlanTest", new CircleHelper.CircleGetPCStatusCallback() {
            public void activated() { results.add("activated"); }
            public void expired() { results.add("expired"); }
            public void notActivated() { results.add("not activated"); }
            public void notPurchased() { results.add("not purchased"); }
            public void disabled() { results.add("disabled"); }
            public void failure() { results.add("failed"); }
        });
        AccountSessionTest.until(() -> results.size() > before);
    }

    /** The test's own purchase: a parental-control contract for the router, stored in the stand-in. */
    private static void buyParentalControls() throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/account/contracts").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"owner\":\"" + CamWrapper.get().getAccessToken() + "\",\"serialNumber\":\"" + SecurityStatusTest.SERIAL
                    + "\",\"registration_ID\":\"" + SecurityStatusTest.SERIAL + "\",\"type\":\"Parental/Circle control\",\"planType\":\"Paid\",\"dtExpires\":\"2099-01-01\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
