package com.torvilor.netgearup.extender;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshSystemScreensTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.OverviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** A returning user whose extender (set up) is found at the start: after its admin login its dashboard opens. */
@RunWith(RobolectricTestRunner.class)
public class ExtenderDashboardTest {

    @Before
    public void startExtender() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "ModelName", "EX7500");
        RouterStandIn.set("DeviceInfo", "SerialNumber", "4XT00000E0011");
        RouterStandIn.set("DeviceInfo", "DeviceMode", "3"); // the extender's mode
        RouterStandIn.set("DeviceInfo", "CircleParentalControl", "0");
    }

    @After
    public void stopExtender() {
        RouterStandIn.stop();
    }

    /** The dashboard asks the extender for its radio modes: they are kept, and its Wi-Fi tile stops loading. */
    @Test
    public void dashboardReadsTheExtendersRadioModes() throws Exception {
        RouterStandIn.set("WLAN:2G", "New2GRadioMode", "Extender");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login);
        assertEquals(OverviewActivity.class, overview.getClass());
        OlderStartFlowTest.settle(overview); // the extender-mode request the dashboard sent

        assertEquals("Extender", login.routerStatusModel.getNew2GRadioModeExt());
        View wifiTile = MeshSystemScreensTest.tileView(overview, "wifi_settings");
        assertEquals(View.GONE, wifiTile.findViewById(R.id.ll_simmer_layout).getVisibility());
    }
}
