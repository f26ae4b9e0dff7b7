package com.torvilor.netgearup.lte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.FirmwareConfirmActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.components.ProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/**
 * An LTE router's modem firmware, from router settings' LTE check (its button is shown only under a remote flag that is
 * off in this build, as the code joins it): the new modem firmware is offered and accepting it installs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LteFirmwareUpdateTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "ModelName", "LBR20");
        RouterStandIn.set("WAN3GinterfaceConfig", "CurrentVersion", "M1.0.0.10");
        RouterStandIn.set("WAN3GinterfaceConfig", "NewVersion", "M1.0.0.12");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void checkOffersTheNewModemFirmwareAndUpdateInstallsIt() throws Exception {
        BaseActivity start = (BaseActivity) OlderStartFlowTest.launchWizard();
        start.deviceAPIController.sendGetWirelessBroadbandInfo(); // the modem's information, as the LTE settings read it
        start.navController.openRouterSettings();
        Activity settings = OlderStartFlowTest.settle(start);

        settings.findViewById(R.id.check_lte_fw_btn).performClick();
        // the checking screen shows while the router is asked
        Activity checking = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Activity prompt = OlderStartFlowTest.settle(checking);
        assertTrue(checking.isFinishing());
        assertEquals(FirmwareConfirmActivity.class, prompt.getClass());
        assertEquals("M1.0.0.10", ((TextView) prompt.findViewById(R.id.current_fw_version)).getText().toString());
        assertEquals("M1.0.0.12", ((TextView) prompt.findViewById(R.id.new_fw_version)).getText().toString());

        prompt.findViewById(R.id.firmware_primary_button).performClick();
        OlderStartFlowTest.settle(prompt);
        assertEquals("M1.0.0.12", RouterStandIn.get("WAN3GinterfaceConfig", "CurrentVersion"));
        assertEquals("M1.0.0.12", start.routerStatusModel.getBroadbandInfo().getNewModemSWVersion());
    }
}
