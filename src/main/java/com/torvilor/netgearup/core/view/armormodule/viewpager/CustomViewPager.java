package com.torvilor.netgearup.core.view.armormodule.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the recommendation cards. The neighbouring cards peek in from the side padding; with
 * fading on, a card away from the centre is shown dimmed, down to the fade factor.
 */
public class CustomViewPager extends ViewPager {
    private boolean animationEnabled;
    private boolean fadeEnabled;
    private float fadeFactor = 1f;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        applyTransformer();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        applyTransformer();
    }

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
        applyTransformer();
    }

    /**
     * Side padding in dp, through which the neighbouring cards show.
     */
    public void updatePadding(@NonNull Context context, int paddingDp) {
        int paddingPx = Math.round(paddingDp * context.getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setPadding(paddingPx, 0, paddingPx, 0);
    }

    private void applyTransformer() {
        if (!animationEnabled) {
            setPageTransformer(false, null);
            return;
        }
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                float distance = Math.min(1f, Math.abs(position));
                page.setAlpha(fadeEnabled ? 1f - distance * (1f - fadeFactor) : 1f);
            }
        });
    }
}
