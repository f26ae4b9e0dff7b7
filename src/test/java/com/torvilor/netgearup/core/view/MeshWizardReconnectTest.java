package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.provider.Settings;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentJoinNetworkBinding;

import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;


/** The mesh wizard after it applied the new Wi-Fi: the phone is brought onto the new network (own class: the screen router is one per process). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardReconnectTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    /**
     * Once the router restarted its Wi-Fi with the new name, the join screen opens: its button suggests the new
     * network to the phone and asks the system to add it; once the phone is on it the join screen hands back to the wizard,
 * which logs in to the router with the new admin password (saved under the detected device class) and ends its setup.
     */
    @Test
    public void afterTheConfigThePhoneJoinsTheNewWiFiAndTheWizardLogsInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        upAndRunning(wizard);

        assertEquals("NewAdminPass42", wizard.localStorageModel.getPassword("Orbi"));
        assertTrue(wizard.wizardStatusModel.autoReconnectAfterPersonalization.isCompleted());
        TextView head = wizard.navController.currentOrbiWizardActivity.findViewById(R.id.orbi_wizard_status_head);
        assertEquals(app.getString(R.string.setup_up_and_running), head.getText().toString());
    }

    /** The wizard from its config through the phone joining the new Wi-Fi to its "up and running" page; returns the screen shown. */
    public static Activity upAndRunning(BaseActivity wizard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity join = MeshWizardStartTest.until(MeshWizardStartTest.configApplied(wizard), JoinNetworkActivity.class);
        assertEquals(JoinNetworkActivity.class, join.getClass());

        DataBindingUtil.<FragmentJoinNetworkBinding>getBinding(MeshWizardStartTest.page(join, JoinNetworkFragment.class).requireView()).btnContinue.performClick();
        ShadowLooper.idleMainLooper();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiNetworkSuggestion suggested = wifi.getNetworkSuggestions().get(0);
        assertEquals("ATTIC-MESH", suggested.getSsid());
        assertEquals("attic-pass-2024", suggested.getPassphrase());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, ask.getAction());

        // the user adds the network and the phone joins it
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("ATTIC-MESH");
        shadowOf(wifi).setConnectionInfo(info);
        Intent result = new Intent().putIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST,
                new ArrayList<>(List.of(Settings.ADD_WIFI_RESULT_SUCCESS)));
        shadowOf(join).receiveResult(ask, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        // the join screen hands back to the wizard, which looks for the router on the new network
        assertTrue(join.isFinishing());

        // it logs in again with the new admin password and goes on past the firmware check to "up and running"
        Activity shown = join;
        for (long end = System.currentTimeMillis() + 60_000; !wizard.wizardStatusModel.stepCheckFirmware.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            shown = OlderStartFlowTest.settle(shown);
        }
        return OlderStartFlowTest.settle(shown);
    }
}
