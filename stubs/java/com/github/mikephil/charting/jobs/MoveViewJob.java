// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** When run, scrolls the chart view so its left edge shows the x value. */
public class MoveViewJob implements Runnable {
    protected final float xValue;
    protected final View view;

    private MoveViewJob(float xValue, View view) {
        this.xValue = xValue;
        this.view = view;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        return new MoveViewJob(xValue, v);
    }

    @Override
    public void run() {
        if (view instanceof Chart) {
            ((Chart<?>) view).moveViewToX(xValue);
        }
    }
}
