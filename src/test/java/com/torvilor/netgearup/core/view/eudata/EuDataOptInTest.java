package com.torvilor.netgearup.core.view.eudata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshWizardReconnectTest;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.router.RouterStandIn;

/** The EU data-collection opt-in screen, against the router and cloud stand-ins (own class: the screen router is one per process). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.torvilor.netgearup.core.view.ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class EuDataOptInTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @After
    public void stopInternetCheck() {
        System.clearProperty("internet.check.url"); // the mesh wizard's internet check pointed at the router stand-in
    }

    /**
     * With the opt-in screen's flag on (as the debug menu stores it), the billing step at the end of the mesh wizard
     * opens the opt-in for an account in the EU; allowing analytics turns the router's analytics on, keeps the choice
     * in the app and closes the screen.
     */
    @Test
    public void allowingAnalyticsIsStoredByTheRouterAndTheApp() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_allowanalyticstrackingscreen", true), c));
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        Activity shown = MeshWizardReconnectTest.upAndRunning(wizard);
        CloudSession.signIn(); // the account's country is Germany
        // the first commit's feature-list parser never reads the router's analytics opt-in level: set as such a router reports it
        wizard.routerStatusModel.getFeatureList().setRaOptinOutputSupported(1.0);
        OrbiWizardActivity mesh = wizard.navController.currentOrbiWizardActivity;
        mesh.findViewById(R.id.orbi_wizard_primary_button).performClick(); // "setup complete"
        Activity position = MeshWizardStartTest.until(shown, PositionSatActivity.class); // the kit's satellites: placed later
        MeshWizardStartTest.page(position, PositionSatFragment.class); // the screen router puts the page in on its own time
        AppStart.find(position, "text:" + position.getString(R.string.set_up_later)).performClick(); // the wizard's last steps, then billing
        Activity optIn = position;
        long end = System.currentTimeMillis() + 90_000; // each settle may run the later billing steps for a while
        while (!(optIn instanceof EuDataOptActivity) && System.currentTimeMillis() < end) {
            Thread.sleep(100); // the billing step's internet check and the cloud's answers come on other threads
            optIn = OlderStartFlowTest.settle(optIn);
        }
        assertEquals(EuDataOptActivity.class, optIn.getClass());

        optIn.findViewById(R.id.btn_allow).performClick();
        OlderStartFlowTest.settle(optIn);
        assertEquals("1", RouterStandIn.get("UserOptionsTC", "RaEnableStatus"));
        assertTrue(NtgrEventManager.isEuDataOptEnabled);
        assertTrue(optIn.isFinishing());
    }
}
