// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A chart view with an x axis and a left and right y axis. All data is plotted against the left
 * axis range. A tap selects the nearest entry, a drag scrolls when fewer x units are shown than
 * the data spans. Zoom is not implemented.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected String mNoDataText = "No chart data available.";
    /**
     * This stub never draws the description or the legend; they only hold settings, whereas
     * MPAndroidChart draws both on the chart.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected MarkerView mMarker;
    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mDrawGridBackground;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Requested left edge of the visible x range; kept inside the data when drawn. */
    protected float mViewLeftX = -Float.MAX_VALUE;
    private float mVisibleLeft;
    private float mVisibleRange;
    private float mDataRange;
    private float mDownX;
    private float mLastTouchX;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /** Draws the data sets (and the selected entries) inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** Room added on each side of the data's x range. */
    protected float getXPadding() {
        return 0f;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * The argument is ignored, so both sides share one transformer, unlike MPAndroidChart, which
     * keeps a separate transformer for the left and right y axes.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
        marker.setChartView(this);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Offsets in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = Utils.convertDpToPixel(offset);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so the left edge of the chart shows this x value, as far as the data allows. */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /**
     * Child views are never laid out here, whereas MPAndroidChart lays out each child over the
     * chart's full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0f);
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(Utils.convertDpToPixel(12f));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        float[] bounds = mData.getBounds();
        float xMin = mXAxis.getAxisMinimum(bounds[0] - getXPadding());
        float xMax = mXAxis.getAxisMaximum(bounds[1] + getXPadding());
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1f;
        }
        float yMin = mAxisLeft.getAxisMinimum(Math.min(0f, bounds[2]));
        float yMax = mAxisLeft.getAxisMaximum(bounds[3] + (bounds[3] - Math.min(0f, bounds[2])) * 0.1f);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        mDataRange = xMax - xMin;
        mVisibleRange = Math.min(mDataRange, mVisibleXRangeMaximum);
        mVisibleLeft = Math.max(xMin, Math.min(mViewLeftX, xMax - mVisibleRange));

        float pad = Utils.convertDpToPixel(5f);
        float[] yLabels = mAxisLeft.getLabelValues(yMin, yMax);
        mPaint.setTextSize(mAxisLeft.getTextSize());
        float yLabelWidth = 0f;
        for (float v : yLabels) {
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft)));
        }
        mPaint.setTextSize(mXAxis.getTextSize());
        float xLabelHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + pad : 0f;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(
                mExtraLeft + pad + (mAxisLeft.isEnabled() ? yLabelWidth + pad : 0f),
                mExtraTop + pad + (xBottom ? 0f : xLabelHeight),
                mExtraRight + pad + (mAxisRight.isEnabled() ? yLabelWidth + pad : 0f),
                mExtraBottom + pad + (xBottom ? xLabelHeight : 0f));
        mTransformer.prepareMatrixValuePx(mVisibleLeft, mVisibleRange, yMin, yMax - yMin);
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, yLabels, yMin, yMax, content.left, pad);
        drawYAxis(canvas, mAxisRight, yLabels, yMin, yMax, content.right, pad);
        if (mXAxis.isEnabled()) {
            mXAxisRenderer.renderAxisLabels(canvas, mVisibleLeft, mVisibleLeft + mVisibleRange);
        }
        int save = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        drawData(canvas);
        canvas.restoreToCount(save);
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, mTransformer.getPixelX(e.getX()), mTransformer.getPixelY(e.getY()));
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, float yMin, float yMax, float lineX, float pad) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(lineX, content.top, lineX, content.bottom, mPaint);
        }
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : labels) {
            float y = mTransformer.getPixelY(v);
            // Grid lines come only from the left axis here; MPAndroidChart also draws the right
            // axis's grid lines when they are enabled on it.
            if (axis.isDrawGridLinesEnabled() && left) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), left ? lineX - pad : lineX + pad, y + axis.getTextSize() / 3f, mPaint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            // The zero line uses the grid colour here, whereas MPAndroidChart's YAxis has its own
            // zero-line colour.
            mPaint.setColor(axis.getGridColor());
            float y = mTransformer.getPixelY(0f);
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
    }

    /** The entry a highlight points at, or null when the data no longer holds it. */
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastTouchX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && mVisibleRange < mDataRange) {
                    mViewLeftX = mVisibleLeft - (event.getX() - mLastTouchX) / mViewPortHandler.getContentRect().width() * mVisibleRange;
                    mLastTouchX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    selectNearest(event.getX());
                }
                return true;
            default:
                return false;
        }
    }

    /** Selects the entry nearest to a tapped x pixel; tapping the selected entry again clears it. */
    private void selectNearest(float px) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (int j = 0; j < sets.get(i).getEntryCount(); j++) {
                Entry e = sets.get(i).getEntryForIndex(j);
                float distance = Math.abs(mTransformer.getPixelX(e.getX()) - px);
                if (distance < bestDistance) {
                    best = e;
                    bestSet = i;
                    bestDistance = distance;
                }
            }
        }
        if (best == null) {
            return;
        }
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        if (mIndicesToHighlight != null && mIndicesToHighlight.length > 0
                && mIndicesToHighlight[0].getX() == h.getX() && mIndicesToHighlight[0].getDataSetIndex() == bestSet) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, h);
            }
        }
        invalidate();
    }
}
