package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The speed test screen, as the dashboard opens it, runs the router's speed test and shows the speeds it measured. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRunTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void runShowsTheRoutersMeasuredSpeeds() throws Exception {
        RouterStandIn.set("AdvancedQoS", "NewOOKLADownlinkBandwidth", "87.25");
        RouterStandIn.set("AdvancedQoS", "NewOOKLAUplinkBandwidth", "21.50");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        login.navController.startSpeedTestActivity("", "");
        Activity speedTest = OlderStartFlowTest.settle(login);
        assertEquals(SpeedTestActivity.class, speedTest.getClass());

        speedTest.findViewById(R.id.button_speed_test).performClick();
        OlderStartFlowTest.settle(speedTest);

        assertEquals("0", RouterStandIn.get("AdvancedQoS", "Action"));
        assertEquals("87.25", ((TextView) speedTest.findViewById(R.id.download_speed)).getText().toString());
        assertEquals("21.50", ((TextView) speedTest.findViewById(R.id.upload_speed)).getText().toString());
    }
}
