package com.torvilor.netgearup.extender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.router.RouterStandIn;

/**
 * The extender picked on the product selection, with the phone on its setup network: the wizard finds it, logs in and
 * reads its information, features and Wi-Fi (as far as the extender wizard runs in the build).
 */
@RunWith(RobolectricTestRunner.class)
public class ExtenderSetupTest {

    @Before
    public void startExtender() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "ModelName", "EX7500");
        RouterStandIn.set("DeviceInfo", "SerialNumber", "4XT00000E0007");
        RouterStandIn.set("DeviceInfo", "DeviceMode", "3"); // the extender's mode
        RouterStandIn.set("DeviceInfo", "CircleParentalControl", "0"); // an extender has no parental control
    }

    @After
    public void stopExtender() {
        RouterStandIn.stop();
    }

    @Test
    public void extenderPickedIsFoundAndRead() throws Exception {
        WifiInfo onExtender = ShadowWifiInfo.newInstance();
        shadowOf(onExtender).setSSID("\"" + ExtenderWizardController.EXT_DEFAULT_SSID + "\"");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(onExtender);
        BaseActivity start = (BaseActivity) OlderStartFlowTest.launchWizard();
        start.navController.showNighthawkProductSelection();
        Activity selection = OlderStartFlowTest.settle(start);

        selection.findViewById(R.id.ll_product_router).findViewById(R.id.ll_item).performClick();
        Activity wizard = OlderStartFlowTest.settle(selection);
        assertEquals(ExtenderWizardActivity.class, wizard.getClass());
        wizard.findViewById(R.id.setup_button).performClick(); // positioned
        OlderStartFlowTest.settle(wizard);
        wizard.findViewById(R.id.setup_button).performClick(); // plugged in
        OlderStartFlowTest.settle(wizard);

        BaseActivity shown = (BaseActivity) wizard;
        assertEquals("4XT00000E0007", shown.routerStatusModel.serialNumber);
        assertEquals(true, shown.wizardStatusModel.stepGetDeviceInfo.isCompleted());
        assertEquals(true, shown.wizardStatusModel.stepGatherWlanInfo.isCompleted());
    }
}
