package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.publish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.ConnectedDeviceScanReportActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceSecurityActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A protected device's security report: the phone's last file scan, as the security cloud summarises it,
 * is listed on its security screen and opens as a report (apps scanned).
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityReportTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void thePhonesFileScanReportOpens() throws Exception {
        long scanned = System.currentTimeMillis() - 60_000;
        publish("scans", "[{\"device_id\":\"phone-1\",\"task_name\":\"scan\",\"task_state\":\"idle\",\"last_update\":" + scanned
                + ",\"last_summary_timestamp\":" + scanned + ",\"summary\":{\"scanned_apps\":42,\"apps_unresolved\":0}}]");
        ConnectedDeviceSecurityActivity security = DeviceSecurityScreenTest.phonesSecurityScreen();
        TextView fileScan = security.findViewById(R.id.tv_file_scan);
        AccountSessionTest.until(() -> fileScan.getText().length() > 0);
        security.findViewById(R.id.rr_file_scan_detail).performClick();
        ConnectedDeviceScanReportActivity report = Robolectric.buildActivity(ConnectedDeviceScanReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertEquals("42", ((TextView) report.findViewById(R.id.tv_scanned_files)).getText().toString());
    }
}
