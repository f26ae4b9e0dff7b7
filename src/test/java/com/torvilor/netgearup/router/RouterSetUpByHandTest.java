package com.torvilor.netgearup.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.RebootModemActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * The Wi-Fi router picked on the product selection, set up by hand: the router wizard first has the modem restarted
 * (three steps); in this build (the mesh app) the last step hands over to the mesh wizard, so the router wizard's
 * "already set up" dialog is not reached from here.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.torvilor.netgearup.core.view.ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class RouterSetUpByHandTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void routerSetUpByHandRestartsTheModemThenGoesOnInTheMeshWizard() throws Exception {
        Activity selection = OlderStartFlowTest.setUpNewSystem();
        selection.findViewById(R.id.ll_product).findViewById(R.id.ll_item).performClick();
        Activity prompt = OlderStartFlowTest.settle(selection);
        prompt.findViewById(R.id.btn_select_manually).performClick();

        Activity shown = OlderStartFlowTest.settle(prompt);
        for (int step = 1; step <= 3; step++) {
            assertEquals(RebootModemActivity.class, shown.getClass());
            assertEquals(RebootModemActivity.RebootModemStep.values()[step - 1], RebootModemActivity.rebootModemStep);
            shown.findViewById(R.id.btn_primary).performClick();
            shown = OlderStartFlowTest.settle(shown);
        }
        assertEquals(OrbiWizardActivity.class, shown.getClass());
    }
}
