package com.torvilor.netgearup.qrcode.decodeing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.torvilor.netgearup.qrcode.camera.CameraManager;
import com.torvilor.nhora.mhs.ScanQRCodeCallback;

import java.util.Collection;

/**
 * Runs a scan on the main thread: starts the camera preview, keeps the decode thread fed with
 * preview frames and the camera focusing, and gives the first decoded code to the scanner.
 * The camera driver must already be open.
 */
public final class CaptureActivityHandler extends Handler {

    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final ScanQRCodeCallback scanner;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(@NonNull ScanQRCodeCallback scanner, @Nullable Collection<BarcodeFormat> decodeFormats,
                                  @Nullable String characterSet, @Nullable ResultPointCallback resultPointCallback) {
        super(Looper.getMainLooper());
        this.scanner = scanner;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet, resultPointCallback);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Keeps focusing for as long as frames are being decoded.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bitmap barcode = message.getData() == null ? null : message.getData().getParcelable(BARCODE_BITMAP);
                scanner.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Nothing found in that frame: try the next one.
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results still queued so none reach the scanner after it stopped.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            scanner.drawViewfinder();
        }
    }
}
