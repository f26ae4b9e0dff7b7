/*
 * Runs the mesh wizard on a blank router up to the create Wi-Fi network screen. It then plants the
 * typed name in the screen's list of scanned nearby names through reflection, instead of running a
 * real scan. Submitting that name opens the troubleshooting screen. Its secondary action, invoked
 * on the view model, must lead to ChangeAdminPasswordActivity. Each step waits for the next
 * activity with MeshWizardStartTest.until.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.CreateWifiNetworkBinding;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkActivity;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkFragment;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel;
import com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleShootingActivity;
import com.torvilor.nhora.onboarding.wifi.troubleshooting.createWiFiNetworkTroubleShoot.CreateWiFiTroubleshootingFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The create Wi-Fi network screen of the mesh wizard, named like another Wi-Fi nearby: its continue shows the
 * same-name warning, whose "continue anyway" goes on with that name to the admin password screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CreateWifiSameNameWarningTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    @Test
    @SuppressWarnings("unchecked")
    public void nearbyWifisNameShowsTheWarningWhoseContinueGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android requires location permission to read Wi-Fi scan results, so both location
        // permissions are granted before the wizard reaches the scanning screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        MeshWizardStartTest.serveInternetCheck();
        Activity shown = MeshWizardStartTest.systemActive(wizard);
        // From the "system active" screen the primary button moves the wizard on; until then waits
        // for the create-network activity to be started.
        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Activity personalize = MeshWizardStartTest.until(shown, CreateWiFiNetworkActivity.class);
        CreateWiFiNetworkFragment screen = MeshWizardStartTest.page(personalize, CreateWiFiNetworkFragment.class);
        CreateWiFiNetworkViewModel network = screen.getNewViewModel();
        // the Wi-Fi names the screen's scan found (set as the screen keeps them: its scan results are logged as
        // JSON, which the JVM refuses for the platform's Wi-Fi name class)
        Field found = CreateWiFiNetworkViewModel.class.getDeclaredField("ssidsList");
        // ssidsList is private, so it is opened by reflection; renaming the field makes
        // getDeclaredField throw and fails the test.
        found.setAccessible(true);
        ((MutableLiveData<List<String>>) found.get(network)).setValue(List.of("NEIGHBOUR"));
        View page = screen.requireView();
        ((TextView) page.findViewById(R.id.ssid_edittext)).setText("NEIGHBOUR");
        ((TextView) page.findViewById(R.id.password_edittext)).setText("attic-pass-2024");
        // The continue button is reached through the page's data binding and clicked with the
        // typed name matching a planted scanned name.
        DataBindingUtil.<CreateWifiNetworkBinding>getBinding(page).createNetworkBtn.performClick();

        Activity warning = MeshWizardStartTest.until(personalize, TroubleShootingActivity.class);
        assertEquals(TroubleShootingActivity.class, warning.getClass());
        // The secondary call to action is the warning's continue-anyway; it is called on the view
        // model directly instead of clicking a view.
        MeshWizardStartTest.page(warning, CreateWiFiTroubleshootingFragment.class).getNewViewModel().onSecondaryCTAClicked();
        assertEquals(ChangeAdminPasswordActivity.class, MeshWizardStartTest.until(warning, ChangeAdminPasswordActivity.class).getClass());
    }
}
