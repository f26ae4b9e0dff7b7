package com.torvilor.netgearup.core.wifianalytics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An expandable list that sits inside a scrolling parent: it measures to the full height of its
 * rows, so the parent scrolls it instead of the list scrolling itself.
 */
public class NestedListView extends ExpandableListView {

    public NestedListView(@NonNull Context context) {
        super(context);
    }

    public NestedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
