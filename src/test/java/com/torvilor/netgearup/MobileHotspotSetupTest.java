package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.view.AdminLoginActivity;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.WiFiSettingsTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.databinding.FragmentCameraPermissionQrCodeBinding;
import com.torvilor.netgearup.databinding.FragmentMobileHotspotScanQrCodeBinding;
import com.torvilor.nhora.mhs.CameraPermissionQRCodeActivity;
import com.torvilor.nhora.mhs.CameraPermissionQRCodeFragment;
import com.torvilor.nhora.mhs.MhsSetUpTutorialActivity;
import com.torvilor.nhora.mhs.MhsSetUpTutorialFragment;
import com.torvilor.nhora.mhs.MobileHotspotConnectionActivity;
import com.torvilor.nhora.mhs.MobileHotspotConnectionFragment;
import com.torvilor.nhora.mhs.MobileHotspotScanQRCodeActivity;
import com.torvilor.nhora.mhs.MobileHotspotScanQRCodeFragment;

import dagger.hilt.EntryPoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mobile hotspot setup as the product selection's hotspot entry opens it (NavController's tutorial
 * step): the tutorial's next button goes on to the camera step, whose scan button, with the camera
 * allowed, opens the scanner; the hotspot's QR code read there is kept as the network to join, and
 * continue opens the connection step, which joins the hotspot read. The hotspot refuses the admin password the app
 * tries first: the admin login opens, and closes once the user's login succeeds (NavController.finishLoginActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileHotspotSetupTest {

    @Rule
    public TestRule hotspot = OlderStartFlowTest.setUpRouter();

    /** The next activity the app starts, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T next(Class<T> expected) throws Exception {
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 30_000; intent == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The hotspot setup's tutorial, its Next tapped: the camera step. */
    private static CameraPermissionQRCodeActivity cameraStep(AggregatorEntryPoint graph) throws Exception {
        graph.getNavController().showMhsSetupTutorial();
        MhsSetUpTutorialActivity tutorial = next(MhsSetUpTutorialActivity.class);
        AppStart.fragmentOnceShown(tutorial, MhsSetUpTutorialFragment.class);
        AppStart.find(tutorial, "text:" + tutorial.getString(R.string.mhs_tutorial_next)).performClick();
        return next(CameraPermissionQRCodeActivity.class);
    }

    @Test
    public void scannedHotspotCodeIsKeptAndContinueOpensTheConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.giveDeviceAnId();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AggregatorEntryPoint graph = EntryPoints.get(app, AggregatorEntryPoint.class);

        CameraPermissionQRCodeActivity camera = cameraStep(graph);
        ((FragmentCameraPermissionQrCodeBinding) AppStart.fragmentOnceShown(camera, CameraPermissionQRCodeFragment.class).getBinding()).btnScanQrCode.performClick(); // the camera is allowed: its scan button shows

        MobileHotspotScanQRCodeActivity scan = next(MobileHotspotScanQRCodeActivity.class);
        MobileHotspotScanQRCodeFragment scanner = AppStart.fragmentOnceShown(scan, MobileHotspotScanQRCodeFragment.class);
        // the decoder hands the camera's text to the screen's scan callback
        scanner.getNewViewModel().handleDecode(new Result("https://hotspot.example/setup?model=MR6150&sn=6MH0123456789&s=Trail Hotspot&p=pine-cone-42", null, null, BarcodeFormat.QR_CODE), null);
        ShadowLooper.idleMainLooper();
        assertEquals("Trail Hotspot", graph.getRouterStatusModel().scannedSsid);
        assertEquals("6MH0123456789", graph.getRouterStatusModel().scannedSerialNumber);

        ((FragmentMobileHotspotScanQrCodeBinding) scanner.getBinding()).qrcodeButtonContinue.performClick();
        // the connection step (routed to its screen) joins the hotspot read: its network is the one the setup sets
        MobileHotspotConnectionActivity connection = next(MobileHotspotConnectionActivity.class);
        AppStart.fragmentOnceShown(connection, MobileHotspotConnectionFragment.class);
        assertEquals("Trail Hotspot", graph.getRouterStatusModel().getBand2GStatus().getPendingNewSsid());
        assertEquals("pine-cone-42", graph.getRouterStatusModel().getBand2GStatus().getPendingNewPassPhrase());

        // the join screen's button asks the system to add the hotspot's Wi-Fi; the phone is on it
        RouterStandIn.set("admin", "Password", "Trail-Admin-7"); // not the password the app tries first
        Activity join = WiFiSettingsTest.joined(connection, "Trail Hotspot", "pine-cone-42");
        // the hotspot refuses the kept password: the admin login opens; the user's login closes it
        Activity login = MeshWizardStartTest.until(join, AdminLoginActivity.class);
        assertEquals(AdminLoginActivity.class, login.getClass());
        OlderStartFlowTest.logIn(login, "Trail-Admin-7");
        for (long end = System.currentTimeMillis() + 60_000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            OlderStartFlowTest.settle(login, login::isFinishing); // the login's answer comes from the hotspot
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void cameraStepAllowedThenTurnedDoesNotOpenTheScannerAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.giveDeviceAnId();
        CameraPermissionQRCodeActivity camera = cameraStep(EntryPoints.get(app, AggregatorEntryPoint.class));
        ((FragmentCameraPermissionQrCodeBinding) AppStart.fragmentOnceShown(camera, CameraPermissionQRCodeFragment.class).getBinding()).btnContinue.performClick(); // the camera isn't allowed yet: its allow button shows
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions); // the user allows the camera in the system's dialog
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        next(MobileHotspotScanQRCodeActivity.class);
        shadowOf(app).clearNextStartedActivities(); // the system's permission dialog has closed

        RuntimeEnvironment.setQualifiers("+land"); // the phone turned: the system rebuilds the camera step under the scanner
        camera.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
