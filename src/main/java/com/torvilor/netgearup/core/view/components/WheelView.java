/*
 * Lists the given strings as fixed-height TextViews in a vertical LinearLayout inside the
 * ScrollView. The list is padded with offset blank rows at each end, and the view is sized to show
 * 2 × offset + 1 rows. onScrollChanged maps the scroll position to the selected index and recolors
 * the rows. When a touch ends, a delayed task polls the scroll position until it stops changing
 * and then snaps to the nearest row. setOffset must be called before setItems, since the padding,
 * the height and the index arithmetic all read offset.
 */
package com.torvilor.netgearup.core.view.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. offset items show above and below the selected one, which sits
 * in the middle row; after a scroll the wheel settles on the nearest item.
 */
public class WheelView extends ScrollView {

    private static final int ITEM_HEIGHT_DP = 40;
    private static final long SETTLE_CHECK_DELAY = 50;

    private final LinearLayout itemsLayout;
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    // Index into items, which is padded with offset empty rows at each end.
    private int selectedIndex = 1;
    private int lastScrollY;

    /**
     * Reposts itself every 50 ms while a fling is still moving the view. Example with 120 px rows:
     * a stop at scrollY 250 rounds 2.08 to 2 and scrolls to 240.
     */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, SETTLE_CHECK_DELAY);
                return;
            }
            smoothScrollTo(0, Math.round((float) scrollY / itemHeight) * itemHeight);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Row height in pixels for 40 dp; the cast drops any fraction.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP, context.getResources().getDisplayMetrics());
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        itemsLayout.removeAllViews();
        for (String item : items) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setText(item);
            itemsLayout.addView(textView);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // With the default offset of 1, the wheel is three rows tall.
        int height = itemHeight * (offset * 2 + 1);
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Selects the first real item, which sits in the middle row at scroll position 0.
        selectedIndex = offset;
        refreshItemColors();
    }

    public void setSeletion(int position) {
        selectedIndex = position + offset;
        refreshItemColors();
        // A scroll y of position × itemHeight puts that item in the middle row, since the offset
        // blank rows fill the rows above it.
        post(() -> scrollTo(0, position * itemHeight));
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    /** Position of the selected item in the list given to setItems. */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounding picks the row nearest the scroll position, and the bounds check keeps the
        // selection off the blank padding rows.
        int index = Math.round((float) t / itemHeight) + offset;
        if (index >= offset && index < items.size() - offset && index != selectedIndex) {
            selectedIndex = index;
            refreshItemColors();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Releasing a touch may start a fling, so the snap waits in settleTask until the
            // scrolling stops.
            postDelayed(settleTask, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(event);
    }

    private void refreshItemColors() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
    }
}
