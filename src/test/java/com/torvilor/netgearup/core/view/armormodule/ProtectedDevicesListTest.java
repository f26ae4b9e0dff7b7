package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.openDashboard;
import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.armormodule.fragment.ProtectedDeviceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The security dashboard's unprotected devices tile: of the attached devices the security cloud
 * knows, the laptop has no protection app and the phone has; the list's "installed" tab counts and
 * lists the phone, whose row opens its details; the other tab's send-link shares the link to the protection app.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectedDevicesListTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void theInstalledTabListsTheAttachedDevicesWithProtectionAndTheOtherSendsTheAppsLink() throws Exception {
        ArmorSecurity dashboard = openDashboard();
        AccountSessionTest.until(() -> !dashboard.routerStatusModel.getProtectedDeviceListArmor().isEmpty());
        assertEquals(1, dashboard.routerStatusModel.getUnprotectedDeviceListArmor().size());
        dashboard.findViewById(R.id.unprotected_view).performClick();
        Intent listIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UnprotectedListActivity list = Robolectric.buildActivity(UnprotectedListActivity.class, listIntent).setup().get();
        list.activityUnprotectedListBinding.includeTabLayout.tabLayout.getTabAt(1).select();
        shadowOf(list.getMainLooper()).idle();

        assertEquals(list.getString(R.string.unprotected_devices_count, 1), list.activityUnprotectedListBinding.tvDeviceCount.getText().toString());
        RecyclerView installed = null;
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page instanceof ProtectedDeviceFragment) {
                installed = (RecyclerView) page.getView();
            }
        }
        assertEquals(List.of("Phone"), texts(installed, R.id.connected_devices_name));

        // the other tab's send-link shares the link to the protection app (the security cloud names none here: the app's own)
        list.activityUnprotectedListBinding.includeTabLayout.tabLayout.getTabAt(0).select();
        shadowOf(list.getMainLooper()).idle();
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceFragment) {
                page.requireView().findViewById(R.id.tv_send_link).performClick();
            }
        }
        AccountSessionTest.until(() -> {
            shadowOf(list.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                    && !Intent.ACTION_CHOOSER.equals(next.getAction())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // a screen the dashboard's answers started meanwhile
            }
            return next != null;
        });
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(com.torvilor.netgearup.core.utils.ArmorUtils.getBdAppUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        // the installed phone's row opens the device's details, the router's attached device of the phone's MAC
        list.activityUnprotectedListBinding.includeTabLayout.tabLayout.getTabAt(1).select();
        shadowOf(list.getMainLooper()).idle();
        installed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unprotected_parent_view).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("00:00:5E:00:53:A2", detail.getStringExtra("connected_device_mac"));
    }
}
