/*
 * Runs the camera QR code scanning screen of an onboarding flow. It opens the camera on a preview
 * surface, hands decoding to a CaptureActivityHandler and reacts to each decoded result. A
 * successful parse copies the code's fields into the shared routerStatusModel and
 * localStorageModel. A remote feature flag then decides whether to open another app, or to show a
 * success state and, through the intent's product name, reach the matching wizard or error screen.
 * Parse failures show a dialog whose button restarts scanning. The qrSuccessfulScan and hasSurface
 * flags decide when the camera may start, and stopQR runs before screen changes and dialogs so the
 * camera driver is released.
 */
package com.torvilor.netgearup.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.databinding.ActivityQrcodeScannerBinding;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.qrcode.camera.CameraManager;
import com.torvilor.netgearup.qrcode.decodeing.CaptureActivityHandler;
import com.torvilor.netgearup.qrcode.decodeing.InactivityTimer;
import com.torvilor.netgearup.qrcode.utils.QRCodeDetailsUtil;
import com.torvilor.netgearup.qrcode.utils.QRCodeUtils;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.core.utils.SatDefHelper;
import com.torvilor.nhora.mhs.ScanQRCodeCallback;
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo;
import com.torvilor.nhora.onboarding.cob.qr.QRCodeParser;

import java.util.ArrayList;

/**
 * This activity opens the camera and does the actual scanning on surface.
 */
public class ScanQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, ScanQRCodeCallback, ResultPointCallback {

    public static final String QR_SCAN_IMAGE = "QRScanImage";

    private static final String TAG = "ScanQRCodeActivity";
    /**
     * Read from the launching intent's "isFromCOB" extra at the end of onCreate. When true, back
     * navigation opens the onboarding expectation screen instead of the default back behaviour.
     */
    protected boolean isFromCOB = false;
    /**
     * Set as soon as a decoded result has text. It keeps onStart, onResume and surfaceCreated from
     * restarting the camera, and makes the manual button continue the flow instead of opening
     * manual entry. Cleared by some parse-error dialogs and when another app is opened.
     */
    boolean qrSuccessfulScan = false;
    /**
     * when the scanner is open, on which screen it is open.
     */
    protected boolean isOrbi;
    /**
     * rewinds the beep player once playback completes
     */
    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> mediaPlayer.seekTo(0);
    /**
     * Current decode handler, or null while scanning is stopped. stopQR and initCamera quit it
     * synchronously before dropping the reference, so the old decoder stops before a new one is
     * created.
     */
    private CaptureActivityHandler handler;
    /**
     * True while the preview surface exists. startQR only opens the camera when this is set;
     * otherwise it waits for surfaceCreated, which opens it itself.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private boolean closeScreen = false;
    private ArrayList<BarcodeFormat> decodeFormats;
    private String characterSet;

    /**
     * Default value, replaced in initMain by the "product" intent extra.
     * doNextAfterQRCodeScanSuccessful switches on it to pick the next screen.
     */
    private String productName = "Router";
    private QRAutoConnectExp qRAutoConnectExp;
    private ActivityQrcodeScannerBinding activityQrcodeScannerBinding;
    private SurfaceHolder surfaceHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be chosen before setContentView below, so the layout inflates with the
        // product-specific styles.
        if (ProductTypeUtils.isOrbi()) {
            this.isOrbi = true;
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.isOrbi = false;
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        this.activityQrcodeScannerBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_scanner);
        // Keep the screen on while this screen is displayed
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_QRScan", "started");

