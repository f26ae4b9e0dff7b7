package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.view.AdminLoginActivity;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.databinding.FragmentLocationPermissionBinding;
import com.torvilor.nhora.onboarding.location.LocationPermissionActivity;
import com.torvilor.nhora.onboarding.location.LocationPermissionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The older wizard's location step on a phone that hasn't allowed location. (Own class: the screen router is one per process.) */
@RunWith(RobolectricTestRunner.class)
public class LocationStepAtStartTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Location not allowed: after the terms the wizard asks for it; "don't allow" is kept and the wizard goes on to the start menu, whose "go to dashboard" leads to the router's login. */
    @Test
    public void withoutLocationTheWizardAsksForItThenGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity wizard = OlderStartFlowTest.launchWizard();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((CheckBox) wizard.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        wizard.findViewById(R.id.btn_agree).performClick();
        Activity location = MeshWizardStartTest.until(OlderStartFlowTest.settle(wizard), LocationPermissionActivity.class);
        assertEquals(LocationPermissionActivity.class, location.getClass());

        FragmentLocationPermissionBinding page = DataBindingUtil.getBinding(
                AppStart.fragmentOnceShown((FragmentActivity) location, LocationPermissionFragment.class).requireView());
        for (int i = 0; i < 100 && (page.getViewModel() == null || page.hasPendingBindings()); i++) {
            ShadowLooper.idleMainLooper(); // the buttons get their taps once the page is bound
            Thread.sleep(100);
        }
        page.btnDontAllowLocation.performClick();
        Activity shown = location;
        for (int i = 0; i < 100 && !OlderStartFlowTest.startMenuShows(); i++) {
            Thread.sleep(100); // the step's "continue" is routed on a background thread
            shown = OlderStartFlowTest.settle(shown);
        }
        shown = OlderStartFlowTest.onStartMenu(shown, R.id.btn_secondary);
        assertEquals(AdminLoginActivity.class, MeshWizardStartTest.until(shown, AdminLoginActivity.class).getClass());
        assertTrue(new LocalStorageModel(app).getPermissionsShown());
    }
}
