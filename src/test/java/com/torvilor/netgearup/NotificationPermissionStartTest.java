package com.torvilor.netgearup;

import android.app.Activity;

import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.databinding.FragmentPushEducationBinding;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationFragment;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The newer start with a router already set up: "go to dashboard" hands over to the older wizard,
 * which (notifications not allowed on this phone) asks for them on the push education screen;
 * "later" keeps when it was asked, so the screen waits its reminder days before showing again.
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
        PushEducationFragment push = AppStart.fragmentOnceShown((PushEducationActivity) shown, PushEducationFragment.class);
        ((FragmentPushEducationBinding) push.getBinding()).btnLater.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(EntryPoints.get(RuntimeEnvironment.getApplication(), AggregatorEntryPoint.class)
                .getLocalStorageModel().getShowPushEduScreenTimeStamp().isEmpty());
    }
}
