package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.components.ProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/**
 * The reboot handler as the settings screens call it (RouterSettingActivity, OverviewActivity) and the
 * settings screen's factory reset, after the admin login, against the router stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHandlersTest {

    private BaseActivity screen;

    @Before
    public void signIn() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        screen = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(screen); // the wizard's end opens the overview
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** Reboot: configuration started, the router rebooted once, configuration finished. */
    @Test
    public void rebootRebootsTheRouter() throws Exception {
        screen.rebootHandler.startReboot(screen);
        OlderStartFlowTest.settle(screen);

        assertEquals("1", RouterStandIn.get("DeviceConfig", "Reboots"));
    }

    /** Router settings' factory reset, confirmed in its dialog: the resetting screen shows and the router is blank again. */
    @Test
    public void factoryResetFromTheSettingsBlanksTheRouter() throws Exception {
        screen.navController.openRouterSettings();
        Activity settings = OlderStartFlowTest.settle(screen);
        settings.findViewById(R.id.factory_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity shown = OlderStartFlowTest.settle(settings);

        assertEquals(ProgressActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.factory_resetting_router), ((TextView) shown.findViewById(R.id.instruction_head)).getText().toString());
        assertEquals("1", RouterStandIn.get("DeviceConfig", "BlankState"));
    }
}
