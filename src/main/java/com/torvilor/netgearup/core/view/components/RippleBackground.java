/*
 * Draws three filled rings behind the children while an endless 3-second animator runs. Each
 * animator update stores the progress and requests a redraw, and dispatchDraw turns that progress
 * into each ring's radius and alpha. Stopping the animation, or detaching from the window, cancels
 * the animator and drops the rings.
 */
package com.torvilor.netgearup.core.view.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout that draws rings growing out from its centre and fading, behind its children, while
 * the ripple animation runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(80, 0, 120, 200));
        setWillNotDraw(false);
    }

    public void setRippleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startRippleAnimation() {
        // The early return keeps a second call from starting a parallel animator and losing the
        // reference to the first one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // A null animator is what makes dispatchDraw stop drawing rings, and invalidate clears
            // the last frame.
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator != null) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            // Each ring's alpha is scaled from this base, so the base is read once and restored
            // after the loop; otherwise each frame would start from the last ring's faded alpha.
            int baseAlpha = paint.getAlpha();
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Each ring starts a third of a cycle after the one before it.
                float phase = (progress + (float) i / RIPPLE_COUNT) % 1f;
                // Example at progress 0.5 with the default alpha 80: the phases are 0.5, 0.833 and
                // 0.167, so the alphas are 40, 13 and 66 and the radii are a half, five sixths and
                // one sixth of maxRadius.
                paint.setAlpha((int) (baseAlpha * (1f - phase)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
            }
            paint.setAlpha(baseAlpha);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
