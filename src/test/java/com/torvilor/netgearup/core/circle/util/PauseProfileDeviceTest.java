package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * Pausing and resuming the internet of a profile's device through the app's CircleHelper (as the
 * parental-control device screens call it) against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseProfileDeviceTest {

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
    public void aProfileDeviceIsPausedAndResumedInTheCloud() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.getRouterStatusModel().serialNumber = "6LA1234567";
        // The device id the router's device registration left for this account.
        app.getLocalStorageModel().setDeviceId("42", "6LA1234567", CamWrapper.get().getAccessToken());
        CircleHelper circleHelper = app.getCircleHelper();
        List<String> results = new ArrayList<>();
        CircleHelper.CirlcePauseConnectedDeviceCallback callback = new CircleHelper.CirlcePauseConnectedDeviceCallback() {
            public void success() { results.add("done"); }
            public void failure(@Nullable String message, int errorType) { results.add("failed " + errorType + " " + message); }
        };

        circleHelper.pauseUnpauseConnectedDevice("kid1", "AA:BB:CC:DD:EE:01", false, callback);
        AccountSessionTest.until(() -> results.size() == 1);
        assertEquals(Boolean.TRUE, CloudStandIn.paused("kid1", "AA:BB:CC:DD:EE:01"));

        circleHelper.pauseUnpauseConnectedDevice("kid1", "AA:BB:CC:DD:EE:01", true, callback);
        AccountSessionTest.until(() -> results.size() == 2);
        assertEquals(Boolean.FALSE, CloudStandIn.paused("kid1", "AA:BB:CC:DD:EE:01"));
        assertEquals(List.of("done", "done"), results);
    }
}
