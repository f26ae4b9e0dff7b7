/*
 * Runs an endless 1.2-second animator from attach to detach. Each update stores the progress and
 * requests a redraw, and dispatchDraw paints a white gradient band over the children at a position
 * derived from that progress.
 */
package com.torvilor.netgearup.core.view.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Placeholder layout: while attached it sweeps a light band across its children, to show that
 * their content is still loading.
 */
public class ShimmerLayout extends FrameLayout {

    private static final long SHIMMER_DURATION = 1200;

    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, because detaching cancels and drops the previous
        // one.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SHIMMER_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the band lies on top of them.
        super.dispatchDraw(canvas);
        int width = getWidth();
        // Nothing is drawn before the view has a width, or after detaching, when the animator is
        // null.
        if (width == 0 || animator == null) {
            return;
        }
        // A band a third of the width wide, moving from fully left of the view to fully right.
        float bandWidth = width / 3f;
        // Example for width 300: the band is 100 wide, and start runs from -100 at progress 0 to
        // 300 at progress 1, so the band enters and leaves wholly off the view.
        float start = -bandWidth + progress * (width + bandWidth);
        // CLAMP extends the transparent end colors past the band, so the full-size rectangle shows
        // only the band.
        shimmerPaint.setShader(new LinearGradient(start, 0, start + bandWidth, 0,
                new int[]{Color.TRANSPARENT, Color.argb(110, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), shimmerPaint);
    }
}
