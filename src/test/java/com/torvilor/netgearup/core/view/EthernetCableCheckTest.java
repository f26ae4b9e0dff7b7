package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableActivity;
import com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableFragment;
import com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableViewModel;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFragment;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import stubs.router.RouterStandIn;

/**
 * The status check on a router whose WAN cable is not connected (it reports LINK_DOWN): the check
 * shows no Ethernet connection and the routing table opens the check-the-cable screen, whose
 * "try again" closes it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class EthernetCableCheckTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void unpluggedCableOpensTheCheckTheCableScreen() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("WANIPConnection", "WANType", "LINK_DOWN");
        Activity check = InternetStatusCheckTest.checkOpened((BaseActivity) OlderStartFlowTest.launchWizard());
        CheckInternetStatusViewModel status = MeshWizardStartTest.page(check, CheckInternetStatusFragment.class).getNewViewModel();

        Activity cable = MeshWizardStartTest.until(check, CheckEthernetCableActivity.class);
        assertEquals(CheckEthernetCableActivity.class, cable.getClass());
        assertTrue(cable.getIntent().getBooleanExtra(CheckEthernetCableActivity.isFromCheckInternetStatus, false));
        assertEquals(check.getString(R.string.desc_no_ethernet_connection), status.getStateLd().getValue().getEthernetCheckText());
        CheckEthernetCableViewModel viewModel = MeshWizardStartTest.page(cable, CheckEthernetCableFragment.class).getNewViewModel();
        assertEquals(cable.getString(R.string.ethernet_help_title), viewModel.getStateLd().getValue().getHeaderText());

        AppStart.find(cable, "text:" + cable.getString(R.string.check_ethernet_cable_help_cta)).performClick(); // the screen's button
        OlderStartFlowTest.settle(cable);
        assertTrue(cable.isFinishing());
    }

    /** Leaving the app and coming back before the check's pauses are over checks again, and the cable screen opens once. */
    @Test
    public void leavingAndReturningDuringTheCheckOpensTheCheckTheCableScreenOnce() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("WANIPConnection", "WANType", "LINK_DOWN");
        Activity check = InternetStatusCheckTest.checkOpened((BaseActivity) OlderStartFlowTest.launchWizard());
        MeshWizardStartTest.page(check, CheckInternetStatusFragment.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<?> system = ReflectionHelpers.getField(shadowOf(check), "controller"); // the screen's lifecycle, as the system drives it
        system.pause().stop().restart().resume(); // before the check shows its result, the user leaves the app and returns

        for (int i = 0; i < 20; i++) { // the router's answers come on other threads, the check's pauses on the clock
            Thread.sleep(250);
            OlderStartFlowTest.settle(check, () -> app.peekNextStartedActivity() != null);
        }
        assertEquals(CheckEthernetCableActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }
}
