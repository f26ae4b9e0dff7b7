package com.torvilor.netgearup;

import android.app.Activity;

import com.torvilor.nhora.terms.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The newer flow's start, in a class of its own: the screen router is a process-wide object, and a real
 * process starts the app once (surefire forks a JVM per test class).
 */
@RunWith(RobolectricTestRunner.class)
public class KillSwitchOnStartTest {

    /** With the kill-switch on, the newer flow's splash routes a new user to the terms screen. */
    @Test
    public void killSwitchOnRoutesThroughSplashToTerms() throws InterruptedException {
        AppStart.setKillSwitch(true);
        Activity shown = AppStart.launch();
        // the splash resolves its route on a background dispatcher
        for (long end = System.currentTimeMillis() + 60_000; !(shown instanceof TermsAndConditionsActivity) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shown = AppStart.follow(shown);
        }
        assertEquals(TermsAndConditionsActivity.class, shown.getClass());
    }
}
