package com.torvilor.nhora.settings.wifiSettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/**
 * A router that is no Orbi: settings' Wi-Fi row, then the main row (legacy mainWifiSettings -> launchMainWifiSettings)
 * first lists the router's bands (WiFiTypeSelectionActivity: 2.4 and, as the router supports it, 5 GHz), whose 5 GHz row
 * opens that band's settings.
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
        RouterStandIn.set("WLAN:5G", "NewSSID", "LAKE-HOUSE-5"); // the router answers Is5GSupported with 1
        OlderStartFlowTest.wizardEnded((BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD));
        // the wizard, a parental-control and a router handler both, gets the Circle status once: it reads the 2.4 GHz network once
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(reply -> "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED".equals(reply.getAction())).count());

        Activity wifi = PriorityWiFiSettingsTest.wifiSettings();
        PriorityWiFiSettingsTest.view(wifi, R.id.main_wifi_settings).performClick();
        Activity bands = PriorityWiFiSettingsTest.shown(wifi, WiFiTypeSelectionActivity.class);
        assertEquals("LAKE-HOUSE", ((TextView) bands.findViewById(R.id.tv_name_24)).getText().toString());
        assertEquals(View.VISIBLE, bands.findViewById(R.id.wifi_5G).getVisibility());
        assertEquals("LAKE-HOUSE-5", ((TextView) bands.findViewById(R.id.tv_name_5g)).getText().toString());

        // the 5 GHz row opens that band's settings, whose save the router keeps for its 5 GHz network
        bands.findViewById(R.id.wifi_5G).performClick();
        Activity band = PriorityWiFiSettingsTest.shown(bands, WiFiSettingsActivity.class);
        assertEquals("LAKE-HOUSE-5", ((TextView) band.findViewById(R.id.ssid_2g_val)).getText().toString());
        ((TextView) band.findViewById(R.id.ssid_2g_val)).setText("LAKE-5G");
        band.findViewById(R.id.save_2g).performClick();
        for (long end = System.currentTimeMillis() + 30_000; !"LAKE-5G".equals(RouterStandIn.get("WLAN:5G", "NewSSID")) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the router's answers come on the services' threads
            OlderStartFlowTest.settle(band);
        }
        assertEquals("LAKE-5G", RouterStandIn.get("WLAN:5G", "NewSSID"));
    }
}
