// Stand-in for the TickSeekBar widget (not served on Maven Central): only the members this app calls.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** A track with a thumb placed at the progress between min and max; it is not draggable. */
public class TickSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max = 100f;
    private float progress;
    private Drawable thumbDrawable;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the real TickSeekBar, this stub reads none of the widget's own XML attributes, so
     * colours, sizes and ticks set in a layout are ignored. It always draws a plain light grey
     * track with no ticks or labels.
     */
    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    /** Kept between min and max. */
    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = thumbDrawable == null ? 0 : thumbDrawable.getIntrinsicWidth() / 2;
        float left = getPaddingLeft() + half;
        float right = getWidth() - getPaddingRight() - half;
        float centerY = getHeight() / 2f;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        if (thumbDrawable != null) {
            float fraction = max > min ? (progress - min) / (max - min) : 0f;
            int x = (int) (left + fraction * (right - left));
            int halfHeight = thumbDrawable.getIntrinsicHeight() / 2;
            thumbDrawable.setBounds(x - half, (int) centerY - halfHeight, x + half, (int) centerY + halfHeight);
            thumbDrawable.draw(canvas);
        }
    }
}
