/*
 * Drives the traffic meter screens after the admin login. Each test puts values in RouterStandIn's
 * DeviceConfig, ends the wizard, and opens the meter through navController. Values shown on screen
 * are compared with those values, and values the app writes are read back from DeviceConfig.
 * settle runs pending work after each action and returns the screen that was started.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The traffic meter screen after the admin login, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMeterTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The meter shows the router's counts for today; unticking the box turns the router's meter off. */
    @Test
    public void showsTheRoutersTrafficAndTurnsTheMeterOff() throws Exception {
        // The meter must already be enabled on the router, or the box would start unticked.
        RouterStandIn.set("DeviceConfig", "NewTrafficMeterEnable", "1");
        RouterStandIn.set("DeviceConfig", "NewTodayDownload", "123.45");
        RouterStandIn.set("DeviceConfig", "NewTodayUpload", "6.78");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        // The meter is opened directly through navController, not from a dashboard tile.
        login.navController.showTrafficMeterScreen();
        TrafficMeterActivity meter = (TrafficMeterActivity) OlderStartFlowTest.settle(login);

        CheckBox enabled = meter.findViewById(R.id.enable_traffic_meter);
        assertTrue(enabled.isChecked());
        // getValue(0) gives the first entry as a download and upload pair. These floats are
        // compared to within 0.001, so 123.45 parsed from text still matches.
        assertArrayEquals(new float[]{123.45f, 6.78f}, meter.getValue(0), 0.001f);

        // Unticking sends the change to the router. The settle after it lets that request finish
        // before DeviceConfig is read.
        enabled.setChecked(false);
        OlderStartFlowTest.settle(meter);
        assertEquals("0", RouterStandIn.get("DeviceConfig", "NewTrafficMeterEnable"));
    }

    /** The settings screen from the meter shows the router's monthly limit; a new limit saved is stored by the router. */
    @Test
    public void settingsShowTheRoutersLimitAndSaveANewOne() throws Exception {
        RouterStandIn.set("DeviceConfig", "NewTrafficMeterEnable", "1");
        // The settings screen should show these router values: the limit in its field and the
        // control option unchanged.
        RouterStandIn.set("DeviceConfig", "NewMonthlyLimit", "2048");
        RouterStandIn.set("DeviceConfig", "NewControlOption", "Download only");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        login.navController.showTrafficMeterScreen();
        TrafficMeterActivity meter = (TrafficMeterActivity) OlderStartFlowTest.settle(login);
        meter.findViewById(R.id.traffic_meter_settings).performClick();
        TrafficMeterSettingsActivity settings = (TrafficMeterSettingsActivity) OlderStartFlowTest.settle(meter);

        EditText limit = settings.findViewById(R.id.et_monthly_limit);
        assertEquals("2048", limit.getText().toString());
        limit.setText("500");
        settings.findViewById(R.id.b_traffic_meter_save).performClick();
        OlderStartFlowTest.settle(settings);

        assertEquals("500", RouterStandIn.get("DeviceConfig", "NewMonthlyLimit"));
        // The option was not touched, yet the router still holds "Download only". The save writes
        // the limit without clearing or changing the other setting.
        assertEquals("Download only", RouterStandIn.get("DeviceConfig", "NewControlOption"));
        // A successful save closes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
