package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvilor.netgearup.databinding.ActivityScanQrcodeBinding;
import com.torvilor.netgearup.databinding.FragmentQrEducationBinding;
import com.torvilor.nhora.onboarding.cob.qr.IdentifyRouterActivity;
import com.torvilor.nhora.onboarding.location.LocationPermissionActivity;
import com.torvilor.nhora.onboarding.qr.ScanQRCodeFragment;
import com.torvilor.nhora.onboarding.qr.ScanQREducationFragment;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.Action;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.ui.ScreenRoutingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identifying the router by its QR code (newer flow): with the camera allowed the education screen
 * goes on to the scanner, whose decoded text goes through the QR parser; unreadable codes are counted
 * and the third one offers the manual setup. (A router's code read on the user's path: ChecklistCloudChecksTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class QRScanTest {

    /** The router stand-in's label: serial number, MAC address, Wi-Fi name and passphrase, SKU. */
    static final String LABEL = "6LA00000A0001,00005E005301,HomeMesh,s3cret-pass,RBK752-100NAS";

    /** The scan screen, reached from the education screen with the camera allowed. */
    static ScanQRCodeFragment scanner() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.giveDeviceAnId();
        AppStart.setKillSwitch(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = ScreenRoutingActivity.Companion.getIntent(app, new Action("present", "qrCodeCameraPermission", null, null, null, null));
        IdentifyRouterActivity shown = Robolectric.buildActivity(IdentifyRouterActivity.class, intent).setup().get();
        ScreenRouterService.INSTANCE.dispatchAction("qrCodeCameraPermission", ActionEvent.CONTINUE);
        return AppStart.fragmentOnceShown(shown, ScanQRCodeFragment.class);
    }

    /**
     * From the newer flow's welcome screen: "set up new", the QR education's camera (allowed), the camera reading the
     * label; the location screen the routing table opens next.
     */
    static Activity labelScanned(Activity welcome, String label) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppStart.viewOnceShown(welcome, R.id.btn_primary).performClick();
        Activity shown = AppStart.followUntil(AppStart.follow(welcome), IdentifyRouterActivity.class);
        ((FragmentQrEducationBinding) AppStart.fragmentOnceShown((IdentifyRouterActivity) shown, ScanQREducationFragment.class)
            .getBinding()).btnEnableCameraScan.performClick();
        AppStart.fragmentOnceShown((IdentifyRouterActivity) shown, ScanQRCodeFragment.class);
        AppStart.scan(shown, label);
        ShadowLooper.idleMainLooper();
        return AppStart.followUntil(shown, LocationPermissionActivity.class);
    }

    @Test
    public void thirdUnreadableCodeOffersTheManualSetup() throws Exception {
        ScanQRCodeFragment scanner = scanner();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 3; i++) {
            AppStart.scan(scanner.requireActivity(), "not a router code " + i);
            ShadowLooper.idleMainLooper();
            // the first two failures offer another scan, the third the manual setup (older flow)
            Dialog failed = ShadowDialog.getLatestDialog();
            String title = ((TextView) failed.findViewById(R.id.title)).getText().toString();
            assertEquals(app.getString(i < 3 ? R.string.invalid_qr_code : R.string.manual_setup_required), title);
            failed.findViewById(R.id.btn_ok).performClick();
        }
        assertEquals(View.VISIBLE, ((ActivityScanQrcodeBinding) scanner.getBinding()).btnManual.getVisibility());
    }
}
