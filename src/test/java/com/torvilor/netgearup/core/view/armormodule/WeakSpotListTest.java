package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.openDashboard;
import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.publish;
import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.WeakSpotDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TreeSet;

/**
 * The security dashboard's vulnerabilities tile: the weak-spot screen asks the security cloud for the
 * last vulnerability scan of each attached device it knows and lists the first device's weak spots
 * (the laptop: a weak password and an SQL injection), the phone never scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class WeakSpotListTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void theVulnerabilitiesTileListsTheWeakSpotsOfTheScannedDevice() throws Exception {
        ArmorSecurity dashboard = openDashboard();
        // The scan is dated one minute back and used as both last_update and
        // last_summary_timestamp, so the published scan reads as finished with a summary.
        long scanned = System.currentTimeMillis() - 60_000;
        publish("scans", "[{\"device_id\":\"laptop-3\",\"task_name\":\"va_scan\",\"task_state\":\"idle\",\"last_update\":" + scanned
                + ",\"last_summary_timestamp\":" + scanned + ",\"summary\":[{\"type\":\"weak_password\"},{\"type\":\"cve\",\"cwe_type\":[\"sql_injec\"]}]}]");
        dashboard.findViewById(R.id.blockedthreat_view).performClick();
        Intent weakSpotIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WeakSpotDetailActivity weakSpots = Robolectric.buildActivity(WeakSpotDetailActivity.class, weakSpotIntent).setup().get();
        RecyclerView rows = weakSpots.findViewById(R.id.weakspot_list);
        // The adapter is attached only after the cloud's scan answer arrives, so the test polls
        // for it instead of reading the list at once.
        AccountSessionTest.until(() -> rows.getAdapter() != null);

        // The header must match vuln_device_msg formatted with the arguments 2 and 2.
        assertEquals(weakSpots.getString(R.string.vuln_device_msg, 2, 2), ((TextView) weakSpots.findViewById(R.id.tv_vuln_detected)).getText().toString());
        // Both sides are compared as sets, so the order of rows does not matter. The texts helper
        // lays the list out first so that its rows exist.
        assertEquals(new TreeSet<>(List.of(weakSpots.getString(R.string.weak_password_header), weakSpots.getString(R.string.sql_inject_header))),
                new TreeSet<>(texts(rows, R.id.weak_spot_row_header)));
    }
}
