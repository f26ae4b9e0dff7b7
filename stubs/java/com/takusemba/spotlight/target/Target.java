// Stand-in for the Spotlight tour library (not served on Maven Central): only the members this app calls.
package com.takusemba.spotlight.target;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.shape.Shape;

/** One step of a tour: where the hole goes, its shape and the view shown over the overlay. */
public interface Target {
    PointF getPoint();

    Shape getShape();

    View getOverlay();

    long getDuration();

    OnTargetStateChangedListener<?> getListener();
}
