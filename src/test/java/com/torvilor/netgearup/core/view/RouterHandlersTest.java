package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.components.ProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * The reboot and factory-reset handlers as the router settings screen starts them (its buttons,
 * confirmed), after the admin login, against the router stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHandlersTest {

    private BaseActivity screen;

    @Before
    public void signIn() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        screen = (BaseActivity) OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** Router settings as the user opens them: the dashboard's menu, Settings, its router settings row. */
    static Activity routerSettings(Activity overview) throws Exception {
        overview.findViewById(R.id.hamburger_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_settings).performClick();
        SettingsSelectionActivity list = (SettingsSelectionActivity) OlderStartFlowTest.settle(overview);
        shadowOf((ListView) list.findViewById(R.id.list_wifi_settings_selection)).performItemClick(list.list.indexOf(list.getString(R.string.router_settings)));
        return OlderStartFlowTest.settle(list);
    }

    /** Router settings: the button pressed and its confirmation accepted; the screen it opens. */
    private Activity confirmed(int button) throws Exception {
        Activity settings = routerSettings(screen);
        settings.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Reboot: configuration started, the router rebooted once, configuration finished. */
    @Test
    public void rebootRebootsTheRouter() throws Exception {
        OlderStartFlowTest.settle(confirmed(R.id.reboot_btn));

        assertEquals("1", RouterStandIn.get("DeviceConfig", "Reboots"));
    }

    /** Factory reset, with the saved admin password: the resetting screen shows and the router is blank again. */
    @Test
    public void factoryResetBlanksTheRouter() throws Exception {
        Activity resetting = confirmed(R.id.factory_reset);
        assertEquals(resetting.getString(R.string.factory_resetting_router), ((TextView) resetting.findViewById(R.id.instruction_head)).getText().toString());
        OlderStartFlowTest.settle(resetting);

        assertEquals("1", RouterStandIn.get("DeviceConfig", "BlankState"));
    }
}
