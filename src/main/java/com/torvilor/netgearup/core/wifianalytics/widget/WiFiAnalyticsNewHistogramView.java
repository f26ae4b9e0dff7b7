/*
 * Draws the channel graph: grey axes, y labels in dBm, channel labels along the x-axis and the
 * titles, then one curve per visible network. Each curve rises from baseLevel two channels either
 * side of centerChannel to a peak at the network's level. Setters store their values and call
 * invalidate, and onDraw reads them on the next frame. setHistogramHelpData copies the list but
 * not the entries, so changes made through the entries' setters show at the next redraw.
 */
package com.torvilor.netgearup.core.wifianalytics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel graph: each network drawn as a hill centred on its channel, as high as its level
 * (dBm) and two channels wide on each side, over the window of channels the x-axis shows.
 */
public class WiFiAnalyticsNewHistogramView extends View {

    /** A 20 MHz network spreads over two channels on each side of its centre. */
    private static final int HALF_WIDTH = 2;

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int yTop = -10;
    private int yBottom = -100;
    private int ySteps = 9;
    /**
     * By default the x-axis spans channels 0 to 12 with a label on each channel.
     */
    private int xEnd = 12;
    private int xStart = 0;
    private int xSteps = 12;
    @NonNull
    private String xTitle = "";
    @NonNull
    private String yTitle = "";
    @NonNull
    private List<WiFiAnalyticsFoldLineHelp> data = new ArrayList<>();

    public WiFiAnalyticsNewHistogramView(@NonNull Context context) {
        this(context, null);
    }

    public WiFiAnalyticsNewHistogramView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(24);
        hillPaint.setStyle(Paint.Style.STROKE);
        hillPaint.setStrokeWidth(4);
    }

    public void setYLables(int top, int bottom, int steps) {
        yTop = top;
        yBottom = bottom;
        ySteps = steps;
        invalidate();
    }

    /** The channels from start to end (end, start, steps as the callers give them). */
    public void setXLables(int end, int start, int steps, boolean redraw) {
        xEnd = end;
        xStart = start;
        xSteps = steps;
        invalidate();
    }

    public void setxTitle(@NonNull String title) {
        xTitle = title;
        invalidate();
    }

    public void setyTitle(@NonNull String title) {
        yTitle = title;
        invalidate();
    }

    public void setHistogramHelpData(@NonNull List<WiFiAnalyticsFoldLineHelp> hills) {
        data = new ArrayList<>(hills);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float left = 80, top = 40, right = getWidth() - 20, bottom = getHeight() - 60;
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        for (int i = 0; i <= ySteps; i++) {
            float y = top + (bottom - top) * i / Math.max(ySteps, 1);
            // Same labelling as the y-axis of the signal graph: the minimum of 1 guards a zero
            // step count.
            canvas.drawText(String.valueOf(yTop + (yBottom - yTop) * i / Math.max(ySteps, 1)), 0, y, axisPaint);
        }
        for (int i = 0; i <= xSteps; i++) {
            // Integer division: a range of 0 to 14 in 4 steps labels 0, 3, 7, 10 and 14.
            int channel = xStart + (xEnd - xStart) * i / Math.max(xSteps, 1);
            canvas.drawText(String.valueOf(channel), x(channel, left, right), bottom + 30, axisPaint);
        }
        canvas.drawText(yTitle, left, top - 10, axisPaint);
        canvas.drawText(xTitle, right - axisPaint.measureText(xTitle), getHeight() - 10, axisPaint);
        for (WiFiAnalyticsFoldLineHelp hill : data) {
            // Hidden networks keep their entry in the list but draw nothing.
            if (!hill.visible) {
                continue;
            }
            hillPaint.setColor(hill.color);
            Path path = new Path();
            // The curve for a network on channel 6 runs from channel 4 to channel 8 at baseLevel.
            path.moveTo(x(hill.centerChannel - HALF_WIDTH, left, right), y(hill.baseLevel, top, bottom));
            // A quadratic curve with level ends peaks half way between its ends and its control
            // point. Putting the control point at 2 * y(level) - y(base) therefore places the peak
            // exactly at y(level).
            path.quadTo(x(hill.centerChannel, left, right), y(hill.level, top, bottom) * 2 - y(hill.baseLevel, top, bottom),
                    x(hill.centerChannel + HALF_WIDTH, left, right), y(hill.baseLevel, top, bottom));
            canvas.drawPath(path, hillPaint);
        }
    }

    private float x(int channel, float left, float right) {
        // Float division keeps channels between labels in place. Channels outside xStart to xEnd
        // map beyond left or right, and nothing here clamps them.
        return left + (right - left) * (channel - xStart) / (float) Math.max(xEnd - xStart, 1);
    }

    private float y(int level, float top, float bottom) {
        // Pins levels to the yTop to yBottom range, so a peak stronger than yTop is drawn flat at
        // the top.
        int clamped = Math.max(Math.min(level, yTop), yBottom);
        return top + (bottom - top) * (yTop - clamped) / (float) Math.max(yTop - yBottom, 1);
    }
}
