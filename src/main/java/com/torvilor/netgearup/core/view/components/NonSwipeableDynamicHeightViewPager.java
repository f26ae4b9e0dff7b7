/*
 * Pager whose height follows one chosen page and which never handles touches itself.
 * measureCurrentView stores the page and requests a layout, and onMeasure then measures that page
 * with no height limit and fixes the pager to that height. Both touch methods return false, so the
 * pager neither intercepts nor consumes events, and its children still receive them.
 */
package com.torvilor.netgearup.core.view.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes (pages change only from code) and takes the height of the page
 * last given to measureCurrentView.
 */
public class NonSwipeableDynamicHeightViewPager extends ViewPager {

    @Nullable
    private View currentView;

    public NonSwipeableDynamicHeightViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void measureCurrentView(@Nullable View currentView) {
        this.currentView = currentView;
        // Without a new layout pass the pager would keep the previous page's height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentView != null) {
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = currentView.getMeasuredHeight();
            // With no page set, or a page measuring 0 px, the parent's height spec is kept.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
