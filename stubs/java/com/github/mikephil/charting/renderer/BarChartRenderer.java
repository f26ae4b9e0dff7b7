// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws bars (stacked bars segment by segment), the selected bars and the values above them. */
public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        // Value text stays at 9 dp, while MPAndroidChart applies each data set's own value text
        // size.
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mHighlightPaint.setColor(Color.argb(120, 0, 0, 0));
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        // Every data set is mapped with the left-axis transformer, while MPAndroidChart uses each
        // set's own axis dependency.
        Transformer t = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(j));
                    drawBar(c, t, e.getX(), half, 0f, e.getY(), mRenderPaint);
                } else {
                    float sum = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        mRenderPaint.setColor(set.getColor(k));
                        drawBar(c, t, e.getX(), half, sum, sum + vals[k], mRenderPaint);
                        sum += vals[k];
                    }
                }
            }
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (indices == null) {
            return;
        }
        BarData data = mChart.getBarData();
        Transformer t = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (Highlight h : indices) {
            if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSets().size()) {
                continue;
            }
            IBarDataSet set = data.getDataSets().get(h.getDataSetIndex());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e.getX() == h.getX()) {
                    // The whole bar is drawn from zero in fixed translucent black. MPAndroidChart
                    // uses the set's highlight colour and alpha, and for a stacked bar it marks
                    // only the selected segment.
                    drawBar(c, t, e.getX(), data.getBarWidth() / 2f, 0f, e.getY(), mHighlightPaint);
                }
            }
        }
    }

    public void drawValues(Canvas c) {
        Transformer t = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = t.getPixelX(e.getX());
                float[] vals = e.getYVals();
                if (vals == null) {
                    drawValue(c, set.getValueFormatter(), e.getY(), e, i, x, valueY(t, e.getY()), set.getValueTextColor(j));
                } else {
                    float sum = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        sum += vals[k];
                        drawValue(c, set.getValueFormatter(), vals[k], e, i, x, valueY(t, sum), set.getValueTextColor(k));
                    }
                }
            }
        }
    }

    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint);
    }

    /** Text baseline just above a bar top, or just inside it when values are not drawn above. */
    private float valueY(Transformer t, float top) {
        float offset = Utils.convertDpToPixel(4.5f);
        float y = t.getPixelY(top);
        // Negative values get the same offset as positive ones, so their text lands inside a bar
        // that goes below zero. MPAndroidChart flips the offset for them.
        return mChart.isDrawValueAboveBarEnabled() ? y - offset : y + offset + mValuePaint.getTextSize();
    }

    private void drawBar(Canvas c, Transformer t, float x, float half, float from, float to, Paint paint) {
        float y1 = t.getPixelY(from);
        float y2 = t.getPixelY(to);
        c.drawRect(t.getPixelX(x - half), Math.min(y1, y2), t.getPixelX(x + half), Math.max(y1, y2), paint);
    }
}
