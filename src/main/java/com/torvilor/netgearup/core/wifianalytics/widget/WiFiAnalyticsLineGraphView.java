/*
 * Draws the signal graph: grey axes, evenly spaced y labels and the two titles, then, when display
 * is on, one coloured polyline per network through its most recent levels. Every setter stores its
 * value and calls invalidate, so onDraw reads the newest settings on the next frame.
 * setFoldLineData copies the outer list but not the entries, so levels added later through addPTS
 * on those same objects appear at the next redraw.
 */
package com.torvilor.netgearup.core.wifianalytics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The signal graph: one line per network through the levels (dBm) of its successive scans, the
 * y-axis from the top level to the bottom one, the x-axis counting scans.
 */
public class WiFiAnalyticsLineGraphView extends View {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the defaults, ten labels run from -10 to -100 dBm, 10 dB apart.
     */
    private int yTop = -10;
    private int yBottom = -100;
    private int ySteps = 9;
    private int xStart = 0;
    private int xEnd = 54;
    private int xSteps = 18;
    private boolean displayOn = true;
    @NonNull
    private String xTitle = "";
    @NonNull
    private String yTitle = "";
    @NonNull
    private List<WiFiAnalyticsFoldLineHelp> data = new ArrayList<>();

    public WiFiAnalyticsLineGraphView(@NonNull Context context) {
        this(context, null);
    }

    public WiFiAnalyticsLineGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(24);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
    }

    public void setYLables(int top, int bottom, int steps) {
        yTop = top;
        yBottom = bottom;
        ySteps = steps;
        invalidate();
    }

    public void setXLables(int start, int end, int steps) {
        xStart = start;
        xEnd = end;
        xSteps = steps;
        invalidate();
    }

    /** Whether the lines are drawn. */
    public void setDisPlayOnOFF(boolean on) {
        displayOn = on;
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

    public void setFoldLineData(@NonNull List<WiFiAnalyticsFoldLineHelp> lines) {
        data = new ArrayList<>(lines);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The plot area is inset from the view: 80 px on the left for the y labels, 40 px at the
        // top, 20 px on the right and 60 px at the bottom for the x title.
        float left = 80, top = 40, right = getWidth() - 20, bottom = getHeight() - 60;
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        for (int i = 0; i <= ySteps; i++) {
            // Math.max keeps a step count of zero from dividing by zero. Labels use integer
            // division: with the defaults, i = 3 gives -10 + (-90) * 3 / 9 = -40.
            float y = top + (bottom - top) * i / Math.max(ySteps, 1);
            canvas.drawText(String.valueOf(yTop + (yBottom - yTop) * i / Math.max(ySteps, 1)), 0, y, axisPaint);
        }
        canvas.drawText(yTitle, left, top - 10, axisPaint);
        canvas.drawText(xTitle, right - axisPaint.measureText(xTitle), getHeight() - 10, axisPaint);
        if (!displayOn) {
            return;
        }
        // The number of segments the x-axis holds; abs lets a reversed range work, and the minimum
        // of 1 avoids dividing by zero.
        int span = Math.max(Math.abs(xEnd - xStart), 1);
        for (WiFiAnalyticsFoldLineHelp line : data) {
            linePaint.setColor(line.color);
            // The latest scans fill the x-axis from the right.
            int first = Math.max(0, line.pts.size() - span - 1);
            // With 60 levels and span 54, first = 5, so levels 5 to 59 are drawn as 54 segments,
            // the oldest at the left edge. With 10 levels, first = 0 and the line covers only the
            // left part of the axis.
            for (int i = first + 1; i < line.pts.size(); i++) {
                canvas.drawLine(x(i - 1 - first, span, left, right), y(line.pts.get(i - 1), top, bottom),
                        x(i - first, span, left, right), y(line.pts.get(i), top, bottom), linePaint);
            }
        }
    }

    private float x(int index, int span, float left, float right) {
        // Index 0 lands on left and index span on right.
        return left + (right - left) * index / span;
    }

    private float y(int level, float top, float bottom) {
        // Levels above yTop are pinned to the top and levels below yBottom to the axis. With the
        // defaults, -55 dBm lies (-10 - -55) / 90 = half way down.
        int clamped = Math.max(Math.min(level, yTop), yBottom);
        return top + (bottom - top) * (yTop - clamped) / (float) Math.max(yTop - yBottom, 1);
    }
}
