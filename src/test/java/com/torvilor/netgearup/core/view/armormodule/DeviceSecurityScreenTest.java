/*
 * Checks the phone's security screen, reached through three screens: the dashboard's most-blocked
 * list, the device's detail and its protection button. phonesSecurityScreen builds each screen
 * from the intent that the click on the screen before it started, so every step needs that click
 * to have queued its intent.
 */
package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.openDashboard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceSecurityActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A device's security screen: the phone has the protection app ("protection on") and counts the threats
 * blocked on it in the last 30 days (two).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityScreenTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void thePhonesScreenShowsItsProtectionAndItsTwoThreats() throws Exception {
        ConnectedDeviceSecurityActivity security = phonesSecurityScreen();
        TextView shielded = security.findViewById(R.id.shielded_count);
        // The blocked count is filled in after the screen opens, so the test waits for it to read
        // "2" rather than reading it once.
        AccountSessionTest.until(() -> shielded.getText().toString().equals("2"));
        TextView protection = security.findViewById(R.id.btn_protection_status);
        assertEquals(View.VISIBLE, protection.getVisibility());
        assertEquals(security.getString(R.string.protection_on), protection.getText().toString());
    }

    /** The phone's security screen: its row among the dashboard's most blocked threats opens its detail, whose "protection on" opens it. */
    static ConnectedDeviceSecurityActivity phonesSecurityScreen() throws Exception {
        ArmorSecurity dashboard = openDashboard();
        RecyclerView mostBlocked = dashboard.findViewById(R.id.blocked_threat_rv);
        // The rows appear only once the dashboard's data has loaded. Waiting for "Phone" keeps the
        // indexOf below from returning -1, which would make getChildAt return null.
        AccountSessionTest.until(() -> ThreatsScreenTest.texts(mostBlocked, R.id.tv_device_name).contains("Phone"));
        mostBlocked.getChildAt(ThreatsScreenTest.texts(mostBlocked, R.id.tv_device_name).indexOf("Phone")).performClick();
        // Robolectric records started activities without launching them, so the detail is built
        // from the intent that the row click queued.
        ConnectedDeviceDetailActivity detail = Robolectric.buildActivity(ConnectedDeviceDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView protection = detail.findViewById(R.id.deviceSecurityStatusBtn);
        // The status text changes after the detail loads, so the tap waits until it shows the
        // phone as protected.
        AccountSessionTest.until(() -> detail.getString(R.string.protection_on).equals(protection.getText().toString()));
        protection.performClick();
        // This intent is the one the status tap started.
        return Robolectric.buildActivity(ConnectedDeviceSecurityActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
