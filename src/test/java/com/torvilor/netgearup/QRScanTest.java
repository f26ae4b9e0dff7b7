package com.torvilor.netgearup;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.torvilor.netgearup.databinding.ActivityScanQrcodeBinding;
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel;
import com.torvilor.nhora.onboarding.cob.qr.IdentifyRouterActivity;
import com.torvilor.nhora.onboarding.qr.ScanQRCodeFragment;
import com.torvilor.nhora.onboarding.wifi.physicalsetup.WiFiPhysicalSetupActivity;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.Action;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.ui.ScreenRoutingActivity;

import java.lang.reflect.Field;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identifying the router by its QR code (newer flow): with the camera allowed the education screen
 * goes on to the scanner; the text the scanner decodes goes through the QR parser, and a router's
 * code is kept for the next steps and leads to the physical setup; unreadable codes are counted and
 * the third one offers the manual setup.
 */
@RunWith(RobolectricTestRunner.class)
public class QRScanTest {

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

    /** Hands the text to the scanner as its camera decoder does (a decoded-result message). */
    static void decoded(ScanQRCodeFragment scanner, String text) throws Exception {
        ActivityScanQrcodeBinding binding = (ActivityScanQrcodeBinding) scanner.getBinding();
        BarcodeView view = binding.zxingBarcodeScanner.getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scannedRouterCodeIsKeptAndLeadsToThePhysicalSetup() throws Exception {
        ScanQRCodeFragment scanner = scanner();
        assertNotNull(scanner);
        decoded(scanner, "6LA1234567890,A1B2C3D4E5F6,HomeMesh,s3cret-pass,RBK752-100NAS");

        Intent next = JoinWiFiTest.nextStarted();
        assertNotNull(next);
        assertEquals(WiFiPhysicalSetupActivity.class.getName(), next.getComponent().getClassName());
        OnboardingModel model = (OnboardingModel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
            FlowKt.first(OnboardingStoreRepository.Companion.getInstance().getModelFlow(), c));
        assertEquals("6LA1234567890", model.getQrCodeInfo().getSerialNumber());
        assertEquals("HomeMesh", model.getQrCodeInfo().getSsid());
    }

    @Test
    public void thirdUnreadableCodeOffersTheManualSetup() throws Exception {
        ScanQRCodeFragment scanner = scanner();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 3; i++) {
            decoded(scanner, "not a router code " + i);
            // the first two failures offer another scan, the third the manual setup (older flow)
            Dialog failed = ShadowDialog.getLatestDialog();
            String title = ((TextView) failed.findViewById(R.id.title)).getText().toString();
            assertEquals(app.getString(i < 3 ? R.string.invalid_qr_code : R.string.manual_setup_required), title);
            failed.findViewById(R.id.btn_ok).performClick();
        }
        assertEquals(View.VISIBLE, ((ActivityScanQrcodeBinding) scanner.getBinding()).btnManual.getVisibility());
    }
}
