package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** The older parental-control screen from the settings list, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlSettingsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Signed in to the router, its settings list, parental control tapped: the screen that opens. */
    private static Activity openParentalControl() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        login.navController.openWiFiSettingsList();
        SettingsSelectionActivity settings = (SettingsSelectionActivity) OlderStartFlowTest.settle(login);
        // covered by the settings list, the dashboard stops (and leaves the router's replies)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(overview);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(overview);
        ListView list = settings.findViewById(R.id.list_wifi_settings_selection);
        shadowOf(list).performItemClick(settings.list.indexOf(settings.getString(R.string.parental_control)));
        Activity parental = OlderStartFlowTest.settle(settings);
        assertEquals(ParentalControlSettingsActivity.class, parental.getClass());
        return parental;
    }

    /** The switch, off on the router, turns the router's parental control on and offers to go to it. */
    @Test
    public void switchTurnsTheRoutersParentalControlOn() throws Exception {
        Activity parental = openParentalControl();
        assertEquals(View.INVISIBLE, parental.findViewById(R.id.go_to_circle_btn).getVisibility());

        parental.findViewById(R.id.switch_btn).performClick();
        OlderStartFlowTest.settle(parental);

        assertEquals("1", RouterStandIn.get("ParentalControl", "CircleParentalControl"));
        assertEquals(View.VISIBLE, parental.findViewById(R.id.go_to_circle_btn).getVisibility());
    }

    /**
     * The router's older parental control (OpenDNS) on: the switch asks first; agreed, that one goes off and parental
     * control on; "go to Circle" then opens the Circle app (its store page: it isn't installed).
     */
    @Test
    public void switchAsksBeforeTurningTheOlderParentalControlOff() throws Exception {
        RouterStandIn.set("ParentalControl", "ParentalControl", "1");
        Activity parental = openParentalControl();

        parental.findViewById(R.id.switch_btn).performClick();
        OlderStartFlowTest.settle(parental);
        assertEquals("0", RouterStandIn.get("ParentalControl", "CircleParentalControl"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        OlderStartFlowTest.settle(parental);

        assertEquals("0", RouterStandIn.get("ParentalControl", "ParentalControl"));
        assertEquals("1", RouterStandIn.get("ParentalControl", "CircleParentalControl"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // screens started before
        parental.findViewById(R.id.go_to_circle_btn).performClick();
        Intent circleApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.circlemedia.circlehome", circleApp.getDataString());
    }

    /** The dashboard, the router's parental control off, prompts to turn it on; its enable turns it on at the router. */
    @Test
    public void dashboardsPromptTurnsTheRoutersParentalControlOn() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login);
        assertEquals(OverviewActivity.class, overview.getClass());

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(overview.getString(R.string.enable_circle_desc), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
        OlderStartFlowTest.settle(overview);

        assertEquals("1", RouterStandIn.get("ParentalControl", "CircleParentalControl"));
    }

    /** With parental control already on at the router (as the wizard read it), the screen shows it on. */
    @Test
    public void screenShowsTheRoutersParentalControlOn() throws Exception {
        RouterStandIn.set("ParentalControl", "CircleParentalControl", "1");
        Activity parental = openParentalControl();

        assertEquals(View.VISIBLE, parental.findViewById(R.id.go_to_circle_btn).getVisibility());
    }
}
