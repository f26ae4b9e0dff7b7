package com.torvilor.netgearup.core.wifianalytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshSystemScreensTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import stubs.router.RouterStandIn;

/**
 * Wi-Fi analytics from the dashboard's tile after the router login, with the phone on the router's 2.4 GHz network:
 * the signal tab shows the phone's signal on it, the channel tab the router's channel (as the phone's scan finds the
 * router's access point), how many networks share it and the least used channel to move to.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAnalyticsChannelsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    private static final String ROUTER_2G_MAC = "00:00:5e:00:53:03"; // the stand-in's 2.4 GHz access point

    private static ScanResult network(String ssid, String bssid, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }

    @Test
    public void theChannelTabShowsTheRoutersChannelItsNeighboursAndTheChannelToMoveTo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterStandIn.set("WLAN:2G", "NewSSID", "LAKE-HOUSE");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login);

        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo onRouter = ShadowWifiInfo.newInstance();
        shadowOf(onRouter).setSSID("\"LAKE-HOUSE\"");
        shadowOf(onRouter).setBSSID(ROUTER_2G_MAC);
        shadowOf(onRouter).setRssi(-55);
        shadowOf(wifi).setConnectionInfo(onRouter);
        shadowOf(wifi).setScanResults(Arrays.asList(
                network("LAKE-HOUSE", ROUTER_2G_MAC, -55, 2437),
                network("NEIGHBOUR", "a0:04:60:00:00:01", -80, 2437),
                network("CAFE", "a0:04:60:00:00:02", -75, 2412)));

        MeshSystemScreensTest.tapTile(overview, "wifi_analytics");
        WifiAnalyticsMainActivity analytics = (WifiAnalyticsMainActivity) OlderStartFlowTest.settle(overview);
        // the screen's timer scans every second and reads each scan on a thread of its own
        for (long end = System.currentTimeMillis() + 30_000; WifiDataInfo.createInstacnce().getWifiChannels().size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        analytics.findViewById(R.id.wifi_analytics_tab_signal_strength).performClick(); // shown again with the scan read
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.percent, WifiManager.calculateSignalLevel(-55, 101)),
                text(analytics, R.id.signal_strength_signal_perc));

        analytics.findViewById(R.id.wifi_analytics_tab_channel_interference).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LAKE-HOUSE", text(analytics, R.id.wifi_status_ssid));
        assertEquals("6", text(analytics, R.id.channel_interference_current_channel));
        assertEquals("2", text(analytics, R.id.channel_interference_connected_numbers));
        assertEquals("11", text(analytics, R.id.recomended_channels));
    }

    private static String text(Activity shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }
}
