package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvilor.netgearup.CloudSession;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.router.RouterStandIn;

/** Product registration during the mesh setup, signed in to the account (own class: the screen router is one per process). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardProductRegistrationTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** With registration during the setup on (as the debug menu stores it), the mesh wizard registers the router to the account once it found the internet. */
    @Test
    public void theMeshWizardRegistersTheRouterOnceItFoundTheInternet() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_productregonboarding", true), c));
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000G0032");
        CloudSession.signIn();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        MeshWizardReconnectTest.upAndRunning(wizard);

        assertTrue(wizard.routerStatusModel.isProdRegBeforeSetUpDone());
        assertEquals(Integer.valueOf(200), RouterSettingsRegistrationTest.searchBySerial("6LA00000G0032").getMeta().getCode());
    }
}
