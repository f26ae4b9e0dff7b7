package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.router.RouterStandIn;

/**
 * The cable router wizard as the code joins it, though this build's cable-gateway flag hides its entry: the product
 * selection's cable entry, the camera prompt's "select manually", then the wizard's first step, the question whether
 * the cable provider is Xfinity. This build being the mesh one, the answer "another provider" hands over to the
 * cable mesh wizard, which goes on with the coax, finds the router and lists the providers; the provider that
 * activates by itself opens the Xfinity screen at its activation steps, not at its question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CableRouterWizardStartTest {

    @Before
    public void startBlankCableRouter() throws Exception {
        new CableMeshSetupTest().startBlankCableRouter();
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void cableEntryAsksForTheProviderAndTheCableMeshWizardTakesOver() throws Exception {
        BaseActivity start = (BaseActivity) OlderStartFlowTest.setUpNewSystem();
        Activity selection = start;
        View cable = selection.findViewById(R.id.ll_product_cable).findViewById(R.id.ll_item);
        assertEquals(View.GONE, cable.getVisibility()); // the cable-gateway flag is off in this build
        cable.performClick();
        Activity prompt = OlderStartFlowTest.settle(selection);
        prompt.findViewById(R.id.btn_select_manually).performClick();

        Activity question = OlderStartFlowTest.settle(prompt);
        assertEquals(ComcastXfinityActivity.class, question.getClass());
        assertEquals(View.VISIBLE, question.findViewById(R.id.lnr_are_xfinity_user).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.lnr_xfinity_user).getVisibility());

        question.findViewById(R.id.btn_use_another_provider).performClick();
        assertTrue(question.isFinishing());
        Activity coax = OlderStartFlowTest.settle(question);
        assertEquals(CableOrbiWizardActivity.class, coax.getClass());
        CableOrbiWizardActivity cableMesh = (CableOrbiWizardActivity) coax;
        assertEquals(start.contentModel.cableOrbiPlugInCoax.getTitle(),
                ((TextView) cableMesh.findViewById(R.id.orbi_wizard_status_head)).getText().toString());

        CableMeshSetupTest.toProviderList(start, cableMesh);
        assertEquals("CBR750", start.routerStatusModel.model); // as the router stand-in answers

        // the provider that activates by itself (the first in the list) goes straight to its activation steps
        ((AdapterView<?>) cableMesh.findViewById(R.id.rv_provider_list)).performItemClick(null, 0, 0);
        Activity steps = OlderStartFlowTest.settle(cableMesh);
        assertEquals(ComcastXfinityActivity.class, steps.getClass());
        assertEquals(View.VISIBLE, steps.findViewById(R.id.lnr_xfinity_user).getVisibility());
        assertEquals(View.GONE, steps.findViewById(R.id.lnr_are_xfinity_user).getVisibility());
    }
}
