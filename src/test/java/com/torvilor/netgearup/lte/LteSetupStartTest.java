package com.torvilor.netgearup.lte;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.qrcode.ScanQRPromptActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The LTE router chosen on the product selection: its setup starts with the SIM card, then its power. */
@RunWith(RobolectricTestRunner.class)
public class LteSetupStartTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "ModelName", "LBR20");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void choosingTheLteRouterStartsItsSetup() throws Exception {
        Activity selection = OlderStartFlowTest.setUpNewSystem();

        // The click goes to the inner item of the LTE product tile.
        selection.findViewById(R.id.ll_product_lte).findViewById(R.id.ll_item).performClick();
        // settle runs pending work and returns the activity now shown.
        Activity prompt = OlderStartFlowTest.settle(selection);
        assertEquals(ScanQRPromptActivity.class, prompt.getClass());
        assertEquals("LTERouter", prompt.getIntent().getStringExtra("product"));

        // Choosing manually skips the QR scan.
        prompt.findViewById(R.id.btn_select_manually).performClick();
        Activity wizard = OlderStartFlowTest.settle(prompt);
        assertEquals(RouterWizardActivity.class, wizard.getClass());
        assertEquals(wizard.getString(R.string.insert_sim_header), ((TextView) wizard.findViewById(R.id.instruction_head)).getText().toString());

        // The same setup_button moves on to the next step.
        wizard.findViewById(R.id.setup_button).performClick(); // the SIM is in
        OlderStartFlowTest.settle(wizard);
        assertEquals(wizard.getString(R.string.plug_in_power_info_msg), ((TextView) wizard.findViewById(R.id.instruction_description)).getText().toString());
    }
}
