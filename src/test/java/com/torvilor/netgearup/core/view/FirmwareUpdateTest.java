package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.components.ProgressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/** Router settings' firmware check finds the router's new firmware; accepting it installs it on the router. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void checkOffersTheNewFirmwareAndUpdateInstallsIt() throws Exception {
        // The DeviceInfo value is what the prompt shows as current and what the update overwrites;
        // DeviceConfig's NewVersion is the one offered.
        RouterStandIn.set("DeviceInfo", "Firmwareversion", "V7.2.6.21");
        RouterStandIn.set("DeviceConfig", "NewVersion", "V7.2.8.2");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity settings = RouterHandlersTest.routerSettings(OlderStartFlowTest.wizardEnded(login)); // the wizard's end opens the overview

        // Robolectric only records started activities, so the checking screen is built by hand
        // from the next recorded intent.
        settings.findViewById(R.id.check_fw_btn).performClick();
        // the checking screen shows while the router is asked
        Activity checking = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Activity prompt = OlderStartFlowTest.settle(checking);
        assertTrue(checking.isFinishing());
        assertEquals(FirmwareConfirmActivity.class, prompt.getClass());
        assertEquals("V7.2.6.21", ((TextView) prompt.findViewById(R.id.current_fw_version)).getText().toString());
        assertEquals("V7.2.8.2", ((TextView) prompt.findViewById(R.id.new_fw_version)).getText().toString());

        prompt.findViewById(R.id.firmware_primary_button).performClick();
        OlderStartFlowTest.settle(prompt);
        assertEquals("V7.2.8.2", RouterStandIn.get("DeviceInfo", "Firmwareversion"));
        assertEquals("V7.2.8.2", login.routerStatusModel.firmware);
    }
}
