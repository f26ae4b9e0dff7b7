/*
 * Checks that a router whose DeviceConfig BlankState is "0" leads the newer start, once its terms
 * are accepted, to the already-set-up screen. That screen's title is the formatted string with the
 * app name filled in.
 */
package com.torvilor.netgearup;

import android.app.Activity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;

/** A router that is no longer blank (isBlankState=0): after the terms the start offers the already-set-up screen. */
@RunWith(RobolectricTestRunner.class)
public class NonBlankRouterStartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void routerAlreadySetUpIsOfferedTheDashboard() throws Exception {
        AppStart.startRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "0");
        AppStart.setKillSwitch(true);
        Activity shown = AppStart.acceptNewFlowTerms();

        assertEquals(shown.getString(R.string.title_already_setup, shown.getString(R.string.app_name)),
                AppStart.textOnceShown(shown, R.id.tv_title));
    }
}
