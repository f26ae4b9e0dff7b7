package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.SatelliteListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** A mesh kit with satellites set up with the wizard (own class: the screen router is one per process). */
@RunWith(RobolectricTestRunner.class)
public class MeshWizardSatellitesTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    /**
     * The kit's two satellites, chosen on the product type screens, are kept past the router's detection:
     * the wizard shows the satellites-detected screen, its next goes on to the Wi-Fi settings, and the
     * count is stored for the router (the end of the setup reads it to offer positioning the satellites).
     */
    @Test
    public void theKitsSatellitesAreListedAndTheWizardGoesOn() throws Exception {
        BaseActivity start = (BaseActivity) OlderStartFlowTest.setUpNewSystem();
        MeshProductTypeTest.wizardForTwoSatellites(start);
        MeshWizardStartTest.serveInternetCheck();
        start.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(start);
        start.orbiWizardController.setAuthenticationCredentials(RouterStandIn.ADMIN_USER, RouterStandIn.DEFAULT_ADMIN_PASSWORD, false);
        Activity list = MeshWizardStartTest.until(shown, SatelliteListActivity.class);
        assertEquals(SatelliteListActivity.class, list.getClass());

        list.findViewById(R.id.button_satellite_next).performClick();
        for (long end = System.currentTimeMillis() + 60_000; !start.wizardStatusModel.stepGatherWLANCredentials.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            OlderStartFlowTest.settle(list);
        }
        assertTrue(start.wizardStatusModel.stepGatherWLANCredentials.isCompleted());
        assertEquals(2, start.localStorageModel.getNoOfSatellites(start.routerStatusModel.getSerialNumber()));
    }
}
