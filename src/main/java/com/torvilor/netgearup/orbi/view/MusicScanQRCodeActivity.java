/*
 * Scans a barcode with the camera and returns the first decoded value to the calling activity. The
 * camera preview is tied to the SurfaceView's lifetime: it starts when the surface is created, if
 * camera permission is held, and stops when the surface is destroyed. Without permission a request
 * with code 1024 is made, and onRequestPermissionsResult starts the preview once it is granted.
 * The detector's processor ends the screen on the first frame that holds a barcode and returns
 * RESULT_OK with the value under "result". Back returns RESULT_CANCELED and the camera source is
 * released in onDestroy.
 */
package com.torvilor.netgearup.orbi.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.io.IOException;

public class MusicScanQRCodeActivity extends AppCompatActivity {
    @Nullable
    protected SurfaceView surfaceQRScanner;
    @Nullable
    protected BarcodeDetector barcodeDetector;
    @Nullable
    protected CameraSource cameraSource;
    /**
     * Starts empty, so a cancel before any scan returns "" under "result".
     */
    @NonNull
    protected String scanResult = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_scan_qrcode);
        ImageView closeButton = findViewById(R.id.close_image);
        initStuff();
        closeButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * initialization scanning block
     **/
    public void initStuff() {
        surfaceQRScanner = findViewById(R.id.surfaceQRScanner);
        // ALL_FORMATS makes the detector accept any supported barcode type, not only QR codes.
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        if (barcodeDetector != null) {
            // The camera source feeds its preview frames to the detector, requesting a 1024x768
            // preview with autofocus.
            cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                    .setRequestedPreviewSize(1024, 768)
                    .setAutoFocusEnabled(true).build();
        }

        if (surfaceQRScanner != null) {
            surfaceQRScanner.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        // The preview starts here only if camera permission is already granted.
                        // Otherwise permission is requested with request code 1024.
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            if (cameraSource != null) {
                                cameraSource.start(surfaceQRScanner.getHolder());
                            }
                        } else {
                            ActivityCompat.requestPermissions(MusicScanQRCodeActivity.this, new String[]{Manifest.permission.CAMERA}, 1024);
                        }
                    } catch (IOException ex) {
                        NtgrLogger.ntgrLog("MusicScanQRCodeActivity", "initStuff -> Exception" + ex.getMessage(), ex);
                    }
                }

                // Size or format changes are ignored; the preview keeps running on the same
                // holder.
                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (cameraSource != null) {
                        cameraSource.stop();
                    }
                }
            });
        }

        // The processor is what turns a detection into a result; without it frames are detected
        // but nothing is returned.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // A frame with no barcodes is ignored. The first frame with at least one barcode
                // ends the scan, and releasing the detector stops further detections from
                // finishing the activity again.
                if (barcodes.size() > 0) {
                    barcodeDetector.release();
                    // Plays a 150 ms beep at volume 100 on the notification stream, and frees the
                    // generator on the main looper after the same 150 ms so the tone can finish
                    // first.
                    ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
                    toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP,150);
                    new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, 150);
                    // If a frame holds several barcodes, the one at index 0 of the SparseArray is
                    // returned.
                    scanResult = barcodes.valueAt(0).displayValue;
                    Intent intent = new Intent();
                    intent.putExtra("result", scanResult);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * onCreate already calls initStuff, so this only builds the scanner again when no camera
     * source exists at resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cameraSource == null) {
            initStuff();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code 1024 matches the request made in surfaceCreated, and index 0 is the camera
        // permission, the only one requested; a denial leaves the preview off.
        if (requestCode == 1024 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && cameraSource != null && surfaceQRScanner != null) {
            try {
                cameraSource.start(surfaceQRScanner.getHolder());
            } catch (IOException ex) {
                NtgrLogger.ntgrLog("MusicScanQRCodeActivity", "onRequestPermissionsResult -> Exception" + ex.getMessage(), ex);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the camera source when the activity is destroyed; surfaceDestroyed only stops it.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }

    /**
     * Returns RESULT_CANCELED with the current scanResult, which is still "" unless a scan already
     * set it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", scanResult);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
