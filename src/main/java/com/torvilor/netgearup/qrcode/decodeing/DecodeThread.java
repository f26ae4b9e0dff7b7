/*
 * Decodes camera preview frames on a thread of its own. CaptureActivityHandler has CameraManager
 * post each frame to the handler this thread makes in run, as a DECODE message. Each frame is cut
 * to its centred square by CameraManager and decoded with one MultiFormatReader, set up from the
 * hints fixed in the constructor. The outcome goes back to the capture handler as
 * DECODE_SUCCEEDED, with the result and a thumbnail, or as DECODE_FAILED. getHandler blocks until
 * run has made the handler, so it can be called right after start. QUIT stops the looper, which
 * ends the thread.
 */
package com.torvilor.netgearup.qrcode.decodeing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.torvilor.netgearup.qrcode.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Background thread that decodes the preview frames sent to its handler and reports each
 * outcome to the CaptureActivityHandler. With no formats given it looks for QR codes.
 */
final class DecodeThread extends Thread {

    private final CaptureActivityHandler captureHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Counted down once in run after handler is set, so getHandler can wait across the thread
     * start and then sees the assigned handler.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(@NonNull CaptureActivityHandler captureHandler, @Nullable Collection<BarcodeFormat> decodeFormats,
                 @Nullable String characterSet, @Nullable ResultPointCallback resultPointCallback) {
        this.captureHandler = captureHandler;
        // Null or empty formats fall back to QR only; the empty check also keeps EnumSet.copyOf
        // from throwing on an empty collection that is not an EnumSet.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : EnumSet.copyOf(decodeFormats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (resultPointCallback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        }
    }

    Handler getHandler() {
        try {
            // If interrupted, the flag is set again and the handler is returned as it stands,
            // which is null if run has not yet made it.
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // Must come before the Handler is built, or Looper.myLooper() would have no looper to
        // return for this thread.
        Looper.prepare();
        MultiFormatReader reader = new MultiFormatReader();
        // The reader and its hints are used only on this thread, and the same reader serves every
        // frame.
        reader.setHints(hints);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                if (message.what == CaptureActivityHandler.DECODE) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == CaptureActivityHandler.QUIT) {
                    // Ends Looper.loop() in run so the thread finishes; messages still queued
                    // behind QUIT are not handled.
                    Looper.myLooper().quit();
                }
            }
        };
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(@NonNull MultiFormatReader reader, @NonNull byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        try {
            // decodeWithState keeps the hints set once in run rather than passing them again for
            // each frame.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            // Clears the reader's state between frames whether decoding found a code or threw.
            reader.reset();
        }
        if (rawResult != null) {
            Message message = Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            // CaptureActivityHandler answers this by asking the camera for the next frame, which
            // keeps the scan loop going.
            Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }

    /**
     * Grey-scale picture of the area that was decoded, shown by the viewfinder after a scan.
     */
    @NonNull
    private static Bitmap toBitmap(@NonNull PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
