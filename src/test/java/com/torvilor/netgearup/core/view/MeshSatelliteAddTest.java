package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyFeatureEnum;
import com.torvilor.netgearup.databinding.FragmentPositionSatBinding;
import com.torvilor.nhora.dashboard.addSatellite.SatelliteMeshActivity;
import com.torvilor.nhora.dashboard.addSatellite.ledSolidWhite.LedSolidWhiteFragment;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import stubs.router.RouterStandIn;

/**
 * On a Nighthawk mesh router, the dashboard menu's "add satellite" opens the newer satellite screens by the routing
 * table (dashboard -> newSatelliteSetup -> ledSolidWhite). (Own class: the screen router is one per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class MeshSatelliteAddTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void menuAddSatelliteOpensThePositioningThenTheLedCheck() throws Exception {
        // the soft-bundle flag as the debug menu stores it (each screen loads the debug menu's flags as it starts)
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of(OptimizelyFeatureEnum.APP_SOFT_BUNDLE.getFeatureName(), true), c));
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        login.routerStatusModel.getFeatureList().setSupportNHMesh(1.0); // the first commit's feature-list parser never reads it

        overview.showMenuView();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_satellite).performClick();
        Activity position = MeshWizardStartTest.until(overview, PositionSatActivity.class);
        assertEquals(PositionSatActivity.class, position.getClass());
        FragmentPositionSatBinding page = DataBindingUtil.getBinding(MeshWizardStartTest.page(position, PositionSatFragment.class).requireView());
        assertEquals(position.getString(R.string.sat_def_pos_sat_body), page.description.getText().toString());

        page.btnPluggedIn.performClick(); // "already plugged in"
        Activity led = MeshWizardStartTest.until(position, SatelliteMeshActivity.class);
        assertNotNull(MeshWizardStartTest.page(led, LedSolidWhiteFragment.class));
        assertEquals("cta_already_plugged_in", login.localStorageModel.getSatDeferralCtaTapped(login.routerStatusModel.getSerialNumber()));
    }
}
