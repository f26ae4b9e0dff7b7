package com.torvilor.netgearup.core.wifianalytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.wifianalytics.widget.NestedListView;
import com.torvilor.netgearup.seal.AddOnServicesTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's Wi-Fi analytics list: the phone on the set-up router's Wi-Fi, two networks of the input in its scan; from
 * the dashboard's tile, the networks tab filtered to 5 GHz (the scans the screen starts answered as the phone does) lists
 * the 5 GHz one alone and the banner names the band.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAnalyticsStartTest {

    /**
     * The account property is set before startCloud runs.
     */
    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("start.account", "pat@example.com:s3cret-pass");
        AppStart.startCloud();
    }

    /**
     * Stops the cloud started in startCloud once all tests in the class have run.
     */
    @AfterClass
    public static void stopCloud() {
        AppStart.stopCloud();
    }

    @Test
    public void theFilterTo5GhzLeavesTheScansFiveGhzNetworkAndNamesTheBand() throws Exception {
        // Every property is set before new AppStart().start() runs.
        System.setProperty("start.router", "set-up");
        java.nio.file.Path input = java.nio.file.Files.createTempFile("start-input", ".txt");
        // Each line gives SSID, BSSID, level in dBm, frequency in MHz and capabilities. 2412 MHz
        // is 2.4 GHz and 5200 MHz is 5 GHz, so the filter should keep only CAFE-5G.
        java.nio.file.Files.write(input, List.of("wifi NEIGHBOUR 00:00:5E:00:53:20 -71 2412 [WPA2-PSK-CCMP][ESS]",
                "wifi CAFE-5G 00:00:5E:00:53:21 -62 5200 [WPA2-PSK-CCMP][ESS]"));
        System.setProperty("start.input", input.toString());
        // After the signed-in steps come taps by text or by view id name, with waits in
        // milliseconds between them. The last step picks the 5 GHz filter entry.
        System.setProperty("start.steps", AddOnServicesTest.SIGNED_IN + ",text:Cancel,text:Wi-Fi analytics,wait:3000,"
                + "tap:wifi_analytics_tab_network_status,wait:3000,tap:network_status_filter,text:5 GHz,wait:2000");
        new AppStart().start();

        List<Activity> task = AppStart.task();
        // The analytics screen is the last activity in the task.
        Activity analytics = task.get(task.size() - 1);
        assertEquals("HOME-WIFI", ((TextView) analytics.findViewById(R.id.wifi_status_ssid)).getText().toString());
        // The banner is the filter label, ": ", then entry 1 of the Wi-Fi type array, which is the
        // 5 GHz entry picked by the steps.
        assertEquals(analytics.getString(R.string.wifi_analy_filter) + ": " + analytics.getResources().getStringArray(R.array.wifianalytics_arr_wifitype)[1],
                ((TextView) analytics.findViewById(R.id.wifi_status_filter)).getText().toString());
        NestedListView list = analytics.findViewById(R.id.network_status_listview);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        List<String> listed = new ArrayList<>();
        // Collects the SSID of every group row, so the assertion catches both a missing network
        // and an extra one.
        for (int i = 0; i < rows.getGroupCount(); i++) {
            listed.add(((TextView) rows.getGroupView(i, false, null, list).findViewById(R.id.network_item_status_item_ssid)).getText().toString());
        }
        assertEquals(List.of("CAFE-5G"), listed);
    }
}
