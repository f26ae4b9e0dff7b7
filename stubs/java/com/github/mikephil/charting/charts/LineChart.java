// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas c) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = mTransformer.getPixelX(set.getEntryForIndex(j).getX());
                float y = mTransformer.getPixelY(set.getEntryForIndex(j).getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    path.cubicTo((prevX + x) / 2f, prevY, (prevX + x) / 2f, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor(0));
            c.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(Utils.convertDpToPixel(9f));
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = mTransformer.getPixelX(e.getX());
                float y = mTransformer.getPixelY(e.getY());
                // Circles and their holes are drawn for every entry, whereas MPAndroidChart skips
                // them when a data set turns circles or the hole off.
                mPaint.setColor(set.getCircleColor(j));
                c.drawCircle(x, y, set.getCircleRadius(), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                c.drawCircle(x, y, set.getCircleRadius() / 2f, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor(j));
                    c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler), x, y - set.getCircleRadius() * 1.75f, mPaint);
                }
            }
        }
        if (mIndicesToHighlight != null) {
            RectF content = mViewPortHandler.getContentRect();
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e != null) {
                    mPaint.setColor(sets.get(h.getDataSetIndex()).getHighLightColor());
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                    float x = mTransformer.getPixelX(e.getX());
                    // Only a vertical highlight line is drawn; MPAndroidChart also draws a
                    // horizontal one by default.
                    c.drawLine(x, content.top, x, content.bottom, mPaint);
                }
            }
        }
    }
}
