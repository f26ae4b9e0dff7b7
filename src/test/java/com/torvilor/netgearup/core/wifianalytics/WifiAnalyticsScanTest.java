/*
 * Checks that the Wi-Fi analytics networks tab shows the phone's own scan results, with each
 * network's channel, signal and security. The test puts two scan results into Robolectric's shadow
 * WifiManager. It then opens the screen through the navigation controller from the Hilt entry
 * point and builds the started activity from its intent. After switching to the networks tab, it
 * compares each row's texts with values worked out from the scan data.
 */
package com.torvilor.netgearup.core.wifianalytics;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.wifianalytics.widget.NestedListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import dagger.hilt.EntryPoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wi-Fi analytics as the app opens it (NavController.showWifiAnalyticsScreen): the networks tab
 * lists the phone's scan, each network's channel taken from its frequency and its signal from its
 * level.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAnalyticsScanTest {

    /**
     * Fills the public fields of an empty ScanResult. The frequency is in MHz and the level in
     * dBm, and these are the only inputs the rows derive channel and signal from.
     */
    private static ScanResult network(String ssid, String bssid, int level, int frequency, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        result.capabilities = capabilities;
        return result;
    }

    @Test
    public void theNetworksTabShowsTheScanWithChannelAndSignalOfEachNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The scan results must be in place before the screen opens, because its first timed scan
        // reads them.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                network("Home", "a0:04:60:00:00:01", -50, 2437, "[WPA2-PSK-CCMP][ESS]"),
                network("Cafe", "a0:04:60:00:00:02", -70, 5180, "[ESS]")));

        EntryPoints.get(app, AggregatorEntryPoint.class).getNavController().showWifiAnalyticsScreen();
        // Under Robolectric the started activity is only recorded, so the test builds it from that
        // intent with the intent's extras.
        Intent opened = shadowOf(app).getNextStartedActivity();
        WifiAnalyticsMainActivity activity = Robolectric.buildActivity(WifiAnalyticsMainActivity.class, opened).setup().get();
        activity.findViewById(R.id.wifi_analytics_tab_network_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The screen's own timer scans every second; each scan's results are read on a thread of
        // their own, so the list fills within a few scans.
        NestedListView list = activity.findViewById(R.id.network_status_listview);
        // Polls for up to 30 s of wall-clock time. Each 50 ms it idles the main looper so results
        // posted from the reading thread are applied, and it stops once two groups exist. On a
        // timeout the count assertion below fails.
        for (long end = System.currentTimeMillis() + 30_000; list.getExpandableListAdapter().getGroupCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        assertEquals(2, rows.getGroupCount());

        // A null convertView makes the adapter inflate a fresh row for group 0.
        View home = rows.getGroupView(0, false, null, list);
        assertEquals("Home", text(home, R.id.network_item_status_item_ssid));
        // Channel follows the 2.4 GHz rule (f − 2407) / 5: (2437 − 2407) / 5 = 6.
        assertEquals(app.getString(R.string.wifi_analy_status_ch, 6), text(home, R.id.network_status_item_channel));
        assertEquals(app.getString(R.string.wifi_analy_dbm_, -50), text(home, R.id.network_status_item_signal_strength));
        // The percent comes from the platform's calculateSignalLevel over 101 levels (0–100), so
        // the expected value is not hard-coded.
        assertEquals(app.getString(R.string.percent, WifiManager.calculateSignalLevel(-50, 101)), text(home, R.id.level_percent));
        assertEquals("WPA2", text(home, R.id.network_status_item_wifi_security));

        View cafe = rows.getGroupView(1, false, null, list);
        assertEquals("Cafe", text(cafe, R.id.network_item_status_item_ssid));
        // For 5 GHz the channel is (f − 5000) / 5: (5180 − 5000) / 5 = 36.
        assertEquals(app.getString(R.string.wifi_analy_status_ch, 36), text(cafe, R.id.network_status_item_channel));
        assertEquals(app.getString(R.string.percent, WifiManager.calculateSignalLevel(-70, 101)), text(cafe, R.id.level_percent));
        // A capability string of only "[ESS]" has no cipher, so the row shows NONE.
        assertEquals("NONE", text(cafe, R.id.network_status_item_wifi_security));
    }

    /**
     * Assumes the id exists in the row and is a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
