package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity.CableOrbiWizardActivityState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The cable mesh model's steps before the mesh setup: cables, lights, the cable provider, its activation. */
@RunWith(RobolectricTestRunner.class)
public class CableMeshSetupTest {

    @Before
    public void startBlankCableRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("DeviceInfo", "ModelName", "CBR750");
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LC00000C0007");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /**
     * The cable model picked on the type screen: the user plugs in the coax and the power, checks the lights, the
     * wizard finds and logs in to the router, then the provider list shows; a provider activated by phone shows
     * its number with the router's serial number and cable MAC address to give it.
     */
    @Test
    public void cableStepsLeadToTheProviderWithTheRoutersNumbers() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.cableOrbiWizardController.initialize(true); // as the type screen's continue for the cable model
        CableOrbiWizardActivity cable = (CableOrbiWizardActivity) OlderStartFlowTest.settle(wizard);

        cable.findViewById(R.id.orbi_wizard_primary_button).performClick(); // coax plugged in
        cable.findViewById(R.id.orbi_wizard_primary_button).performClick(); // power plugged in
        cable.findViewById(R.id.orbi_wizard_primary_button).performClick(); // lights checked: the router is looked for
        Activity shown = OlderStartFlowTest.settle(cable);
        wizard.orbiWizardController.setAuthenticationCredentials(RouterStandIn.ADMIN_USER, RouterStandIn.DEFAULT_ADMIN_PASSWORD, false);
        for (int i = 0; i < 40 && cable.findViewById(R.id.rl_cable_provider).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(250); // the router's answers come on the services' threads
            shown = OlderStartFlowTest.settle(shown);
        }
        assertEquals(View.VISIBLE, cable.findViewById(R.id.rl_cable_provider).getVisibility());

        AdapterView<?> providers = cable.findViewById(R.id.rv_provider_list);
        providers.performItemClick(null, 1, 1);
        OlderStartFlowTest.settle(cable);

        String[] numbers = cable.getResources().getStringArray(R.array.cable_provider_numbers);
        assertEquals(cable.getString(R.string.cable_provider_num).replace("{?}", numbers[1]),
                ((TextView) cable.findViewById(R.id.orbi_wizard_primary_button)).getText().toString());
        assertEquals("6LC00000C0007", ((TextView) cable.findViewById(R.id.tv_serial_no)).getText().toString());
        assertEquals(RouterStandIn.get("DeviceInfo", "CMMACAddress"), ((TextView) cable.findViewById(R.id.tv_mac_address)).getText().toString());
    }
}
