/*
 * Checks that each of three rows on the router wizard's advanced setup screen opens its own
 * configuration screen. A rule sets up the router for the test; the test launches the wizard, has
 * its navigation controller show the advanced screen, then clicks each row and checks the class of
 * the activity that settle returns.
 */
package com.torvilor.netgearup.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.router.view.AdvancedConfigActivity;
import com.torvilor.netgearup.router.view.ConfigPPPoEActivity;
import com.torvilor.netgearup.router.view.ConfigPPTPActivity;
import com.torvilor.netgearup.router.view.ConfigStaticIpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router wizard's advanced setup: each row of the screen opens its own internet configuration screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedConfigRowsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void eachRowOpensItsConfigurationScreen() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.navController.showAdvancedConfig(); // as the wizard's no-internet screen opens it
        // settle returns the activity started by the step before it; only its class is asserted.
        Activity advanced = OlderStartFlowTest.settle(wizard);
        assertEquals(AdvancedConfigActivity.class, advanced.getClass());

        // Every click goes to the same advanced screen, so each row is checked from the advanced
        // screen and not from the screen the previous row opened.
        advanced.findViewById(R.id.staticIpLayout).performClick();
        assertEquals(ConfigStaticIpActivity.class, OlderStartFlowTest.settle(advanced).getClass());
        advanced.findViewById(R.id.pppopeLaoyout).performClick();
        assertEquals(ConfigPPPoEActivity.class, OlderStartFlowTest.settle(advanced).getClass());
        advanced.findViewById(R.id.pptpLayout).performClick();
        assertEquals(ConfigPPTPActivity.class, OlderStartFlowTest.settle(advanced).getClass());
    }
}
