package com.torvilor.nhora.settings.wifiSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SettingsSelectionActivity;
import com.torvilor.netgearup.databinding.FragmentPriorityWifiSettingsBinding;
import com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsFragment;
import com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWifiSettingsActivity;
import com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * Settings' Wi-Fi row opens the Wi-Fi settings selection (routing table: dashboard ->
 * showWiFiSettingSelection), which reads the router's networks; its priority row opens the priority
 * network's settings with the name the router keeps (not flagged as taken), and their band row the band selection.
 */
@RunWith(RobolectricTestRunner.class)
public class PriorityWiFiSettingsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Settles until a screen of the class shows (the screen router starts screens from background work). */
    public static Activity shown(Activity current, Class<? extends Activity> cls) throws Exception {
        // opened once it is the last screen started: a screen started before it (the wizard's late dashboard) stays queued
        BooleanSupplier started = () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName());
        };
        for (long end = System.currentTimeMillis() + 60_000; !cls.isInstance(current) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            current = OlderStartFlowTest.settle(current, started);
            if (started.getAsBoolean()) {
                current = Robolectric.buildActivity(cls, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            }
        }
        assertEquals(cls, current.getClass());
        return current;
    }

    /** Settings' Wi-Fi row: the Wi-Fi settings selection, once shown. */
    public static Activity wifiSettings() throws Exception {
        SettingsSelectionActivity settings = Robolectric.buildActivity(SettingsSelectionActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.list_wifi_settings_selection);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (settings.getString(R.string.overview_wifi_settings).equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
            }
        }
        return shown(settings, BaseWifiSettingsActivity.class);
    }

    /** The view once the screen router has put the fragment holding it into the screen. */
    public static View view(Activity activity, int id) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; activity.findViewById(id) == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return activity.findViewById(id);
    }

    @Test
    public void priorityRowOpensThePriorityNetworkTheRouterKeeps() throws Exception {
        for (int id = 1; id <= 4; id++) { // main, guest, IoT and priority networks, one access point each
            RouterStandIn.set("VirtualNetwork:" + id, "VAPs", String.valueOf(id));
            RouterStandIn.set("VAP:" + id, "SSID", "NET-" + id);
        }
        RouterStandIn.set("VAP:4", "SSID", "FAMILY-FIRST");
        RouterStandIn.set("VAP:4", "Radios", "2");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        // the first commit's feature-list parser never reads the router's generic Wi-Fi level: set as a 2.0 router reports it
        login.routerStatusModel.getFeatureList().setGenericWiFiArchSupport(2.0);
        // the networks and access points as the wizard reads them from such a router after the login
        login.deviceAPIController.registerVirtualNetworksCallBackHandler(login.multipleWiFiHandler, "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler");
        login.deviceAPIController.callWiFiNetworkAPIs();
        OlderStartFlowTest.settle(login);

        Activity wifi = wifiSettings();
        OlderStartFlowTest.settle(wifi); // the networks the screen asked the router for
        View priorityRow = view(wifi, R.id.priority_wifi_settings);
        assertEquals("NET-1", ((TextView) wifi.findViewById(R.id.tv_lbl_wifi_name)).getText().toString());
        assertEquals(View.VISIBLE, priorityRow.getVisibility());
        priorityRow.performClick();

        Activity priority = shown(wifi, PriorityWifiSettingsActivity.class);
        FragmentPriorityWifiSettingsBinding fields = null;
        for (long end = System.currentTimeMillis() + 30_000; fields == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : ((PriorityWifiSettingsActivity) priority).getSupportFragmentManager().getFragments()) {
                if (f instanceof PriorityWiFiSettingsFragment) {
                    fields = ((PriorityWiFiSettingsFragment) f).getBinding();
                }
            }
            Thread.sleep(50);
        }
        assertEquals("FAMILY-FIRST", fields.ssidPriorityVal.getText().toString());

        // typed names (the field's watcher checks each while the field has the focus): one no other network has is
        // taken, the main network's is refused as a duplicate
        fields.ssidPriorityVal.setText("KIDS-FIRST");
        fields.getViewModel().enableSaveButton();
        ShadowLooper.idleMainLooper();
        assertNull(fields.textInputLayoutWifiText.getError());
        fields.ssidPriorityVal.setText(login.routerStatusModel.band2GStatus.getSsid());
        fields.getViewModel().enableSaveButton();
        ShadowLooper.idleMainLooper();
        assertEquals(priority.getString(R.string.duplicate_ssid), String.valueOf(fields.textInputLayoutWifiText.getError()));
        fields.tvPriorityWifiSettingsBands.performClick();
        shown(priority, PriorityWiFiBandSelectionActivity.class);
    }
}
