package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.torvilor.netgearup.R;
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

import stubs.router.RouterStandIn;

/**
 * The create Wi-Fi network screen of the mesh wizard, named like another Wi-Fi nearby: its continue shows the
 * same-name warning, whose "continue anyway" goes on with that name to the admin password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWifiSameNameWarningTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    @Test
    @SuppressWarnings("unchecked")
    public void nearbyWifisNameShowsTheWarningWhoseContinueGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        MeshWizardStartTest.serveInternetCheck();
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);
        wizard.orbiWizardController.setAuthenticationCredentials(RouterStandIn.ADMIN_USER, RouterStandIn.DEFAULT_ADMIN_PASSWORD, false);
        for (long end = System.currentTimeMillis() + 60_000; !wizard.wizardStatusModel.stepGatherWLANCredentials.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            shown = OlderStartFlowTest.settle(shown);
        }
        shown = OlderStartFlowTest.settle(shown);
        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Activity personalize = MeshWizardStartTest.until(shown, CreateWiFiNetworkActivity.class);
        CreateWiFiNetworkViewModel network = MeshWizardStartTest.page(personalize, CreateWiFiNetworkFragment.class).getNewViewModel();
        // the Wi-Fi names the screen's scan found (set as the screen keeps them: its scan results are logged as
        // JSON, which the JVM refuses for the platform's Wi-Fi name class)
        Field found = CreateWiFiNetworkViewModel.class.getDeclaredField("ssidsList");
        found.setAccessible(true);
        ((MutableLiveData<List<String>>) found.get(network)).setValue(List.of("NEIGHBOUR"));
        network.getSsid().set("NEIGHBOUR");
        network.getPassphrase().set("attic-pass-2024");
        network.onContinueClick();

        Activity warning = MeshWizardStartTest.until(personalize, TroubleShootingActivity.class);
        assertEquals(TroubleShootingActivity.class, warning.getClass());
        MeshWizardStartTest.page(warning, CreateWiFiTroubleshootingFragment.class).getNewViewModel().onSecondaryCTAClicked();
        assertEquals(ChangeAdminPasswordActivity.class, MeshWizardStartTest.until(warning, ChangeAdminPasswordActivity.class).getClass());
    }
}
