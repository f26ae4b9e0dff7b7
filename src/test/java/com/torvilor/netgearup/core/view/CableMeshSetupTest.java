package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity.CableOrbiWizardActivityState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.router.RouterStandIn;

/** The cable mesh model's steps before the mesh setup: cables, lights, the cable provider, its activation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CableMeshSetupTest {

    @Before
    public void startBlankCableRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("DeviceInfo", "ModelName", "CBR750");
    }

    @After
    public void stopRouter() {
        MeshWizardStartTest.stopRouterAndInternetCheck();
    }

    /** Coax and power plugged in, lights checked: the wizard finds and logs in to the router, and the provider list shows. */
    static void toProviderList(BaseActivity wizard, CableOrbiWizardActivity cable) throws Exception {
        cable.findViewById(R.id.orbi_wizard_primary_button).performClick(); // coax plugged in
        cable.findViewById(R.id.orbi_wizard_primary_button).performClick(); // power plugged in
        cable.findViewById(R.id.orbi_wizard_primary_button).performClick(); // lights checked: the router is looked for
        Activity shown = OlderStartFlowTest.settle(cable);
        wizard.orbiWizardController.setAuthenticationCredentials(RouterStandIn.ADMIN_USER, RouterStandIn.DEFAULT_ADMIN_PASSWORD, false);
        for (long end = System.currentTimeMillis() + 60_000; cable.findViewById(R.id.rl_cable_provider).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(250); // the router's answers come on the services' threads
            shown = OlderStartFlowTest.settle(shown);
        }
        assertEquals(View.VISIBLE, cable.findViewById(R.id.rl_cable_provider).getVisibility());
    }

    /** The cable model picked on the type screen, the steps to the provider list taken, the second provider picked. */
    static CableOrbiWizardActivity secondProviderPicked(BaseActivity wizard) throws Exception {
        wizard.cableOrbiWizardController.initialize(true); // as the type screen's continue for the cable model
        CableOrbiWizardActivity cable = (CableOrbiWizardActivity) OlderStartFlowTest.settle(wizard);
        toProviderList(wizard, cable);
        ((AdapterView<?>) cable.findViewById(R.id.rv_provider_list)).performItemClick(null, 1, 1);
        OlderStartFlowTest.settle(cable);
        return cable;
    }

    /**
     * The cable model picked on the type screen: the user plugs in the coax and the power, checks the lights, the
     * wizard finds and logs in to the router, then the provider list shows; a provider activated by phone shows
     * its name and number; once the user has called, the activation screen shows the cable modem's state the
     * router reports and the internet check's result; once both are up, "next" hands over to the mesh setup
     * with the internet counted as found.
     */
    @Test
    public void cableStepsLeadToTheProviderAndItsActivation() throws Exception {
        MeshWizardStartTest.serveInternetCheck();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        CableOrbiWizardActivity cable = secondProviderPicked(wizard);

        String[] names = cable.getResources().getStringArray(R.array.cable_provider_names);
        String[] numbers = cable.getResources().getStringArray(R.array.cable_provider_numbers);
        assertEquals("Call " + numbers[1], ((TextView) cable.findViewById(R.id.orbi_wizard_primary_button)).getText().toString());
        assertTrue(((TextView) cable.findViewById(R.id.orbi_wizard_status_head)).getText().toString().endsWith(" " + names[1]));
        // the provider's number button calls it (a phone, the call permission given)
        shadowOf(cable.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(cable.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        cable.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Intent call = shadowOf(cable.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + numbers[1].replaceAll("[^\\d.]", ""), call.getDataString());

        // activated by the provider: the wizard polls the router's cable modem and shows its state
        RouterStandIn.set("DeviceInfo", "CMStatus", "5");
        assertEquals(View.VISIBLE, cable.findViewById(R.id.orbi_wizard_secondary_button).getVisibility());
        cable.findViewById(R.id.orbi_wizard_secondary_button).performClick();
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cable_internet_status);
        for (long end = System.currentTimeMillis() + 30_000; !status.getText().toString().endsWith("true") && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the polling runs on its own timer
            OlderStartFlowTest.settle(cable);
        }
        assertEquals(cable.getString(R.string.cable_status, "5", true), status.getText().toString());
        assertEquals("5", wizard.routerStatusModel.cableStatus);

        TextView next = ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel);
        assertEquals(cable.getString(R.string.next), next.getText().toString());
        next.performClick();
        assertTrue(cable.isFinishing());
        assertTrue(wizard.wizardStatusModel.stepOrbiInternetDetected.isCompleted());
    }

    /** The activation's status overlay open (the router polled every 5 s), then the phone turned: the old screen polls no more. */
    @Test
    public void turningThePhoneDuringTheActivationCheckStopsTheOldScreensPolling() throws Exception {
        MeshWizardStartTest.serveInternetCheck();
        CableOrbiWizardActivity cable = secondProviderPicked((BaseActivity) OlderStartFlowTest.launchWizard());
        cable.findViewById(R.id.orbi_wizard_secondary_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        RuntimeEnvironment.setQualifiers("+land");
        cable.recreate();
        OlderStartFlowTest.settle(cable);
        assertTrue(cable.isDestroyed());
        assertNull(ReflectionHelpers.getField(cable, "pollingTimer"));
    }
}
