package com.torvilor.nhora.settings.wifiSettings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.WiFiSettingsActivity;
import com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * A router that is no Orbi: settings' Wi-Fi row, then the main row (legacy mainWifiSettings -> launchMainWifiSettings)
 * first lists the router's bands (WiFiTypeSelectionActivity), whose 2.4 GHz row opens that band's settings.
 * (A class of its own: after MainWiFiSettingsTest's Orbi start in the same class, the row opened no band list.)
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiBandSelectionTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void aRoutersMainRowListsItsBandsFirst() throws Exception {
        RouterStandIn.set("DeviceInfo", "ModelName", "R7000");
        RouterStandIn.set("WLAN:2G", "NewSSID", "LAKE-HOUSE");
        OlderStartFlowTest.wizardEnded((BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD));

        Activity wifi = PriorityWiFiSettingsTest.wifiSettings();
        PriorityWiFiSettingsTest.view(wifi, R.id.main_wifi_settings).performClick();
        Activity bands = PriorityWiFiSettingsTest.shown(wifi, WiFiTypeSelectionActivity.class);
        assertEquals("LAKE-HOUSE", ((TextView) bands.findViewById(R.id.tv_name_24)).getText().toString());

        bands.findViewById(R.id.wifi_24G).performClick();
        Activity band = PriorityWiFiSettingsTest.shown(bands, WiFiSettingsActivity.class);
        assertEquals("LAKE-HOUSE", ((TextView) band.findViewById(R.id.ssid_2g_val)).getText().toString());
    }
}
