// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mLabelCount = 6;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /**
     * The count is not clamped here; MPAndroidChart keeps it between 2 and 25.
     */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** Labels are never closer together than the granularity; setting it turns the limit on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** The set minimum, else the given one taken from the data. */
    public float getAxisMinimum(float dataMin) {
        return mCustomAxisMin ? mAxisMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return mCustomAxisMax ? mAxisMaximum : dataMax;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            return (value, axis) -> Utils.formatNumber(value, value == (int) value ? 0 : 1, false);
        }
        return mAxisValueFormatter;
    }

    /** Values between min and max where labels go: about labelCount of them, at round steps. */
    public float[] getLabelValues(float min, float max) {
        float interval = (max - min) / Math.max(1, mLabelCount);
        if (interval <= 0) {
            interval = 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double step = interval / magnitude;
        interval = (float) ((step > 5 ? 10 : step > 2 ? 5 : step > 1 ? 2 : 1) * magnitude);
        if (mGranularityEnabled && mGranularity > 0) {
            // This stub rounds the step up to a whole multiple of the granularity, whereas
            // MPAndroidChart only raises a smaller step to the granularity. For example, a
            // granularity of 3 and a step of 5 give 6 here and 5 there.
            interval = Math.max(mGranularity, (float) Math.ceil(interval / mGranularity) * mGranularity);
        }
        int first = (int) Math.ceil(min / interval - 0.001f);
        int last = (int) Math.floor(max / interval + 0.001f);
        float[] values = new float[Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (first + i) * interval;
        }
        return values;
    }
}
