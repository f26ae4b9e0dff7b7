// Stand-in for the Spotlight tour library (not served on Maven Central): only the members this app calls.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.shape.Shape;

/** A target whose overlay is a view the app supplies. */
public class CustomTarget implements Target {
    private final PointF point;
    private final Shape shape;
    private final long duration;
    private final View overlay;
    private final OnTargetStateChangedListener<CustomTarget> listener;

    private CustomTarget(Builder builder) {
        point = builder.point;
        shape = builder.shape;
        duration = builder.duration;
        overlay = builder.overlay;
        listener = builder.listener;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public View getOverlay() {
        return overlay;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public OnTargetStateChangedListener<CustomTarget> getListener() {
        return listener;
    }

    public static class Builder {
        private final Activity activity;
        private PointF point = new PointF();
        private Shape shape;
        private long duration = 1000L;
        private View overlay;
        private OnTargetStateChangedListener<CustomTarget> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The centre of the view, in window coordinates, taken now (so after layout). */
        public Builder setPoint(View view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            point = new PointF(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<CustomTarget> listener) {
            this.listener = listener;
            return this;
        }

        public CustomTarget build() {
            if (overlay == null) {
                overlay = new View(activity);
            }
            return new CustomTarget(this);
        }
    }
}
