package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.terms.TermsModalBottomSheet;
import com.torvilor.nhora.terms.TermsValues;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/** The About screen after the admin login shows the router the stand-in describes. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The dashboard menu's About row opens About: firmware (without its region part) and serial number as the router reports them. */
    @Test
    public void aboutShowsTheRoutersFirmwareAndSerial() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000T0077");
        RouterStandIn.set("DeviceInfo", "Firmwareversion", "V7.2.6.30NA");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        overview.findViewById(R.id.hamburger_menu).performClick();
        AppStart.find(overview, "text:" + overview.getString(R.string.menu_about)).performClick(); // the menu's row, by its label
        Activity about = OlderStartFlowTest.settle(overview);

        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("V7.2.6.30", ((TextView) about.findViewById(R.id.about_fw_version)).getText().toString());
        assertEquals("6LA00000T0077", ((TextView) about.findViewById(R.id.about_serial_number)).getText().toString());
    }

    /** Router settings, as the settings list opens it, shows the router's serial number on its info page and its admin password as dots. */
    @Test
    public void routerSettingsShowsTheRoutersSerial() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000T0078");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        login.navController.openRouterSettings();
        Activity settings = OlderStartFlowTest.settle(login);

        assertEquals(RouterSettingActivity.class, settings.getClass());
        assertEquals("6LA00000T0078", ((TextView) settings.findViewById(R.id.serial_number_tv)).getText().toString());
        assertTrue(((TextView) settings.findViewById(R.id.router_pswd_et)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** The terms link on About opens the legal sheet: its title, and the terms page loaded in it. */
    @Test
    public void aboutsTermsLinkOpensTheTermsSheet() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        login.navController.showAboutScreen();
        Activity about = OlderStartFlowTest.settle(login);
        about.findViewById(R.id.tv_terms_conditions).performClick();
        ShadowLooper.idleMainLooper();
        TermsModalBottomSheet sheet = (TermsModalBottomSheet) ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag(TermsModalBottomSheet.Companion.getTAG());

        assertEquals(about.getString(R.string.terms_and_conditions), ((TextView) sheet.getView().findViewById(R.id.tv_terms_conditions_title)).getText().toString());
        assertEquals(TermsValues.Type.TERMS.getDefaultUrl(), shadowOf((WebView) sheet.getView().findViewById(R.id.wv_terms_conditions_body)).getLastLoadedUrl());
    }
}
