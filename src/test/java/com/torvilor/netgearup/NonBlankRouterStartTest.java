package com.torvilor.netgearup;

import android.app.Activity;

import com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity;
import com.torvilor.nhora.terms.TermsAndConditionsActivity;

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
        Activity shown = AppStart.followUntil(AppStart.launch(), TermsAndConditionsActivity.class);
        shown.findViewById(R.id.cb_terms_conditions).performClick();
        shown.findViewById(R.id.btn_agree).performClick();
        shown = AppStart.followUntil(AppStart.follow(shown), NewSystemSetupActivity.class);

        assertEquals(shown.getString(R.string.title_already_setup, shown.getString(R.string.app_name)),
                AppStart.textOnceShown(shown, R.id.tv_title));
    }
}
