package com.torvilor.nhora.settings.wifiSettings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.WiFiSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * Settings' Wi-Fi row, then the Wi-Fi settings selection's main row (routing table: wifiSettings ->
 * showMainWifiSettings -> legacy mainWifiSettings) opens the main network's settings with the name the router keeps.
 * The guest row goes the same way (showGuestWifiSettings -> legacy guestWifiSettings).
 */
@RunWith(RobolectricTestRunner.class)
public class MainWiFiSettingsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void mainRowOpensTheMainNetworkTheRouterKeeps() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewSSID", "LAKE-HOUSE");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);

        Activity wifi = PriorityWiFiSettingsTest.wifiSettings();
        View mainRow = PriorityWiFiSettingsTest.view(wifi, R.id.main_wifi_settings);
        mainRow.performClick();

        Activity main = PriorityWiFiSettingsTest.shown(wifi, WiFiSettingsActivity.class);
        assertEquals("LAKE-HOUSE", ((TextView) main.findViewById(R.id.ssid_2g_val)).getText().toString());
    }
}
