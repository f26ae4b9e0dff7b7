/*
 * Lets a swipe-to-refresh container decide whether its content can still scroll up by checking a
 * list registered through setScrollView rather than its direct child. For any other registered
 * view, or none, the base SwipeRefreshLayout check applies.
 */
package com.torvilor.netgearup.core.wifianalytics.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CommonSwipeRefreshLayout extends SwipeRefreshLayout {
    private View view;

    public CommonSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public CommonSwipeRefreshLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(@NonNull View view) {
        this.view = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // The refresh gesture starts only when this returns false. For example, first position 0
        // with child top -5 and padding 0 gives true, so the pull scrolls the list; an empty list
        // gives false.
        if (null != view && view instanceof AbsListView) {
            final AbsListView listView = (AbsListView) view;
            return (listView.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0
                    || listView.getChildAt(0).getTop() < listView.getPaddingTop()));
        } else {
            return super.canChildScrollUp();
        }
    }
}
