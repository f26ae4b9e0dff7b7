package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentPositionSatBinding;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The end of the mesh setup for a kit with a satellite: the wizard's "setup complete" asks the user to position the
 * satellite (the routing table's positioning screen, opened from the setup); "set up later" records the choice and
 * the wizard goes on. (Own class: the screen router is one per process.)
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardPositionSatellitesTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    @Test
    public void setupCompleteAsksToPositionTheSatelliteAndSetUpLaterGoesOn() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        Activity shown = MeshWizardReconnectTest.upAndRunning(wizard);
        OrbiWizardActivity mesh = wizard.navController.currentOrbiWizardActivity;
        String serial = wizard.routerStatusModel.getSerialNumber();

        mesh.findViewById(R.id.orbi_wizard_primary_button).performClick(); // "setup complete"
        Activity position = MeshWizardStartTest.until(shown, PositionSatActivity.class);
        FragmentPositionSatBinding page = DataBindingUtil.getBinding(MeshWizardStartTest.page(position, PositionSatFragment.class).requireView());

        assertEquals(position.getString(R.string.sat_def_pos_sat_body_minute), page.description.getText().toString());
        assertTrue(wizard.localStorageModel.getOnboardedSatDefRouters().contains(serial));
        page.btnLater.performClick();
        // the wizard goes on to the router's end of setup (its blank state set): the choice stays for the dashboard
        for (int i = 0; i < 80 && !wizard.wizardStatusModel.stepSetBlankState.isCompleted(); i++) {
            Thread.sleep(250);
            OlderStartFlowTest.settle(position);
        }
        assertEquals("cta_setup_later", wizard.localStorageModel.getSatDeferralCtaTapped(serial));
        assertTrue(position.isFinishing());
        assertTrue(wizard.wizardStatusModel.stepSetBlankState.isCompleted());
        assertTrue(wizard.localStorageModel.getOnboardedSatDefRouters().contains(serial));
    }
}
