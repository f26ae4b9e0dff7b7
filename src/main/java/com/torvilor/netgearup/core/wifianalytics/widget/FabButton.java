/*
 * Floating action button that implements the materialsheetfab AnimatedFab interface, so it can be
 * moved and shown or hidden with animation. show moves the button to a translation offset. If the
 * button was not visible, show also scales it up from zero around a pivot shifted by that offset.
 * hide scales it down around its pivot plus its current translation. Both use 200 ms animations
 * with an interpolator loaded from resources on each call.
 */
package com.torvilor.netgearup.core.wifianalytics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gordonwong.materialsheetfab.AnimatedFab;
import com.torvilor.netgearup.R;

public class FabButton extends FloatingActionButton implements AnimatedFab {
    public FabButton(@NonNull Context context) {
        super(context);
    }

    public FabButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FabButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        // Returns the button to zero translation.
        show(0f, 0f);
    }

    @Override
    public void show(float translationX, float translationY) {
        // Runs before the visibility check, so the move happens even when the button is already
        // visible.
        setTranslationZ(translationX, translationY);

        if (getVisibility() != View.VISIBLE) {
            ScaleAnimation anim;
            // The pivot is shifted by the offset; for example, pivot (28, 28) with offset (0,
            // -100) gives (28, -72).
            float pivotX = getPivotX() + translationX;
            float pivotY = getPivotY() + translationY;

            // Pivot point defaults to center
            if (pivotX == 0f || pivotY == 0f) {
                anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                anim = new ScaleAnimation(0f, 1f, 0f, 1f, pivotX, pivotY);
            }

            anim.setDuration(200L);
            anim.setInterpolator(getInterpolator());
            startAnimation(anim);
        }

        // Set right after the animation starts, so the scale-in is drawn; on an already visible
        // button, show only moves it.
        setVisibility(View.VISIBLE);
    }

    private void setTranslationZ(float translationX, float translationY) {
        // Animates translationX and translationY, not Z, to the given offsets.
        animate().setInterpolator(getInterpolator())
                .setDuration(200L)
                .translationX(translationX)
                .translationY(translationY);
    }

    @Override
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            float pivotX = getPivotX() + getTranslationX();
            float pivotY = getPivotY() + getTranslationY();

            // Shrinks from full size to zero around the point where the button is drawn, including
            // its translation.
            ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 0f, pivotX, pivotY);
            anim.setDuration(200L);
            anim.setInterpolator(getInterpolator());
            startAnimation(anim);
        }

        // INVISIBLE keeps the button's layout space.
        setVisibility(View.INVISIBLE);
    }

    private Interpolator getInterpolator() {
        int interpolatorId = R.interpolator.msf_interpolator;
        // The interpolator is loaded anew on each call.
        return AnimationUtils.loadInterpolator(getContext(), interpolatorId);
    }
}
