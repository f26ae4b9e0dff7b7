package com.torvilor.netgearup;

import android.app.Activity;

import com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;

/**
 * The newer start with a router already set up: "go to dashboard" hands over to the older wizard,
 * which (notifications not allowed on this phone) asks for them: the routing table opens the push
 * education screen from the splash's step.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionStartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void dashboardFromTheNewerStartAsksForNotifications() throws Exception {
        AppStart.startRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "0");
        AppStart.setKillSwitch(true);
        Activity shown = AppStart.acceptNewFlowTerms();
        AppStart.viewOnceShown(shown, R.id.btn_primary).performClick();

        shown = AppStart.followUntil(AppStart.follow(shown), PushEducationActivity.class);
        assertEquals(PushEducationActivity.class, shown.getClass());
    }
}
