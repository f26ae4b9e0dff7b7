package com.torvilor.netgearup;

import android.app.Activity;

import com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;

/**
 * The newer flow's first steps (kill-switch on): accepting the terms opens the screen the routing table
 * names for them (new-system setup), and that screen's content follows the router's blank state, read by
 * the startup service from the router's currentsetting page.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsAcceptStartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void acceptingTermsOpensSetupForTheBlankRouter() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        Activity shown = AppStart.acceptNewFlowTerms();

        assertEquals(NewSystemSetupActivity.class, shown.getClass());
        // the factory router reports isBlankState=1: the hardware-detection setup screen, whose welcome names the app
        assertEquals("Let's set up your " + shown.getString(R.string.app_name), AppStart.textOnceShown(shown, R.id.tv_title));
    }
}
