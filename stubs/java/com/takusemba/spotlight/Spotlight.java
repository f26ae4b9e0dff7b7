// Stand-in for the Spotlight tour library (not served on Maven Central): only the members this app calls.
package com.takusemba.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.takusemba.spotlight.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the targets one after another over the activity's decor view: a coloured overlay with a
 * hole cut by the target's shape, and the target's overlay view on top. A tap moves on to the
 * next target when closing on touch is set; after the last one the overlay is removed.
 */
public class Spotlight {
    private final Activity activity;
    private int overlayColorRes;
    private long duration = 1000L;
    private final List<Target> targets = new ArrayList<>();
    private boolean closedOnTouchedOutside;
    private OnSpotlightStateChangedListener spotlightListener;
    private SpotlightView view;
    private int current = -1;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    /** @param overlayColor colour resource id */
    public Spotlight setOverlayColor(int overlayColor) {
        overlayColorRes = overlayColor;
        return this;
    }

    /** Fade-in time of the overlay, in milliseconds. */
    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setTargets(List<? extends Target> targets) {
        this.targets.clear();
        this.targets.addAll(targets);
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        this.closedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        spotlightListener = listener;
        return this;
    }

    public Spotlight start() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        view = new SpotlightView(activity, activity.getResources().getColor(overlayColorRes, activity.getTheme()));
        view.setOnClickListener(v -> {
            if (closedOnTouchedOutside) {
                next();
            }
        });
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
        if (spotlightListener != null) {
            spotlightListener.onStarted();
        }
        next();
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void next() {
        if (current >= 0) {
            Target ended = targets.get(current);
            view.removeView(ended.getOverlay());
            if (ended.getListener() != null) {
                ((OnTargetStateChangedListener) ended.getListener()).onEnded(ended);
            }
        }
        current++;
        if (current < targets.size()) {
            Target target = targets.get(current);
            view.target = target;
            view.addView(target.getOverlay(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            target.getOverlay().setAlpha(0f);
            target.getOverlay().animate().alpha(1f).setDuration(target.getDuration()).start();
            view.invalidate();
            if (target.getListener() != null) {
                ((OnTargetStateChangedListener) target.getListener()).onStarted(target);
            }
        } else {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(view);
            if (spotlightListener != null) {
                spotlightListener.onEnded();
            }
        }
    }

    private static final class SpotlightView extends FrameLayout {
        private final int overlayColor;
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Target target;

        SpotlightView(Context context, int overlayColor) {
            super(context);
            this.overlayColor = overlayColor;
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(overlayColor);
            if (target != null && target.getShape() != null) {
                // The real Spotlight animates the hole by passing the shape a value that grows
                // over the target's duration. This stub always passes 1f, so the hole appears at
                // full size at once, and the target's duration only fades in its overlay view.
                target.getShape().draw(canvas, target.getPoint(), 1f, holePaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
