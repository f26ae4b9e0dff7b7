// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the whole x axis in one call: the axis line, the grid lines and the labels. MPAndroidChart
 * splits this work across renderAxisLine, renderGridLines and renderAxisLabels(Canvas).
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Draws the axis line, the grid lines and the labels for the x values from min to max. */
    public void renderAxisLabels(Canvas c, float min, float max) {
        RectF r = mViewPortHandler.getContentRect();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? r.bottom : r.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            c.drawLine(r.left, lineY, r.right, lineY, mAxisLinePaint);
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float[] values = mXAxis.getLabelValues(min, max);
        float shift = mXAxis.isCenterAxisLabelsEnabled() && values.length > 1 ? (values[1] - values[0]) / 2f : 0f;
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float labelY = bottom ? lineY + Utils.convertDpToPixel(4f) : lineY - Utils.convertDpToPixel(4f);
        for (float v : values) {
            float x = mTrans.getPixelX(v + shift);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisLinePaint.setColor(mXAxis.getGridColor());
                c.drawLine(x, r.top, x, r.bottom, mAxisLinePaint);
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                // Each label is clamped inside the chart width, while MPAndroidChart shifts only
                // the first and last labels.
                x = Math.max(half, Math.min(x, mViewPortHandler.getChartWidth() - half));
            }
            drawLabel(c, label, x, labelY, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
