package com.torvilor.netgearup.core.view.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off, and whose side pages can shrink and fade as they
 * move away from the centre.
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private boolean animationEnabled = false;
    private boolean fadeEnabled = false;
    private float fadeFactor = 0.5f;

    public CustomViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, this::transformPage);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public void disableScroll(boolean disableScroll) {
        setPagingEnabled(!disableScroll);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    /**
     * Sets the left and right padding to paddingDp so the neighbouring pages show at the sides.
     */
    public void updatePadding(@NonNull Context context, int paddingDp) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
        setClipToPadding(false);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    private void transformPage(@NonNull View page, float position) {
        // position is measured from the left edge, so with side padding the centred page is at
        // paddingLeft / width.
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float offset = pageWidth > 0 ? (float) getPaddingLeft() / pageWidth : 0f;
        float distance = Math.min(1f, Math.abs(position - offset));
        float scale = animationEnabled ? 1f - distance * 0.1f : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(fadeEnabled ? 1f - distance * (1f - fadeFactor) : 1f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
