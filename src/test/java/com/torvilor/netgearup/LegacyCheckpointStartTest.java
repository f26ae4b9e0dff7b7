package com.torvilor.netgearup;

import android.app.Activity;
import android.app.NotificationManager;

import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity;
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A start after the older app's screens were reached (each of them saves "legacy" as the checkpoint when shown):
 * the splash routes the saved screen's dashboard action, which opens the older app again (its wizard, past the
 * terms accepted before) instead of leaving the start on the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCheckpointStartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void savedLegacyCheckpointOpensTheOlderApp() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> OnboardingStoreRepository.Companion.getInstance().updateTermsAccepted(true, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScreenRoutingResumeRepository.Companion.getInstance().updateLastScreenSeen("legacy", c));

        // this phone hasn't allowed notifications (Robolectric's notification manager says enabled unless told: the push
        // screen would go on by itself to the location step)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // the older app's wizard goes on past the terms; on this phone it asks for notifications first
        Activity shown = AppStart.followUntil(AppStart.launch(), PushEducationActivity.class);

        assertEquals(PushEducationActivity.class, shown.getClass());
    }
}