        // Both init steps need the binding created above. initMain also reads productName and
        // registers the surface callback that will start the camera.
        initMain();
        initData();
        this.isFromCOB = getIntent().getBooleanExtra("isFromCOB", false);
    }

    private void initMain() {
        NtgrLog.log(TAG, "initMain");
        this.productName = getIntent().getStringExtra("product");
        this.qRAutoConnectExp = new QRAutoConnectExp("app_qrautoconnect");

        // This activity becomes the surface callback, so surfaceCreated and surfaceDestroyed keep
        // hasSurface in step with the real surface. The deprecated push-buffers type is ignored on
        // newer platform versions.
        this.surfaceHolder = this.activityQrcodeScannerBinding.qrcodePreviewView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


        // The header's cross button is repurposed as a help button showing an icon-font glyph.
        // onClick opens the help dialog from it.
        this.activityQrcodeScannerBinding.headerLayput.crossBtn.setText(R.string.help_icon);
        this.activityQrcodeScannerBinding.headerLayput.crossBtn.setVisibility(View.VISIBLE);
        this.activityQrcodeScannerBinding.headerLayput.crossBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        this.activityQrcodeScannerBinding.headerLayput.backBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        this.activityQrcodeScannerBinding.headerLayput.title.setText(getString(R.string.camera_header_bar_title));
        this.activityQrcodeScannerBinding.headerLayput.rootHeaderLayout.setBackgroundColor(isOrbi ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));

        // The pager shows hint images chosen by isOrbi, and the tab layout mirrors the pager's
        // pages.
        this.activityQrcodeScannerBinding.qrScanViewPager.setAdapter(new QRScanViewPagerAdapter(getSupportFragmentManager(),
                QRCodeUtils.getQRScanHintImages(isOrbi, this.activityQrcodeScannerBinding.tabLayout)));
        this.activityQrcodeScannerBinding.tabLayout.setupWithViewPager(this.activityQrcodeScannerBinding.qrScanViewPager);

        activityQrcodeScannerBinding.qrcodeButtonManually.setOnClickListener(this);
        activityQrcodeScannerBinding.headerLayput.backBtn.setOnClickListener(this);
        activityQrcodeScannerBinding.headerLayput.crossBtn.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(@NonNull View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                this.onBackPressed();
                break;
            // The camera is stopped before the help dialog opens. The dialog's cancel listener
            // restarts it.
            case R.id.cross_btn:
                stopQR();
                showWizardHelpDialog();
                break;
            // One button, two roles. Before a successful scan it clears scanned data and opens
            // manual entry. After one, it advances the flow; with the auto-connect feature on it
            // is relabelled as the continue button.
            case R.id.qrcode_button_manually:
                TransitionTracker.get().begin("Screen_QRScan");
                if (qrSuccessfulScan) {
                    doNextAfterQRCodeScanSuccessful();
                } else {
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_QRScan", "cta_manual");
                    this.stopQR();
                    this.resetQRCodeScannedData();
                    this.routerWizardController.resetGlobalVariables();
                    this.navController.openManualScreenFromQRCode(this.productName, this.cableRouterWizardController, this.routerWizardController);
                }
                break;
            default:
                NtgrLog.log(TAG, "onClick: default case called, no action available.");
                break;
        }

    }

    @Override
    public void onBackPressed() {
        NtgrLog.log(TAG, "onBackPressed");

        // Reverses the registration made in onResume.
        this.navController.unregisterScanQRCodeActivity();
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_QRScan", "cta_back");
        if (this.isFromCOB) {
            this.navController.showOnboardingExpectation(this.isFromCOB);
        } else {
            super.onBackPressed();
            super.onBackPressed();
        }

        // Runs in both branches, so the next screen never sees a model left over from an earlier
        // scan.
        this.routerStatusModel.setScannedModel("");

    }

    private void initData() {
        NtgrLog.log(TAG, "initData");
        this.inactivityTimer = new InactivityTimer(this);

        // CameraManager.init only runs when the device reports a camera. Both Exceptions and
        // Errors from init hide the viewfinder instead of ending the activity.
        if (this.checkCamerHardware()) {
            try {
                CameraManager.init(getApplication());
                this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                NtgrLog.log(TAG, "initData -> Exception" + e.getMessage(), e);
                this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
            } catch (Error error) {
                NtgrLog.log(TAG, "initData -> Error" + error.getMessage(), error);
                this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
            }
        } else {
            this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        NtgrLog.log(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == -1) {
            this.closeScreen = true;
        }

    }

    /**
     * FEATURE_CAMERA_ANY is true for a front, back or external camera.
     */
    private boolean checkCamerHardware() {
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume. Unregistered again in onBackPressed and onDestroy.
        this.navController.registerScanQRCodeActivity(this);
        TransitionTracker.get().end("Screen_QRScan");
        NtgrLog.log(TAG, "onResume()");

        PowerUpHelper.resetPowerUpExpState();
        // The camera restarts only while no code has been accepted. Returning here after a success
        // leaves the success state on screen.
        if (!qrSuccessfulScan) {
            this.startQR();
        }
    }

    @Override
    protected void onPause() {
        NtgrLog.log(TAG, "onPause");
        super.onPause();
        // The camera driver is released on every pause. onStart and onResume start it again.
        this.stopQR();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the camera only when the camera permission is already granted. startQR skips
        // opening the camera while no surface exists yet.
        if (!qrSuccessfulScan && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            this.startQR();
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onStop() {
        NtgrLog.log(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        NtgrLog.log(TAG, "onDestroy");
        // The inactivity timer is shut down before super.onDestroy, and it is not used after this.
        this.inactivityTimer.shutdown();
        super.onDestroy();
        this.navController.unregisterScanQRCodeActivity();
    }

    public void startQR() {
        NtgrLog.log(TAG, "startQR");
        try {
            // Without a surface nothing is opened here; surfaceCreated calls initCamera once the
            // surface appears.
            if (hasSurface) {
                initCamera(surfaceHolder);
                this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.VISIBLE);
            }
            decodeFormats = null;
            characterSet = null;
        } catch (Exception e) {
            NtgrLog.log(TAG, "startQR -> Exception" + e.getMessage(), e);
        }
    }

    public void stopQR() {
        NtgrLog.log(TAG, "stopQR");
        // The handler is quit before the driver closes, so decoding stops before the camera goes
        // away. The null check lets stopQR run when scanning is already stopped.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // CameraManager.get() is only used when camera hardware exists, as in initData, which
        // skips CameraManager.init otherwise.
        if (this.checkCamerHardware()) {
            CameraManager.get().closeDriver();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        NtgrLog.log(TAG, "initCamera");

        try {
            // If the driver fails to open, the viewfinder is hidden and the method returns before
            // any new handler is created.
            try {
                CameraManager.get().openDriver(surfaceHolder);
            } catch (Exception e) {
                NtgrLog.log(TAG, "initCamera -> Exception" + e.getMessage(), e);
                this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
                return;
            } catch (Error error) {
                NtgrLog.log(TAG, "initCamera -> Error" + error.getMessage(), error);
                this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
                return;
            }

            // The previous handler is quit synchronously before being replaced, so two decoders
            // never run at once.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            // This activity is passed both as the scan callback and as the ResultPointCallback, so
            // decoded results and candidate points come back through handleDecode and
            // foundPossibleResultPoint.
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet, this);
        } catch (Exception e) {
            NtgrLog.log(TAG, "initCamera -> Exception" + e.getMessage(), e);
        }


    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Opens the camera on the first surface creation, unless a code was already accepted.
        // hasSurface is then set in every case, so a later startQR can reach initCamera.
        if (!qrSuccessfulScan && !hasSurface) {
            hasSurface = true;
            this.initCamera(holder);
        }
        hasSurface = true;
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // Cleared so that startQR no longer tries to open the camera on a surface that is gone.
        hasSurface = false;
    }

    @Override
    @Nullable
    public Handler getHandler() {
        // Null while scanning is stopped, so callers must check it before posting.
        return handler;
    }

    @Override
    public void drawViewfinder() {
        this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.drawViewfinder();
    }

    @Override
    public void handleDecode(@NonNull Result rawResult, @Nullable Bitmap barcode) {
        NtgrLog.log(TAG, "handleDecode");
        // Records activity on the inactivity timer for each decoded result.
        inactivityTimer.onActivity();

        this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.drawResultBitmap(barcode);
        String qrCodeText = rawResult.getText();
        // A result without text shows a product-specific toast and restarts scanning from scratch
        // with stopQR, then startQR.
        if (qrCodeText != null) {
            String[] qrCodeParams = qrCodeText.split(",");
            // Set before parsing, so a failed parse still counts as a scan until showQrScanError
            // clears it for certain errors.
            qrSuccessfulScan = true;
            // The parser returns either a Failure holding the error or a Success holding the
            // QRCodeInfo. The else branch relies on these being the only two cases.
            com.torvilor.nhora.util.Result<QRCodeParser.QrCodeParseError, QRCodeInfo> parsedValue = new QRCodeParser().parseQRCode(qrCodeText);

            if (parsedValue instanceof com.torvilor.nhora.util.Result.Failure) {
                QRCodeParser.QrCodeParseError parseError = (QRCodeParser.QrCodeParseError) ((com.torvilor.nhora.util.Result.Failure) parsedValue).getValue();
                NtgrLog.log(TAG, "QR CODE parse error: " + parseError);
                NtgrEventManager.sendDebugLog("QRCodeScannedData", String.valueOf(parseError), TAG);
                showQrScanError(parseError);
            } else {
                QRCodeInfo qrCodeInfo = (QRCodeInfo) ((com.torvilor.nhora.util.Result.Success) parsedValue).getValue();
                // The passphrase is masked before the text reaches logs or debug events. For
                // example, text "WIFI,home,abc123" with passphrase "abc123" is logged as
                // "WIFI,home,********".
                String loggedQrCodeText = maskPassphrase(qrCodeText, qrCodeInfo.getPassphrase());
                NtgrLog.log(TAG, "QR CODE Text: " + loggedQrCodeText);
                NtgrEventManager.sendDebugLog("QRCodeScannedData", loggedQrCodeText, TAG);
                NtgrLog.log(TAG, "QRCodeInfo: " + maskPassphrase(String.valueOf(qrCodeInfo), qrCodeInfo.getPassphrase()));
                // Copies every parsed field into the shared routerStatusModel, which the later
                // wizard screens read. A null variant is stored as an empty string.
                this.routerStatusModel.scanSuccesful = true;
                this.activityQrcodeScannerBinding.bottomDescTv.setText(getString(R.string.success));
                this.routerStatusModel.scannedSsid = qrCodeInfo.getSsid();
                this.routerStatusModel.scannedPassphrase = qrCodeInfo.getPassphrase();
                this.routerStatusModel.scannedSerialNumber = qrCodeInfo.getSerialNumber();
                this.routerStatusModel.scannedMacAddress = qrCodeInfo.getMacAddress();
                this.routerStatusModel.scannedSKU = qrCodeInfo.getSku();
                this.routerStatusModel.setScannedModel(qrCodeInfo.getModel());
                this.routerStatusModel.noOfSatellites = qrCodeInfo.getNoOfSatellites();
                this.routerStatusModel.setScannedVariant(qrCodeInfo.getVariant() != null ? qrCodeInfo.getVariant() : "");
                this.routerStatusModel.setScannedModelType(qrCodeInfo.getType());
                this.routerStatusModel.setQrCodeFormatVersion(qrCodeInfo.getVersion());
                NtgrLog.log(TAG, "scanned model: " + this.routerStatusModel.getScannedModel());

                //Save scanned satCount to localStorage
                this.localStorageModel.saveNoOfSatellites(this.routerStatusModel.noOfSatellites, this.routerStatusModel.scannedSerialNumber);

                //Save the scanned SKU for open support, keyed by the known serial number or else by the scanned one
                if ((this.routerStatusModel.serialNumber != null && !this.routerStatusModel.serialNumber.isEmpty()) && (this.routerStatusModel.scannedSKU != null)) {
                    // A non-null but empty scannedSKU still passes the null checks and is saved.
                    this.localStorageModel.saveSkuNameOpenSupport(this.routerStatusModel.serialNumber, this.routerStatusModel.scannedSKU);
                } else if ((this.routerStatusModel.scannedSerialNumber != null && !this.routerStatusModel.scannedSerialNumber.isEmpty()) && (this.routerStatusModel.scannedSKU != null)) {
                    this.localStorageModel.saveSkuNameOpenSupport(this.routerStatusModel.scannedSerialNumber, this.routerStatusModel.scannedSKU);
                } else {
                    NtgrLog.log(TAG, "No action required");
                }
                // Copies the scanned satellite count into the model's setter form as well as the
                // public field set above.
                this.routerStatusModel.setNumSatellites(this.routerStatusModel.noOfSatellites);

                if (qrSuccessfulScan) {
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_QRScan", "success", this.routerStatusModel.scannedSerialNumber);
                    // The next step waits for an asynchronous feature-flag lookup. The screen
                    // update and auto-advance happen inside its callback.
                    openInsightAppForOrbiProModel();

                } else {
                    NtgrLog.log(TAG, "handleDecode : QR Code is not valid");
                }
            }

        } else {
            // The toast text depends on the product type, the same check that chooses the theme in
            // onCreate.
            Toast toast = Toast.makeText(ScanQRCodeActivity.this, getString(ProductTypeUtils.isOrbi() ? R.string.qr_scanner_code_bottom_desc : R.string.qr_scanner_code_bottom_desc_router), Toast.LENGTH_LONG);
            toast.show();
            this.stopQR();
            this.startQR();
        }

    }

    /**
     * Returns text unchanged when text is null or the passphrase is empty. Replacing an empty
     * target would insert the mask between every character: "ab".replace("", "*") gives "*a*b*".
     */
    private static String maskPassphrase(String text, String passphrase) {
        if (text == null || TextUtils.isEmpty(passphrase)) {
            return text;
        }
        return text.replace(passphrase, "********");
    }

    private void showQrScanError(QRCodeParser.QrCodeParseError error) {
        // QR_CODE_VERSION_GREATER_THAN2 shows its dialog but leaves qrSuccessfulScan true. Error
        // values not listed reach default, show no dialog and also keep it true.
        switch (error) {
            case QR_CODE_VERSION_GREATER_THAN2:
                this.showInvalidQrCodeDialog(R.string.dialog_scan_qr_code_error_version_greater_than_2, R.string.ok_got_it);
                break;
            case INVALID_PRODUCT_TYPE:
            case INVALID_QR_CODE:
                qrSuccessfulScan = false;
                this.showInvalidQrCodeDialog(R.string.invalid_qr_code, R.string.ok_btn);
                break;
            case V2_SATELLITE_QR_CODE:
                qrSuccessfulScan = false;
                this.showInvalidQrCodeDialog(R.string.qr_code_scan_satellite_error_message, R.string.ok_btn);
                break;
            default:
                break;
        }

    }

    private void openInsightAppForOrbiProModel() {
        // observeOnce takes a single emission of the flag for this device's Android ID. When
        // enabled, the success text is cleared, the camera stops, qrSuccessfulScan is reset so
        // onResume can restart scanning, and another app package is opened. Otherwise the screen
        // shows the success state.
        LiveDataExtensionsKt.observeOnce(OptimizelyViewModelHelper.getInstance().getFeatureEnabled("app_pointingorbipro_to_insight", GlobalModeSetting.getAndroidID()), enabled -> {
            NtgrLog.log(TAG, "App orbi pro to insight optimizely feature enabled: " + enabled);

            if (enabled) {
                this.activityQrcodeScannerBinding.bottomDescTv.setText("");
                stopQR();
                qrSuccessfulScan = false;
                navController.openAppWithPackageName(this, "com.torvilor.insight");
            } else {
                updateScreenAfterSuccessfulQRCodeScan();
                autoAdvanceAfterSuccessfulScanIfOptimizelyFeatureDisabled();
            }
        });
    }

    private void autoAdvanceAfterSuccessfulScanIfOptimizelyFeatureDisabled() {
        NtgrLog.log(TAG, "autoAdvanceAfterSuccessfulScanIfOptimizelyFeatureDisabled");
        // The flow advances on its own only when the auto-connect feature is off, 1500 ms after
        // success. With it on, the user presses the continue button, which onClick sends to
        // doNextAfterQRCodeScanSuccessful.
        if (!OptimizelyHelper.isAppQRAutoConnectFeatureEnabled()) {
            new Handler().postDelayed(() -> {
                TransitionTracker.get().begin();
                doNextAfterQRCodeScanSuccessful();
            }, 1500);
        }
    }

    private void doNextAfterQRCodeScanSuccessful() {
        NtgrLog.log(TAG, "doNextAfterQRCodeScanSuccessful" + " productName = " + this.productName);
        // The SKU is used only when routerStatusModel.scanSuccesful is set. Otherwise it is empty,
        // and an empty SKU fails every prefix test in the navigation methods.
        String sku = this.routerStatusModel.scanSuccesful ? this.routerStatusModel.getNullSafeScannedSKU() : "";
        SatDefHelper.Companion.setOnboardingType(SatDefHelper.OnboardingType.QR_CODE);

        // Maps productName to an index: "Orbi" is 0, "CableRouter" 1, "LTERouter" 2 and "Router"
        // 3. Any other value keeps -1 and, like 3, takes the default router path.
        int i = -1;
        switch (this.productName) {
            case "Orbi":
                i = 0;
                break;
            case "CableRouter":
                i = 1;
                break;
            case "LTERouter":
                i = 2;
                break;
            case "Router":
                i = 3;
        }
        switch (i) {
            case 0:
                this.navigateToOrbiScreen(sku);
                break;
            case 1:
                NtgrEventManager.setDeviceTypeBeingOnboarded("cable-router");
                this.cableRouterWizardController.initialize(true);
                this.finish();
                break;
            case 2:
                this.navigateToLteScreen(sku);
                break;
            default:
                // The default path initializes the router wizard and finishes this activity.
                TransitionTracker.get().ignoreNextEndTransition();
                NtgrEventManager.setDeviceTypeBeingOnboarded("router");
                this.routerWizardController.initialize(true, true);
                this.finish();
                break;
        }
    }

    private void updateScreenAfterSuccessfulQRCodeScan() {
        NtgrLog.log(TAG, "updateScreenAfterSuccessfulQRCodeScan");

        // With auto-connect on, the screen becomes a confirmation showing the scanned SSID, and
        // the button is relabelled to continue. With it off, the button is hidden because the
        // delayed auto-advance takes the next step.
        if (OptimizelyHelper.isAppQRAutoConnectFeatureEnabled()) {
            this.activityQrcodeScannerBinding.headerLayput.title.setText(getQRAutoConnectExp().headerBarTitle);
            this.activityQrcodeScannerBinding.topDescTv.setText(getHeaderWithUpdatedScannedSSID());
            this.activityQrcodeScannerBinding.bottomDescTv.setText(getQRAutoConnectExp().body);
            this.activityQrcodeScannerBinding.qrcodeButtonManually.setText(getQRAutoConnectExp().primaryCTA);
        } else {
            this.activityQrcodeScannerBinding.qrcodeButtonManually.setVisibility(View.INVISIBLE);
        }
        // The camera stops so the accepted code stays on screen under the darkened viewfinder.
        this.stopQR();
        this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.setBackgroundColor(this.getResources().getColor(R.color.transparent_black_50));
        this.activityQrcodeScannerBinding.rlQrScanHint.setVisibility(View.INVISIBLE);
        this.activityQrcodeScannerBinding.headerLayput.crossBtn.setVisibility(View.INVISIBLE);
    }

    private void navigateToOrbiScreen(String SKU) {
        NtgrLog.log(TAG, "navigateToOrbiScreen : modelName = " + SKU);
        // Two strategies. When ProductTypeUtils.isOrbi() is true, SKU prefixes decide the route.
        // Otherwise the device class found in the supported-routers config for the scanned model
        // decides.
        if (ProductTypeUtils.isOrbi()) {
            // Order matters: "CB" is tested before the RB/SR/SX and LB/NB groups. For example,
            // "RBR750" matches the second test and opens the regular screen.
            if (SKU.startsWith("CB")) {
                NtgrEventManager.setDeviceTypeBeingOnboarded("cable-orbi");
                openScanSuccessfulCableOrbiScreen();
            } else if (isOrbiOROrbiProModel(SKU)) {
                NtgrEventManager.setDeviceTypeBeingOnboarded("orbi");
                openScanSuccessfulOrbiScreen();
            } else if (isLTEOrbiModel(SKU)) {
                NtgrEventManager.setDeviceTypeBeingOnboarded("lte");
                this.openScanSuccessfulOrbiScreen();
            } else if ((this.routerStatusModel.scannedSsid != null && this.routerStatusModel.scannedSsid.contains("NETGEAR")) || SKU.startsWith("M")) {
                navController.showError(this.contentModel.routerNotSupportedError, true, SKU, ProductTypeUtils.getDeviceClass(SKU, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(SKU, getConfigModel().getAllSupportedRouters()), "com.torvilor.netgearup.orbi.control.OrbiWizardController");
            } else {
                navController.openSelectOrbiProductTypeActivity();
            }
        } else {
            String scannedModelName;
            // Prefers the model name carried in the code, and derives one from the SKU only when
            // it is empty.
            if (!TextUtils.isEmpty(routerStatusModel.getScannedModel())) {
                scannedModelName = routerStatusModel.getScannedModel();
            } else {
                scannedModelName = QRCodeDetailsUtil.getRouterModelFromSKU(SKU);
            }

            NtgrLog.log(TAG, "navigateToOrbiScreen, scannedModelName: " + scannedModelName + ", modelNameFromSKU: " + QRCodeDetailsUtil.getRouterModelFromSKU(SKU));
            String deviceClass1 = ProductTypeUtils.getDeviceClass(scannedModelName, getConfigModel().getAllSupportedRouters());
            String deviceClass2 = ProductTypeUtils.getDeviceClass2(scannedModelName, getConfigModel().getAllSupportedRouters());
            NtgrLog.log(TAG, "navigateToOrbiScreen, model: " + SKU + ", deviceClass1: " + deviceClass1 + ", deviceClass2: " + deviceClass2);
            // The device is accepted if either device-class field equals "Orbi"
            // (case-insensitively) or the SKU starts with "M". Anything else shows the
            // not-supported error.
            if (!"Orbi".equalsIgnoreCase(deviceClass1)
                    && !"Orbi".equalsIgnoreCase(deviceClass2)
                    && !SKU.startsWith("M")) {
                this.navController.showError(this.contentModel.routerNotSupportedError, true, SKU, ProductTypeUtils.getDeviceClass(SKU, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(SKU, getConfigModel().getAllSupportedRouters()), "com.torvilor.netgearup.orbi.control.OrbiWizardController");
            } else {
                NtgrEventManager.setDeviceTypeBeingOnboarded("mesh");
                this.openScanSuccessfulOrbiScreen();
            }
        }
    }

    private boolean isOrbiOROrbiProModel(String model) {
        // Pure prefix test on the SKU. A null argument would throw.
        return model.startsWith("RB") || model.startsWith("SR") || model.startsWith("SX");
    }

    private boolean isLTEOrbiModel(String model) {
        return model.startsWith("LB") || model.startsWith("NB");
    }

    /**
     * Unregisters the named callback handler and marks the wizard controller as handling scan
     * results before leaving.
     */
    private void openScanSuccessfulCableOrbiScreen() {
        this.deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
        this.orbiWizardController.setHandlingScanningResults(true);
        this.routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.CABLE_ORBI;
        // A satellite count of -1 sends the user to choose the type; any other count starts the
        // cable wizard directly. This activity finishes in both cases.
        if (this.routerStatusModel.noOfSatellites == -1) {
            this.navController.SelectOrbiType(true);
        } else {
            this.cableOrbiWizardController.initialize(true);
        }
        this.finish();
    }

    private void openScanSuccessfulOrbiScreen() {
        NtgrLog.log(TAG, "openScanSuccessfulOrbiScreen");

        // Flags a successful scan that carried no SKU, so later screens can tell it apart from a
        // scan that named a model.
        this.routerStatusModel.isModelOfOrbiWithNoModelName = this.routerStatusModel.scanSuccesful && this.routerStatusModel.getNullSafeScannedSKU().isEmpty();
        // Same -1 check as the cable path. Only that branch finishes here; showWizard decides for
        // itself whether to finish.
        if (this.routerStatusModel.noOfSatellites == -1) {
            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            orbiWizardController.setHandlingScanningResults(true);
            navController.SelectOrbiType(true);
            finish();
        } else {
            showWizard();
        }
    }

    public void showWizard() {
        NtgrLog.log(TAG, "showWizard");

        this.deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
        this.orbiWizardController.setHandlingScanningResults(true);
        this.orbiWizardController.initialize(true, "regular_orbi_qr");
        // LTE SKUs open the SIM-insertion instruction and finish this activity. Other SKUs open
        // the modem-reboot instruction and leave this activity open.
        if (ProductTypeUtils.isLteProduct(this.routerStatusModel.scannedSKU)) {
            this.routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_ORBI;
            this.orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.INSERT_SIM_CARD);
            finish();
        } else {
            TransitionTracker.get().ignoreNextEndTransition();
            this.routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.WIFI_ORBI;
            this.orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
        }
    }

    public void showWizardHelpDialog() {
        NtgrLog.log(TAG, "showWizardHelpDialog");
        NtgrEventManager.sendHelpCTAEvent("Screen_QRScan");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_QRScan", "cta_help");

        // A full-screen, untitled dialog. Both blur views are hidden and a translucent colour
        // fills the window instead.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);
        ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue_90));
        ((RouterBlurView) dialog.findViewById(R.id.router_blur_view)).setVisibility(View.GONE);
        ((OrbiBlurView) dialog.findViewById(R.id.orbi_blur_view)).setVisibility(View.GONE);
        TextView closeButton = dialog.findViewById(R.id.textView_close);
        TextView headline3 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView textView16 = dialog.findViewById(R.id.orbi_wizard_help_text1);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(backgroundColor);
        }
        headline3.setText(R.string.selecting_your_product);
        if (ProductTypeUtils.isOrbi()) {
            textView16.setText(R.string.qr_code_scan_help_desc);
        } else {
            textView16.setText(R.string.qr_code_scan_help_desc_router);
        }
        // Cancelling, by the close button or by back, restarts the scanner that onClick stopped
        // before opening this dialog.
        dialog.setOnCancelListener(dialogInterface -> {
            startQR();
            dialog.dismiss();
        });
        closeButton.setOnClickListener(v -> dialog.cancel());
    }

    private void navigateToLteScreen(String modelName) {
        NtgrLog.log(TAG, "navigateToLteScreen : modelName = " + modelName);
        // Only SKUs starting with "LA" continue into the router wizard. Any other SKU shows the
        // not-supported error.
        if (modelName.startsWith("LA")) {
            NtgrEventManager.setDeviceTypeBeingOnboarded("lte");
            this.routerWizardController.initialize(true, true);
            this.finish();
        } else {
            this.navController.showError(this.contentModel.routerNotSupportedError, true, modelName, ProductTypeUtils.getDeviceClass(modelName, this.getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(modelName, this.getConfigModel().getAllSupportedRouters()), "com.torvilor.netgearup.orbi.control.OrbiWizardController");
        }
    }

    private String getHeaderWithUpdatedScannedSSID() {
        NtgrLog.log(TAG, " updateWithScannedSSID routerStatusModel.scannedSsid = " + routerStatusModel.scannedSsid);
        // Replaces the "@SSID" placeholder, using an empty string for a null SSID. For example,
        // "Join @SSID" with SSID "Home" becomes "Join Home".
        return this.getQRAutoConnectExp().header.replace("@SSID", (routerStatusModel.scannedSsid != null) ? routerStatusModel.scannedSsid : "");
    }

    @NonNull
    private QRAutoConnectExp getQRAutoConnectExp() {
        // Recreates the text holder if it is missing. Its fields are read while the success screen
        // is built.
        if (this.qRAutoConnectExp == null) {
            this.qRAutoConnectExp = new QRAutoConnectExp("app_qrautoconnect");
        }
        return this.qRAutoConnectExp;
    }

    public void showInvalidQrCodeDialog(int stringID, int btnStrId) {
        // Not cancelable, so only its button closes it, and that button restarts scanning with
        // stopQR, then startQR.
        Dialog progressDialog = new AlertDialog.Builder(this)
                .setMessage(this.getString(stringID))
                .setCancelable(false)
                .setPositiveButton(this.getString(btnStrId), (dialog, which) -> {
                    dialog.dismiss();
                    stopQR();
                    startQR();
                }).create();

        // Skipped once the activity is finishing, since showing a dialog for a window that is
        // going away can fail.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }

    }

    @Override
    public void qrCodeReturnScanResult(int resultOk, @NonNull Intent returnIntent) {
        // Finishes in every case. RESULT_OK only decides whether closeScreen is set first.
        if (resultOk == RESULT_OK) {
            this.closeScreen = true;
        }
        this.finish();
    }

    @Override
    public void qrCodeLaunchProductQuery(@NonNull Intent intent) {
        this.startActivity(intent);
    }

    @Override
    public void foundPossibleResultPoint(@NonNull ResultPoint point) {
        // Forwards each candidate point reported by the decoder to the viewfinder, which draws it.
        this.activityQrcodeScannerBinding.qrcodeViewfinderregistView.addPossibleResultPoint(point);
    }

    private void resetQRCodeScannedData() {
        // Clears scan results before manual entry so it does not inherit them. Text fields become
        // empty strings, not null.
        this.orbiWizardController.handlingScanningResults = false;
        this.routerStatusModel.scannedSsid = "";
        this.routerStatusModel.scannedPassphrase = "";
        this.routerStatusModel.scannedSerialNumber = "";
        this.routerStatusModel.scannedSKU = "";
        this.routerStatusModel.setScannedModel("");
    }


    /**
     * Holds the text for the auto-connect confirmation. It starts from string resources and
     * replaces each value with a feature variable when the flag is on at construction. Field
     * initializers run before the constructor body, so updateValue gets the resource default as
     * its fallback. The header choice reads isOrbi, so an instance must be created after onCreate
     * has set that flag.
     */
    private class QRAutoConnectExp extends OptimizelyExp {

        private boolean isFeatureEnabled = false;

        protected String headerBarTitle = ScanQRCodeActivity.this.getString(R.string.qr_scan_auto_connect_header_bar_title);
        protected String header = ScanQRCodeActivity.this.getString(isOrbi ? R.string.qr_scan_auto_connect_header_orbi : R.string.qr_scan_auto_connect_header_nh);
        protected String body = ScanQRCodeActivity.this.getString(R.string.qr_scan_auto_connect_body);
        protected String primaryCTA = ScanQRCodeActivity.this.getString(R.string.continue_label);

        public QRAutoConnectExp(String featureKey) {
            super(featureKey);
            // The flag is read once here. A later change is only seen if a new instance is
            // created.
            this.isFeatureEnabled = OptimizelyHelper.isAppQRAutoConnectFeatureEnabled();

            if (this.isFeatureEnabled) {
                this.headerBarTitle = this.updateValue(this.getFeatureVariableString("HeaderBarTitle"), this.headerBarTitle);
                this.header = this.updateValue(this.getFeatureVariableString("Header"), this.header);
                this.body = this.updateValue(this.getFeatureVariableString("Body"), this.body);
                this.primaryCTA = this.updateValue(this.getFeatureVariableString("PrimaryCTA"), this.primaryCTA);
            }
        }
    }

}
