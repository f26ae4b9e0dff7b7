package com.torvilor.netgearup.core.view.eudata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The EU data-collection opt-in screen, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EuDataOptInTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Allowing analytics turns the router's analytics on, keeps the choice in the app and closes the screen. */
    @Test
    public void allowingAnalyticsIsStoredByTheRouterAndTheApp() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.navController.setEuOptListener(wizard.billingSdkHandler);
        wizard.navController.showEuDataActivity();
        Activity optIn = OlderStartFlowTest.settle(wizard);
        assertEquals(EuDataOptActivity.class, optIn.getClass());

        optIn.findViewById(R.id.btn_allow).performClick();
        OlderStartFlowTest.settle(optIn);
        assertEquals("1", RouterStandIn.get("UserOptionsTC", "RaEnableStatus"));
        assertTrue(NtgrEventManager.isEuDataOptEnabled);
        assertTrue(optIn.isFinishing());
    }
}
