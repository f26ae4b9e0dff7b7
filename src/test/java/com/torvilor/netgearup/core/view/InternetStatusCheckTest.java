package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.SatelliteListActivity;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusActivity;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFragment;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * The mesh wizard's Ethernet step on a router that supports the status check opens the newer check
 * screen: with the cable plugged in (the router finds its WAN type, DHCP) it goes on to the internet
 * check, and once the router reports the internet up the wizard goes on (past the kit's satellites) and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class InternetStatusCheckTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The mesh wizard (started on a blank router), signed in with the factory login, run until its Ethernet step opened the check screen. */
    static Activity checkOpened(BaseActivity wizard) throws Exception {
        Activity shown = MeshWizardStartTest.adminLogin(wizard);
        ((TextView) shown.findViewById(R.id.login_username)).setText(RouterStandIn.ADMIN_USER);
        ((TextView) shown.findViewById(R.id.login_password)).setText(RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        shown.findViewById(R.id.login_confirm_button).performClick();
        for (long end = System.currentTimeMillis() + 60_000; !wizard.wizardStatusModel.stepGetSupportFeatureList.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250); // the router's answers come on the services' threads
            shown = OlderStartFlowTest.settle(shown, wizard.wizardStatusModel.stepGetSupportFeatureList::isCompleted);
        }
        // The router supports the check: the first commit's feature-list parser reads no level for it, so the test sets it
        // once the wizard has read the list (it then asks the router for its parental controls before the Ethernet step).
        wizard.routerStatusModel.getFeatureList().setSupportCheckInternetStatus(1.0);
        return MeshWizardStartTest.until(shown, CheckInternetStatusActivity.class);
    }

    @Test
    public void pluggedCableGoesOnToTheInternetCheckAndTheWizard() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        Activity check = checkOpened(wizard);
        CheckInternetStatusViewModel viewModel = MeshWizardStartTest.page(check, CheckInternetStatusFragment.class).getNewViewModel();
        Activity list = MeshWizardStartTest.until(check, SatelliteListActivity.class); // the wizard goes on to the kit's satellites
        list.findViewById(R.id.button_satellite_next).performClick();
        for (long end = System.currentTimeMillis() + 60_000; !check.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            OlderStartFlowTest.settle(list);
        }

        assertEquals(R.drawable.ic_tick, viewModel.getStateLd().getValue().getEthernetCheckResultImage());
        assertEquals(R.drawable.ic_tick, viewModel.getStateLd().getValue().getInternetCheckResultImage());
        assertTrue(wizard.wizardStatusModel.stepOrbiInternetDetected.isCompleted());
        assertTrue(check.isFinishing());
    }
}
