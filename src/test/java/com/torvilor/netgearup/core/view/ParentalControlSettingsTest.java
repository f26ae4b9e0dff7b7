package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** With parental control already on at the router (as the wizard read it), the screen shows it on. */
    @Test
    public void screenShowsTheRoutersParentalControlOn() throws Exception {
        RouterStandIn.set("ParentalControl", "CircleParentalControl", "1");
        Activity parental = openParentalControl();

        assertEquals(View.VISIBLE, parental.findViewById(R.id.go_to_circle_btn).getVisibility());
    }
}
