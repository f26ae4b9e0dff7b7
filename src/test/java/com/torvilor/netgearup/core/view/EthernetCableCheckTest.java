package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
