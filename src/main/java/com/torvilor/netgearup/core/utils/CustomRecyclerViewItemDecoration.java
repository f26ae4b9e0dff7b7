/*
 * Draws the theme's list divider below each attached child except the last one laid out, spanning
 * the list's width inside its left and right padding; the drawable is read once here and reused on
 * every draw pass.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider under every row but the last, in the theme's list divider.
 */
public class CustomRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public CustomRecyclerViewItemDecoration(@NonNull Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // The drawable is taken out before recycle returns the TypedArray.
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A theme without listDivider gives null, and then nothing is drawn.
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The divider starts under the child's bottom margin; with no offsets reserved, it
            // paints over whatever lies there.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
