package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.publish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * A protected device's security report: the phone's last file scan, as the security cloud summarises it,
 * is followed while it runs and listed on its security screen once done, and opens as a report (apps scanned).
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityReportTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    /**
     * The phone's file scan, running: the running banner shows; the screen asks again until the cloud reports the scan
     * done, says so, and the scan's report opens (apps scanned).
     */
    @Test
    public void thePhonesRunningFileScanIsFollowedAndItsReportOpens() throws Exception {
        long started = System.currentTimeMillis() - 60_000;
        publish("scans", "[{\"device_id\":\"phone-1\",\"task_name\":\"scan\",\"task_state\":\"running\",\"last_update\":" + started + "}]");
        ConnectedDeviceSecurityActivity security = DeviceSecurityScreenTest.phonesSecurityScreen();
        View banner = security.findViewById(R.id.rl_scan_running);
        AccountSessionTest.until(() -> banner.getVisibility() == View.VISIBLE);

        long done = System.currentTimeMillis();
        publish("scans", "[{\"device_id\":\"phone-1\",\"task_name\":\"scan\",\"task_state\":\"idle\",\"last_update\":" + done
                + ",\"last_summary_timestamp\":" + done + ",\"summary\":{\"scanned_apps\":42,\"apps_unresolved\":0}}]");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        AccountSessionTest.until(() -> banner.getVisibility() == View.GONE);
        assertEquals(security.getString(R.string.cdid_file_scan_completed), ShadowToast.getTextOfLatestToast());

        TextView fileScan = security.findViewById(R.id.tv_file_scan);
        AccountSessionTest.until(() -> fileScan.getText().length() > 0);
        security.findViewById(R.id.rr_file_scan_detail).performClick();
        ConnectedDeviceScanReportActivity report = Robolectric.buildActivity(ConnectedDeviceScanReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertEquals("42", ((TextView) report.findViewById(R.id.tv_scanned_files)).getText().toString());
    }
}
