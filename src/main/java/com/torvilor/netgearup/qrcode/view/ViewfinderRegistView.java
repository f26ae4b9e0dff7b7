package com.torvilor.netgearup.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.ResultPoint;
import com.torvilor.netgearup.qrcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens the screen outside the scanning square, outlines the
 * square with a moving scan line, marks the points the decoder found and, after a scan, shows the
 * decoded picture in the square.
 */
public final class ViewfinderRegistView extends View {

    private static final long ANIMATION_DELAY = 80L;
    private static final int MAX_RESULT_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    @Nullable
    private Bitmap resultBitmap;
    private int scanLineOffset;

    public ViewfinderRegistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    public void drawResultBitmap(@Nullable Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(@NonNull ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resultBitmap != null ? Color.argb(176, 0, 0, 0) : Color.argb(96, 0, 0, 0));
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);

        // The scan line walks down the square and starts again at the top.
        scanLineOffset = (scanLineOffset + 8) % Math.max(1, frame.height());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame.left + 4, frame.top + scanLineOffset, frame.right - 4, frame.top + scanLineOffset + 3, paint);

        // Points are in the decoded square of the landscape camera frame; the preview is turned a
        // quarter to portrait, so frame y runs along screen x from the right.
        int side = cameraManager.getSourceSide();
        if (side > 0) {
            float scale = (float) frame.width() / side;
            paint.setColor(Color.YELLOW);
            synchronized (possibleResultPoints) {
                for (ResultPoint point : possibleResultPoints) {
                    canvas.drawCircle(frame.left + (side - point.getY()) * scale, frame.top + point.getX() * scale, 6f, paint);
                }
                possibleResultPoints.clear();
            }
        }

        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
