package com.torvilor.netgearup.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the back camera for the QR scanners: opens it on a preview surface, hands preview frames
 * and auto-focus results to a handler, and gives the square in the middle of the screen where
 * codes are looked for.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static final long AUTO_FOCUS_INTERVAL = 1500L;

    @Nullable
    private static CameraManager cameraManager;

    private final Context context;
    @Nullable
    private Camera camera;
    @Nullable
    private Rect framingRect;
    private boolean previewing;
    @Nullable
    private Point previewSize;
    // Side of the square last cut from a frame for decoding, in frame pixels.
    private int sourceSide;

    // One-shot targets: each request delivers a single frame or focus result.
    @Nullable
    private Handler previewHandler;
    private int previewMessage;
    @Nullable
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private CameraManager(@NonNull Context context) {
        this.context = context;
    }

    public static void init(@NonNull Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    /**
     * Null until init has been called.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera to open");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            previewSize = new Point(size.width, size.height);
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            previewSize = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with width and height as arg1 and
     * arg2 and the YUV bytes as obj.
     */
    public void requestPreviewFrame(@NonNull Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback((data, cam) -> {
                Handler target = previewHandler;
                previewHandler = null;
                if (target != null && previewSize != null) {
                    target.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * Focuses once, then sends what to handler after a short pause so focusing repeats.
     */
    public void requestAutoFocus(@NonNull Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus((success, cam) -> {
                    Handler target = autoFocusHandler;
                    autoFocusHandler = null;
                    if (target != null) {
                        target.sendMessageDelayed(target.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL);
                    }
                });
            } catch (RuntimeException e) {
                // Cameras without auto focus refuse the request; scanning goes on without it.
                autoFocusHandler = null;
            }
        }
    }

    /**
     * The square, in screen pixels, the viewfinder draws and the decoder reads: five eighths of
     * the screen width, centred.
     */
    @NonNull
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public int getSourceSide() {
        return sourceSide;
    }

    /**
     * Wraps a preview frame for the decoder. The frame is in camera orientation (landscape) while
     * the framing rect is in portrait screen pixels, so the rect is scaled to the frame and the
     * whole centred square is read.
     */
    @NonNull
    public PlanarYUVLuminanceSource buildLuminanceSource(@NonNull byte[] data, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect rect = getFramingRect();
        int side = Math.min(width, height) * rect.width() / Math.max(1, metrics.widthPixels);
        side = Math.max(1, Math.min(side, Math.min(width, height)));
        sourceSide = side;
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2, side, side, false);
    }
}
