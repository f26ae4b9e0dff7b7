/*
 * Wraps RatingBar so callers read the rating as a score and get changes through
 * IRatingBarCallbacks.
 */
package com.torvilor.netgearup.core.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star rating bar that reports each change of its score to one callback.
 */
public class CustomRatingBar extends RatingBar {

    public interface IRatingBarCallbacks {
        void scoreChanged(float score);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScore() {
        return getRating();
    }

    public void setOnScoreChanged(IRatingBarCallbacks onScoreChanged) {
        // Replaces any earlier listener and reports both user and programmatic changes, since
        // fromUser is ignored.
        setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onScoreChanged.scoreChanged(rating));
    }
}
