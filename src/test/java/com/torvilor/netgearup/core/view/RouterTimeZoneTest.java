package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * The router's time zone: the settings screen has no control for it; the wizard that runs after the admin login
 * writes the phone's zone to the router (its time-zone step), against the router stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTimeZoneTest {

    private static TimeZone phoneZone;

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The phone in Tokyo (+9, no daylight saving), before the app starts: its wizard reads the zone when it is built. */
    @BeforeClass
    public static void phoneInTokyo() {
        phoneZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    @AfterClass
    public static void restoreZone() {
        TimeZone.setDefault(phoneZone);
    }

    /** A router on another zone (the stand-in's) is set to the phone's whole-hour offset, +9, without daylight saving. */
    @Test
    public void theLoginSetsTheRouterToThePhonesTimeZone() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);

        assertEquals("9", RouterStandIn.get("DeviceConfig", "NewTimeZone"));
        assertEquals("0", RouterStandIn.get("DeviceConfig", "NewDaylightSaving"));
    }
}
