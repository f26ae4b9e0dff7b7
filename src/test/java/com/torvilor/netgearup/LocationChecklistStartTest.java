package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvilor.netgearup.databinding.FragmentLocationPermissionBinding;
import com.torvilor.nhora.network.NetworkErrorCodes;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingActivity;
import com.torvilor.nhora.onboarding.location.LocationPermissionActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer flow past the welcome screen: setting up a new system scans the router's label, then asks for
 * location; once allowed, the checklist runs its checks, and a phone without any network is sent to
 * troubleshooting with the no-internet error (the internet check sends no request then).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationChecklistStartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void allowedLocationRunsChecklistWhichSendsNoInternetToTroubleshooting() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        Activity shown = QRScanTest.labelScanned(AppStart.acceptNewFlowTerms(), QRScanTest.LABEL);
        assertEquals(LocationPermissionActivity.class, shown.getClass());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);

        allowLocation(shown);

        // the checklist opens, runs its checks and hands the failed one on
        boolean checklistShown = false;
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the checks' timers run on the main clock
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(ChecklistActivity.class.getName())) {
                Robolectric.buildActivity(ChecklistActivity.class, started).setup();
                checklistShown = true;
            } else if (started != null) {
                next = started;
            }
            Thread.sleep(100);
        }
        assertTrue(checklistShown);
        assertNotNull(next);
        assertEquals(TroubleshootingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NetworkErrorCodes.NO_INTERNET_CONNECTION.getCode(), next.getIntExtra("errorCode", 0));
        assertEquals("checklist", next.getStringExtra("screenName"));
    }

    /** Taps allow on the location screen once its view model has read the stored deny count (the button waits for it). */
    static void allowLocation(Activity shown) throws Exception {
        AppStart.viewOnceShown(shown, R.id.location_image);
        Fragment fragment = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        FragmentLocationPermissionBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        for (int i = 0; i < 300 && binding.getViewModel().getPermissionDeniedCount().get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        binding.btnAllowLocation.performClick();
    }
}
