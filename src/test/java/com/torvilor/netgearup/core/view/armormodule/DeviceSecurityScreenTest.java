package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.openDashboard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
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
        ArmorSecurity dashboard = openDashboard();
        // the step the device detail's security row takes, for the phone
        dashboard.navController.navigateToSecurityActivity(dashboard, "00:00:5E:00:53:A2", "devicedetail");
        ConnectedDeviceSecurityActivity security = Robolectric.buildActivity(ConnectedDeviceSecurityActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView shielded = security.findViewById(R.id.shielded_count);
        AccountSessionTest.until(() -> shielded.getText().toString().equals("2"));
        TextView protection = security.findViewById(R.id.btn_protection_status);
        assertEquals(View.VISIBLE, protection.getVisibility());
        assertEquals(security.getString(R.string.protection_on), protection.getText().toString());
    }
}
