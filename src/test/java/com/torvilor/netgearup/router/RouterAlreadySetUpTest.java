package com.torvilor.netgearup.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.router.view.RouterWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.router.RouterStandIn;

/**
 * The router wizard's "already set up" dialog, reached as this build reaches the router wizard: the LTE router chosen on
 * the product selection (SIM, power), the user joins its network in the system's Wi-Fi settings and comes back; the
 * wizard finds the router, logs in with the admin login kept from an earlier setup, and the router says it was set up
 * before.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterAlreadySetUpTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "ModelName", "R7000");
        RouterStandIn.set("DeviceInfo", "SerialNumber", "1RT00000R0007");
        RouterStandIn.set("currentsetting", "LTESupport", "1");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void aRouterSetUpBeforeOffersToContinueAndContinuingGoesOn() throws Exception {
        Activity wizard = joinTheRouter();
        BaseActivity shown = (BaseActivity) wizard;
        Dialog alreadySetUp = ShadowDialog.getLatestDialog();
        assertTrue(alreadySetUp.isShowing());
        assertEquals(wizard.getString(R.string.ssid_router_already_setup, "\"HOME-WIFI\""),
                ((TextView) alreadySetUp.findViewById(R.id.tv_blank_state_title)).getText().toString());
        assertFalse(shown.wizardStatusModel.stepCheckBlankState.isCompleted());

        alreadySetUp.findViewById(R.id.tv_continue).performClick();
        OlderStartFlowTest.settle(wizard);
        assertFalse(alreadySetUp.isShowing());
        assertTrue(shown.wizardStatusModel.stepCheckBlankState.isCompleted());
        assertEquals("1RT00000R0007", shown.routerStatusModel.serialNumber);
    }

    /** A PUK-locked SIM: after the router's login the LTE setup asks for the PUK and a new PIN; the router gets each as what it is. */
    @Test
    public void aPukLockedSimIsUnlockedWithThePukAndANewPin() throws Exception {
        RouterStandIn.set("WAN3GinterfaceConfig", "NewModemCurrentStatus", "SIM PUK");
        BaseActivity shown = (BaseActivity) joinTheRouter();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick(); // set up before: continue
        for (int i = 0; i < 20 && shown.navController.currentLteSimPinPukActivity == null; i++) {
            Thread.sleep(200); // the router's answers come on the services' threads
            OlderStartFlowTest.settle(shown);
        }
        Activity unlock = shown.navController.currentLteSimPinPukActivity;
        ((TextView) unlock.findViewById(R.id.et_puk)).setText("12345678");
        ((TextView) unlock.findViewById(R.id.et_pin)).setText("4321");
        unlock.findViewById(R.id.btn_done).performClick();
        OlderStartFlowTest.settle(unlock);

        assertEquals("12345678", RouterStandIn.get("WAN3GinterfaceConfig", "NewPUKCode"));
        assertEquals("4321", RouterStandIn.get("WAN3GinterfaceConfig", "NewPINCode"));
    }

    /**
     * The LTE router chosen on the product selection (SIM, power), its network joined in the system's Wi-Fi settings
     * and back in the app: the wizard finds the router and logs in with the admin login kept from an earlier setup.
     */
    private static Activity joinTheRouter() throws Exception {
        LocalStorageModel storage = new LocalStorageModel(RuntimeEnvironment.getApplication());
        storage.saveUsername(RouterStandIn.ADMIN_USER, "Router"); // the admin login kept from an earlier setup
        storage.savePassword(RouterStandIn.DEFAULT_ADMIN_PASSWORD, "Router");
        Activity selection = OlderStartFlowTest.setUpNewSystem();
        selection.findViewById(R.id.ll_product_lte).findViewById(R.id.ll_item).performClick();
        Activity prompt = OlderStartFlowTest.settle(selection);
        prompt.findViewById(R.id.btn_select_manually).performClick();
        Activity wizard = OlderStartFlowTest.settle(prompt);
        assertEquals(RouterWizardActivity.class, wizard.getClass());
        wizard.findViewById(R.id.setup_button).performClick(); // the SIM is in
        OlderStartFlowTest.settle(wizard);
        wizard.findViewById(R.id.setup_button).performClick(); // the power is on
        OlderStartFlowTest.settle(wizard);
        wizard.findViewById(R.id.setup_button).performClick(); // join its network
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // joined in the system's settings, back in the app
        WifiInfo onRouter = ShadowWifiInfo.newInstance();
        shadowOf(onRouter).setSSID("HOME-WIFI"); // WifiInfo gives it back quoted
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(onRouter);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wizard);
        OlderStartFlowTest.settle(wizard);
        return wizard;
    }
}
