/*
 * Opens the security dashboard and waits until its model holds a most-blocked list. It then taps
 * "view all" and builds the detail screen from the intent that tap started. Finally it checks the
 * heading's device count and the two threat URLs listed.
 */
package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.openDashboard;
import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.riskUrls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.MostBlockThreatDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * "View all" of the security dashboard's most blocked threats: the device with the most blocked
 * threats among the attached ones (the phone; the tablet's threat isn't counted) and its threats.
 */
@RunWith(RobolectricTestRunner.class)
public class MostBlockedThreatDetailTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void viewAllShowsTheMostBlockedDeviceAndItsThreats() throws Exception {
        ArmorSecurity dashboard = openDashboard();
        // The list fills in after the dashboard opens, so waiting for it means the tap below acts
        // on loaded data.
        AccountSessionTest.until(() -> !dashboard.routerStatusModel.getMostBlockedThreatList().isEmpty());
        dashboard.findViewById(R.id.most_block_threat_view_all).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MostBlockThreatDetailActivity detail = Robolectric.buildActivity(MostBlockThreatDetailActivity.class, detailIntent).setup().get();
        // Runs whatever the detail screen posted during setup, so its views are final before the
        // checks.
        shadowOf(detail.getMainLooper()).idle();

        // The heading is the count string formatted with 1: one device, the phone.
        assertEquals(detail.getString(R.string.most_blocked_threat_count, 1), ((TextView) detail.findViewById(R.id.netgear_logo)).getText().toString());
        // Both of the phone's threats are expected, in this order.
        assertEquals(List.of("malware.example", "phishing.example"), riskUrls(detail.findViewById(R.id.shielded_device_list)));
    }
}
