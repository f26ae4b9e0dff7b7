/*
 * Scans a QR code shown by a kid's device, reads it as a JSON object, and asks the Circle service
 * to authorize that device's app for the attached device whose MAC came in the launching intent.
 * Camera use follows the preview surface: surfaceCreated marks the surface ready and opens the
 * camera, startQR reopens it on later starts and resumes, and stopQR quits the decode handler and
 * closes the camera driver. The CaptureActivityHandler built in initCameraForScan hands decodes to
 * handleDecode, which checks the text and calls hitAuthorizeKidsDeviceAPI. On success the kid
 * device list in routerStatusModel is marked PENDING and the activity finishes with RESULT_OK;
 * every failure path shows a dialog whose OK button restarts scanning.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.databinding.ActivityScanCircleKidDeviceBinding;
import com.torvilor.netgearup.qrcode.ScanQRCodeActivity;
import com.torvilor.netgearup.qrcode.camera.CameraManager;
import com.torvilor.netgearup.qrcode.decodeing.CaptureActivityHandler;
import com.torvilor.netgearup.qrcode.decodeing.InactivityTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleKidDeviceScanActivity extends ScanQRCodeActivity {
    private ActivityScanCircleKidDeviceBinding scannerBinding;
    private SurfaceHolder surfaceHolder;
    /**
     * Only ever set back to false in onPause; while true, onPause releases the camera.
     */
    private boolean closeScreen = false;
    /**
     * True between surfaceCreated and surfaceDestroyed; startQR opens the camera only while it is
     * set, since the driver needs a live preview surface.
     */
    private boolean hasSurface = false;
    /**
     * deviceMac and appId hold the "d" and "a" values of the last parsed QR code and stay null
     * until one is parsed; mMACAddress is the attached device taken from the intent.
     */
    private String mMACAddress = "", kidDeviceName = "", deviceMac, appId;
    private InactivityTimer inactivityTimer;
    private ArrayList<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Null when no scan is running; getHandler exposes it to the decode code, and stopQR and
     * initCameraForScan quit it before dropping it.
     */
    private CaptureActivityHandler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses the product's style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        scannerBinding = DataBindingUtil.setContentView(this, R.layout.activity_scan_circle_kid_device);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, which getMACAddress turns into
            // an empty string.
            mMACAddress = intent.getStringExtra("connected_device_mac");
        }
        //SPC Event
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupQR", "started");
        initView();
        // This registers the surface callback, so surfaceCreated can only open the camera after
        // this call.
        initDeviceScanData();
    }

    private void initView() {
        // Falls back to an empty kid name when no attached device matches the MAC or its name is
        // empty, so the description is then built with an empty name.
        AttachedDevice mAttachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);
        kidDeviceName = (mAttachedDevice != null && !TextUtils.isEmpty(mAttachedDevice.getName())) ? mAttachedDevice.getName() : "";
        scannerBinding.topDescTv.setText(getString(R.string.spc_qr_code_scanner_top_desc, kidDeviceName));
        CircleUIHelper.updateHeaderBGColorWithText(this, scannerBinding.circleHeader, getString(R.string.add_this_device_to_circle_title));
        scannerBinding.circleHeader.backBtn.setOnClickListener((v) -> onBackPressed());
        scannerBinding.btnShareLink.setOnClickListener(v -> {
            //SPC Event
            NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupQR", "cta_share");
            String sharingMessage = getString(R.string.download_and_install_my_app_sharing_message, getString(R.string.install_my_time_app_url));
            navController.shareCircleKidApp(CircleKidDeviceScanActivity.this, sharingMessage);
        });
    }

    private void initDeviceScanData() {
        surfaceHolder = scannerBinding.qrcodePreviewView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        inactivityTimer = new InactivityTimer(this);
        // Without a camera the viewfinder stays hidden and CameraManager.init is skipped; stopQR
        // repeats this check so closeDriver is not reached on such devices.
        if (!checkCamerHardwareForScan()) {
            scannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
            return;
        }
        // Both Exception and Error are caught so a failed camera setup hides the viewfinder and
        // logs instead of ending the activity.
        try {
            CameraManager.init(getApplication());
            scannerBinding.qrcodeViewfinderregistView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            scannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
            NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "initData -> Exception " + e.getMessage(), e);
        } catch (Error e) {
            NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "initData -> Error " + e.getMessage(), e);
            scannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean checkCamerHardwareForScan() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart has already called startQR when permission is granted, so a normal launch runs
        // it twice; initCameraForScan quits any existing handler before making a new one.
        startQR();
        // Router status polling is switched off and the update task stopped while this screen is
        // in front.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released here only when closeScreen is set; otherwise onStop releases it.
        if (closeScreen) {
            stopQR();
        }
        this.closeScreen = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without the camera permission the scanner is not started here, though onResume still
        // calls startQR.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startQR();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopQR();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //SPC Event
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupQR", "cta_back");
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down before the camera is released, and super.onDestroy
        // runs last.
        inactivityTimer.shutdown();
        stopQR();
        super.onDestroy();
    }

    @Override
    public void startQR() {
        try {
            // Without a surface nothing opens here; surfaceCreated opens the camera once the
            // surface arrives.
            if (hasSurface) {
                initCameraForScan(surfaceHolder);
                scannerBinding.qrcodeViewfinderregistView.setVisibility(View.VISIBLE);
            }
            // These are passed to CaptureActivityHandler, so any handler built after this gets
            // null formats and character set.
            decodeFormats = null;
            characterSet = null;
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "startQR -> Exception " + e.getMessage(), e);
        }
    }

    @Override
    public void stopQR() {
        // The handler is quit first so decoding stops before the camera driver it reads from is
        // closed.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (checkCamerHardwareForScan()) {
            CameraManager.get().closeDriver();
        }
    }

    private void initCameraForScan(SurfaceHolder surfaceHolder) {
        try {
            try {
                // If the driver cannot be opened the viewfinder is hidden and no handler is made,
                // so getHandler returns null.
                CameraManager.get().openDriver(surfaceHolder);
            } catch (Exception e) {
                scannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
                NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "initCamera -> Exception " + e.getMessage(), e);
                return;
            } catch (Error e) {
                scannerBinding.qrcodeViewfinderregistView.setVisibility(View.INVISIBLE);
                NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "initCamera -> Error " + e.getMessage(), e);
                return;
            }
            // An existing handler is quit before replacement so an earlier decode loop does not
            // keep running, e.g. when onStart and onResume both call startQR.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet, this);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "initCamera -> Exception " + e.getMessage(), e);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Only the first creation opens the camera; calls while the flag is already set are
        // ignored.
        if (!hasSurface) {
            hasSurface = true;
            initCameraForScan(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Clearing the flag stops startQR from opening the camera on a gone surface; the camera
        // itself is closed by stopQR.
        hasSurface = false;
    }

    @Nullable
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        scannerBinding.qrcodeViewfinderregistView.drawViewfinder();
    }

    @Override
    public void handleDecode(@NonNull Result result, @Nullable Bitmap barcode) {
        inactivityTimer.onActivity();
        String scanResult = result.getText();
        if (scanResult != null) {
            NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "KID device QR CODE Text: " + scanResult);
            // The comma count is checked before parsing: at least three pieces are needed, e.g.
            // {"d":"m","a":"x","dn":"n"} splits into three and passes, while a two-key object
            // gives two and goes straight to the invalid code dialog.
            String[] strings = scanResult.split(",");
            if (strings.length >= 3) {
                HashMap<String, String> hashMap;
                try {
                    // Text that is not JSON throws JSONException and shows the invalid code
                    // dialog; missing "d" or "a" keys give null values that
                    // hitAuthorizeKidsDeviceAPI rejects.
                    hashMap = getHashMapFromJson(scanResult);
                    deviceMac = hashMap.get("d");
                    appId = hashMap.get("a");
                    String deviceName = hashMap.get("dn");
                    scannerBinding.qrcodeViewfinderregistView.drawResultBitmap(barcode);
                    scannerBinding.topDescTv.setText(getString(R.string.circle_device_scan_success, deviceName));
                    // Hiding the share link is undone by the dialog's OK button if authorization
                    // later fails.
                    scannerBinding.llShareLink.setVisibility(View.GONE);
                    hitAuthorizeKidsDeviceAPI();
                } catch (JSONException e) {
                    NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", getString(R.string.invalid_qr_code), e);
                    showAlertDialog(this, getString(R.string.invalid_qr_code));
                }
            } else {
                showAlertDialog(this, getString(R.string.invalid_qr_code));
            }
        } else {
            showAlertDialog(this, getString(R.string.invalid_qr_code));
        }
    }

    /**
     * Each value is turned into text with toString, so numbers and nested objects become strings,
     * e.g. {"a":5} maps "a" to "5".
     */
    private HashMap<String, String> getHashMapFromJson(String strJson) throws JSONException {
        HashMap<String, String> hashMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject(strJson);
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            hashMap.put(key, jsonObject.get(key).toString());
        }
        return hashMap;
    }

    @Override
    public void foundPossibleResultPoint(@NonNull ResultPoint resultPoint) {
        scannerBinding.qrcodeViewfinderregistView.addPossibleResultPoint(resultPoint);
    }

    /**
     * Each call sends a failed SPC event, invalid codes included. The isFinishing check casts
     * mContext to Activity, so callers must pass an Activity.
     */
    public void showAlertDialog(@NonNull final Context mContext, @NonNull String message) {
        //SPC Event
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("SPCKidsAppInstall", "Failed");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setTitle("")
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.ok_btn), (dialog, id) -> {
                    // OK restores the first description and the share link, then restarts scanning
                    // through startQR.
                    if (dialog != null) {
                        dialog.dismiss();
                        scannerBinding.llShareLink.setVisibility(View.VISIBLE);
                        scannerBinding.topDescTv.setText(getString(R.string.spc_qr_code_scanner_top_desc, kidDeviceName));
                        startQR();
                    }
                });
        AlertDialog alert = builder.create();
        // The dialog is not shown once the activity is finishing.
        if (!alert.isShowing() && !((Activity) mContext).isFinishing()) {
            alert.show();
        }
    }

    @NonNull
    public String getMACAddress() {
        // Never returns null: a missing intent extra reads as an empty string.
        return mMACAddress == null? "" : mMACAddress;
    }

    private void hitAuthorizeKidsDeviceAPI() {
        NtgrLogger.ntgrLog("CircleKidDeviceScanActivity", "hitAuthorizeKidsDeviceAPI");
        // Both keys must have been in the QR JSON; otherwise the invalid code dialog is shown and
        // no request is sent.
        if (deviceMac != null && appId != null) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            circleHelper.getAuthorizeKidDevice(getMACAddress(), deviceMac, appId, new CircleHelper.CircleKidAppAuthorizationCallback() {
                @Override
                public void success(@NonNull BaseResModel baseResModel) {
                    //SPC Event
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("SPCKidsAppInstall", "Success");
                    navController.cancelProgressDialog();
                    // With a null list the local model is left alone; an empty list or no matching
                    // entry adds a new PENDING entry for this MAC, otherwise the matched entry's
                    // status becomes PENDING.
                    if (routerStatusModel.getKidDevicesList() != null) {
                        KidDevices mKidDevices = circleHelper.mapAttachedDeviceMacWithKidDeviceMac(getMACAddress());
                        if (routerStatusModel.getKidDevicesList().isEmpty() || mKidDevices == null) {
                            mKidDevices = new KidDevices();
                            mKidDevices.setPairingStatus("PENDING");
                            mKidDevices.setPhysicalMacAddress(getMACAddress());
                            routerStatusModel.getKidDevicesList().add(mKidDevices);
                        } else {
                            mKidDevices.setPairingStatus("PENDING");
                        }
                    }
                    // The launching intent is returned as the result, so its extras such as
                    // connected_device_mac travel back with kid_app_authorization_state set to
                    // true.
                    Intent intent = getIntent();
                    intent.putExtra("kid_app_authorization_state", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void failure(int statusCode) {
                    //SPC Event
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("SPCKidsAppInstall", "Failed");
                    // The progress dialog is cancelled before the failure dialog shows; its OK
                    // button restarts scanning.
                    navController.cancelProgressDialog();
                    showAlertDialog(CircleKidDeviceScanActivity.this, getString(R.string.circle_device_scan_fail));
                }
            });
        } else {
            showAlertDialog(this, getString(R.string.invalid_qr_code));
        }
    }
}
