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

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * Starting parental controls for the registered router through CircleHelper, as the activation
 * screen does: the cloud stand-in activates once; a second start is answered "already active"
 * (7031), which the app takes as started too.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleActivationTest {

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
    public void parentalControlsStartOnceAndAStartAgainCountsAsStarted() throws Exception {
        String deviceId = SecurityStatusTest.signInAndRegister();
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        app.getLocalStorageModel().setDeviceId(deviceId, SecurityStatusTest.SERIAL, CamWrapper.get().getAccessToken());
        CircleHelper circleHelper = app.getCircleHelper();
        List<String> results = new ArrayList<>();
        CircleHelper.CircleActivationCallback callback = new CircleHelper.CircleActivationCallback() {
            public void success(int code, String message) { results.add("started " + code); }
            public void failure(int code, @Nullable String message) { results.add("failed " + code); }
        };

        circleHelper.activateCircle(callback);
        AccountSessionTest.until(() -> results.size() == 1);
        circleHelper.activateCircle(callback);
        AccountSessionTest.until(() -> results.size() == 2);

        assertEquals(List.of("started 0", "started 7031"), results);
    }
}
