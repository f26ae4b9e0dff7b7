package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.torvilor.netgearup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The traffic meter screen after the admin login, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMeterTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** The meter shows the router's counts for today; unticking the box turns the router's meter off. */
    @Test
    public void showsTheRoutersTrafficAndTurnsTheMeterOff() throws Exception {
        RouterStandIn.set("DeviceConfig", "NewTrafficMeterEnable", "1");
        RouterStandIn.set("DeviceConfig", "NewTodayDownload", "123.45");
        RouterStandIn.set("DeviceConfig", "NewTodayUpload", "6.78");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        login.navController.showTrafficMeterScreen();
        TrafficMeterActivity meter = (TrafficMeterActivity) OlderStartFlowTest.settle(login);

        CheckBox enabled = meter.findViewById(R.id.enable_traffic_meter);
        assertTrue(enabled.isChecked());
        assertArrayEquals(new float[]{123.45f, 6.78f}, meter.getValue(0), 0.001f);

        enabled.setChecked(false);
        OlderStartFlowTest.settle(meter);
        assertEquals("0", RouterStandIn.get("DeviceConfig", "NewTrafficMeterEnable"));
    }
}
